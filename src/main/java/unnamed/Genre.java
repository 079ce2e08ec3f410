package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Genre {

    @SerializedName(value = "genre_id")
    @Expose
    private String genreId;
    @SerializedName(value = "name")
    @Expose
    private String name;

    @SerializedName(value = "description")
    @Expose
    private String description;
    @SerializedName(value = "slug")
    @Expose
    private String slug;
    @SerializedName(value = "url")
    @Expose
    private String url;
    @SerializedName(value = "image_url")
    @Expose
    private String imageUrl;

    /**
     * @return The description
     */
    public String getDescription() {
        return description;
    }

    /** The genre's id, as the genre screens pass it on. */
    public String getId() {
        return getGenreId();
    }

    /**
     * @return The genreId
     */
    public String getGenreId() {
        return genreId;
    }

    /**
     * @return The imageUrl
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * @return The name
     */
    public String getName() {
        return name;
    }

    /**
     * @return The slug
     */
    public String getSlug() {
        return slug;
    }

    /**
     * @return The url
     */
    public String getUrl() {
        return url;
    }

    /**
     * @param description The description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @param genreId The genre_id
     */
    public void setGenreId(String genreId) {
        this.genreId = genreId;
    }

    /**
     * @param imageUrl The image_url
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * @param name The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @param slug The slug
     */
    public void setSlug(String slug) {
        this.slug = slug;
    }

    /**
     * @param url The url
     */
    public void setUrl(String url) {
        this.url = url;
    }
}
