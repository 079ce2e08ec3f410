/*
 * Gson fills the slider and four lists from the named JSON keys, and each getter returns its field
 * unchanged. A key missing from the reply leaves its list null, so callers such as the genre tab
 * check for null as well as empty.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Gson model of the adult home content.
 */
public class HomeData {
    @SerializedName("slider")
    private SliderData slider;
    @SerializedName("all_genre")
    private List<Genre> allGenre;
    @SerializedName("latest_movies")
    private List<MovieInfo> latestMovies;
    @SerializedName("latest_tvseries")
    private List<SeriesInfo> latestTvseries;
    @SerializedName("features_genre_and_movie")
    private List<CategorySection> featuresGenreAndMovie;

    public SliderData getSlider() {
        return slider;
    }

    public List<Genre> getGenres() {
        return allGenre;
    }

    public List<MovieInfo> getMovies() {
        return latestMovies;
    }

    public List<SeriesInfo> getSeries() {
        return latestTvseries;
    }

    public List<CategorySection> getCategories() {
        return featuresGenreAndMovie;
    }
}
