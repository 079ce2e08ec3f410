/*
 * Result of PlayerActivity.startPluginLoad (a plugin stream resolved again). A result of an older
 * pluginGeneration is dropped; a fresh stream replaces the source and plays from the position
 * kept at the request (VOD), an error shows the plugin error and retries.
 */
package unnamed;

import android.os.SystemClock;

import com.belvevio.global.PlayerActivity;
import com.belvevio.global.plugins.Plugin;

import java.util.HashMap;

/**
 * Each load request gets its own instance, carrying that request's generation and its resume
 * position; activity and owner refer to the same PlayerActivity.
 */
public final class PlayerOwner implements ErrorCallback2<Object> {
    public final PlayerActivity activity;
    public final PlayerActivity owner;
    public final int generation;
    public final long positionMs;

    public PlayerOwner(PlayerActivity activity, int generation, long positionMs) {
        this.activity = activity;
        this.owner = activity;
        this.generation = generation;
        this.positionMs = positionMs;
    }

    @Override
    public void onSuccess(Object value) {
        PlayerActivity a = activity;
        // A newer startPluginLoad changes pluginGeneration. A late reply from an older request
        // therefore returns here and leaves pendingLoad alone.
        if (generation != a.pluginGeneration) return;
        a.pendingLoad = null;
        // A reply that is not a Plugin is handled as an error with no message; onError repeats the
        // generation check, which still passes.
        if (!(value instanceof Plugin)) {
            onError(null);
            return;
        }
        Plugin plugin = (Plugin) value;
        a.runWhenReady(() -> {
            a.pluginSource = plugin;
            a.videoUrl = plugin.url;
            // The HashMap copy keeps later changes to the activity's header map from reaching the
            // plugin's own map.
            a.toHeaderMap = new HashMap(plugin.headers);
            a.loadStartMs = SystemClock.elapsedRealtime();
            a.playbackStarted = false;
            // With no player yet, startPlayback is left to create one; otherwise the existing
            // player is kept and only its media source is replaced.
            if (a.player == null) {
                a.startPlayback(false);
                return;
            }
            a.playerView.clearError();
            a.playerView.setBuffering(true);
            a.player.setMediaSource(a.buildMediaSource(null));
            // The kept position is applied only for VOD and only when it is positive, so a live
            // stream is not seeked and a request made at 0 needs no seek.
            if (!a.isLiveStream() && positionMs > 0L) a.player.seekTo(positionMs);
            a.player.prepare();
            // The player is always prepared, but it plays only if the activity is in the
            // foreground.
            a.player.setPlayWhenReady(a.isForeground());
            a.updateControls();
        }, generation);
    }

    @Override
    public void onError(String message) {
        PlayerActivity a = activity;
        if (generation != a.pluginGeneration) return;
        a.pendingLoad = null;
        a.resetStallsIfStable();
        a.markLiveStart();
        a.showPlaybackError(message);
        // For a live stream scheduleRetry(true) is tried first; a reconnect is queued only when it
        // declines and canRetryLive allows. A VOD error stops at the error display.
        if (a.liveStream && !a.scheduleRetry(true) && a.canRetryLive()) {
            a.scheduleReconnect();
        }
        a.updateControls();
    }
}
