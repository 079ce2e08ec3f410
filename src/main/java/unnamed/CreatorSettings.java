/*
 * Models the programme settings as Gson reads them from the server's JSON. The getters smooth over
 * fields the server leaves out: the enabled flag and the payment-method list are made non-null,
 * while the rate, minimum payout and preferred method are returned exactly as received.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** The creator programme's settings: whether it is open, rates, minimum payout and payment methods. */
public class CreatorSettings {
    @SerializedName("enabled")
    private Boolean enabled;
    @SerializedName("rate_per_thousand_views")
    private String ratePerThousandViews;
    @SerializedName("minimum_payout")
    private String minimumPayout;
    @SerializedName("preferred_method")
    private String preferredMethod;
    @SerializedName("payment_methods")
    private List<String> paymentMethods;

    /** Open unless the server says otherwise. */
    public boolean isEnabled() {
        // The boxed field tells "absent" apart from "false". Both null and true give true, and
        // only an explicit false closes the programme.
        return !Boolean.FALSE.equals(enabled);
    }

    public String getRatePerThousandViews() {
        return ratePerThousandViews;
    }

    public String getMinimumPayout() {
        return minimumPayout;
    }

    public String getPreferredMethod() {
        return preferredMethod;
    }

    public List<String> getPaymentMethods() {
        // When the field is null, each call returns a fresh empty list. Adding to that list
        // changes nothing stored here.
        return paymentMethods != null ? paymentMethods : new ArrayList<>();
    }
}
