/*
 * Gson fills the six fields from the JSON keys named in the annotations, and the getters return
 * them unchanged; a key missing from the reply leaves its field null.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/** A video listed as related on an adult video page. */
public class RelatedVideo {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("thumbnail")
    private String thumbnail;
    @SerializedName("quality")
    private String quality;
    @SerializedName("url")
    private String url;
    /**
     * Duration and quality stay strings as sent and are never parsed into numbers.
     */
    @SerializedName("duration")
    private String duration;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getQuality() {
        return quality;
    }

    public String getUrl() {
        return url;
    }

    public String getDuration() {
        return duration;
    }
}
