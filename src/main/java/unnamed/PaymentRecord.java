/*
 * Gson model of one payment record. The serialized names map the reply's snake_case keys onto the
 * fields, and there are only getters, so values come from deserialization alone.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/** One payment to the creator. */
public class PaymentRecord {
    @SerializedName("id")
    private String id;
    /**
     * Amount in US dollars; a reply without this key leaves 0.0.
     */
    @SerializedName("amount_usd")
    private double amountUsd;
    @SerializedName("payment_date")
    private String paymentDate;
    @SerializedName("payment_method")
    private String paymentMethod;
    @SerializedName("status")
    private String status;

    public String getId() {
        return id;
    }

    public double getAmountUsd() {
        return amountUsd;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getStatus() {
        return status;
    }
}
