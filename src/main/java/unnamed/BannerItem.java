/*
 * Gson fills the seven private fields from the JSON keys, and a field stays null when its key is
 * absent. The getters come in pairs that return the same field, so getId and getContentId give the
 * same value, as do getLink and getUrl.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one slide of the home slider.
 */
public class BannerItem {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("image_link")
    private String imageLink;
    /**
     * BannerPagerAdapter shows this backdrop first and falls back to image_link only when it is
     * null or empty.
     */
    @SerializedName("backdrop_url")
    private String backdropUrl;
    @SerializedName("action_type")
    private String actionType;
    @SerializedName("action_url")
    private String actionUrl;

    public String getId() {
        return id;
    }

    public String getContentId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContentTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return imageLink;
    }

    public String getContentImage() {
        return imageLink;
    }

    /** The extra text an adult banner hands to the content screen: its description. */
    public String getContentExtra() {
        // Returns the same field as getDescription.
        return description;
    }

    public String getBackdrop() {
        return backdropUrl;
    }

    public String getType() {
        return actionType;
    }

    public String getContentType() {
        return actionType;
    }

    public String getLink() {
        return actionUrl;
    }

    public String getUrl() {
        return actionUrl;
    }
}
