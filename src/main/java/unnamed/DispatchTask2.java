/*
 * Packs one of thirty deferred actions into a single Runnable: the constructor stores a kind
 * number and three untyped arguments, and run() switches on kind, casts the arguments to the types
 * that branch expects and performs the action. The branches cover player analytics wiring, ad and
 * work bookkeeping, keyboard display, cancellable callback delivery, live channel and plugin
 * switching in PlayerActivity, reading a plugin's result, and watch history. Callers must pair
 * each kind with arguments of the matching types in the matching order, or the casts throw
 * ClassCastException. Any kind other than 0 to 28 falls to the default branch, which handles
 * TvDetailsActivity history.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.media3.exoplayer.source.MediaSource;

import com.belvevio.global.PlayerActivity;
import com.belvevio.global.TvDetailsActivity;
import com.belvevio.global.models.PlayerHistoryModel;


import java.util.HashMap;


public final class DispatchTask2 implements Runnable {
    /**
     * Selects the branch of run(); values 0 to 28 have their own case, and every other value,
     * negative ones included, reaches the default branch.
     */
    public final int kind;
    /**
     * The three argument slots carry no type; each branch casts them itself, so a null slot
     * reaches the branch unchecked.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public DispatchTask2(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Each branch ends with its own return, so no case falls through into the next one.
     */
    @Override
    public final void run() {
        switch (kind) {
            case 30: {
                // Deferred live search of SearchRealTimeActivity (posted by SearchTextWatcher 3).
                com.belvevio.global.SearchRealTimeActivity activity = (com.belvevio.global.SearchRealTimeActivity) first;
                activity.pendingSearch = null;
                activity.startSearch((String) second);
                return;
            }
            case 14: {
                PlayerActivity activity = (PlayerActivity) first;
                Channel originalChannel = (Channel) second;
                ChannelEntry channel = (ChannelEntry) third;
                // channelToPlay is cleared first and stays cleared even if the switch fails below.
                activity.channelToPlay = null;
                // The four previous values are saved so the catch block can restore them if
                // building the source or creating the player throws.
                ChannelEntry previousChannel = activity.iptvChannel;
                boolean previousPrefersHls = activity.iptvPrefersHls;
                String previousVideoUrl = activity.videoUrl;
                HashMap previousHeaders = activity.toHeaderMap;
                activity.iptvChannel = channel;
                activity.iptvPrefersHls = IptvMediaSources.prefersHls(activity, channel);
                activity.videoUrl = channel.url;
                // The headers are copied into a new HashMap, so later changes to channel.headers
                // do not reach the activity's request headers.
                activity.toHeaderMap = new HashMap<>(channel.headers);
                MediaSource mediaSource = null;
                try {
                    // With a player, only a new source is built here and installed later; without
                    // one, createPlayer is called and mediaSource stays null, so the final step
                    // only refreshes the controls.
                    if (activity.player != null) {
                        mediaSource = activity.buildMediaSource(null);
                    } else {
                        activity.createPlayer();
                    }
                } catch (RuntimeException exception) {
                    activity.iptvChannel = previousChannel;
                    activity.iptvPrefersHls = previousPrefersHls;
                    activity.videoUrl = previousVideoUrl;
                    activity.toHeaderMap = previousHeaders;
                    activity.showChannelError(originalChannel, null);
                    return;
                }
                // From here the switch is committed: title, artwork, subtitle and favorite state
                // come from originalChannel rather than from the resolved entry.
                activity.failedChannel = null;
                activity.videoTitle = originalChannel.name;
                activity.artworkUrl = channel.logo;
                activity.subtitle = activity.getChannelSubtitle(originalChannel);
                activity.toggleFavorite(originalChannel);
                PluginSelector selector = activity.liveSession;
                activity.updateChannelControls(
                        originalChannel,
                        selector != null ? selector.selectedGroup : null
                );
                activity.playerView.clearError();
                activity.playerView.setBuffering(true);
                // Retry and stall counters restart so counts from the previous channel do not
                // carry over; stallTracker and loadStartMs both take the current elapsedRealtime.
                activity.cancelRetry();
                activity.retryCount = 0;
                activity.bufferRetries = 0;
                activity.wasLoaded = false;
                activity.fromBackground = false;
                activity.stallTracker.reset(SystemClock.elapsedRealtime());
                activity.playbackStarted = false;
                activity.loadStartMs = SystemClock.elapsedRealtime();
                if (mediaSource == null) {
                    activity.updateControls();
                } else {
                    activity.player.setMediaSource(mediaSource);
                    activity.player.prepare();
                    // Playback starts only while the activity is in the foreground; otherwise the
                    // source is prepared and waits.
                    activity.player.setPlayWhenReady(activity.isForeground());
                    activity.updateControls();
                }
                return;
            }
            default: {
                TvDetailsActivity activity = (TvDetailsActivity) first;
                String error = (String) second;
                PlayerHistoryModel history = (PlayerHistoryModel) third;
                // Nothing happens unless a player controller exists and either error matches the
                // current media id or the media type is movie; for a movie the id is not compared.
                if (activity.player != null && (TextUtils.equals(error, activity.currentKey())
                        || "movie".equals(activity.contentType))) {
                    try {
                        // With no history entry, error is recorded as a new entry through
                        // historyRepository.insert.
                        if (history == null) {
                            try {
                                activity.positionStore.insert(error);
                            } catch (Exception e) {
                                Log.e(
                                        "TvDetailsActivity",
                                        "Error al insertar historial en Room: " + e.getMessage()
                                );
                            }
                            return;
                        }
                        // A saved position above zero is seeked to and also stored in the static
                        // resumePosition; zero or below inserts error like a missing entry, so
                        // 45000 seeks there while 0 inserts.
                        if (history.getMediaPosition() > 0) {
                            try {
                                activity.player.seekTo(history.getMediaPosition());
                                TvDetailsActivity.lastPosition = history.getMediaPosition();
                            } catch (Exception e) {
                                Log.e(
                                        "TvDetailsActivity",
                                        "Error al consultar posicion del historial: " + e.getMessage()
                                );
                            }
                            return;
                        } else {
                            try {
                                activity.positionStore.insert(error);
                            } catch (Exception e) {
                                Log.e(
                                        "TvDetailsActivity",
                                        "Error al insertar historial en Room: " + e.getMessage()
                                );
                            }
                            return;
                        }
                    } catch (Exception e) {
                        Log.e(
                                "TvDetailsActivity",
                                "Error general en el manejo del historial: " + e.getMessage()
                        );
                    }
                }
                return;
            }
        }
    }
}
