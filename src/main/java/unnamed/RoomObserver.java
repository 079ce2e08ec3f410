package unnamed;

import androidx.lifecycle.Observer;

import com.belvevio.global.DetailsAdultActivity;
import com.belvevio.global.models.ContinueWatchingModel;

import java.util.List;

/**
 * Continue-watching rows seen by the adult details (kind 0): this video's saved progress fills the
 * progress bar and, unless trailer mode relabels the button, "Watch now" becomes "Continue".
 */
public final class RoomObserver implements Observer<List<ContinueWatchingModel>> {
    public final DetailsAdultActivity activity;
    public final boolean trailerOnly;
    public final int kind;

    public RoomObserver(DetailsAdultActivity activity, boolean trailerOnly, int kind) {
        this.activity = activity;
        this.trailerOnly = trailerOnly;
        this.kind = kind;
    }

    @Override
    public void onChanged(List<ContinueWatchingModel> rows) {
        if (rows == null || activity.movieId == null) {
            return;
        }
        for (ContinueWatchingModel row : rows) {
            if (row != null && activity.movieId.equals(row.getIdContent())) {
                activity.updateProgressBar(row.getProgress());
                if (!trailerOnly && row.getProgress() > 0f) {
                    activity.setWatchNowText("Continuar");
                }
                return;
            }
        }
    }
}
