/*
 * Data holder for one subscription record, which Gson fills from JSON and writes back to it using
 * the snake_case keys in the @SerializedName annotations. Every field, including amounts, dates
 * and the timestamp, is kept as a String, so no number or date parsing happens here and callers
 * must parse them. The accessors only read and write fields, and toString lists every field in
 * declaration order.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InactiveSubscription
{
  @Expose
  @SerializedName("subscription_id")
  private String subscriptionId;
  @Expose
  @SerializedName("plan_id")
  private String planId;
  @Expose
  @SerializedName("plan_title")
  private String planTitle;
  @Expose
  @SerializedName("user_id")
  private String userId;
  /**
   * Amounts are kept as text as received, so a value like "9.99" stays a string and any sum or
   * comparison needs an explicit parse.
   */
  @Expose
  @SerializedName("price_amount")
  private String priceAmount;
  @Expose
  @SerializedName("paid_amount")
  private String paidAmount;
  /**
   * No date format is checked or enforced for either date field.
   */
  @Expose
  @SerializedName("start_date")
  private String startDate;
  @Expose
  @SerializedName("expire_date")
  private String expireDate;
  @Expose
  @SerializedName("payment_method")
  private String paymentMethod;
  @Expose
  @SerializedName("payment_info")
  private String paymentInfo;
  @Expose
  @SerializedName("payment_timestamp")
  private String paymentTimestamp;
  /**
   * Any status string is accepted; no set of values is enforced here.
   */
  @Expose
  @SerializedName("status")
  private String status;

  public String getExpireDate()
  {
    return this.expireDate;
  }

  public String getPaidAmount()
  {
    return this.paidAmount;
  }

  public String getPaymentInfo()
  {
    return this.paymentInfo;
  }

  public String getPaymentMethod()
  {
    return this.paymentMethod;
  }

  public String getPaymentTimestamp()
  {
    return this.paymentTimestamp;
  }

  public String getPlanId()
  {
    return this.planId;
  }

  public String getPlanTitle()
  {
    return this.planTitle;
  }

  public String getPriceAmount()
  {
    return this.priceAmount;
  }

  public String getStartDate()
  {
    return this.startDate;
  }

  public String getStatus()
  {
    return this.status;
  }

  public String getSubscriptionId()
  {
    return this.subscriptionId;
  }

  public String getUserId()
  {
    return this.userId;
  }

  /**
   * Setters assign without validation, so null or empty strings are stored as given.
   */
  public void setExpireDate(String expireDate)
  {
    this.expireDate = expireDate;
  }

  public void setPaidAmount(String paidAmount)
  {
    this.paidAmount = paidAmount;
  }

  public void setPaymentInfo(String paymentInfo)
  {
    this.paymentInfo = paymentInfo;
  }

  public void setPaymentMethod(String paymentMethod)
  {
    this.paymentMethod = paymentMethod;
  }

  public void setPaymentTimestamp(String paymentTimestamp)
  {
    this.paymentTimestamp = paymentTimestamp;
  }

  public void setPlanId(String planId)
  {
    this.planId = planId;
  }

  public void setPlanTitle(String planTitle)
  {
    this.planTitle = planTitle;
  }

  public void setPriceAmount(String priceAmount)
  {
    this.priceAmount = priceAmount;
  }

  public void setStartDate(String startDate)
  {
    this.startDate = startDate;
  }

  public void setStatus(String status)
  {
    this.status = status;
  }

  public void setSubscriptionId(String subscriptionId)
  {
    this.subscriptionId = subscriptionId;
  }

  public void setUserId(String userId)
  {
    this.userId = userId;
  }

  @Override
  public String toString()
  {
    // A null field is appended as the text null inside the quotes, e.g. planId='null', so the
    // output cannot tell null from that literal string.
    StringBuilder builder = new StringBuilder();
    builder.append("InactiveSubscription{subscriptionId='");
    builder.append(this.subscriptionId);
    builder.append("', planId='");
    builder.append(this.planId);
    builder.append("', planTitle='");
    builder.append(this.planTitle);
    builder.append("', userId='");
    builder.append(this.userId);
    builder.append("', priceAmount='");
    builder.append(this.priceAmount);
    builder.append("', paidAmount='");
    builder.append(this.paidAmount);
    builder.append("', startDate='");
    builder.append(this.startDate);
    builder.append("', expireDate='");
    builder.append(this.expireDate);
    builder.append("', paymentMethod='");
    builder.append(this.paymentMethod);
    builder.append("', paymentInfo='");
    builder.append(this.paymentInfo);
    builder.append("', paymentTimestamp='");
    builder.append(this.paymentTimestamp);
    builder.append("', status='");
    builder.append(this.status);
    builder.append("'}");
    return builder.toString();
  }

}
