package unnamed;

import android.view.View;

import com.google.android.exoplayer2.ui.PlayerControlView;

import com.belvevio.global.DetailsAdultActivity;

/** The adult details' player controls: the title shows with them; when they hide, the bars hide too in fullscreen. */
public final class PlayerControlsListener implements PlayerControlView.VisibilityListener {
    public final DetailsAdultActivity activity;

    public PlayerControlsListener(DetailsAdultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVisibilityChange(int visibility) {
        if (activity.titleTextView != null) {
            activity.titleTextView.setVisibility(visibility);
        }
        if (visibility != View.VISIBLE && activity.isLandscapeFullscreen()) {
            activity.hideSystemBars();
        }
    }
}
