package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a subscription status: "active", "inactive" or another value, with the plan and its expiry.
 */
public class PlanInfo {
    @SerializedName("status")
    private String status;
    @SerializedName("package_title")
    private String packageTitle;
    @SerializedName("expire_date")
    private String expireDate;

    public String getStatus() {
        return status;
    }

    public String getPlanName() {
        return packageTitle;
    }

    public String getExpireDate() {
        return expireDate;
    }
}
