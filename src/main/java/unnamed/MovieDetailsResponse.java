/*
 * Gson fills the private fields from the details JSON by their SerializedName keys, and the
 * getters return them unchanged. Several values answer to two getters: title (getTitle, getName),
 * description (getOverview, getDescription), poster_url (getPosterUrl, getPosterPath) and release
 * (getReleaseDate, getFirstAirDate). A key missing from the JSON leaves its object field null and
 * its number 0.
 */
package unnamed;

import com.belvevio.global.network.model.CommonModel;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Gson model of the single details of a movie or series.
 */
public class MovieDetailsResponse {
    @SerializedName("videos_id")
    private String videosId;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("tagline")
    private String tagline;
    @SerializedName("logo_url")
    private String logoUrl;
    @SerializedName("poster_url")
    private String posterUrl;
    @SerializedName("backdrop_url")
    private String backdropUrl;
    @SerializedName("release")
    private String release;
    @SerializedName("rating")
    private String rating;
    /**
     * A missing vote_average reads as 0.0, the same as a real zero average.
     */
    @SerializedName("vote_average")
    private double voteAverage;
    /**
     * A missing vote_count reads as 0.
     */
    @SerializedName("vote_count")
    private int voteCount;
    @SerializedName("status")
    private String status;
    @SerializedName("runtime")
    private String runtime;
    @SerializedName("server_locale")
    private String serverLocale;
    @SerializedName("server_list_url")
    private String serverListUrl;
    /**
     * Each list field is null, not empty, when its key is missing. The getters return the parsed
     * list itself, so callers must null-check it, and any change they make alters this object.
     */
    @SerializedName("genre")
    private List<Genre2> genre;
    @SerializedName("cast")
    private List<StarInfo> cast;
    @SerializedName("season")
    private List<Season> season;
    /**
     * The videos key backs getServers.
     */
    @SerializedName("videos")
    private List<StreamInfo> videos;
    @SerializedName("language_movies")
    private List<StreamInfo> languageMovies;
    @SerializedName("related_movie")
    private List<CommonModel> relatedMovie;

    /**
     * The id comes from the videos_id key.
     */
    public String getId() {
        return videosId;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return title;
    }

    public String getOverview() {
        return description;
    }

    public String getDescription() {
        return description;
    }

    public String getTagline() {
        return tagline;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public String getPosterPath() {
        return posterUrl;
    }

    public String getBackdropUrl() {
        return backdropUrl;
    }

    public String getReleaseDate() {
        return release;
    }

    /**
     * Returns the same release value as getReleaseDate.
     */
    public String getFirstAirDate() {
        return release;
    }

    public String getRating() {
        return rating;
    }

    public double getVoteAverage() {
        return voteAverage;
    }

    public int getVoteCount() {
        return voteCount;
    }

    public String getStatus() {
        return status;
    }

    public String getRuntime() {
        return runtime;
    }

    public String getServerLocale() {
        return serverLocale;
    }

    public String getServerListUrl() {
        return serverListUrl;
    }

    public List<Genre2> getGenres() {
        return genre;
    }

    /**
     * getCredits returns the cast list.
     */
    public List<StarInfo> getCredits() {
        return cast;
    }

    public List<Season> getSeasons() {
        return season;
    }

    public List<StreamInfo> getServers() {
        return videos;
    }

    public List<StreamInfo> getLanguageMovies() {
        return languageMovies;
    }

    public List<CommonModel> getRelatedMovies() {
        return relatedMovie;
    }
}
