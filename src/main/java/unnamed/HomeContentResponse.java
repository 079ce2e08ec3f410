/*
 * Gson data holder for a home-screen response. Each field is bound from the JSON key named in its
 * @SerializedName and exposed through plain getters and setters. The constructor sets every list
 * field to null. slider is not set there, but as an object field it also starts as null. Keys
 * missing from the JSON leave their fields null, so callers must null-check every getter.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeContentResponse {
    @Expose
    @SerializedName("all_genre")
    private List<Genre> allGenre;
    @Expose
    @SerializedName("featured_tv_channel")
    private List<TvChannel> featuredTvChannel;
    @Expose
    @SerializedName("features_genre_and_movie")
    private List<CategorySection> featuresGenreAndMovie;
    @Expose
    @SerializedName("latest_movies")
    private List<MovieInfo> latestMovies;
    /**
     * Filled from the separate "latest_movies_visto" key, independent of latestMovies.
     */
    @Expose
    @SerializedName("latest_movies_visto")
    private List<MovieInfo> latestMoviesVisto;
    @Expose
    @SerializedName("latest_tvseries")
    private List<SeriesInfo> latestTvSeries;
    @Expose
    @SerializedName("latest_tvseries_visto")
    private List<SeriesInfo> latestTvSeriesVisto;
    /**
     * Unlike the other fields this is a single object, not a list.
     */
    @Expose
    @SerializedName("slider")
    private SliderSection slider;

    /**
     * Gson uses a no-arg constructor when one exists, so a field absent from the JSON keeps the
     * null set here.
     */
    public HomeContentResponse() {
        this.allGenre = null;
        this.featuredTvChannel = null;
        this.latestMovies = null;
        this.latestTvSeries = null;
        this.featuresGenreAndMovie = null;
        this.latestMoviesVisto = null;
        this.latestTvSeriesVisto = null;
    }

    /**
     * Getters return the stored list itself, not a copy, so changes made through it change this
     * object.
     */
    public List<Genre> getAllGenre() {
        return this.allGenre;
    }

    public List<TvChannel> getFeaturedTvChannel() {
        return this.featuredTvChannel;
    }

    public List<CategorySection> getFeaturesGenreAndMovie() {
        return this.featuresGenreAndMovie;
    }

    public List<MovieInfo> getLatestMovies() {
        return this.latestMovies;
    }

    public List<MovieInfo> getLatestMoviesVisto() {
        return this.latestMoviesVisto;
    }

    public List<SeriesInfo> getLatestTvSeries() {
        return this.latestTvSeries;
    }

    public List<SeriesInfo> getLatestTvSeriesVisto() {
        return this.latestTvSeriesVisto;
    }

    public SliderSection getSlider() {
        return this.slider;
    }

    /**
     * Setters store the reference exactly as given, including null.
     */
    public void setAllGenre(List<Genre> list) {
        this.allGenre = list;
    }

    public void setFeaturedTvChannel(List<TvChannel> list) {
        this.featuredTvChannel = list;
    }

    public void setFeaturesGenreAndMovie(List<CategorySection> list) {
        this.featuresGenreAndMovie = list;
    }

    public void setLatestMovies(List<MovieInfo> list) {
        this.latestMovies = list;
    }

    public void setLatestMoviesVisto(List<MovieInfo> list) {
        this.latestMoviesVisto = list;
    }

    public void setLatestTvSeries(List<SeriesInfo> list) {
        this.latestTvSeries = list;
    }

    public void setLatestTvSeriesVisto(List<SeriesInfo> list) {
        this.latestTvSeriesVisto = list;
    }

    public void setSlider(SliderSection sliderSection) {
        this.slider = sliderSection;
    }
}
