package unnamed;

// Observer roles of TvDetailsActivity: the episode progress of the series (episode history by tag → progress map, then the
// visible episodes and seasons refresh), a season chosen in the season selector, and an episode window chosen in a long
// season's window selector.
import androidx.lifecycle.Observer;

import com.belvevio.global.TvDetailsActivity;
import com.belvevio.global.models.EpiModel2;

import java.util.List;

public final class DetailsObserver implements Observer<List<EpiModel2>> {
    public final TvDetailsActivity activity;

    public DetailsObserver(TvDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(List<EpiModel2> list) {
        activity.progressMap.clear();
        if (list != null) {
            for (EpiModel2 model : list) {
                if (model != null && model.getId() != null) {
                    activity.progressMap.put(model.getId(), model.getProgress());
                }
            }
        }
        activity.refreshEpisodeProgress();
        activity.updateSeasonProgress();
    }

    public void onSeasonSelected(int index) {
        if (activity.seasonAdapter != null) activity.seasonAdapter.setSelected(index);
        activity.selectSeason(index);
    }

    public void onWindowSelected(int index) {
        activity.selectWindow(index, -1, true);
    }
}
