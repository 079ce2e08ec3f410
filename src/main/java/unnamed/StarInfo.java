/*
 * Gson model for a star entry, with four string fields mapped to the JSON keys given in
 * @SerializedName. Every field carries @Expose, so all four are kept when Gson is built to skip
 * fields without that annotation. A key missing from the JSON leaves its field null, and the
 * getters return that null as it is.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StarInfo {
    @SerializedName(value="image_url")
    @Expose
    private String imageUrl;
    @SerializedName(value="name")
    @Expose
    private String name;
    @SerializedName(value="star_id")
    @Expose
    private String starId;
    @SerializedName(value="url")
    @Expose
    private String url;

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getName() {
        return this.name;
    }

    public String getStarId() {
        return this.starId;
    }

    public String getUrl() {
        return this.url;
    }

    public void setImageUrl(final String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setStarId(final String starId) {
        this.starId = starId;
    }

    public void setUrl(final String url) {
        this.url = url;
    }
}
