/*
 * Gson-mapped record of a creator account: identity, platform profile, ownership proofs and
 * payment details, each field bound to the snake_case JSON key in its annotation. Fields left out
 * of the JSON stay null. The getters and setters do no checking and no copying, so callers share
 * the list passed to setOwnershipProofs. getId repeats the creator id, and
 * getPlatformProfileLinkOwner derives an account name from the profile link.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreatorAccount2 {
    @SerializedName("account_ownership_video_link")
    private String accountOwnershipVideoLink;
    @SerializedName("creator_id")
    private String creatorId;
    @SerializedName("creator_name")
    private String creatorName;
    @SerializedName("last_payment_date")
    private String lastPaymentDate;
    @SerializedName("next_payment_date")
    private String nextPaymentDate;
    @SerializedName("notes")
    private String notes;
    @SerializedName("owner_username")
    private String ownerUsername;
    @SerializedName("ownership_proofs")
    private List<OwnershipProof> ownershipProofs;
    @SerializedName("payment_method")
    private String paymentMethod;
    @SerializedName("payment_notes")
    private String paymentNotes;
    @SerializedName("payment_schedule")
    private String paymentSchedule;
    @SerializedName("platform")
    private String platform;
    @SerializedName("platform_profile_link")
    private String platformProfileLink;
    @SerializedName("status")
    private String status;
    @SerializedName("wallet_address")
    private String walletAddress;

    public String getAccountOwnershipVideoLink() {
        return this.accountOwnershipVideoLink;
    }

    public String getCreatorId() {
        return this.creatorId;
    }

    /**
     * Returns the same value as getCreatorId, which is null when creator_id was not set.
     */
    public String getId() {
        return getCreatorId();
    }

    public String getCreatorName() {
        return this.creatorName;
    }

    public String getLastPaymentDate() {
        return this.lastPaymentDate;
    }

    public String getNextPaymentDate() {
        return this.nextPaymentDate;
    }

    public String getNotes() {
        return this.notes;
    }

    public String getOwnerUsername() {
        return this.ownerUsername;
    }

    public List<OwnershipProof> getOwnershipProofs() {
        return this.ownershipProofs;
    }

    public String getPaymentMethod() {
        return this.paymentMethod;
    }

    public String getPaymentNotes() {
        return this.paymentNotes;
    }

    public String getPaymentSchedule() {
        return this.paymentSchedule;
    }

    public String getPlatform() {
        return this.platform;
    }

    public String getPlatformProfileLink() {
        return this.platformProfileLink;
    }

    public String getStatus() {
        return this.status;
    }

    public String getWalletAddress() {
        return this.walletAddress;
    }

    public void setAccountOwnershipVideoLink(String str) {
        this.accountOwnershipVideoLink = str;
    }

    public void setCreatorId(String str) {
        this.creatorId = str;
    }

    public void setCreatorName(String str) {
        this.creatorName = str;
    }

    public void setLastPaymentDate(String str) {
        this.lastPaymentDate = str;
    }

    public void setNextPaymentDate(String str) {
        this.nextPaymentDate = str;
    }

    public void setNotes(String str) {
        this.notes = str;
    }

    public void setOwnerUsername(String str) {
        this.ownerUsername = str;
    }

    public void setOwnershipProofs(List<OwnershipProof> list) {
        this.ownershipProofs = list;
    }

    public void setPaymentMethod(String str) {
        this.paymentMethod = str;
    }

    public void setPaymentNotes(String str) {
        this.paymentNotes = str;
    }

    public void setPaymentSchedule(String str) {
        this.paymentSchedule = str;
    }

    public void setPlatform(String str) {
        this.platform = str;
    }

    public void setPlatformProfileLink(String str) {
        this.platformProfileLink = str;
    }

    public void setStatus(String str) {
        this.status = str;
    }

    public void setWalletAddress(String str) {
        this.walletAddress = str;
    }

    /** The account name in the platform profile link: the part after "@", else the last path segment. */
    public String getPlatformProfileLinkOwner() {
        // A null link is treated as empty, which falls through both searches below and yields an
        // empty string rather than throwing.
        String link = platformProfileLink == null ? "" : platformProfileLink.trim();
        // Every trailing slash is removed first. Without this, a link ending in "/@name/" would
        // return "name/" and one ending in "/user/name/" would return an empty string.
        while (link.endsWith("/")) {
            link = link.substring(0, link.length() - 1);
        }
        // The last '@' takes priority over path segments, and all text after it is kept. A link
        // ending in "/@name" gives "name", but one ending in "/@name/videos" gives "name/videos".
        int at = link.lastIndexOf('@');
        if (at >= 0) {
            return link.substring(at + 1);
        }
        // With no '@', the text after the last slash is used, so a link ending in "/user/name"
        // gives "name". A link with neither character is returned whole after trimming.
        int slash = link.lastIndexOf('/');
        return slash >= 0 ? link.substring(slash + 1) : link;
    }
}
