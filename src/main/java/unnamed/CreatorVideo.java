/*
 * Carries the video record that Gson sends to the creator programme, filled in through setters
 * only. Each field goes out under the JSON key in its annotation, so the Java names (link, date,
 * userId, userName) differ from the wire names. The views count and proof list stay null until
 * they are set.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A video the creator registers for earnings, as sent to the programme. */
public class CreatorVideo {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("video_link")
    private String link;
    @SerializedName("platform")
    private String platform;
    @SerializedName("published_at")
    private String date;
    @SerializedName("status")
    private String status;
    @SerializedName("review_status")
    private String reviewStatus;
    @SerializedName("notes")
    private String notes;
    @SerializedName("comment")
    private String comment;
    @SerializedName("submitted")
    private boolean submitted;
    /**
     * Sent as "creator_id", the same value CreatorPrefs stores under its "creator_id" key.
     */
    @SerializedName("creator_id")
    private String userId;
    @SerializedName("owner_username")
    private String userName;
    /**
     * A boxed Long, so a video whose views were never set keeps null. Gson's default settings then
     * leave the key out, instead of sending 0.
     */
    @SerializedName("views")
    private Long views;
    @SerializedName("ownership_proofs")
    private List<OwnershipProof> ownershipProofs;

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setReviewStatus(String reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setSubmitted(boolean submitted) {
        this.submitted = submitted;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * The primitive argument is autoboxed, so once it is called the key always goes out, even for
     * 0.
     */
    public void setViews(long views) {
        this.views = views;
    }

    public void setOwnershipProofs(List<OwnershipProof> ownershipProofs) {
        this.ownershipProofs = ownershipProofs;
    }
}
