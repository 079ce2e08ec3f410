package unnamed;

// What the series screen's episode list reports: an episode was tapped (to play) or became the current one.
import java.util.List;

public interface EpisodeListener {
    void onEpisodeClick(String id, Episode episode, int index, List list);

    void onEpisodeSelected(Episode episode);
}
