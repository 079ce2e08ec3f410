/*
 * Gson-mapped record of one creator earning for a video, holding the video details, the manually
 * entered USD amount, validation, ownership and payment state, and snapshots of payment details.
 * Each field is bound to a snake_case JSON key through @SerializedName, and plain getters and
 * setters expose the fields. The validation and payment status getters report "pending" when the
 * value is null. A second set of short getters, placed at the end, exposes the same fields under
 * the names the video dialog reads.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Creator earning record.
 */
public class CreatorEarning {

    @SerializedName("earning_id")
    private String earningId;

    @SerializedName("creator_id")
    private String creatorId;

    @SerializedName("video_title")
    private String videoTitle;

    @SerializedName("video_date")
    private String videoDate;

    @SerializedName("video_link")
    private String videoLink;

    @SerializedName("platform")
    private String platform;

    /**
     * A primitive long, so a record whose JSON lacks views_count keeps 0 rather than null.
     */
    @SerializedName("views_count")
    private long viewsCount;

    /**
     * A primitive double, so a missing manual_earnings_usd key reads as 0.0, not as absent.
     */
    @SerializedName("manual_earnings_usd")
    private double manualEarningsUsd;

    @SerializedName("validation_status")
    private String validationStatus;

    @SerializedName("validation_notes")
    private String validationNotes;

    /**
     * A missing ownership_confirmed key leaves this false.
     */
    @SerializedName("ownership_confirmed")
    private boolean ownershipConfirmed;

    @SerializedName("payment_status")
    private String paymentStatus;

    @SerializedName("payment_date")
    private String paymentDate;

    @SerializedName("payment_method_snapshot")
    private String paymentMethodSnapshot;

    @SerializedName("wallet_snapshot")
    private String walletSnapshot;

    @SerializedName("notes")
    private String notes;

    public String getEarningId() {
        return earningId;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getVideoDate() {
        return videoDate;
    }

    public String getVideoLink() {
        return videoLink;
    }

    public String getPlatform() {
        return platform;
    }

    public long getViewsCount() {
        return viewsCount;
    }

    public double getManualEarningsUsd() {
        return manualEarningsUsd;
    }

    public String getValidationStatus() {
        // A null status, whether missing from the JSON or set to null through the setter, is
        // reported as "pending"; the field itself stays null.
        return validationStatus == null ? "pending" : validationStatus;
    }

    public String getValidationNotes() {
        return validationNotes;
    }

    public boolean isOwnershipConfirmed() {
        return ownershipConfirmed;
    }

    public String getPaymentStatus() {
        // Same "pending" default as the validation status, for a null payment status.
        return paymentStatus == null ? "pending" : paymentStatus;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public String getPaymentMethodSnapshot() {
        return paymentMethodSnapshot;
    }

    public String getWalletSnapshot() {
        return walletSnapshot;
    }

    public String getNotes() {
        return notes;
    }

    public void setEarningId(String earningId) {
        this.earningId = earningId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public void setVideoDate(String videoDate) {
        this.videoDate = videoDate;
    }

    public void setVideoLink(String videoLink) {
        this.videoLink = videoLink;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setViewsCount(long viewsCount) {
        this.viewsCount = viewsCount;
    }

    public void setManualEarningsUsd(double manualEarningsUsd) {
        this.manualEarningsUsd = manualEarningsUsd;
    }

    public void setValidationStatus(String validationStatus) {
        this.validationStatus = validationStatus;
    }

    public void setValidationNotes(String validationNotes) {
        this.validationNotes = validationNotes;
    }

    public void setOwnershipConfirmed(boolean ownershipConfirmed) {
        this.ownershipConfirmed = ownershipConfirmed;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }

    public void setPaymentMethodSnapshot(String paymentMethodSnapshot) {
        this.paymentMethodSnapshot = paymentMethodSnapshot;
    }

    public void setWalletSnapshot(String walletSnapshot) {
        this.walletSnapshot = walletSnapshot;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    // The names the video dialog reads.
    public String getId() {
        // Alias of getEarningId, returning the same field.
        return earningId;
    }

    public String getTitle() {
        return videoTitle;
    }

    public String getLink() {
        return videoLink;
    }

    /**
     * Alias of getViewsCount; returns 0 when the count was never set.
     */
    public long getViews() {
        return viewsCount;
    }

    public String getDate() {
        return videoDate;
    }

    public double getEarnings() {
        return manualEarningsUsd;
    }

    public String getStatus() {
        // Goes through getValidationStatus rather than reading the field, so the dialog also sees
        // "pending" for a null status.
        return getValidationStatus();
    }
}
