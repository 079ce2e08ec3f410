/*
 * Plain holder for one subscription record mapped to JSON: each field is bound to a snake_case key
 * by JsonField and marked by JsonExposed, with a getter and setter per field and a toString that
 * lists them all.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActiveSubscription {
    /**
     * Every field is a String, amounts and dates included, so no number or date parsing happens
     * here and whatever format the JSON carries is kept as given.
     */
    @SerializedName("subscription_id")
    @Expose
    private String subscriptionId;
    @SerializedName("plan_id")
    @Expose
    private String planId;
    @SerializedName("plan_title")
    @Expose
    private String planTitle;
    @SerializedName("user_id")
    @Expose
    private String userId;
    /**
     * Price and paid amount are separate keys; nothing here relates or checks one against the
     * other.
     */
    @SerializedName("price_amount")
    @Expose
    private String priceAmount;
    @SerializedName("paid_amount")
    @Expose
    private String paidAmount;
    /**
     * Start and expire dates stay plain text, so deciding whether a subscription is still running
     * from them is left to callers.
     */
    @SerializedName("start_date")
    @Expose
    private String startDate;
    @SerializedName("expire_date")
    @Expose
    private String expireDate;
    @SerializedName("payment_method")
    @Expose
    private String paymentMethod;
    @SerializedName("payment_info")
    @Expose
    private String paymentInfo;
    /**
     * The payment timestamp is also kept as a string, apart from the start and expire dates.
     */
    @SerializedName("payment_timestamp")
    @Expose
    private String paymentTimestamp;
    /**
     * No set of allowed status values is enforced here.
     */
    @SerializedName("status")
    @Expose
    private String status;

    public String getSubscriptionId() {
        return subscriptionId;
    }

    /**
     * Setters take any value, null included, without checks.
     */
    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getPlanTitle() {
        return planTitle;
    }

    public void setPlanTitle(String planTitle) {
        this.planTitle = planTitle;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPriceAmount() {
        return priceAmount;
    }

    public void setPriceAmount(String priceAmount) {
        this.priceAmount = priceAmount;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(String paidAmount) {
        this.paidAmount = paidAmount;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getPaymentInfo() {
        return paymentInfo;
    }

    public void setPaymentInfo(String paymentInfo) {
        this.paymentInfo = paymentInfo;
    }

    public String getPaymentTimestamp() {
        return paymentTimestamp;
    }

    public void setPaymentTimestamp(String paymentTimestamp) {
        this.paymentTimestamp = paymentTimestamp;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Fields print in declaration order, each inside single quotes, so an unset field prints
        // as 'null' and looks the same as the text null; user id and payment info appear in full.
        return "ActiveSubscription{" +
                "subscriptionId='" + subscriptionId + '\'' +
                ", planId='" + planId + '\'' +
                ", planTitle='" + planTitle + '\'' +
                ", userId='" + userId + '\'' +
                ", priceAmount='" + priceAmount + '\'' +
                ", paidAmount='" + paidAmount + '\'' +
                ", startDate='" + startDate + '\'' +
                ", expireDate='" + expireDate + '\'' +
                ", paymentMethod='" + paymentMethod + '\'' +
                ", paymentInfo='" + paymentInfo + '\'' +
                ", paymentTimestamp='" + paymentTimestamp + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
