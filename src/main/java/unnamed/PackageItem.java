/*
 * Gson model of one plan, read from the JSON under the same-named keys; any missing key leaves its
 * field null. PackageAdapter shows only the name, day and price, as text.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one purchasable plan.
 */
public class PackageItem {
    @SerializedName("plan_id")
    private String planId;
    @SerializedName("name")
    private String name;
    @SerializedName("day")
    private String day;
    @SerializedName("price")
    private String price;
    @SerializedName("status")
    private String status;

    public String getPlanId() {
        return planId;
    }

    public String getName() {
        return name;
    }

    public String getDay() {
        return day;
    }

    public String getPrice() {
        return price;
    }

    public String getStatus() {
        return status;
    }
}
