/*
 * Result of PlayerActivity.loadFallbackPlugin (kind 13): the live channel's stream resolved again
 * by id. A fresh URL and headers replace the failing source; a failure reports the original
 * playback error (or the resolver's message) and leaves recovery to the retry path.
 */
package unnamed;

import android.os.SystemClock;

import androidx.media3.common.PlaybackException;
import androidx.media3.datasource.DefaultDataSource;

import com.belvevio.global.PlayerActivity;
import com.belvevio.global.R;
import com.belvevio.global.utils.player.LiveRecoveryPolicy$Failure;

import java.util.HashMap;

/**
 * Both outcomes first check that generation still equals activity.fallbackGeneration and that the
 * activity is alive. A late answer from a superseded request is therefore dropped.
 */
public final class LiveChannelCallback implements ErrorCallback2<Object> {
    public final PlayerActivity activity;
    public final int generation;
    public final PlaybackException cause;
    public final int kind;
    public final boolean userInitiated;

    public LiveChannelCallback(PlayerActivity activity, int generation, PlaybackException cause, int kind, boolean userInitiated) {
        this.activity = activity;
        this.generation = generation;
        this.cause = cause;
        this.kind = kind;
        this.userInitiated = userInitiated;
    }

    @Override
    public void onSuccess(Object value) {
        PlayerActivity a = activity;
        if (generation != a.fallbackGeneration || a.isFinishing() || a.isDestroyed()) return;
        a.fallbackRequest = null;
        // A value that is not a ParsedRequest is handled like an error with no message. With no
        // cause, that shows the generic error text.
        if (!(value instanceof ParsedRequest)) {
            onError(null);
            return;
        }
        ParsedRequest stream = (ParsedRequest) value;
        a.videoUrl = stream.url;
        // Missing headers become an empty map rather than null, and given headers are copied into
        // a fresh map.
        a.toHeaderMap = stream.headers == null ? new HashMap() : new HashMap(stream.headers);
        a.cancelRetry();
        a.playerView.clearError();
        a.playerView.setBuffering(true);
        // The retry count resets only while liveStartElapsed holds the unset value (media3's
        // C.TIME_UNSET).
        if (a.liveStartElapsed == -9223372036854775807L) a.retryCount = 0;
        a.wasLoaded = false;
        a.loadStartMs = SystemClock.elapsedRealtime();
        a.playbackStarted = false;
        // With no player yet, startPlayback builds one from the new videoUrl. Otherwise the
        // existing player gets a fresh source with the new headers and plays only if the activity
        // is in the foreground.
        if (a.player == null) {
            a.startPlayback(false);
            return;
        }
        a.player.setMediaSource(a.buildMediaSource(new DefaultDataSource.Factory(a, a.buildHttpDataSourceFactory())));
        a.player.prepare();
        a.player.setPlayWhenReady(a.isForeground());
        a.updateControls();
    }

    @Override
    public void onError(String message) {
        PlayerActivity a = activity;
        if (generation != a.fallbackGeneration || a.isFinishing() || a.isDestroyed()) return;
        a.fallbackRequest = null;
        a.markLiveStart();
        // With a cause, the original playback error goes through the normal recovery as transient.
        // Without one, the error is shown and a retry is tried; a reconnect is scheduled only when
        // scheduleRetry declines and live retry is allowed.
        if (cause != null) {
            a.handlePlaybackError(cause, LiveRecoveryPolicy$Failure.TRANSIENT);
        } else {
            a.playerView.setBuffering(false);
            a.playerView.showError(message != null ? message : a.getString(R.string.player_error_generic));
            if (!a.scheduleRetry(false) && a.canRetryLive()) a.scheduleReconnect();
        }
        a.updateControls();
    }
}
