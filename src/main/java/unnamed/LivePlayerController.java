/*
 * Drives one reusable ExoPlayer on a PlayerView for live TV and mirrors its loading and paused
 * states onto the host's stage. The three load paths (channel entry, plugin, direct request) each
 * do the same steps: bump requestGeneration, record the pending source, prepare or rebuild the
 * player, attach a fresh listener tagged with that generation and key, and start playback.
 * isCurrentSource lets a listener tell whether its load has been superseded. onPlayerError either
 * seeks back to the live edge, posts a delayed retry on the main handler, or returns false. reset
 * stops the player, showError abandons the load and shows the stage error, and release destroys
 * the player.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.ui.PlayerView;

import com.belvevio.global.nav_fragments.ServersFragment;
import com.belvevio.global.plugins.Plugin;
import com.belvevio.global.utils.player.LiveRecoveryPolicy;
import com.belvevio.global.utils.player.LiveRecoveryPolicy$Failure;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.extractor.text.DefaultSubtitleParserFactory;

public final class LivePlayerController {
    public final Context appContext;
    /**
     * Retries are posted to and removed from this main-looper handler, so they run on the main
     * thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * DeferredAction with code 6, bound to this controller, is the retry that onPlayerError posts
     * and cancelScheduledRetry removes.
     */
    public final DeferredAction retryRunnable = new DeferredAction(this, 6);
    public final PlayerView playerView;
    public final TvLiveActivity controllerHost;
    /**
     * When hasExpired is true for the current time, onPlayerError clears both retry counters.
     * resetRetryState restarts it, and setErrorShown records each error-flag change in it.
     */
    public final RecoveryWindow recoveryTracker = new RecoveryWindow();
    /**
     * Passed to ChannelMediaSources.create by loadSource.
     */
    public boolean live;
    public ExoPlayer player;
    public LivePlayerListener playerListener;
    public boolean active;
    public boolean loading;
    public boolean errorState;
    public boolean overlayShown;
    public boolean muted;
    public String userAgent;
    /**
     * Holds the headers and user agent the current player was built with. preparePlayer compares
     * new values against these to decide whether to rebuild.
     */
    public Map headers = Collections.EMPTY_MAP;
    public boolean liveRecoveryEnabled;
    /**
     * Every load, reset and showError increments this. A listener captures the value at creation
     * and stops passing isCurrentSource once it moves on.
     */
    public int requestGeneration;
    /**
     * Delayed retries for transient failures so far; the limit is 3 per recovery window.
     */
    public int transientRetries;
    /**
     * Live-edge seeks so far after falling behind the live window; the limit is 5 per recovery
     * window.
     */
    public int behindLiveWindowRetries;
    /**
     * Window index of the scheduled retry, or -1 when none is scheduled.
     */
    public int retryWindowIndex = -1;
    public boolean retryPending;
    /**
     * isCurrentSource takes its expected key from the first non-null of pendingRequest,
     * pendingSource and pendingPlugin, in that order.
     */
    public Plugin pendingPlugin;
    public ParsedRequest pendingRequest;
    public ChannelEntry pendingSource;

    public LivePlayerController(Context context, PlayerView playerView, TvLiveActivity controllerHost) {
        // The application context is kept so the controller does not hold on to an Activity.
        appContext = context.getApplicationContext();
        this.playerView = playerView;
        this.controllerHost = controllerHost;
        // Hides the built-in playback controls. Not keeping content on reset means the last frame
        // is cleared when the player changes.
        playerView.setUseController(false);
        playerView.setKeepContentOnPlayerReset(false);
    }

    public final void cancelScheduledRetry() {
        mainHandler.removeCallbacks(retryRunnable);
        retryWindowIndex = -1;
    }

    public final void reset() {
        // Bumping the generation first makes listeners from earlier loads fail isCurrentSource.
        requestGeneration++;
        cancelScheduledRetry();
        active = false;
        pendingPlugin = null;
        pendingRequest = null;
        pendingSource = null;
        resetRetryState();
        detachPlayerListener();
        // Stops and empties the player but keeps the instance, so the next load can reuse it
        // without a rebuild.
        if (player != null) {
            player.stop();
            player.clearMediaItems();
        }
        setLoading(false);
        setOverlayShown(false);
    }

    public final void detachPlayerListener() {
        if (player != null && playerListener != null) {
            player.removeListener(playerListener);
        }
        playerListener = null;
        // Clearing the error flag is recorded in both trackers through setErrorShown, but only if
        // the flag was set.
        setErrorShown(false);
    }

    // Rebuilds the player only when the user agent or the request headers change.
    public final void preparePlayer(String userAgent, Map headers) {
        // Rebuilds when there is no player yet, too. For example, loadSource passes a null user
        // agent, while loadRequest always passes a non-empty one, so going from a direct request
        // to a channel always rebuilds.
        if (player == null
                || !this.headers.equals(headers)
                || !TextUtils.equals(this.userAgent, userAgent)) {
            Player oldPlayer = player;
            PlayerView playerView = this.playerView;
            // The old player's listener is detached and the field cleared before the instance is
            // released, so nothing below sees a released player.
            if (oldPlayer != null) {
                detachPlayerListener();
                Player oldPlayer2 = player;
                player = null;
                oldPlayer2.release();
                playerView.setPlayer(null);
            }
            // Keeps its own copy of non-empty headers, so later changes to the caller's map cannot
            // affect the next comparison.
            this.headers =
                    headers.isEmpty() ? Collections.EMPTY_MAP : new LinkedHashMap<>(headers);
            this.userAgent = userAgent;
            DefaultRenderersFactory builder = new DefaultRenderersFactory(appContext);
            // Decoder fallback lets a renderer try another decoder when the first one fails to
            // initialize.
            builder.setEnableDecoderFallback(true);
            ExoPlayer.Builder config = PlayerBuilders.forLive(appContext, builder);
            MediaHelper.configurePlayer(appContext, config);
            config.setLoadControl(MediaHelper.createLoadControl(appContext));
            // true makes the player manage audio focus; handling becoming-noisy pauses playback
            // when audio output is unplugged.
            config.setAudioAttributes(PlayerBuilders.defaults, true);
            config.setHandleAudioBecomingNoisy(true);
            ExoPlayer newPlayer = config.build();
            player = newPlayer;
            playerView.setPlayer(newPlayer);
        }
    }

    /**
     * True only when the generation still matches and the key equals the pending key: the
     * request's URL, else the channel entry's id, else plugin:<pluginId>:<channelId>. With nothing
     * pending, the expected key is null and key.equals(null) is false.
     */
    public final boolean isCurrentSource(int generation, String key) {
        return generation == requestGeneration
                && key.equals(
                        pendingRequest != null
                                ? pendingRequest.url
                                : pendingSource != null
                                        ? pendingSource.id
                                        : pendingPlugin != null
                                                ? "plugin:"
                                                        + pendingPlugin.pluginId
                                                        + ":"
                                                        + pendingPlugin.channelId
                                                : null);
    }

    /**
     * Builds an HLS source for the request URL whatever its extension, using the stored user agent
     * and headers, so preparePlayer must run first. Timeouts are 8 s to connect and 10 s to read,
     * and redirects between http and https are followed.
     */
    public final MediaSource createMediaSource(ParsedRequest request) {
        DefaultHttpDataSource.Factory options = new DefaultHttpDataSource.Factory();
        options.setAllowCrossProtocolRedirects(true);
        options.setUserAgent(userAgent);
        options.setConnectTimeoutMs(8000);
        options.setReadTimeoutMs(10000);
        if (!headers.isEmpty()) {
            options.setDefaultRequestProperties(headers);
        }
        MediaItem.Builder builder = new MediaItem.Builder();
        builder.setMediaId(request.url);
        builder.setUri(request.url);
        builder.setMimeType("application/x-mpegURL");
        MediaItem item = builder.build();
        HlsMediaSource.Factory hlsFactory =
                new HlsMediaSource.Factory(new DefaultDataSource.Factory(appContext, options));
        hlsFactory.experimentalParseSubtitlesDuringExtraction(true);
        hlsFactory.setSubtitleParserFactory(new DefaultSubtitleParserFactory());
        return hlsFactory.createMediaSource(item);
    }

    /**
     * Returns true once a recovery has started. Errors from a player other than the current one,
     * or any error while recovery is disabled, return false at once.
     */
    public final boolean onPlayerError(
            ExoPlayer error, int windowIndex, LiveRecoveryPolicy$Failure failure) {
        if (error != player || !liveRecoveryEnabled) {
            return false;
        }
        long now = SystemClock.elapsedRealtime();
        // After the recovery window expires, both counters start again from zero, so the limits
        // below apply per window, not per session.
        if (recoveryTracker.hasExpired(now)) {
            transientRetries = 0;
            behindLiveWindowRetries = 0;
        }
        LiveRecoveryPolicy$Failure behindLiveWindow =
                LiveRecoveryPolicy$Failure.BEHIND_LIVE_WINDOW;
        // Falling behind the live window is fixed by jumping back to the live edge.
        if (failure == behindLiveWindow
                && behindLiveWindowRetries >= 0
                && behindLiveWindowRetries < 5) {
            behindLiveWindowRetries++;
            setLoading(true);
            Player recovering = (Player) error;
            recovering.seekToDefaultPosition();
            recovering.prepare();
            return true;
        }
        // Once those retries are used up, the failure is retried like a transient one.
        LiveRecoveryPolicy$Failure resolvedFailure =
                failure == behindLiveWindow ? LiveRecoveryPolicy$Failure.TRANSIENT : failure;
        // Only transient failures are retried, at most three times; any other kind returns false.
        if (resolvedFailure != LiveRecoveryPolicy$Failure.TRANSIENT
                || transientRetries < 0
                || transientRetries >= 3) {
            return false;
        }
        // The delay grows with each attempt: the first retry waits 0 ms, the second min(1,2)×1000
        // = 1000 ms, the third min(2,2)×1000 = 2000 ms.
        long delay =
                transientRetries <= 0
                        ? 0L
                        : Math.min((long) transientRetries, 2L) * 1000L;
        transientRetries++;
        setLoading(true);
        // Records the failing window index, which cancelScheduledRetry sets back to -1. Removing
        // any queued retry before posting leaves at most one queued.
        retryWindowIndex = windowIndex;
        mainHandler.removeCallbacks(retryRunnable);
        mainHandler.postDelayed(retryRunnable, delay);
        return true;
    }

    public final void showError() {
        requestGeneration++;
        cancelScheduledRetry();
        pendingPlugin = null;
        pendingSource = null;
        setLoading(false);
        TvLiveActivity controller = controllerHost;
        LiveTvStageHolder stage = (LiveTvStageHolder) controller.stage;
        stage.playing = false;
        stage.showingError = false;
        stage.updateVisibility();
        ServersFragment fragment = (ServersFragment) ((AdsConfig) controller.owner).fragment;
        // The message appears only when the fragment has a stage view and a current channel, is
        // ready, and is not restricted. Otherwise only the stage flags change.
        if (fragment.stageView != null
                && fragment.currentChannel != null
                && fragment.isFragmentReady()
                && !fragment.isRestricted()) {
            fragment.showStageError(fragment.getString(R_Strings.live_tv_stage_error));
        }
    }

    public final void release() {
        detachPlayerListener();
        setLoading(false);
        setOverlayShown(false);
        // Detaching the listener and clearing the UI flags happen even with no player, so a second
        // call just repeats steps that change nothing.
        if (player == null) {
            return;
        }
        Player oldPlayer = player;
        player = null;
        // Headers and user agent are cleared along with the player, so the stored values never
        // outlive the instance they described.
        headers = Collections.EMPTY_MAP;
        userAgent = null;
        oldPlayer.setPlayWhenReady(false);
        oldPlayer.release();
        playerView.setPlayer(null);
    }

    public final void resetRetryState() {
        transientRetries = 0;
        behindLiveWindowRetries = 0;
        retryPending = false;
        // Restarts the recovery window at the current time.
        recoveryTracker.reset(SystemClock.elapsedRealtime());
    }

    public final void setLoading(boolean value) {
        // The early return means the stage is redrawn only on a real change, as in the two setters
        // below.
        if (loading == value) {
            return;
        }
        loading = value;
        LiveTvStageHolder stage = (LiveTvStageHolder) controllerHost.stage;
        stage.buffering = value;
        stage.updateVisibility();
    }

    public final void setErrorShown(boolean value) {
        if (errorState == value) {
            return;
        }
        errorState = value;
        // elapsedRealtime is monotonic, so wall-clock changes do not distort the recorded times.
        recoveryTracker.record(SystemClock.elapsedRealtime(), value);
        ((ServersFragment) ((AdsConfig) controllerHost.owner).fragment).stageTimer.record(SystemClock.elapsedRealtime(), value);
    }

    public final void setOverlayShown(boolean value) {
        if (overlayShown == value) {
            return;
        }
        overlayShown = value;
        LiveTvStageHolder stage = (LiveTvStageHolder) controllerHost.stage;
        // Showing the overlay maps to the stage's paused flag.
        stage.paused = value;
        stage.updateVisibility();
    }

    public final void loadSource(ChannelEntry source) {
        MediaSource mediaSource;
        // The media source is built first, so a RuntimeException from it ends in showError before
        // the player is touched.
        try {
            mediaSource = ChannelMediaSources.create(appContext, source, live);
        } catch (RuntimeException e) {
            showError();
            return;
        }
        // The new generation is captured for this load's listener, and every older listener now
        // fails isCurrentSource.
        int generation = ++requestGeneration;
        cancelScheduledRetry();
        setOverlayShown(false);
        pendingRequest = null;
        pendingSource = source;
        // Channel entries use no user agent and no headers, so a player built for a direct request
        // is rebuilt here.
        preparePlayer(null, Collections.EMPTY_MAP);
        ExoPlayer player = this.player;
        // If no player is available, the host is told and the load stops with its pending source
        // already recorded.
        if (player == null) {
            controllerHost.onPlayerUnavailable();
            return;
        }
        String key = source.id;
        // The previous listener is removed before the new one is added, so only this load's
        // listener stays attached.
        detachPlayerListener();
        playerListener = new LivePlayerListener(this, generation, key, player);
        player.addListener(playerListener);
        setLoading(true);
        player.setMediaSource(mediaSource);
        player.prepare();
        player.setPlayWhenReady(true);
    }

    public final void loadRequest(ParsedRequest request) {
        int generation = ++requestGeneration;
        cancelScheduledRetry();
        setOverlayShown(false);
        pendingSource = null;
        pendingPlugin = null;
        pendingRequest = request;
        // Works on a copy of the request headers. A null or empty User-Agent header falls back to
        // a fixed default, so the user agent is never null on this path.
        HashMap requestHeaders = HeaderUtils.copyHeaders(request.headers);
        String userAgentHeader = HeaderUtils.findHeader("User-Agent", requestHeaders);
        preparePlayer(
                TextUtils.isEmpty(userAgentHeader) ? "Nimbus-Player/2.0 (Android)" : userAgentHeader, requestHeaders);
        ExoPlayer player = this.player;
        if (player == null) {
            controllerHost.onPlayerUnavailable();
            return;
        }
        String key = request.url;
        detachPlayerListener();
        playerListener = new LivePlayerListener(this, generation, key, player);
        player.addListener(playerListener);
        setLoading(true);
        // createMediaSource reads the user agent and headers that preparePlayer just stored.
        player.setMediaSource(createMediaSource(request));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    /**
     * Asks LiveTvStageHolder.setActive to load the current source again even though playback was
     * already requested; setActive clears it. Nothing in this controller sets it.
     */
    public boolean restartPending;

    /** The stage's names for the three ways to start a source. */
    public final void playStream(ChannelEntry source) {
        loadSource(source);
    }

    public final void playPlugin(Plugin plugin) {
        loadPlugin(plugin);
    }

    public final void playDirect(ParsedRequest request) {
        loadRequest(request);
    }

    /** Drops a scheduled retry (the stage calls this when it is torn down). */
    public final void clearPending() {
        cancelScheduledRetry();
    }

    public final void releasePlayer() {
        release();
    }

    /** Stops the current source (no-signal state): same as reset. */
    public final void stopPlayback() {
        reset();
    }

    public final void loadPlugin(Plugin plugin) {
        MediaSource mediaSource;
        try {
            // Plugin sources are always built with true, while channel entries pass the live
            // field.
            mediaSource = MediaSourceUtils.createMediaSource(appContext, plugin, true);
        } catch (RuntimeException e) {
            showError();
            return;
        }
        int generation = ++requestGeneration;
        cancelScheduledRetry();
        setOverlayShown(false);
        pendingRequest = null;
        pendingSource = null;
        pendingPlugin = plugin;
        preparePlayer(null, Collections.EMPTY_MAP);
        ExoPlayer player = this.player;
        if (player == null) {
            controllerHost.onPlayerUnavailable();
            return;
        }
        // Same form that isCurrentSource builds; for example, plugin id 7 and channel id 3 give
        // plugin:7:3.
        String keyBuilder = "plugin:" + plugin.pluginId + ":" + plugin.channelId;
        detachPlayerListener();
        playerListener = new LivePlayerListener(this, generation, keyBuilder, player);
        player.addListener(playerListener);
        setLoading(true);
        player.setMediaSource(mediaSource);
        player.prepare();
        player.setPlayWhenReady(true);
    }
}
