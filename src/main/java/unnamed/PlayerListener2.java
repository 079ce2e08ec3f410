/*
 * Reacts to ExoPlayer events on a details activity. On an error it chooses between immediate
 * stream re-extraction, a retry by the retry tracker, or an embed-player fallback. On state
 * changes it toggles loading UI, resets retry state once playback is ready, and saves progress to
 * static fields, the activity, or watch history.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.belvevio.global.DetailsAdultActivity;
import com.belvevio.global.models.ContinueWatchingModel;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;

public final class PlayerListener2 implements Player.Listener {
    public final DetailsAdultActivity activity;

    public PlayerListener2(DetailsAdultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        DetailsAdultActivity activity = this.activity;
        RetryTracker retryPolicy = activity.retryPolicy;
        boolean triggerReextractionNow = false;
        // A null error skips the network check but still reaches shouldRetry with null.
        if (error == null) {
        } else if (!TextUtils.isEmpty(activity.currentUrl) && retryPolicy.canRetry()) {
            int errorCode = error.errorCode;
            // These are ExoPlayer's unspecified I/O, connection failure, connection timeout, bad
            // HTTP status and timeout codes; the check runs only when a URL is set and the tracker
            // allows a retry, and a throwing check counts as no recent change.
            if (errorCode == 2000 || errorCode == 2001 || errorCode == 2002 || errorCode == 2004 || errorCode == 1003) {
                try {
                    triggerReextractionNow = ConnectivityHelper.getInstance(activity.getApplicationContext()).networkChangedRecently();
                } catch (Throwable ignored) {
                }
            }
        }
        if (triggerReextractionNow) {
            Log.w("DetailsAdultActivity", "Short-circuit a re-extraccion: red cambio recientemente");
            // This path ignores retryExtraction's result, so the embed fallback is never tried
            // here.
            DetailsAdultActivity.retryExtraction(activity);
        } else if (retryPolicy.shouldRetry(activity.exoPlayer, error)) {
        } else {
            // When shouldRetry returns true nothing else happens; otherwise the embed fallback is
            // used only if re-extraction returns false.
            if (!DetailsAdultActivity.retryExtraction(activity)) {
                DetailsAdultActivity.switchToEmbedFallback(activity);
            }
        }
    }

    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        DetailsAdultActivity activity = this.activity;
        // Playback states 2, 3 and 4 are buffering, ready and ended; any other state only clears
        // playingNow and saves progress.
        if (playbackState == 2) {
            DetailsAdultActivity.playingNow = false;
            activity.loadingProgress.setVisibility(View.VISIBLE);
        } else if (playbackState == 3) {
            activity.loadingProgress.setVisibility(View.GONE);
            activity.loadingText.setVisibility(View.GONE);
            RetryTracker retryPolicy = activity.retryPolicy;
            // Reaching ready resets the attempt count, so later errors are counted from zero.
            retryPolicy.attempts = 0;
            retryPolicy.playbackPrepared = true;
            retryPolicy.playbackPrepared = true;
            activity.showPlayerControls();
            DetailsAdultActivity.playingNow = playWhenReady;
            DetailsAdultActivity.savedPositionMs = activity.exoPlayer.getCurrentPosition();
            DetailsAdultActivity.savedDurationMs = activity.exoPlayer.getDuration();
            activity.saveProgress();
        } else if (playbackState != 4) {
            DetailsAdultActivity.playingNow = false;
            activity.saveProgress();
        } else {
            // On end, the final position goes to watch history. The continue-watching save is
            // skipped when no fallback model can be built, and any exception is only logged.
            long currentPosition = activity.exoPlayer.getCurrentPosition();
            try {
                activity.watchHistoryRepo.updateProgress(activity.movieId, currentPosition);
                ContinueWatchingModel buildFallbackContinueModel = activity.buildFallbackContinueModel();
                if (buildFallbackContinueModel == null) {
                    return;
                }
                activity.continueViewModel.save(buildFallbackContinueModel);
            } catch (Exception e) {
                Log.e("DetailsActivity", "Error al actualizar el historial de reproducci\u00f3n en Room: " + e.getMessage());
            }
        }
    }
}
