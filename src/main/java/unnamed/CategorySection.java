package unnamed;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Gson model of one genre row of the home content: the genre and its titles.
 */
public class CategorySection {
    @SerializedName("genre_id")
    private String genreId;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName("videos")
    private List<CategoryItem> videos;

    public String getId() {
        return genreId;
    }

    public String getTitle() {
        return name;
    }

    public String getSubtitle() {
        return description;
    }

    public List<CategoryItem> getItems() {
        return videos;
    }
}
