package unnamed;

// Player controls of TvDetailsActivity shown or hidden: the title, genres and quality row follow them, and the system bars
// hide again with the controls.
import android.view.View;

import com.belvevio.global.TvDetailsActivity;
import com.google.android.exoplayer2.ui.PlayerControlView;

public final class ControllerVisibilityHandler implements PlayerControlView.VisibilityListener {
    public final TvDetailsActivity activity;

    public ControllerVisibilityHandler(TvDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVisibilityChange(int visibility) {
        int v = visibility == View.VISIBLE ? View.VISIBLE : View.GONE;
        if (activity.playerTitle != null) activity.playerTitle.setVisibility(v);
        if (activity.playerGenres != null) activity.playerGenres.setVisibility(v);
        if (activity.qualityButton != null) activity.qualityButton.setVisibility(v);
        if (visibility != View.VISIBLE && activity.inPlayer) activity.enterFullscreen();
    }
}
