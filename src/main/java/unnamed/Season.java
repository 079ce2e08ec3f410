package unnamed;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Gson model of one season of a series with its episodes.
 */
public class Season {
    @SerializedName("seasons_id")
    private String seasonsId;
    @SerializedName("seasons_name")
    private String seasonsName;
    @SerializedName("episodes")
    private List<EpisodeData> episodes;

    public String getId() {
        return seasonsId;
    }

    public String getName() {
        return seasonsName;
    }

    public List<EpisodeData> getEpisodes() {
        return episodes;
    }
}
