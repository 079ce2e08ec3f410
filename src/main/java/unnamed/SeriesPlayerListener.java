/*
 * Drives a TvDetailsActivity's ExoPlayer recovery and progress bookkeeping by reading and writing
 * the activity's fields directly. On an error it tries, in order: a re-extraction when a network
 * error follows a recent network change, a registered fallback URL resumed at the current
 * position, the activity's RetryTracker, another re-extraction, and finally hiding the loading
 * views and falling back to an embed. On state changes it records playback state in the activity's
 * static fields and saves progress. At the end of a series episode it may also show the
 * next-episode countdown card.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvevio.global.TvDetailsActivity;
import com.belvevio.global.R;
import com.belvevio.global.models.ContinueWatchingModel;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.squareup.picasso.Picasso;

import java.util.Map;

public final class SeriesPlayerListener implements Player.Listener {

    public final TvDetailsActivity activity;

    public SeriesPlayerListener(TvDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        TvDetailsActivity activity = this.activity;
        RetryTracker retry = activity.retryState;

        // Stays false unless the error is non-null, the activity has a URL, retry.canRetry()
        // allows it and the error code is one of the five network or timeout codes below.
        boolean networkChanged = false;
        // A null error skips the network check entirely, so handling continues straight to the
        // fallback step.
        if (error == null) {
            boolean playing = TvDetailsActivity.playerActive;
        } else if (!TextUtils.isEmpty(activity.videoUrl) && retry.canRetry()) {
            int err = error.errorCode;
            // Only these codes consult NetworkMonitor; a decoding error, for example, never
            // triggers the early re-extraction.
            if (err == PlaybackException.ERROR_CODE_IO_UNSPECIFIED
                    || err == PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED
                    || err == PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT
                    || err == PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS
                    || err == PlaybackException.ERROR_CODE_TIMEOUT) {
                try {
                    networkChanged = NetworkMonitor.getInstance(activity.getApplicationContext()).changedRecently();
                } catch (Throwable th) {
                    // Any failure from the monitor counts as no recent change, so the error still
                    // reaches the fallback steps.
                    networkChanged = false;
                }
            }
        }
        // This goes straight to re-extraction; only if that declines or fails do the fallback and
        // recovery steps below run.
        if (networkChanged) {
            Log.w("DetailsSeriesActivity", "Short-circuit a re-extraccion: red cambio recientemente");
            // Returns only when re-extraction accepts; a false result falls through to the
            // fallback URL below.
            if (TvDetailsActivity.retryExtraction(activity)) {
                return;
            }
        }
        boolean didFallback = false;
        // A fallback needs both a player to reload and a non-empty current URL to look up.
        if (activity.player != null
                && activity.videoUrl != null
                && !activity.videoUrl.isEmpty()) {
            String alternativeUrl = null;
            Map cache = com.belvevio.global.utils.getAll.Utils.FallbackUrlRegistry.registry;
            if (activity.videoUrl != null) {
                // The entry is removed as it is read, keyed by the trimmed URL, so each stored
                // entry serves this lookup at most once.
                FallbackUrl m = (FallbackUrl) cache.remove(activity.videoUrl.trim());
                if (m != null) {
                    alternativeUrl = m.nextUrl;
                }
            }
            if (alternativeUrl != null && !alternativeUrl.isEmpty()) {
                try {
                    // The current URL is replaced before reloading, so a later error looks up the
                    // fallback's own registry entry instead of the original one.
                    activity.videoUrl = alternativeUrl;

                    if (activity.loadingText != null) {
                        activity.loadingText.setText(R.string.details_retry_fallback_status);
                        activity.loadingText.setVisibility(View.VISIBLE);
                    }
                    if (activity.loadingProgress != null) {
                        activity.loadingProgress.setVisibility(View.VISIBLE);
                    }

                    activity.preparePlayerForRetry();
                    // Resume point: negative positions clamp to 0 (for example, -5 becomes 0), and
                    // a throwing player also gives 0, so the fallback then starts from the
                    // beginning.
                    long pos = 0;
                    try {
                        pos = Math.max(0, activity.player.getCurrentPosition());
                    } catch (Throwable th) {
                        pos = 0;
                    }
                    Uri uri = Uri.parse(alternativeUrl.trim());
                    MediaItem item = activity.adsHelper.buildMediaItem(uri, false);
                    activity.player.setMediaItem(item, pos);


                    activity.player.prepare();
                    retry.playbackPrepared = true;
                    activity.player.setPlayWhenReady(true);
                    // Set only after every step above succeeded; an exception is logged and leaves
                    // it false, so the error is then handled as if no fallback existed.
                    didFallback = true;
                } catch (Exception ex) {

                    Log.e("DetailsSeriesActivity", "Error al intentar reproducir fallback", ex);
                }
            }
        }
        // A started fallback, or a RetryTracker that accepts the error, ends handling here.
        // Otherwise re-extraction is tried, and if it declines, the embed fallback runs.
        if (didFallback || retry.shouldRetry(activity.player, error)) {

        } else {
            TvDetailsActivity activity2 = this.activity;
            if (TvDetailsActivity.retryExtraction(activity2)) {
            } else {

                // Both loading views are hidden before switching to the embed so no spinner stays
                // over it; either may be null.
                View p = activity2.loadingProgress;
                if (p != null) {
                    p.setVisibility(View.GONE);
                }
                View txt = activity2.loadingText;
                if (txt != null) {
                    txt.setVisibility(View.GONE);
                }
                TvDetailsActivity.fallbackToEmbed(activity2);
            }
        }
    }

    /**
     * Maps each playback state to UI and progress updates. The default branch sits before
     * STATE_BUFFERING, but switch matching is by value, so it covers STATE_IDLE and any other
     * unlisted state.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        TvDetailsActivity activity = this.activity;

        switch (playbackState) {
            case Player.STATE_READY:
                activity.loadingProgress.setVisibility(View.GONE);
                // Reaching READY resets the attempt count to zero and records the item as
                // prepared.
                RetryTracker retry = activity.retryState;
                retry.attempts = 0;
                retry.playbackPrepared = true;
                activity.enablePlayerController();
                // Static snapshots shared through TvDetailsActivity: playerActive mirrors
                // playWhenReady, and position and duration are captured at the moment of readiness
                // before saveProgress runs.
                TvDetailsActivity.playerActive = playWhenReady;
                TvDetailsActivity.lastPosition = activity.player.getCurrentPosition();
                TvDetailsActivity.lastDuration = activity.player.getDuration();
                activity.saveProgress();
                // Playing starts periodic progress updates and checks for the next-episode prompt;
                // pausing while ready stops the updates.
                if (playWhenReady) {
                    activity.startProgressUpdates();
                    TvDetailsActivity.checkNextEpisodePrompt(activity);
                } else {
                    activity.stopProgressUpdates();
                }

                // This method only ever shows the next-episode button, so pausing or ending
                // playback here does not hide it.
                if (playWhenReady && activity.hasNextEpisode) {
                    View nextButton = activity.nextEpisodeButton;
                    if (nextButton != null) {
                        nextButton.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case Player.STATE_ENDED:
                activity.stopProgressUpdates();
                activity.hideNextPrompt();
                activity.hideNextServerSheet(false);

                // At the end, the current position is the saved value, stored both as the resume
                // position and as the watched time.
                long durMs = activity.player.getCurrentPosition();
                try {
                    // Series episodes are saved under a key built from season, episode number and
                    // title, marked 100 percent, and updated in place. Other content is saved
                    // under its contentId and added as a new entry, passing the player duration
                    // where the series branch passes 100.
                    if (activity.contentType.equals("tvseries")) {
                        activity.positionStore.savePosition(
                                activity.buildProgressKey(activity.season, activity.episodeNumber, activity.episodeTitle),
                                durMs);
                        activity.saveEpisodeProgress(100f);
                        ContinueWatchingModel model = new ContinueWatchingModel(
                                activity.contentId, activity.title, "no", 100f,
                                durMs, "nulo", "nulo", activity.contentId, activity.episodeLabel,
                                activity.season, "nulo", activity.contentType, "nulo"
                        );
                        activity.continueViewModel.updateEntry(model);
                        activity.setResumeTarget(activity.season, activity.episodeNumber, 100f);
                        activity.updateWatchNowButton();
                    } else {
                        activity.positionStore.savePosition(activity.contentId, durMs);
                        ContinueWatchingModel model = new ContinueWatchingModel(
                                activity.contentId, activity.title, "no",
                                activity.player.getDuration(), durMs, "nulo", "nulo", activity.contentId,
                                activity.episodeLabel, activity.season, "nulo", activity.contentType,
                                "nulo"
                        );
                        activity.continueViewModel.addEntry(model);
                    }
                } catch (Exception ex) {
                    Log.e("DetailsSeriesActivity", "Error al actualizar estado final de reproduccion: " + ex.getMessage());
                }

                // autoAdvanceDone, set below once a next episode exists, keeps a repeated ENDED
                // event from restarting the countdown.
                if (activity.contentType.equals("tvseries") && activity.nextEpisodeCountdown != null && !activity.autoAdvanceDone) {

                    // The next episode is the list entry after episodeIndex, and only when
                    // hasNext() reports one; otherwise nothing is shown.
                    Episode next = activity.hasNext()
                            ? (Episode) activity.episodes.get(activity.episodeIndex + 1) : null;
                    if (next != null) {
                        activity.autoAdvanceDone = true;
                        activity.hideNextPrompt();


                        NextEpisodeCard countdown = activity.nextEpisodeCountdown;
                        String label = activity.currentEpisodeLabel();
                        boolean enabled = countdown.enabled;

                        // The card is refreshed only when it is enabled and either hidden or
                        // showing a different episode; for example, a second ENDED while it
                        // already shows this episode changes nothing. When the card is disabled
                        // the whole block is skipped, yet autoAdvanceDone has already been set.
                        boolean isNewShow = enabled
                                && (!countdown.showing || countdown.pendingEpisode != next);

                        if (isNewShow) {
                            countdown.pendingEpisode = next;
                            ImageView thumb = countdown.thumbnailView;
                            TextView title = countdown.titleView;
                            TextView meta = countdown.metaView;
                            TextView synopsis = countdown.synopsisView;

                            if (enabled) {
                                String nextTitle = next.getTitle();

                                // An empty title falls back to the generic next-episode string.
                                title.setText(TextUtils.isEmpty(nextTitle) ? title.getContext().getString(R.string.siguiente_episodio) : nextTitle);
                                // Meta text prefers the current episode label and falls back to
                                // the next episode's season. With an empty label, season 2 and
                                // number 5, both values are formatted into the line. With no
                                // number, the line is hidden; with a number but no label or
                                // season, it shows "Ep. 5".
                                String seasonLabel = label;
                                if (TextUtils.isEmpty(seasonLabel)) {

                                    seasonLabel = next.getSeason();
                                }
                                String episodeNumber = next.getNumber();
                                if (!TextUtils.isEmpty(seasonLabel) && !TextUtils.isEmpty(episodeNumber)) {

                                    meta.setText(meta.getContext().getString(R.string.next_episode_countdown_meta, seasonLabel, episodeNumber));
                                    meta.setVisibility(View.VISIBLE);
                                } else if (!TextUtils.isEmpty(episodeNumber)) {

                                    meta.setText("Ep. " + episodeNumber);
                                    meta.setVisibility(View.VISIBLE);
                                } else {

                                    meta.setVisibility(View.GONE);
                                }

                                String info = next.getDescription();
                                // An empty description hides the synopsis view instead of leaving
                                // stale text.
                                if (TextUtils.isEmpty(info)) {
                                    synopsis.setVisibility(View.GONE);
                                } else {
                                    synopsis.setVisibility(View.VISIBLE);
                                    synopsis.setText(info);
                                }

                                String imageUrl = next.getImageUrl();
                                // Clearing the drawable keeps the previous episode's thumbnail
                                // from showing when the new one has no image.
                                if (TextUtils.isEmpty(imageUrl)) {

                                    thumb.setImageDrawable(null);
                                } else {

                                    // The same background drawable serves as placeholder and error
                                    // image, so a failed load looks like a pending one.
                                    Picasso.get()
                                            .load(imageUrl)
                                            .placeholder(R.drawable.bg_next_episode_countdown_thumb)
                                            .error(R.drawable.bg_next_episode_countdown_thumb)
                                            .fit()
                                            .centerCrop()
                                            .into(thumb);
                                }
                            }
                            int seconds = countdown.countdownSeconds;
                            Runnable t = countdown.tickRunnable;
                            Handler handlerThread = countdown.handler;

                            if (enabled) {

                                // The countdown restarts from countdownSeconds, and the text shows
                                // that value before any tick fires.
                                countdown.remainingSeconds = seconds;
                                countdown.updateCountdownText();
                                if (countdown.progressDrawable != null) {
                                    countdown.progressDrawable.setLevel(0);
                                }
                                Rect itemRect = countdown.clipRect;
                                View view = countdown.progressView;
                                if (view != null) {
                                    // A zero-size clip rectangle shows none of the progress view
                                    // at the start.
                                    itemRect.set(0, 0, 0, 0);
                                    view.setClipBounds(itemRect);
                                }
                                // Any running animator is cancelled before being replaced, so two
                                // never drive the progress at once.
                                countdown.cancelProgressAnimator();

                                countdown.progressAnimator = ValueAnimator.ofFloat(0f, 1f);
                                // The fill spans the whole countdown at a constant rate: 10
                                // seconds gives a 10000 ms animation from 0 to 1.
                                countdown.progressAnimator.setDuration(seconds * 1000L);
                                countdown.progressAnimator.setInterpolator(new LinearInterpolator());
                                countdown.progressAnimator.addUpdateListener(countdown::onProgress);
                                countdown.progressAnimator.start();
                                // Removing the pending tick first keeps a single tick scheduled;
                                // the first one fires after 1000 ms.
                                handlerThread.removeCallbacks(t);
                                handlerThread.postDelayed(t, 1000);
                            }
                            View rootViewer = countdown.rootView;
                            if (enabled) {

                                // The card restarts from fully transparent, and the fade-in is
                                // posted to the view's queue so it runs after this call returns.
                                rootViewer.animate().cancel();
                                rootViewer.setVisibility(View.VISIBLE);
                                rootViewer.setAlpha(0f);
                                rootViewer.post(countdown::fadeIn);
                            }

                            // Recorded so a later ENDED for the same episode skips the refresh.
                            countdown.showing = true;
                        }


                    }
                }

                break;
            default:
                // Idle and other states mark playback inactive, close the prompt and server sheet,
                // and save progress.
                TvDetailsActivity.playerActive = false;
                activity.stopProgressUpdates();
                activity.hideNextPrompt();
                activity.hideNextServerSheet(false);
                activity.saveProgress();
                break;
            case Player.STATE_BUFFERING:
                // Buffering shows the spinner and pauses updates but, unlike the other branches,
                // saves nothing.
                TvDetailsActivity.playerActive = false;
                activity.loadingProgress.setVisibility(View.VISIBLE);
                activity.stopProgressUpdates();
                break;
        }
    }
}
