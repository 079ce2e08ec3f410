/*
 * Gson model of a subscriptions response: the active_subscription and inactive_subscription JSON
 * arrays map to two lists with plain getters and setters.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubscriptionsResponse {

    @SerializedName("active_subscription")
    @Expose
    private List<ActiveSubscription> activeSubscriptions = null;
    @SerializedName("inactive_subscription")
    @Expose
    private List<InactiveSubscription> inactiveSubscriptions = null;

    public List<ActiveSubscription> getActiveSubscriptions() {
        return activeSubscriptions;
    }

    public List<InactiveSubscription> getInactiveSubscriptions() {
        return inactiveSubscriptions;
    }

    public void setActiveSubscriptions(List<ActiveSubscription> activeSubscriptions) {
        this.activeSubscriptions = activeSubscriptions;
    }

    public void setInactiveSubscriptions(List<InactiveSubscription> inactiveSubscriptions) {
        this.inactiveSubscriptions = inactiveSubscriptions;
    }

}
