/*
 * Gson-mapped creator dashboard that groups the creator's details, latest videos, notifications,
 * payment history and an earnings summary under their JSON keys. Each getter replaces a missing
 * value with a new empty object or list and stores it in the field. Callers therefore never get
 * null, and changes they make to the returned object remain part of the dashboard.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CreatorDashboard {
    @SerializedName("creator")
    private CreatorDetails creator;
    @SerializedName("latest_videos")
    private List<CreatorEarning> latestVideos;
    @SerializedName("notifications")
    private List<Notification2> notifications;
    @SerializedName("payment_history")
    private List<PaymentRecord> paymentHistory;
    @SerializedName("summary")
    private EarningsSummary summary;

    public CreatorDetails getCreator() {
        // Created at most once per missing value: repeated calls return the same instance until
        // setCreator replaces it.
        if (this.creator == null) {
            this.creator = new CreatorDetails();
        }
        return this.creator;
    }

    public List<CreatorEarning> getLatestVideos() {
        if (this.latestVideos == null) {
            this.latestVideos = new ArrayList();
        }
        return this.latestVideos;
    }

    public List<Notification2> getNotifications() {
        if (this.notifications == null) {
            this.notifications = new ArrayList();
        }
        return this.notifications;
    }

    public List<PaymentRecord> getPaymentHistory() {
        if (this.paymentHistory == null) {
            this.paymentHistory = new ArrayList();
        }
        return this.paymentHistory;
    }

    public EarningsSummary getSummary() {
        if (this.summary == null) {
            this.summary = new EarningsSummary();
        }
        return this.summary;
    }

    /**
     * Null is accepted here; the next getCreator call then builds an empty CreatorDetails again.
     */
    public void setCreator(CreatorDetails creatorDetails) {
        this.creator = creatorDetails;
    }

    /**
     * Another name for setCreator; both write the same field.
     */
    public void setProfile(CreatorDetails profile) {
        setCreator(profile);
    }

    public void setLatestVideos(List<CreatorEarning> list) {
        this.latestVideos = list;
    }

    public void setNotifications(List<Notification2> list) {
        this.notifications = list;
    }

    public void setPaymentHistory(List<PaymentRecord> list) {
        this.paymentHistory = list;
    }

    public void setSummary(EarningsSummary earningsSummary) {
        this.summary = earningsSummary;
    }
}
