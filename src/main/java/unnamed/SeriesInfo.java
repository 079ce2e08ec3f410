package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a series in the home content lists.
 */
public class SeriesInfo {
    @SerializedName("videos_id")
    private String videosId;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("thumbnail_url")
    private String thumbnailUrl;
    @SerializedName("poster_url")
    private String posterUrl;
    @SerializedName("backdrop_url")
    private String backdropUrl;
    @SerializedName("genre")
    private String genre;
    @SerializedName("release")
    private String release;
    @SerializedName("release_year")
    private String releaseYear;
    @SerializedName("rating")
    private String rating;
    @SerializedName("video_quality")
    private String videoQuality;
    @SerializedName("total_view")
    private int totalView;
    @SerializedName("runtime")
    private String runtime;
    @SerializedName("preview_video")
    private String previewVideo;

    public String getId() {
        return videosId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return thumbnailUrl;
    }

    public String getPoster() {
        return posterUrl;
    }

    public String getBackdrop() {
        return backdropUrl;
    }

    public String getGenre() {
        return genre;
    }

    public String getReleaseDate() {
        return release;
    }

    public String getReleaseYear() {
        return releaseYear;
    }

    public String getRating() {
        return rating;
    }

    public String getQuality() {
        return videoQuality;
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
}
