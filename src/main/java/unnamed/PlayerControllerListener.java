package unnamed;

// DetailsMovieActivity's player controls: while they show, the title and genres bar shows with them; when they hide, immersive
// mode is applied again.
import android.view.View;

import com.belvevio.global.DetailsMovieActivity;
import com.google.android.exoplayer2.ui.PlayerControlView;

public final class PlayerControllerListener implements PlayerControlView.VisibilityListener {
    public final DetailsMovieActivity activity;

    public PlayerControllerListener(DetailsMovieActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVisibilityChange(int visibility) {
        if (activity.playerTitleText != null) activity.playerTitleText.setVisibility(visibility);
        if (activity.playerGenresText != null) activity.playerGenresText.setVisibility(visibility);
        if (visibility != View.VISIBLE && activity.playerOpen) activity.enterImmersive();
    }
}
