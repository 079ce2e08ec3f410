/*
 * Gson model for a genre. @SerializedName maps the JSON keys genre_id, name and url onto the
 * fields, and @Expose keeps them when Gson filters on that annotation.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Genre2 {

    @SerializedName("genre_id")
    @Expose
    private String genreId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("url")
    @Expose
    private String url;

    public String getGenreId() {
        return genreId;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public void setGenreId(String genreId) {
        this.genreId = genreId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
