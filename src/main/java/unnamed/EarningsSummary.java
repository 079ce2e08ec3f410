/*
 * Holds an earnings summary that Gson fills from JSON, mapping the snake_case key in each field's
 * @SerializedName annotation onto that field. The getters and setters only read and write the
 * seven fields, with no derived values or checks.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class EarningsSummary {
    /**
     * Gson matches this field by the annotated key, not the Java name; a key absent from the JSON
     * leaves the primitive at its default of 0.
     */
    @SerializedName("total_final_earnings_usd")
    private double totalFinalEarningsUsd;

    @SerializedName("paid_earnings_usd")
    private double paidEarningsUsd;

    @SerializedName("pending_earnings_usd")
    private double pendingEarningsUsd;

    @SerializedName("total_estimated_earnings_usd")
    private double totalEstimatedEarningsUsd;

    /**
     * Views use a long so counts past Integer.MAX_VALUE fit, while the video count below stays an
     * int.
     */
    @SerializedName("total_views")
    private long totalViews;

    @SerializedName("total_videos")
    private int totalVideos;

    @SerializedName("validated_pending_usd")
    private double validatedPendingUsd;

    public double getPaidEarningsUsd() {
        return this.paidEarningsUsd;
    }

    public double getPendingEarningsUsd() {
        return this.pendingEarningsUsd;
    }

    public double getTotalEstimatedEarningsUsd() {
        return this.totalEstimatedEarningsUsd;
    }

    public double getTotalFinalEarningsUsd() {
        return this.totalFinalEarningsUsd;
    }

    public int getTotalVideos() {
        return this.totalVideos;
    }

    public long getTotalViews() {
        return this.totalViews;
    }

    public double getValidatedPendingUsd() {
        return this.validatedPendingUsd;
    }

    /**
     * Setters store values exactly as given, so nothing here ties paid, pending and total amounts
     * to one another.
     */
    public void setPaidEarningsUsd(final double paidEarningsUsd) {
        this.paidEarningsUsd = paidEarningsUsd;
    }

    public void setPendingEarningsUsd(final double pendingEarningsUsd) {
        this.pendingEarningsUsd = pendingEarningsUsd;
    }

    public void setTotalEstimatedEarningsUsd(final double totalEstimatedEarningsUsd) {
        this.totalEstimatedEarningsUsd = totalEstimatedEarningsUsd;
    }

    public void setTotalFinalEarningsUsd(final double totalFinalEarningsUsd) {
        this.totalFinalEarningsUsd = totalFinalEarningsUsd;
    }

    public void setTotalVideos(final int totalVideos) {
        this.totalVideos = totalVideos;
    }

    public void setTotalViews(final long totalViews) {
        this.totalViews = totalViews;
    }

    public void setValidatedPendingUsd(final double validatedPendingUsd) {
        this.validatedPendingUsd = validatedPendingUsd;
    }
}
