package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a featured channel in the home content.
 */
public class TvChannel {
    @SerializedName("live_tv_id")
    private String liveTvId;
    @SerializedName("tv_name")
    private String tvName;
    @SerializedName("thumbnail_url")
    private String thumbnailUrl;

    public String getId() {
        return liveTvId;
    }

    public String getTitle() {
        return tvName;
    }

    public String getImageUrl() {
        return thumbnailUrl;
    }
}
