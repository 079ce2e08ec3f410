package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one episode of a season.
 */
public class EpisodeData {
    @SerializedName("episodes_id")
    private String episodesId;
    @SerializedName("number")
    private String number;
    @SerializedName("title")
    private String title;
    @SerializedName("season")
    private String season;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("url")
    private String url;

    public String getId() {
        return episodesId;
    }

    public String getNumber() {
        return number;
    }

    public String getTitle() {
        return title;
    }

    public String getSeason() {
        return season;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }
}
