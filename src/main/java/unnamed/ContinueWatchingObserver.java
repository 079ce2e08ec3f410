package unnamed;

// Continue-watching rows observed by DetailsMovieActivity (1): this title's saved progress fills the progress bar and, unless
// trailer mode relabels the button, turns "Watch now" into "Continue".
import androidx.lifecycle.Observer;

import com.belvevio.global.DetailsMovieActivity;
import com.belvevio.global.R;
import com.belvevio.global.models.ContinueWatchingModel;

import java.util.List;

public final class ContinueWatchingObserver implements Observer<List<ContinueWatchingModel>> {
    public final DetailsMovieActivity activity;
    public final boolean trailerOnly;
    public final int kind;

    public ContinueWatchingObserver(DetailsMovieActivity activity, boolean trailerOnly, int kind) {
        this.activity = activity;
        this.trailerOnly = trailerOnly;
        this.kind = kind;
    }

    @Override
    public void onChanged(List<ContinueWatchingModel> rows) {
        if (rows == null || activity.movieId == null) return;
        for (ContinueWatchingModel row : rows) {
            if (row != null && activity.movieId.equals(row.getIdContent())) {
                activity.updateWatchProgress(row.getProgress());
                if (!trailerOnly && row.getProgress() > 0f) activity.setWatchNowText(activity.getString(R.string.details_continue_watching));
                return;
            }
        }
    }
}
