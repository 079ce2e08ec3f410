package unnamed;

// Player listener of the details screens (ExoPlayer 2): DetailsMovieActivity shows its loading views while buffering, marks the
// player active when ready, saves progress at the end, and on an error re-extracts the server or falls back to its embed page.
import android.view.View;

import com.belvevio.global.DetailsMovieActivity;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;

public final class PlayerEventListener implements Player.Listener {
    public final Object owner;

    public PlayerEventListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (owner instanceof DetailsMovieActivity) {
            DetailsMovieActivity a = (DetailsMovieActivity) owner;
            if (a.isFinishing() || a.isDestroyed()) return;
            switch (state) {
                case Player.STATE_BUFFERING:
                    if (a.loadingLayout != null) a.loadingLayout.setVisibility(View.VISIBLE);
                    return;
                case Player.STATE_READY:
                    DetailsMovieActivity.playerActive = true;
                    if (a.loadingLayout != null) a.loadingLayout.setVisibility(View.GONE);
                    if (a.loadingText != null) a.loadingText.setVisibility(View.GONE);
                    if (a.reportLayout != null) a.reportLayout.setVisibility(View.GONE);
                    a.reportVisible = Boolean.FALSE;
                    a.enablePlayerController();
                    return;
                case Player.STATE_ENDED:
                    a.saveProgress();
                    return;
                default:
            }
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        if (owner instanceof DetailsMovieActivity) {
            DetailsMovieActivity a = (DetailsMovieActivity) owner;
            if (a.isFinishing() || a.isDestroyed()) return;
            if (!DetailsMovieActivity.retryExtraction(a)) DetailsMovieActivity.fallBackToEmbed(a);
        }
    }
}
