/*
 * Result of a PlayerActivity live-session channel load: a plugin stream (Plugin, checked against
 * pluginGeneration) or a provider stream (ParsedRequest from IdentityProvider.resolveStream,
 * checked against channelLoadGeneration). Stale results are dropped; a failure goes to
 * showChannelError.
 */
package unnamed;

import android.os.SystemClock;

import androidx.media3.datasource.DefaultDataSource;

import com.belvevio.global.PlayerActivity;
import com.belvevio.global.plugins.Plugin;

import java.util.HashMap;

public final class ChannelLoadCallback implements ErrorCallback2<Object> {
    public final PlayerActivity activity;
    public final int generation;
    public final Channel channel;

    public ChannelLoadCallback(PlayerActivity activity, int generation, Channel channel) {
        this.activity = activity;
        this.generation = generation;
        this.channel = channel;
    }

    /**
     * A result counts only if its generation equals the counter for its kind (pluginGeneration for
     * a local session, channelLoadGeneration otherwise) and the activity is alive. For example, a
     * callback made with 3 is ignored once the counter has moved on to 4.
     */
    public final boolean isCurrent() {
        PlayerActivity a = activity;
        boolean plugin = a.liveSession != null && a.liveSession.isLocal;
        return generation == (plugin ? a.pluginGeneration : a.channelLoadGeneration)
                && !a.isFinishing() && !a.isDestroyed();
    }

    @Override
    public void onSuccess(Object value) {
        PlayerActivity a = activity;
        if (!isCurrent()) return;
        // Clearing pendingLoad and streamRequest marks this load as finished before the new stream
        // is applied.
        a.pendingLoad = null;
        a.streamRequest = null;
        a.channelToPlay = null;
        if (value instanceof Plugin) {
            Plugin plugin = (Plugin) value;
            a.pluginSource = plugin;
            a.videoUrl = plugin.url;
            // The headers are copied into a new map, so later changes to the activity's map do not
            // touch the plugin's own.
            a.toHeaderMap = new HashMap(plugin.headers);
        } else if (value instanceof ParsedRequest) {
            ParsedRequest stream = (ParsedRequest) value;
            a.pluginSource = null;
            // A provider stream clears both pluginSource and iptvChannel and records the channel's
            // streamId as the live id.
            a.iptvChannel = null;
            a.liveChannelId = channel.streamId;
            a.videoUrl = stream.url;
            a.toHeaderMap = stream.headers == null ? new HashMap() : new HashMap(stream.headers);
        } else {
            a.showChannelError(channel, null);
            return;
        }
        a.failedChannel = null;
        a.videoTitle = channel.name;
        a.subtitle = a.getChannelSubtitle(channel);
        a.toggleFavorite(channel);
        // Retry, buffer and stall tracking start fresh for the new stream, timed from the current
        // elapsed realtime.
        a.cancelRetry();
        a.retryCount = 0;
        a.bufferRetries = 0;
        a.wasLoaded = false;
        a.stallTracker.reset(SystemClock.elapsedRealtime());
        a.loadStartMs = SystemClock.elapsedRealtime();
        a.playbackStarted = false;
        // Without a player, the method hands off to startPlayback(false) and stops; otherwise the
        // existing player gets the new source.
        if (a.player == null) {
            a.startPlayback(false);
            return;
        }
        a.playerView.clearError();
        a.playerView.setBuffering(true);
        // A plugin stream builds its source with a null factory, while a provider stream gets a
        // DefaultDataSource over the activity's HTTP factory.
        a.player.setMediaSource(a.pluginSource != null ? a.buildMediaSource(null)
                : a.buildMediaSource(new DefaultDataSource.Factory(a, a.buildHttpDataSourceFactory())));
        a.player.prepare();
        // Playback starts only while the activity is in the foreground; otherwise the player is
        // prepared and waits.
        a.player.setPlayWhenReady(a.isForeground());
        a.updateControls();
    }

    @Override
    public void onError(String message) {
        PlayerActivity a = activity;
        // A stale error is dropped just as a stale success is, so an old failure cannot replace a
        // newer channel's screen.
        if (!isCurrent()) return;
        a.pendingLoad = null;
        a.streamRequest = null;
        a.showChannelError(channel, message);
    }
}
