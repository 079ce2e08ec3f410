/*
 * Gson fills the private fields straight from the JSON keys named in the annotations. The getters
 * return them with no conversion or defaults, so a missing key reads as null, or 0 for totalView.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one title in a content list (movies, series, adult grid, genre rows). Type "1" is a series, "0" a movie.
 */
public class CategoryItem {
    @SerializedName("videos_id")
    private String videosId;
    @SerializedName("title")
    private String title;
    /**
     * Kept as text, so getType returns the string "1" or "0", not a number.
     */
    @SerializedName("is_tvseries")
    private String isTvseries;
    @SerializedName("is_paid")
    private String isPaid;
    @SerializedName("release")
    private String release;
    @SerializedName("video_quality")
    private String videoQuality;
    @SerializedName("thumbnail_url")
    private String thumbnailUrl;
    /**
     * The only numeric field; Gson also reads a numeric string such as "12" into it.
     */
    @SerializedName("total_view")
    private int totalView;
    @SerializedName("runtime")
    private String runtime;
    @SerializedName("preview_video")
    private String previewVideo;
    @SerializedName("rating")
    private String rating;

    /**
     * getId and getMovieId both return the same videos_id value.
     */
    public String getId() {
        return videosId;
    }

    public String getMovieId() {
        return videosId;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return isTvseries;
    }

    public String getIsPaid() {
        return isPaid;
    }

    /**
     * getReleaseDate and getRelease both return the same release value.
     */
    public String getReleaseDate() {
        return release;
    }

    public String getRelease() {
        return release;
    }

    public String getQuality() {
        return videoQuality;
    }

    public String getImageUrl() {
        return thumbnailUrl;
    }

    public int getTotalView() {
        return totalView;
    }

    public String getRuntime() {
        return runtime;
    }

    public String getPreviewVideo() {
        return previewVideo;
    }

    public String getRating() {
        return rating;
    }
}
