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

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.source.MediaSource;

public final class LivePlayerController {
    public final Context appContext;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final DeferredAction retryRunnable = new DeferredAction(this, 6);
    public final PlayerView playerView;
    public final JsEvalResult controllerHost;
    public final RecoveryWindow recoveryTracker = new RecoveryWindow();
    public boolean live;
    public Player player;
    public LivePlayerListener playerListener;
    public boolean active;
    public boolean loading;
    public boolean errorState;
    public boolean overlayShown;
    public boolean muted;
    public String userAgent;
    public Map headers = Collections.EMPTY_MAP;
    public boolean liveRecoveryEnabled;
    public int requestGeneration;
    public int transientRetries;
    public int behindLiveWindowRetries;
    public int retryWindowIndex = -1;
    public boolean retryPending;
    public Plugin pendingPlugin;
    public ParsedRequest pendingRequest;
    public ChannelEntry pendingSource;

    public LivePlayerController(Context context, PlayerView playerView, JsEvalResult controllerHost) {
        appContext = context.getApplicationContext();
        this.playerView = playerView;
        this.controllerHost = controllerHost;
        playerView.setUseController(false);
        playerView.setKeepContentOnPlayerReset(false);
    }

    public final void cancelScheduledRetry() {
        mainHandler.removeCallbacks(retryRunnable);
        retryWindowIndex = -1;
    }

    public final void reset() {
        requestGeneration++;
        cancelScheduledRetry();
        active = false;
        pendingPlugin = null;
        pendingRequest = null;
        pendingSource = null;
        resetRetryState();
        detachPlayerListener();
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
        setErrorShown(false);
    }

    // Rebuilds the player only when the user agent or the request headers change.
    public final void preparePlayer(String userAgent, Map headers) {
        if (player == null
                || !this.headers.equals(headers)
                || !TextUtils.equals(this.userAgent, userAgent)) {
            Player oldPlayer = player;
            PlayerView playerView = this.playerView;
            if (oldPlayer != null) {
                detachPlayerListener();
                Player oldPlayer2 = player;
                player = null;
                oldPlayer2.release();
                playerView.setPlayer(null);
            }
            this.headers =
                    headers.isEmpty() ? Collections.EMPTY_MAP : new LinkedHashMap<>(headers);
            this.userAgent = userAgent;
            RendererOptions builder = new RendererOptions(appContext);
            builder.fallbackEnabled = true;
            PlayerConfig config = PlayerFactory.newBuilder(appContext, builder);
            MediaHelper.configurePlayer(appContext, config);
            config.setLoadControl(MediaHelper.createLoadControl(appContext));
            config.setParameters(PlayerFactory.DEFAULT_PARAMETERS);
            Preconditions2.checkState(!config.built);
            config.autoHandleAudio = true;
            Player newPlayer = config.build();
            newPlayer.initialize();
            player = newPlayer;
            playerView.setPlayer(newPlayer);
        }
    }

    public final boolean isCurrentSource(int generation, String key) {
        return generation == requestGeneration
                && key.equals(
                        pendingRequest != null
                                ? (String) pendingRequest.id
                                : pendingSource != null
                                        ? pendingSource.id
                                        : pendingPlugin != null
                                                ? "plugin:"
                                                        + pendingPlugin.pluginId
                                                        + ":"
                                                        + pendingPlugin.channelId
                                                : null);
    }

    public final HlsStreamSource createMediaSource(ParsedRequest request) {
        HttpSourceOptions options = new HttpSourceOptions(0);
        options.allowRedirects = true;
        options.userAgent = userAgent;
        options.connectTimeoutMs = 8000;
        options.readTimeoutMs = 10000;
        if (!headers.isEmpty()) {
            options.setRequestHeaders(headers);
        }
        MediaItemBuilder builder = new MediaItemBuilder();
        builder.mediaId = (String) request.id;
        builder.setUri((String) request.url);
        builder.mimeType = "application/x-mpegURL";
        MediaItemConfig item = builder.build();
        HlsMediaSource.Factory hlsFactory =
                new HlsMediaSource.Factory(new CacheDataSourceFactory(appContext, options));
        hlsFactory.k = true;
        hlsFactory.j = new SubtitleParserFactory();
        return hlsFactory.e(item);
    }

    public final boolean onPlayerError(
            ExoPlayer error, int windowIndex, LiveRecoveryPolicy.Failure failure) {
        if (error != player || !liveRecoveryEnabled) {
            return false;
        }
        long now = SystemClock.elapsedRealtime();
        if (recoveryTracker.hasExpired(now)) {
            transientRetries = 0;
            behindLiveWindowRetries = 0;
        }
        LiveRecoveryPolicy.Failure behindLiveWindow =
                LiveRecoveryPolicy.Failure.BEHIND_LIVE_WINDOW;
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
        LiveRecoveryPolicy.Failure resolvedFailure =
                failure == behindLiveWindow ? LiveRecoveryPolicy.Failure.TRANSIENT : failure;
        if (resolvedFailure != LiveRecoveryPolicy.Failure.TRANSIENT
                || transientRetries < 0
                || transientRetries >= 3) {
            return false;
        }
        long delay =
                transientRetries <= 0
                        ? 0L
                        : Math.min((long) transientRetries, 2L) * 1000L;
        transientRetries++;
        setLoading(true);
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
        JsEvalResult controller = controllerHost;
        LiveTvStageHolder stage = (LiveTvStageHolder) controller.stage;
        stage.isPlaybackActive = false;
        stage.isErrorActive = false;
        stage.refresh();
        ServersFragment fragment = (ServersFragment) ((AdsConfig) controller.owner).fragment;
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
        if (player == null) {
            return;
        }
        Player oldPlayer = player;
        player = null;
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
        recoveryTracker.reset(SystemClock.elapsedRealtime());
    }

    public final void setLoading(boolean value) {
        if (loading == value) {
            return;
        }
        loading = value;
        LiveTvStageHolder stage = (LiveTvStageHolder) controllerHost.stage;
        stage.isLoadingActive = value;
        stage.refresh();
    }

    public final void setErrorShown(boolean value) {
        if (errorState == value) {
            return;
        }
        errorState = value;
        recoveryTracker.record(SystemClock.elapsedRealtime(), value);
        ((ServersFragment) ((AdsConfig) controllerHost.owner).fragment).stageTimer.record(SystemClock.elapsedRealtime(), value);
    }

    public final void setOverlayShown(boolean value) {
        if (overlayShown == value) {
            return;
        }
        overlayShown = value;
        LiveTvStageHolder stage = (LiveTvStageHolder) controllerHost.stage;
        stage.isPlayerProgressActive = value;
        stage.refresh();
    }

    public final void loadSource(ChannelEntry source) {
        MediaSource mediaSource;
        try {
            mediaSource = ChannelMediaSources.create(appContext, source, live);
        } catch (RuntimeException e) {
            showError();
            return;
        }
        int generation = ++requestGeneration;
        cancelScheduledRetry();
        setOverlayShown(false);
        pendingSource = source;
        preparePlayer(null, Collections.EMPTY_MAP);
        Player player = this.player;
        if (player == null) {
            controllerHost.onPlayerUnavailable();
            return;
        }
        String key = source.id;
        detachPlayerListener();
        playerListener = new LivePlayerListener(this, generation, key, player);
        player.listeners.add(playerListener);
        setLoading(true);
        player.setMediaSource(mediaSource);
        player.prepare();
        player.setPlayWhenReady(true);
    }

    public final void loadRequest(ParsedRequest request) {
        int generation = ++requestGeneration;
        cancelScheduledRetry();
        setOverlayShown(false);
        pendingRequest = request;
        HashMap requestHeaders = HeaderUtils.copyHeaders((Map) request.headers);
        String userAgentHeader = HeaderUtils.findHeader("User-Agent", requestHeaders);
        preparePlayer(
                TextUtils.isEmpty(userAgentHeader) ? "Nimbus-Player/2.0 (Android)" : userAgentHeader, requestHeaders);
        Player player = this.player;
        if (player == null) {
            controllerHost.onPlayerUnavailable();
            return;
        }
        String key = (String) request.id;
        detachPlayerListener();
        playerListener = new LivePlayerListener(this, generation, key, player);
        player.listeners.add(playerListener);
        setLoading(true);
        player.setMediaSource(createMediaSource(request));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    public final void loadPlugin(Plugin plugin) {
        MediaSource mediaSource;
        try {
            mediaSource = MediaSourceUtils.createMediaSource(appContext, plugin, true);
        } catch (RuntimeException e) {
            showError();
            return;
        }
        int generation = ++requestGeneration;
        cancelScheduledRetry();
        setOverlayShown(false);
        pendingPlugin = plugin;
        preparePlayer(null, Collections.EMPTY_MAP);
        Player player = this.player;
        if (player == null) {
            controllerHost.onPlayerUnavailable();
            return;
        }
        String keyBuilder = "plugin:" + plugin.pluginId + ":" + plugin.channelId;
        detachPlayerListener();
        playerListener = new LivePlayerListener(this, generation, keyBuilder, player);
        player.listeners.add(playerListener);
        setLoading(true);
        player.setMediaSource(mediaSource);
        player.prepare();
        player.setPlayWhenReady(true);
    }
}
