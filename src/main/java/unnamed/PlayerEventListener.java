package unnamed;

// Player listener of the details screens (ExoPlayer 2): DetailsMovieActivity shows its loading views while buffering, marks the
// player active when ready, saves progress at the end, and on an error re-extracts the server or falls back to its embed page.
// TvDetailsActivity (the series screen) shows its loading panel while buffering, hides it when ready, saves the progress at the
// end and offers the next episode; an error shows its report panel.
import android.view.View;

import com.belvevio.global.DetailsMovieActivity;
import com.belvevio.global.TvDetailsActivity;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;

public final class PlayerEventListener implements Player.Listener {
    public final Object owner;

    public PlayerEventListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (owner instanceof TvDetailsActivity) {
            TvDetailsActivity t = (TvDetailsActivity) owner;
            if (t.isFinishing() || t.isDestroyed()) return;
            if (state == Player.STATE_BUFFERING) {
                if (t.loadingLayout != null) t.loadingLayout.setVisibility(View.VISIBLE);
            } else if (state == Player.STATE_READY) {
                TvDetailsActivity.playerActive = true;
                if (t.loadingLayout != null) t.loadingLayout.setVisibility(View.GONE);
                if (t.loadingText != null) t.loadingText.setVisibility(View.GONE);
                if (t.reportLayout != null) t.reportLayout.setVisibility(View.GONE);
            } else if (state == Player.STATE_ENDED) {
                t.saveProgress();
                if (t.hasNext()) t.playNextEpisode(t.episodeIndex + 1, t.episodes);
            }
            return;
        }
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
        if (owner instanceof TvDetailsActivity) {
            TvDetailsActivity t = (TvDetailsActivity) owner;
            if (t.isFinishing() || t.isDestroyed()) return;
            if (t.loadingLayout != null) t.loadingLayout.setVisibility(View.GONE);
            if (t.reportLayout != null) t.reportLayout.setVisibility(View.VISIBLE);
            return;
        }
        if (owner instanceof DetailsMovieActivity) {
            DetailsMovieActivity a = (DetailsMovieActivity) owner;
            if (a.isFinishing() || a.isDestroyed()) return;
            if (!DetailsMovieActivity.retryExtraction(a)) DetailsMovieActivity.fallBackToEmbed(a);
        }
    }
}
