package unnamed;

// A movie of a related/recommended list as the details API returns it.
import com.google.gson.annotations.SerializedName;

public final class MovieEntry {
    @SerializedName("videos_id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("thumbnail_url")
    private String imageUrl;
    @SerializedName("release")
    private String releaseDate;
    @SerializedName("imdb_rating")
    private String rating;

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getImageUrl() { return imageUrl; }
    public String getReleaseDate() { return releaseDate; }
    public String getRating() { return rating; }
}
