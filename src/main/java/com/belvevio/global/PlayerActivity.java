/*
 * Plays one video or live-TV stream from its intent: onCreate reads the URL, headers and optional
 * plugin or IPTV descriptor, may attach a live-channel session, then builds the player. Channel
 * changes go through tuneChannel to a plugin-catalog, IPTV-playlist or stream-resolver loader,
 * each bumping a generation counter so stale callbacks can be dropped. Every retry path shares the
 * single pendingRetry slot on mainHandler. Work that arrives while paused or during a channel
 * preview is parked and flushed by onResume or applyPendingChannel. updateControls redraws
 * buffering, live-edge and keep-screen-on state after most changes.
 */
package com.belvevio.global;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.media3.common.PlaybackException;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.SeekParameters;
import androidx.media3.exoplayer.hls.HlsManifest;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.mediarouter.app.MediaRouteButton;

import com.belvevio.global.livetv.LiveTvSource;
import com.belvevio.global.livetv.LiveTvSources;
import com.belvevio.global.livetv.iptv.IptvPlaylistRepository;
import com.belvevio.global.plugins.Plugin;
import com.belvevio.global.plugins.PluginCatalog;
import com.belvevio.global.plugins.PluginSecurity;
import com.belvevio.global.utils.CustomPlayerView;
import com.belvevio.global.utils.ads.AdBlocker;
import com.belvevio.global.utils.player.LiveRecoveryPolicy$Failure;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;

import unnamed.ActiveSource;
import unnamed.AdManager;
import unnamed.AdultGate;
import unnamed.BackPressedHandler;
import unnamed.BoundsHolder;
import unnamed.CancelSignal;
import unnamed.CastEndedReceiver;
import unnamed.CastHelper;
import unnamed.CastRequest;
import unnamed.Channel;
import unnamed.ChannelEntry;
import unnamed.ChannelEntry2;
import unnamed.ChannelGroup;
import unnamed.ChannelGroupList;
import unnamed.ChannelLoadCallback;
import unnamed.ChannelPlaylist;
import unnamed.ClickHandler;
import unnamed.CompositeTask;
import unnamed.DebugReporter;
import unnamed.DispatchTask2;
import unnamed.AdProvider;
import unnamed.ExceptionHandler;
import unnamed.FavoriteMatcher;
import unnamed.FavoritesRequest;
import unnamed.GuardedRunnable;
import unnamed.HeaderUtils;
import unnamed.IdentityProvider;
import unnamed.IptvMediaSources;
import unnamed.LastChannelStore;
import unnamed.ListenerEntry;
import unnamed.ListenerRegistry;
import unnamed.LiveChannelCallback;
import unnamed.LiveLoadErrorPolicy;
import unnamed.LiveTouchPanel;
import unnamed.Logger3;
import unnamed.MediaHelper;
import unnamed.MediaSourceUtils;
import unnamed.MultiRoleDelegate;
import unnamed.PlaybackRunnable;
import unnamed.PlayerActivityHolder;
import unnamed.PlayerCastSessionListener;
import unnamed.PlayerBuilders;
import unnamed.PlayerListener;
import unnamed.PlayerOwner;
import unnamed.PlayerTask;
import unnamed.PluginCategory;
import unnamed.ChannelPager;
import unnamed.PluginResolveTask;
import unnamed.PluginSelector;
import unnamed.WindowUtils;
import unnamed.RetryBackoff;
import unnamed.RetryTask;
import unnamed.ScheduledTask;
import unnamed.StabilityTracker;
import unnamed.StackFrame;
import unnamed.SwitchTask;
import unnamed.TransientRetryTask;

public class PlayerActivity extends AppCompatActivity {
    public boolean wasLive;
    public boolean pendingAutoPlay;
    public boolean liveStream;
    public boolean liveStateRestored;
    public boolean launchedExternal;
    public DebugReporter qualityMenu;
    /**
     * Failed attempts counted by handlePlaybackError and scheduleRetry; at 5 scheduleRetry refuses
     * and handlePlaybackError switches to reconnect or final-error handling. It is zeroed by
     * restartPlayback and by resetStallsIfStable once playback has been stable.
     */
    public int retryCount;
    public CastHelper castHelper;
    public MediaRouteButton castButton;
    public int bufferRetries;
    public View castButtonContainer;
    public boolean wasLoaded;
    public PlayerCastSessionListener castSessionListener;
    public boolean iptvUnavailable;
    public boolean playingBeforePause;
    /**
     * Single slot shared by every retry kind (RetryTask, TransientRetryTask, PlayerTask,
     * ScheduledTask). Most schedulers refuse to post while it is non-null, so at most one retry is
     * queued. cancelRetry is the only place here that removes the posted callback and clears the
     * slot.
     */
    public Runnable pendingRetry;
    public boolean castLaunchPending;
    /**
     * Set to elapsedRealtime each time createPlayer builds a new player, together with
     * playbackStarted being reset to false.
     */
    public long loadStartMs;
    public boolean playbackStarted;
    public String connectSessionId;
    public String liveChannelId;
    public CastEndedReceiver castEndedReceiver;
    public boolean errorShown;
    /**
     * Handle for the in-flight plugin-catalog request; a non-null value blocks startPluginLoad,
     * scheduleRetry and tryRecoverLive and makes updateControls show buffering.
     */
    public CancelSignal pendingLoad;
    public boolean resumed;
    public CancelSignal fallbackRequest;
    public int castAttempts;
    /**
     * Incremented by cancelPendingLoad and captured by loadFallbackPlugin, so a
     * LiveChannelCallback created before a cancel carries an older number than the current one.
     */
    public int fallbackGeneration;
    public SwitchTask pendingFallback;
    public int transientRetries;
    /**
     * Tells updateControls whether the queued pendingRetry should count as buffering;
     * tryRecoverLive, showChannelError and scheduleChannelRetry callers set it, while
     * scheduleRetry and scheduleReconnect clear it so their wait shows the error instead.
     */
    public boolean retryScheduled;
    public long lastProgressMs;
    public long lastSeekMs;
    public ListenerEntry networkListener;
    /**
     * Extra delay input for RetryBackoff.computeDelay; both readers take it once and reset it to
     * 0, so a value applies to one backoff only.
     */
    public long retryDelayBase;
    public PluginSelector liveSession;
    public LiveTouchPanel channelPanel;
    public GuardedRunnable pendingPluginStart;
    public BackPressedHandler backHandler;
    public Channel pendingChannel;
    public CancelSignal streamRequest;
    /**
     * Bumped by cancelChannelLoad; loadIptvChannel and loadPlainChannel read it after that bump
     * and hand it to their callbacks and guarded runnables.
     */
    public int channelLoadGeneration;
    /**
     * Channel previewed but not yet tuned; while it is non-null isChannelLoading is true, deferred
     * starts wait, and onPause or applyPendingChannel clear it.
     */
    public Channel pendingTuneChannel;
    /**
     * Bumped whenever plugin work is superseded (startPluginLoad, loadPluginChannel, onPause,
     * onDestroy). runWhenReady ignores any runnable whose captured number differs, so only the
     * latest load can start playback.
     */
    public int pluginGeneration;
    public Channel previousChannel;
    public String previousChannelTag;
    /**
     * Channel whose load is in progress; it makes updateControls show buffering and blocks
     * tryRecoverLive, resumeIfNeeded's restart and restartPlayback in a live session.
     */
    public Channel channelToPlay;
    /**
     * Last channel that showedChannelError; tuneChannel and applyPendingChannel treat it as
     * needing a full reload even if it is the current channel, and restartPlayback re-tunes it.
     */
    public Channel failedChannel;
    /**
     * Selects between the fixed 3000 ms first channel retry and the RetryBackoff delay in
     * scheduleChannelRetry; tuneChannel keeps it only when re-tuning the same failed channel.
     */
    public boolean channelFailed;
    /**
     * Set by onStop for a live stream that was active when stopped, and consumed once by
     * resumeIfNeeded to restart it.
     */
    public boolean resumeNeeded;
    public GuardedRunnable pendingIptvStart;
    public CustomPlayerView playerView;
    public CancelSignal groupRequest;
    public ExoPlayer player;
    public String pendingGroupId;
    /**
     * Bumped when a group request in tuneToChannelId is replaced and in onDestroy; the StackFrame
     * callback receives the value current at submit time.
     */
    public int groupGeneration;
    public String videoUrl;
    public String videoTitle;
    public String artworkUrl;
    public String subtitle;
    public CancelSignal favoritesRequest;
    public String embedUrl;
    public LastChannelStore favoritesStore;
    public boolean pluginReloaded;
    public LastChannelStore iptvFavoritesStore;
    public Plugin pluginSource;
    public FavoriteMatcher favoriteMatcher;
    public ChannelEntry iptvChannel;
    public ChannelGroupList matcherGroups;
    public boolean iptvPrefersHls;
    public LastChannelStore lastChannelStore;
    public boolean fromBackground;
    /**
     * Held only between onCreate and the restore step, which reads it once and nulls it so the
     * bundle is not reused.
     */
    public Bundle savedState;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final PlayerTask playbackCheckTask = new PlayerTask(this, 0);
    public HashMap toHeaderMap = new HashMap<>();
    /**
     * One reusable window object that currentWindow refills on every call; any caller holding the
     * returned reference sees it overwritten by the next call.
     */
    public final Timeline.Window timelineWindow = new Timeline.Window();
    public final StabilityTracker stallTracker = new StabilityTracker();
    /**
     * Elapsed-realtime moment the current live failure episode began, or the unset sentinel.
     * markLiveStart sets it once, tuneChannel on a new channel and restartPlayback reset it, and
     * canRetryLive, RetryBackoff and the 15-minute keep-screen-on limit all measure from it.
     */
    public long liveStartElapsed = -9223372036854775807L;
    /**
     * Written from isOnCellularOnly each time the non-live data-source factory is built; the same
     * AtomicBoolean instance is handed to that factory, so later writes are visible to it.
     */
    public final AtomicBoolean meteredNetwork = new AtomicBoolean();
    public final PlaybackRunnable channelSwitchTask = new PlaybackRunnable(this, 1);
    public final HashMap favoriteCache = new HashMap<>();
    /**
     * False only while the plugin favorites request started in onCreate is outstanding;
     * isChannelFavorite returns null for local channels until refreshFavoriteState sets it back to
     * true.
     */
    public boolean favoritesLoaded = true;
    public int castReconnects = 0;
    /**
     * 0 while playback is local; setCastState sets it to 1 after launching the remote screen, and
     * endCastSession, onResume and user-initiated tuneChannel return it to 0. isForeground
     * requires 0.
     */
    public int castState = 0;
    public final Handler castHandler = new Handler(Looper.getMainLooper());
    public final PlayerTask castLaunchTask = new PlayerTask(this, 1);

    /**
     * Returns null for null input and otherwise the trimmed text, so a blank string becomes empty
     * rather than null; callers use TextUtils.isEmpty to cover both.
     */
    public static String trimToNull(String str) {
        return str == null ? null : str.trim();
    }

    /**
     * Scans left to right and returns the first argument that is neither null nor empty, or null
     * when all are, e.g. (null, "", "b") gives "b".
     */
    public static String firstNonEmpty(String... strArr) {
        for (String str : strArr) {
            if (!TextUtils.isEmpty(str)) return str;
        }
        return null;
    }

    /**
     * True only when the active network has cellular transport and neither Wi-Fi nor Ethernet; a
     * missing service, no active network, no capabilities or any thrown error all give false.
     */
    public static boolean isOnCellularOnly(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) return false;
            Network activeNetwork = connectivityManager.getActiveNetwork();
            if (activeNetwork == null) return false;
            NetworkCapabilities caps = connectivityManager.getNetworkCapabilities(activeNetwork);
            if (caps != null) {
                return caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) && !caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) && !caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
            }
            return false;
        } catch (Throwable t) {
            return false;
        }
    }

    /**
     * Records whether the player was going to play only on the first move away from local playback
     * while resumed, so resumeIfNeeded can restore it. The session id is recomputed from the
     * current URL, and the cast-ended receiver is registered at most once and removed when
     * castState returns to 0.
     */
    public final void setCastState(int i) {
        if (castState == 0 && resumed) {
            ExoPlayer p = player;
            playingBeforePause = p != null && p.getPlayWhenReady();
        }
        castState = i;
        connectSessionId = buildCastSessionId();
        if (castEndedReceiver == null) {
            castEndedReceiver = new CastEndedReceiver(this, 8);
            LocalBroadcastManager.getInstance(this).registerReceiver(castEndedReceiver, new IntentFilter("com.belvevio.global.CAST_REMOTE_ENDED"));
        }
    }

    /**
     * Starts an asynchronous plugin resolve unless there is no plugin, the activity is going away,
     * or a load is already pending, which keeps requests single. The new pluginGeneration and the
     * current position (negative clamped to 0) go to PlayerOwner with the result, and the
     * restricted or standard catalog is chosen from the plugin's own flag.
     */
    public final void startPluginLoad() {
        if (pluginSource == null || isFinishing() || isDestroyed() || pendingLoad != null) return;
        cancelRetry();
        int i = ++this.pluginGeneration;
        pluginReloaded = true;
        ExoPlayer player = this.player;
        long j = player != null ? Math.max(0L, player.getCurrentPosition()) : 0L;
        playerView.clearError();
        playerView.setBuffering(true);
        Plugin plugin = pluginSource;
        PluginCatalog c = plugin.adult ? PluginCatalog.getAdult(this) : PluginCatalog.get(this);
        boolean live = liveStream;
        PlayerOwner owner = new PlayerOwner(this, i, j);
        CancelSignal signal = c.enqueue(new PluginResolveTask(plugin, c, live), owner);
        pendingLoad = signal;
    }

    /**
     * Lazily creates one of two preference-backed stores: IPTV favorites when the live session is
     * IPTV, or when no session exists but an IPTV channel is playing; otherwise the general one.
     * Each store is built once and reused.
     */
    public final LastChannelStore getFavoritesStore() {
        PluginSelector session = liveSession;
        if (session != null ? session.allowsMultiple : iptvChannel != null) {
            if (iptvFavoritesStore == null) {
                iptvFavoritesStore = new LastChannelStore(getSharedPreferences("live_tv_favorites_iptv", MODE_PRIVATE));
            }
            return iptvFavoritesStore;
        } else {
            if (favoritesStore == null) {
                favoritesStore = new LastChannelStore(getSharedPreferences("live_tv_favorites", MODE_PRIVATE));
            }
            return favoritesStore;
        }
    }

    /**
     * Quick recovery for TRANSIENT failures only, at most three times and only when nothing else
     * is loading or retrying. The delay grows with the attempt count: attempt 0 runs at once, 1
     * after 1000 ms, 2 after 2000 ms; a fourth call returns false so the caller falls back to
     * other handling.
     */
    public final boolean tryRecoverLive(LiveRecoveryPolicy$Failure liveRecoveryPolicy$Failure) {
        if (player == null) return false;
        int i = transientRetries;
        if (liveRecoveryPolicy$Failure != LiveRecoveryPolicy$Failure.TRANSIENT || i >= 3 || i < 0 || pendingRetry != null || pendingLoad != null || fallbackRequest != null || streamRequest != null || channelToPlay != null || isFinishing() || isDestroyed()) {
            return false;
        }
        transientRetries = i + 1;
        playerView.clearError();
        playerView.setBuffering(true);
        retryScheduled = true;
        TransientRetryTask retryTask = new TransientRetryTask(this, i, 5);
        pendingRetry = retryTask;
        mainHandler.postDelayed(retryTask, i <= 0 ? 0L : Math.min(i, 2) * 1000L);
        return true;
    }

    /**
     * Requests the channel group for a category in a local plugin session. A repeat request for
     * the group already loading is ignored; a different one cancels it and bumps groupGeneration
     * so its late result is dropped. A required version is looked up only for names present in
     * groupsByName, otherwise null is sent.
     */
    public final void tuneToChannelId(String str) {
        PluginSelector pluginSelector = liveSession;
        if (pluginSelector == null || str == null || !pluginSelector.isLocal) return;
        if (!pluginSelector.isAvailable(str)) return;
        if (groupRequest != null) {
            if (str.equals(pendingGroupId)) return;
            groupGeneration++;
            CancelSignal request = groupRequest;
            if (request != null) {
                request.cancel();
                groupRequest = null;
            }
            pendingGroupId = null;
        }
        PluginCategory category = (PluginCategory) pluginSelector.enabledPlugins.get(str);
        String str2 = pluginSelector.ownerId;
        PluginCatalog context = getCastContext(pluginSelector);
        if (category == null || str2 == null || context == null) return;
        String requiredVersion = pluginSelector.groupsByName.containsKey(str) ? (String) pluginSelector.requiredVersions.get(str) : null;
        int i = ++groupGeneration;
        pendingGroupId = str;
        StackFrame callback = new StackFrame(this, i, pluginSelector, str, requiredVersion, 7);
        String ref = category.ref;
        groupRequest = context.enqueue(signal -> new ChannelPager(context, context.requireEndpoint(str2, "live"), signal,
                System.nanoTime() + 30_000_000_000L, str2).page(ref, "", requiredVersion == null ? "" : requiredVersion), callback);
    }

    /**
     * Remembers the given channel in LastChannelStore. Non-local sessions save it as an IPTV or an
     * original channel; local sessions save the plugin descriptor only when its allowsCustom flag
     * matches the session's, and nothing when the descriptor or owner id is missing.
     */
    public final void toggleFavorite(Channel channel) {
        PluginSelector pluginSelector = liveSession;
        if (pluginSelector == null) return;
        if (lastChannelStore == null) {
            lastChannelStore = new LastChannelStore(this);
        }
        if (!pluginSelector.isLocal) {
            if (pluginSelector.allowsMultiple) {
                lastChannelStore.saveIptvChannel(channel);
                return;
            } else {
                lastChannelStore.saveOriginalChannel(channel);
                return;
            }
        }
        ChannelEntry2 descriptor = pluginSelector.getDescriptor(channel);
        String str = pluginSelector.ownerId;
        if (descriptor == null || str == null) {
            return;
        }
        if (descriptor.adult == pluginSelector.allowsCustom) {
            lastChannelStore.savePluginResponse(str, descriptor);
        }
    }

    /**
     * Central channel switch. Re-selecting the already healthy current channel with no load in
     * progress only refreshes the UI. Otherwise the selection is updated, retry counters reset,
     * and the request goes to the plugin, IPTV or resolver loader by session type. Failure timing
     * is kept when re-tuning the same failed channel, so its backoff keeps growing instead of
     * restarting.
     */
    public final void tuneChannel(Channel channel, String group, boolean userInitiated) {
        PluginSelector pluginSelector = liveSession;
        if (pluginSelector == null || isFinishing() || isDestroyed()) return;
        mainHandler.removeCallbacks(channelSwitchTask);
        pendingTuneChannel = null;
        Channel current = pluginSelector.getCurrent();
        boolean sameChannel = current != null && isSameChannel(current, channel);
        if (sameChannel && failedChannel == null && channelToPlay == null) {
            pluginSelector.select(channel, group);
            if (channelPanel != null) {
                channelPanel.refreshItem(channel);
            }
            updateChannelControls(channel, pluginSelector.selectedGroup);
            return;
        }
        // A user switch remembers the old channel for the previous-channel button and leaves any
        // cast session without calling resumeIfNeeded, since the new channel load takes over
        // playback.
        if (userInitiated) {
            if (current != null && !sameChannel) {
                previousChannel = current;
                previousChannelTag = pluginSelector.selectedGroup;
            }
            AdBlocker.INSTANCE.setActive(this, false);
            castState = 0;
            connectSessionId = null;
            if (castEndedReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(castEndedReceiver);
                castEndedReceiver = null;
            }
        }
        pluginSelector.select(channel, group);
        if (channelPanel != null) {
            channelPanel.refreshItem(channel);
        }
        Channel failed = failedChannel;
        if (failed == null || !isSameChannel(failed, channel)) {
            channelFailed = false;
            liveStartElapsed = -9223372036854775807L;
        }
        transientRetries = 0;
        failedChannel = null;
        updateChannelControls(channel, pluginSelector.selectedGroup);
        if (pluginSelector.isLocal) {
            loadPluginChannel(pluginSelector, channel);
            return;
        }
        if (pluginSelector.allowsMultiple) {
            loadIptvChannel(channel);
            return;
        }
        loadPlainChannel(channel);
    }

    /**
     * Bumping pluginGeneration before cancelling makes any callback of the replaced load stale
     * even if its cancel arrives late. The player is reset but keeps its last frame, and missing
     * descriptor, owner id or catalog go straight to the channel error path.
     */
    public final void loadPluginChannel(PluginSelector pluginSelector, Channel channel) {
        ChannelEntry2 descriptor = pluginSelector.getDescriptor(channel);
        String ownerId = pluginSelector.ownerId;
        this.pluginGeneration++;
        pendingPluginStart = null;
        CancelSignal signal = pendingLoad;
        if (signal != null) {
            signal.cancel();
            pendingLoad = null;
        }
        cancelRetry();
        resetPlayerKeepContent();
        PluginCatalog catalog = getCastContext(pluginSelector);
        if (descriptor != null && ownerId != null && catalog != null) {
            int generation = this.pluginGeneration;
            this.channelToPlay = channel;
            playerView.clearError();
            playerView.setBuffering(true);
            ChannelLoadCallback callback = new ChannelLoadCallback(this, generation, channel);
            pendingLoad = catalog.enqueue(new CompositeTask(catalog, ownerId, descriptor, 13), callback);
            updateControls();
            return;
        }
        showChannelError(channel, null);
    }

    /**
     * Ends a cast session and resumes local playback; it does nothing when already local, so
     * repeated cast-ended signals are harmless.
     */
    public final void endCastSession() {
        if (castState == 0) {
            return;
        }
        castState = 0;
        connectSessionId = null;
        if (castEndedReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(castEndedReceiver);
            castEndedReceiver = null;
        }
        resumeIfNeeded();
    }

    /**
     * Marks the channel as failed and stops the player. On the first failure (channelFailed false)
     * a retry after 3000 ms is queued and the view keeps buffering with no error. Otherwise the
     * error text is shown and a backoff retry is attempted, which scheduleChannelRetry only grants
     * while canRetryLive holds. markLiveStart runs first so that check has a start time.
     */
    public final void showChannelError(Channel channel, String message) {
        channelToPlay = null;
        this.failedChannel = channel;
        cancelRetry();
        ExoPlayer player = this.player;
        if (player != null) {
            player.stop();
            this.player.clearMediaItems();
            CustomPlayerView view = this.playerView;
            // Toggling drops the last frame the view is keeping
            view.playerView.setKeepContentOnPlayerReset(false);
            view.playerView.setKeepContentOnPlayerReset(true);
        }
        markLiveStart();
        if (!channelFailed && scheduleChannelRetry(channel)) {
            retryScheduled = true;
            playerView.clearError();
            playerView.setBuffering(true);
            updateControls();
            return;
        }
        playerView.setBuffering(false);
        playerView.showError(message == null ? getString(R.string.live_tv_touch_channel_error) : message);
        scheduleChannelRetry(channel);
        updateControls();
    }

    /**
     * Posts a retry with doubling delay: retryCount 0 waits 2000 ms, then 4000, 8000, 16000 and
     * 32000 ms; at 5 it returns false. When a retry or plugin load is already pending it queues
     * nothing but still returns true, so callers treat the failure as handled.
     */
    public final boolean scheduleRetry(boolean refreshSource) {
        if (player != null && !isFinishing() && !isDestroyed()) {
            if (pendingRetry == null && pendingLoad == null) {
                int i = retryCount;
                if (i >= 5) {
                    return false;
                }
                retryCount = i + 1;
                retryScheduled = false;
                RetryTask retryTask = new RetryTask(this, refreshSource, 2);
                pendingRetry = retryTask;
                mainHandler.postDelayed(retryTask, (1 << i) * 2000L);
            }
            return true;
        }
        return false;
    }

    /**
     * Builds the request passed to CastRemoteActivity: current URL, title (or the default title),
     * the given start position, and every header whose key is non-empty and value non-null.
     */
    public final CastRequest buildPlaybackMetadata(long positionMs) {
        CastRequest request = new CastRequest(videoUrl);
        request.title = !TextUtils.isEmpty(videoTitle) ? videoTitle : getString(R.string.player_default_title);
        request.posterUrl = null;
        request.positionMs = positionMs;
        for (Map.Entry entry : (Set<Map.Entry>) toHeaderMap.entrySet()) {
            if (!TextUtils.isEmpty((CharSequence) entry.getKey()) && entry.getValue() != null) {
                request.addHeader((String) entry.getKey(), (String) entry.getValue());
            }
        }
        return request;
    }

    /**
     * Records the start of a live failure episode only once; later failures keep the original time
     * so elapsed-time-based backoff and limits keep growing until tuneChannel or restartPlayback
     * clears it.
     */
    public final void markLiveStart() {
        if (liveStartElapsed == -9223372036854775807L && isLiveStream()) {
            liveStartElapsed = SystemClock.elapsedRealtime();
        }
    }

    /**
     * Pushes title, subtitle, artwork, channel number and favorite state for the given channel;
     * the favorite flag may be null when it is not yet known.
     */
    public final void updateChannelControls(Channel channel, String group) {
        PluginSelector pluginSelector = liveSession;
        if (pluginSelector == null || playerView == null) return;
        playerView.setTitle(channel.name);
        playerView.setSubtitle(getChannelSubtitle(channel));
        ChannelEntry2 logoSource = (ChannelEntry2) pluginSelector.descriptors.get(channel.id);
        playerView.setArtworkUrl(logoSource != null ? logoSource.logo : null);
        playerView.setChannelNumber(pluginSelector.getPosition(channel, group));
        playerView.setFavoriteState(isChannelFavorite(channel));
        playerView.setPreviousChannelAvailable(previousChannel != null);
    }

    /**
     * Looks the channel up by streamId in the already loaded IPTV playlist; with no playlist or no
     * entry it fails immediately through showChannelError. The start is wrapped with the fresh
     * channelLoadGeneration and runs now only when resumed and no preview is pending, otherwise it
     * waits in pendingIptvStart.
     */
    public final void loadIptvChannel(Channel channel) {
        cancelRetry();
        cancelChannelLoad();
        resetPlayerKeepContent();
        int i = channelLoadGeneration;
        channelToPlay = channel;
        playerView.clearError();
        playerView.setBuffering(true);
        IptvPlaylistRepository iptvPlaylistRepository = IptvPlaylistRepository.getInstance(this);
        String channelId = channel.streamId;
        ChannelPlaylist channelPlaylist = iptvPlaylistRepository.currentPlaylist;
        ChannelEntry channelEntry = null;
        if (channelPlaylist != null) {
            channelEntry = (ChannelEntry) channelPlaylist.entriesById.get(channelId);
        }
        if (channelEntry == null) {
            showChannelError(channel, null);
            return;
        }

        DispatchTask2 task = new DispatchTask2(14, this, channel, channelEntry);
        GuardedRunnable guarded = new GuardedRunnable(this, i, task, 0);

        if (resumed && !isChannelLoading()) {
            guarded.run();
        } else {
            pendingIptvStart = guarded;
        }
        updateControls();
    }

    /**
     * When latency to the live edge is unknown, nn() is always called; otherwise only when latency
     * exceeds the window's target offset plus 5000 ms. Example: offset 3000 ms and latency 9000 ms
     * exceeds 8000, so nn() runs; latency 7000 ms does not.
     */
    public final void seekToLive() {
        if (player == null) {
            return;
        }
        long latency = liveLatencyMs();
        if (latency != -9223372036854775807L) {
            Timeline.Window window = currentWindow();
            long targetOffset = (window != null && window.manifest instanceof HlsManifest) ? Util.usToMs(((HlsManifest) window.manifest).mediaPlaylist.targetDurationUs) : 0L;
            if (latency > Math.max(0L, targetOffset) + 5000L) {
                player.seekToDefaultPosition();
            }
        } else {
            player.seekToDefaultPosition();
        }
        player.setPlayWhenReady(true);
        updateControls();
    }

    /**
     * Reads the player's o() value and maps the unset sentinel, negatives and any thrown error to
     * 0, so callers always get a usable non-negative start position.
     */
    public final long currentPositionMs() {
        ExoPlayer player = this.player;
        if (player == null) {
            return 0L;
        }
        try {
            long o = player.getCurrentPosition();
            return o == -9223372036854775807L ? 0L : Math.max(0L, o);
        } catch (Throwable ignored) {
            return 0L;
        }
    }

    /**
     * Consumes two one-shot flags. resumeNeeded (set by onStop) restarts the player only when w()
     * reports 1, no error is stored, the timeline is non-empty and no load or retry is pending, so
     * a restart never races another request. playingBeforePause then resumes play, going through
     * seekToLive for a live stream whose w() reports 3.
     */
    public final void resumeIfNeeded() {
        if (player == null || !isForeground() || isFinishing()) return;
        boolean wasPlaying = playingBeforePause;
        playingBeforePause = false;
        if (resumeNeeded) {
            resumeNeeded = false;
            ExoPlayer player = this.player;
            if (player != null && player.getPlaybackState() == 1) {
                ExoPlayer player3 = this.player;
                ExoPlaybackException error = player3.getPlayerError();
                if (error == null && this.player.getCurrentTimeline().getWindowCount() > 0 && pendingRetry == null && channelToPlay == null && streamRequest == null && fallbackRequest == null && pendingLoad == null) {
                    this.player.prepare();
                }
            }
        }
        if (wasPlaying) {
            if (isLiveStream() && player.getPlaybackState() == 3) {
                seekToLive();
            } else {
                player.setPlayWhenReady(true);
            }
        }
    }

    /**
     * Shows a plugin playback error (default text for null) and clears any queued retry so it does
     * not replace the message.
     */
    public final void showPlaybackError(String str) {
        if (isFinishing() || isDestroyed() || playerView == null) return;
        cancelRetry();
        playerView.setBuffering(false);
        playerView.showError(str == null ? getString(R.string.plugins_playback_error) : str);
    }

    /**
     * Callback path for the favorites request: clears the handle, marks favorites as loaded and
     * redraws the star for the previewed channel, or the current one when no preview is pending.
     */
    public final void refreshFavoriteState() {
        favoritesRequest = null;
        if (isFinishing() || isDestroyed()) return;
        favoritesLoaded = true;
        PluginSelector pluginSelector = liveSession;
        if (pluginSelector == null || playerView == null) return;
        Channel channel = pendingTuneChannel;
        if (channel == null) {
            channel = pluginSelector.getCurrent();
        }
        playerView.setFavoriteState(isChannelFavorite(channel));
    }

    /**
     * Derives a session id from the URL's hashCode, e.g. "player:12345"; a null URL gives
     * "player:?". The same URL always yields the same id.
     */
    public final String buildCastSessionId() {
        StringBuilder sb = new StringBuilder();
        sb.append("player:");
        String str = videoUrl;
        sb.append(str != null ? String.valueOf(str.hashCode()) : "?");
        return sb.toString();
    }

    /**
     * Chooses the media source in priority order: plugin, then IPTV channel, then the plain URL as
     * HLS with the given data-source factory. Only the plain live path gets LiveLoadErrorPolicy;
     * the two custom paths ignore the factory argument, which callers pass as null for them.
     */
    public final MediaSource buildMediaSource(DefaultDataSource.Factory dataSourceFactory) {
        if (pluginSource != null) {
            return MediaSourceUtils.createMediaSource(this, pluginSource, liveStream);
        } else if (iptvChannel != null) {
            return IptvMediaSources.createMediaSource(this, iptvChannel, iptvPrefersHls);
        } else {
            MediaItem.Builder mediaItemBuilder = new MediaItem.Builder();
            mediaItemBuilder.setUri(videoUrl);
            mediaItemBuilder.setMimeType(MimeTypes.APPLICATION_M3U8);
            HlsMediaSource.Factory hlsMediaSource$Factory = new HlsMediaSource.Factory(dataSourceFactory);
            hlsMediaSource$Factory.setAllowChunklessPreparation(true);
            if (liveStream) {
                hlsMediaSource$Factory.setLoadErrorHandlingPolicy(new LiveLoadErrorPolicy());
            }
            return hlsMediaSource$Factory.createMediaSource(mediaItemBuilder.build());
        }
    }

    /**
     * Live latency is the window's k value (converted by gf6.I0) minus the player position,
     * clamped at 0; example 120000 minus 110000 gives 10000 ms. Either value unset, or no usable
     * window, yields the unset sentinel, which callers treat as unknown.
     */
    public final long liveLatencyMs() {
        Timeline.Window window = currentWindow();
        if (window != null) {
            long windowNowMs = Util.usToMs(window.defaultPositionUs);
            long positionMs = this.player.getCurrentPosition();
            if (windowNowMs != -9223372036854775807L && positionMs != -9223372036854775807L) {
                return Math.max(0L, windowNowMs - positionMs);
            }
        }
        return -9223372036854775807L;
    }

    /**
     * A plain live stream with a channel id can be re-resolved through IdentityProvider; plugin
     * playback never can, and onCreate clears liveChannelId for plugin and IPTV sources.
     */
    public final boolean canFallbackToLiveChannel() {
        return pluginSource == null && liveStream && !TextUtils.isEmpty(liveChannelId);
    }

    /**
     * Bumps channelLoadGeneration so callbacks of the replaced IPTV or resolver load become stale,
     * drops any deferred IPTV start and cancels the resolver request.
     */
    public final void cancelChannelLoad() {
        channelLoadGeneration++;
        pendingIptvStart = null;
        if (streamRequest != null) {
            streamRequest.cancel();
            streamRequest = null;
        }
    }

    /**
     * Same pattern for the live-channel fallback: bumps fallbackGeneration, drops a deferred
     * fallback switch and cancels the resolve request.
     */
    public final void cancelPendingLoad() {
        fallbackGeneration++;
        pendingFallback = null;
        if (fallbackRequest != null) {
            fallbackRequest.cancel();
            fallbackRequest = null;
        }
    }

    /**
     * Clears retryScheduled even when nothing was queued, so updateControls stops showing
     * buffering for a retry.
     */
    public final void cancelRetry() {
        if (pendingRetry != null) {
            mainHandler.removeCallbacks(pendingRetry);
            pendingRetry = null;
        }
        retryScheduled = false;
    }

    /**
     * True when the plugin source needs MediaSourceUtils' custom loader or the IPTV entry carries
     * a signature; consumePendingCastLaunch refuses to cast in those cases.
     */
    public final boolean hasPlayableSource() {
        if (MediaSourceUtils.requiresCustomLoader(pluginSource)) {
            return true;
        }
        return iptvChannel != null && iptvChannel.drm != null;
    }

    /**
     * Non-local sessions use the name of the channel's group; local sessions use the title of the
     * enabled category whose id matches the descriptor's categoryId. If neither resolves, the
     * selected group's name from the session options is used, and an empty string rather than null
     * is returned when nothing matches.
     */
    public final String getChannelSubtitle(Channel channel) {
        String str = null;
        PluginSelector pluginSelector = liveSession;
        if (pluginSelector != null) {
            boolean resolved = false;
            if (!pluginSelector.isLocal) {
                ChannelGroup group = PluginSelector.findEntryById(channel.groupId, pluginSelector.options);
                if (group != null) {
                    str = group.name;
                    resolved = true;
                }
            } else {
                ChannelEntry2 channelEntry2 = (ChannelEntry2) pluginSelector.descriptors.get(channel.id);
                if (channelEntry2 != null) {
                    Iterator it = pluginSelector.enabledPlugins.values().iterator();
                    while (it.hasNext()) {
                        PluginCategory pluginCategory = (PluginCategory) it.next();
                        if (pluginCategory.id.equals(channelEntry2.categoryId)) {
                            str = pluginCategory.title;
                            resolved = true;
                            break;
                        }
                    }
                }
            }
            if (!resolved) {
                ChannelGroup findEntryById = PluginSelector.findEntryById(pluginSelector.selectedGroup, pluginSelector.options);
                if (findEntryById != null) {
                    str = findEntryById.name;
                }
            }
        }
        return str == null ? "" : str;
    }

    /**
     * Commits a previewed channel. A different or failed channel gets a full user-initiated
     * tuneChannel. Returning to the current healthy channel only refreshes the UI and then, if
     * resumed and no new preview is pending, runs the deferred plugin start, fallback switch and
     * IPTV start that waited for the preview to end.
     */
    public final void applyPendingChannel() {
        Channel channel = pendingTuneChannel;
        pendingTuneChannel = null;
        PluginSelector pluginSelector = liveSession;
        if (channel == null || pluginSelector == null) {
            return;
        }
        Channel current = pluginSelector.getCurrent();
        if (current == null || failedChannel != null || !isSameChannel(current, channel)) {
            tuneChannel(channel, pluginSelector.selectedGroup, true);
            return;
        }
        pluginSelector.select(channel, pluginSelector.selectedGroup);
        if (channelPanel != null) {
            channelPanel.refreshItem(channel);
        }
        updateChannelControls(channel, pluginSelector.selectedGroup);
        if (!resumed || isChannelLoading() || isFinishing() || isDestroyed()) {
            return;
        }
        GuardedRunnable guardedRunnable = pendingPluginStart;
        pendingPluginStart = null;
        if (guardedRunnable != null) {
            guardedRunnable.run();
        }
        SwitchTask switchTask = pendingFallback;
        pendingFallback = null;
        if (switchTask != null) {
            switchTask.run();
        }
        GuardedRunnable guardedRunnable2 = pendingIptvStart;
        pendingIptvStart = null;
        if (guardedRunnable2 != null) {
            guardedRunnable2.run();
        }
    }

    /**
     * Runs only once per request: the flag and queued castLaunchTask are cleared first. Signed or
     * custom-loaded sources show a toast instead of casting, and an empty URL does nothing. Any
     * launch failure is logged, and castState stays unchanged because setCastState follows
     * startActivity.
     */
    public final void consumePendingCastLaunch() {
        if (castLaunchPending) {
            castLaunchPending = false;
            castHandler.removeCallbacks(castLaunchTask);
            if (isFinishing() || isDestroyed()) return;
            if (hasPlayableSource()) {
                Toast.makeText(this, R.string.plugins_signed_cast_unavailable, Toast.LENGTH_LONG).show();
                return;
            }
            String str = videoUrl;
            if (TextUtils.isEmpty(str)) return;
            try {
                Intent intent = CastRemoteActivity.createCastIntent(this, buildPlaybackMetadata(currentPositionMs()), null, buildCastSessionId());
                startActivity(intent);
                setCastState(1);
            } catch (Throwable th) {
                Logger3.logError(th, new StringBuilder("consumePendingCastLaunch: "), "PlayerActivity");
            }
        }
    }

    /**
     * Live streams get the b and d values 8000 and 10000, a user agent from the headers or
     * "Example-Player/2.0 (Android)", and the remaining headers. They return here without Referer,
     * Origin, default headers or a network check.
     */
    public final DataSource.Factory buildHttpDataSourceFactory() {
        DefaultHttpDataSource.Factory defaultHttpDataSource$Factory = new DefaultHttpDataSource.Factory();
        defaultHttpDataSource$Factory.setAllowCrossProtocolRedirects(true);
        defaultHttpDataSource$Factory.setConnectTimeoutMs(15000);
        defaultHttpDataSource$Factory.setReadTimeoutMs(30000);
        HashMap hashMap = new HashMap(toHeaderMap);
        String userAgent = HeaderUtils.removeHeader("User-Agent", hashMap);
        if (liveStream) {
            defaultHttpDataSource$Factory.setConnectTimeoutMs(8000);
            defaultHttpDataSource$Factory.setReadTimeoutMs(10000);
            defaultHttpDataSource$Factory.setUserAgent(firstNonEmpty(userAgent, "Example-Player/2.0 (Android)"));
            if (!hashMap.isEmpty()) {
                defaultHttpDataSource$Factory.setDefaultRequestProperties(hashMap);
            }
            return defaultHttpDataSource$Factory;
        }
        // Non-live requests get a Referer from embedUrl when none was supplied, and an Origin
        // built from that Referer.
        String str = embedUrl;
        String referer = HeaderUtils.getHeader("Referer", hashMap);
        if (TextUtils.isEmpty(referer)) {
            HeaderUtils.putHeader("Referer", str, hashMap);
            referer = HeaderUtils.getHeader("Referer", hashMap);
        }
        if (!TextUtils.isEmpty(referer)) {
            try {
                Uri parse = Uri.parse(referer);
                String scheme = parse.getScheme();
                String host = parse.getHost();
                if (!TextUtils.isEmpty(scheme) && !TextUtils.isEmpty(host)) {
                    int port = parse.getPort();
                    StringBuilder sb = new StringBuilder();
                    sb.append(scheme);
                    sb.append("://");
                    sb.append(host);
                    if (port > 0 && !("http".equalsIgnoreCase(scheme) && port == 80) && !("https".equalsIgnoreCase(scheme) && port == 443)) {
                        sb.append(':');
                        sb.append(port);
                    }
                    HeaderUtils.putHeader("Origin", sb.toString(), hashMap);
                }
            } catch (Throwable e) {
            }
        }
        if (!hashMap.isEmpty()) {
            defaultHttpDataSource$Factory.setDefaultRequestProperties(hashMap);
        }
        // Accept and Accept-Language are added to a copy, and every key already in the request
        // headers is then removed, so the copy holds only defaults the caller did not set. With a
        // locale tag "fr-FR" the language value is "fr-FR,en-US;q=0.8,en;q=0.7".
        HashMap hashMap2 = new HashMap(hashMap);
        HeaderUtils.putHeader("Accept", "*/*", hashMap2);
        String defaultAcceptLang;
        try {
            String tag = Locale.getDefault().toLanguageTag();
            defaultAcceptLang = TextUtils.isEmpty(tag) ? "es-419,es;q=0.9,en-US;q=0.8,en;q=0.7" : tag + ",en-US;q=0.8,en;q=0.7";
        } catch (Throwable th) {
            defaultAcceptLang = "es-419,es;q=0.9,en;q=0.8";
        }
        HeaderUtils.putHeader("Accept-Language", defaultAcceptLang, hashMap2);
        hashMap2.keySet().removeAll(hashMap.keySet());
        // A caller-supplied user agent wins; otherwise a browser user agent is used only when
        // there is an embed page, else null. When null, the two maps built next each get their own
        // User-Agent fallback.
        String resolvedAgent = firstNonEmpty(userAgent,
                TextUtils.isEmpty(this.embedUrl) ? null : "Mozilla/5.0 (Linux; Android 10; Mobile) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Mobile Safari/537.36");
        defaultHttpDataSource$Factory.setUserAgent(resolvedAgent);
        HashMap hashMap3 = new HashMap();
        if (resolvedAgent == null) {
            hashMap3.put("User-Agent", "Example-Player/2.0 (Android)");
        }
        Map unmodifiableMap = Collections.unmodifiableMap(hashMap3);
        HashMap hashMap4 = new HashMap();
        hashMap4.putAll(hashMap2);
        if (resolvedAgent == null) {
            hashMap4.put("User-Agent", "Mozilla/5.0 (Linux; Android 10; Mobile) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Mobile Safari/537.36");
        }
        Map unmodifiableMap2 = Collections.unmodifiableMap(hashMap4);
        // The metered flag is refreshed on every build and passed with both immutable header maps
        // to CompositeTask, which DispatchWrapper pairs with the base factory.
        boolean cellularOnly = isOnCellularOnly(this);
        AtomicBoolean atomicBoolean = meteredNetwork;
        atomicBoolean.set(cellularOnly);
        HashMap merged = new HashMap(hashMap);
        merged.putAll(unmodifiableMap2);
        defaultHttpDataSource$Factory.setDefaultRequestProperties(merged);
        return defaultHttpDataSource$Factory;
    }

    /**
     * Returns the filled timelineWindow only for a valid index whose a() check passes and whose l
     * field is set; any other case returns null. The returned object is shared and is overwritten
     * by the next call.
     */
    public final Timeline.Window currentWindow() {
        ExoPlayer player = this.player;
        if (player != null) {
            Timeline timeline = player.getCurrentTimeline();
            int index = this.player.getCurrentMediaItemIndex();
            if (index >= 0 && index < timeline.getWindowCount()) {
                Timeline.Window window = timelineWindow;
                timeline.getWindow(index, window);
                if (window.isLive() && window.durationUs != -9223372036854775807L) {
                    return window;
                }
            }
        }
        return null;
    }

    /**
     * Stops and clears the player; toggling keep-content off and on makes the view drop the
     * previous channel's last frame while keeping the setting for later resets.
     */
    public final void resetPlayerKeepContent() {
        if (player == null) {
            return;
        }
        player.stop();
        player.clearMediaItems();
        CustomPlayerView view = this.playerView;
        view.playerView.setKeepContentOnPlayerReset(false);
        view.playerView.setKeepContentOnPlayerReset(true);
    }

    /**
     * Custom sources always get a fresh media source, and a plain live stream gets one when w()
     * reports 4, so an expired live item is rebuilt rather than replayed. A builder failure shows
     * the plugin or generic error and returns false so the caller does not start playback.
     */
    public final boolean preparePlayer() {
        boolean hasCustomSource = pluginSource != null || iptvChannel != null;
        if (hasCustomSource || (isLiveStream() && player.getPlaybackState() == 4)) {
            MediaSource mediaSource;
            try {
                mediaSource = buildMediaSource(hasCustomSource ? null : new DefaultDataSource.Factory(this, buildHttpDataSourceFactory()));
            } catch (RuntimeException e) {
                if (pluginSource != null) showPlaybackError(null);
                else {
                    cancelRetry();
                    playerView.setBuffering(false);
                    playerView.showError(getString(R.string.player_error_generic));
                }
                return false;
            }
            player.setMediaSource(mediaSource);
        }
        player.seekToDefaultPosition();
        player.prepare();
        return true;
    }

    /**
     * Plugin playback with reloadPlugin resolves the plugin again instead of reusing the URL.
     * Without a player, createPlayer starts the source itself; only custom sources are guarded
     * against builder exceptions there. With a player, the source is prepared and playback starts
     * only when foreground, so a paused or casting activity stays idle.
     */
    public final void startPlayback(boolean reloadPlugin) {
        cancelRetry();
        if (pluginSource != null && reloadPlugin) {
            pluginReloaded = false;
            startPluginLoad();
            return;
        }
        if (TextUtils.isEmpty(videoUrl)) {
            playerView.setBuffering(false);
            playerView.showError(getString(R.string.player_error_generic));
            updateControls();
            return;
        }
        if (player == null) {
            if (!isFinishing() && !isDestroyed()) {
                if (pluginSource == null && iptvChannel == null) {
                    createPlayer();
                } else {
                    try {
                        createPlayer();
                    } catch (RuntimeException e) {
                        if (pluginSource != null) {
                            showPlaybackError(null);
                            updateControls();
                            return;
                        }
                        cancelRetry();
                        playerView.setBuffering(false);
                        playerView.showError(getString(R.string.player_error_generic));
                        updateControls();
                        return;
                    }
                }
                playerView.clearError();
            }
            updateControls();
            return;
        }
        playerView.clearError();
        playerView.setBuffering(true);
        if (preparePlayer()) {
            player.setPlayWhenReady(isForeground());
        }
        updateControls();
    }

    /**
     * Live reconnect after retries run out: waits a RetryBackoff delay based on retryDelayBase and
     * time since liveStartElapsed (0 when unset). It does nothing while another retry is queued.
     */
    public final void scheduleReconnect() {
        if (player == null || pendingRetry != null || isFinishing() || isDestroyed()) {
            return;
        }
        retryScheduled = false;
        PlayerTask task = new PlayerTask(this, 2);
        pendingRetry = task;
        long j = retryDelayBase;
        retryDelayBase = 0L;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        long start = liveStartElapsed;
        long delay = RetryBackoff.computeDelay(j, elapsedRealtime, start != -9223372036854775807L ? elapsedRealtime - start : 0L);
        mainHandler.postDelayed(task, delay);
    }

    /**
     * Local playback counts as foreground only while resumed and not casting.
     */
    public final boolean isForeground() {
        return resumed && castState == 0;
    }

    /**
     * Selects the catalog from the session's allowsCustom flag; an IllegalStateException becomes
     * null, which every caller treats as an unavailable catalog and bails out.
     */
    public final PluginCatalog getCastContext(PluginSelector pluginSelector) {
        try {
            return pluginSelector.allowsCustom ? PluginCatalog.getAdult(this) : PluginCatalog.get(this);
        } catch (IllegalStateException unused) {
            return null;
        }
    }

    /**
     * Recomputes the whole control state from player and pending-request fields; it is called
     * after almost every state change, so new pending fields must be added to the buffering and
     * busy checks here.
     */
    public final void updateControls() {
        if (playerView == null) return;
        resetStallsIfStable();
        ExoPlayer player = this.player;
        boolean buffering = (player != null && player.getPlaybackState() == 2) || pendingLoad != null || fallbackRequest != null || channelToPlay != null || streamRequest != null || (pendingRetry != null && retryScheduled);
        ExoPlayer player2 = this.player;
        boolean playing = player2 != null && player2.isPlaying();
        boolean isLiveStream = isLiveStream();
        ExoPlayer player3 = this.player;
        boolean seekable = player3 != null && player3.isCurrentMediaItemSeekable();
        ExoPlayer player4 = this.player;
        long position;
        if (player4 != null) {
            long o = player4.getCurrentPosition();
            position = o == -9223372036854775807L ? -9223372036854775807L : Math.max(0L, o);
        } else {
            position = 0L;
        }
        ExoPlayer player5 = this.player;
        long duration;
        if (player5 != null) {
            long t = player5.getDuration();
            duration = t == -9223372036854775807L ? -9223372036854775807L : Math.max(0L, t);
        } else {
            duration = -9223372036854775807L;
        }
        // Non-live streams are always at the live edge. For live ones, unknown latency counts as
        // at the edge; otherwise latency must be within the target offset plus 5000 ms, the same
        // threshold seekToLive uses.
        boolean atLiveEdge = !isLiveStream;
        long latency;
        if (isLiveStream) {
            latency = liveLatencyMs();
            Timeline.Window window = currentWindow();
            long targetOffset = (window != null && window.manifest instanceof HlsManifest) ? Util.usToMs(((HlsManifest) window.manifest).mediaPlaylist.targetDurationUs) : 0L;
            atLiveEdge = latency == -9223372036854775807L || latency <= Math.max(0L, targetOffset) + 5000L;
        } else {
            latency = -9223372036854775807L;
        }
        playerView.setLiveStream(isLiveStream);
        playerView.setCanSeek(seekable);
        playerView.setBuffering(buffering);
        playerView.onPlaybackStateChanged(playing);
        playerView.updateProgress(position, duration, latency, atLiveEdge);
        View view = playerView;
        ExoPlayer player6 = this.player;
        int state = player6 != null ? player6.getPlaybackState() : 1;
        ExoPlayer player7 = this.player;
        boolean playWhenReady = player7 != null && player7.getPlayWhenReady();
        boolean busy = pendingRetry != null || channelToPlay != null || streamRequest != null || fallbackRequest != null || pendingLoad != null;
        // Keeps the screen on while playing with w() 3 unconditionally. With w() 2 or pending
        // work, it stays on only within 900000 ms (15 minutes) of liveStartElapsed; elapsed is 0
        // when unset, so that limit only applies during a failure episode.
        long elapsed = liveStartElapsed != -9223372036854775807L ? SystemClock.elapsedRealtime() - liveStartElapsed : 0L;
        view.setKeepScreenOn((playWhenReady && state == 3) || ((playWhenReady && state == 2) || busy) && elapsed < 900000L);
    }

    /**
     * Cancels retries, fallback resolution and any previous channel load, then asks
     * IdentityProvider to resolve the stream id; ChannelLoadCallback receives the fresh
     * channelLoadGeneration to detect supersession.
     */
    public final void loadPlainChannel(Channel channel) {
        cancelRetry();
        cancelPendingLoad();
        cancelChannelLoad();
        resetPlayerKeepContent();
        int i = channelLoadGeneration;
        channelToPlay = channel;
        playerView.clearError();
        playerView.setBuffering(true);
        streamRequest = IdentityProvider.getInstance().resolveStream(this, channel.streamId, new ChannelLoadCallback(this, i, channel));
        updateControls();
    }

    /**
     * Once the stall tracker reports stable live playback, all retry counters and the error flag
     * reset, so a later failure starts from the first, shortest delay.
     */
    public final void resetStallsIfStable() {
        if (player != null && isLiveStream() && stallTracker.isStable(SystemClock.elapsedRealtime())) {
            retryCount = 0;
            transientRetries = 0;
            bufferRetries = 0;
            errorShown = false;
            if (liveStream) pluginReloaded = false;
        }
    }

    /**
     * Full manual restart. It is ignored while a live-session channel load is running. An IPTV
     * stream restored from background that never loaded stops preferring HLS. Then a failed
     * channel is re-tuned, a plain live stream is re-resolved by id, or playback restarts,
     * re-resolving the plugin when there is one.
     */
    public final void restartPlayback() {
        if (liveSession != null && channelToPlay != null) return;
        retryCount = 0;
        stallTracker.reset(SystemClock.elapsedRealtime());
        transientRetries = 0;
        bufferRetries = 0;
        if (iptvChannel != null && fromBackground && iptvPrefersHls && !wasLoaded) {
            iptvPrefersHls = false;
        }
        fromBackground = false;
        liveStartElapsed = -9223372036854775807L;
        channelFailed = false;
        Channel failed = failedChannel;
        if (failed != null && liveSession != null) {
            tuneChannel(failed, liveSession.selectedGroup, false);
        } else if (canFallbackToLiveChannel()) {
            errorShown = false;
            loadFallbackPlugin(null);
        } else {
            startPlayback(pluginSource != null);
        }
    }

    /**
     * Live-session channel retry. The first failure waits a fixed 3000 ms. After channelFailed is
     * set, it requires canRetryLive and waits a RetryBackoff delay measured from liveStartElapsed.
     * Returns false without posting when not live, not in a session, already retrying or
     * finishing.
     */
    public final boolean scheduleChannelRetry(Channel channel) {
        if (liveStream && liveSession != null && pendingRetry == null && !isFinishing() && !isDestroyed()) {
            boolean failed = channelFailed;
            if (failed && !canRetryLive()) {
                return false;
            }
            ScheduledTask scheduledTask = new ScheduledTask(this, channel, false, 12);
            pendingRetry = scheduledTask;
            long j = 3000L;
            if (failed) {
                long j2 = retryDelayBase;
                retryDelayBase = 0L;
                long elapsedRealtime = SystemClock.elapsedRealtime();
                long start = liveStartElapsed;
                j = RetryBackoff.computeDelay(j2, elapsedRealtime, start != -9223372036854775807L ? elapsedRealtime - start : 0L);
            }
            mainHandler.postDelayed(scheduledTask, j);
            return true;
        }
        return false;
    }

    /**
     * Returns false when no channel preview is pending. Otherwise it removes any earlier post of
     * the same runnable and re-posts it 650 ms later, so only one delayed copy is queued.
     */
    public final boolean postIfPlayerReady(Runnable runnable) {
        if (!isChannelLoading()) {
            return false;
        }
        mainHandler.removeCallbacks(runnable);
        mainHandler.postDelayed(runnable, 650L);
        return true;
    }

    /**
     * Drops runnables whose generation is no longer current. Others run at once if resumed with no
     * preview pending; otherwise they replace any earlier parked plugin start, so only the latest
     * waits for onResume or applyPendingChannel.
     */
    public final void runWhenReady(Runnable runnable, int i) {
        if (isFinishing() || isDestroyed() || i != pluginGeneration) return;
        GuardedRunnable guarded = new GuardedRunnable(this, i, runnable, 1);
        if (resumed && !isChannelLoading()) {
            guarded.run();
        } else {
            pendingPluginStart = guarded;
        }
    }

    /**
     * Re-resolves the stream by liveChannelId after a failure; the exception, possibly null, goes
     * to the callback with the fresh fallbackGeneration. errorShown is set so the same failure
     * does not repeatedly trigger this path.
     */
    public final void loadFallbackPlugin(PlaybackException playbackException) {
        String key = liveChannelId;
        if (!canFallbackToLiveChannel() || key == null || isFinishing() || isDestroyed()) return;
        cancelRetry();
        cancelPendingLoad();
        errorShown = true;
        int i = fallbackGeneration;

        playerView.clearError();
        playerView.setBuffering(true);

        LiveChannelCallback callback = new LiveChannelCallback(this, i, playbackException, 13, false);
        fallbackRequest = IdentityProvider.getInstance().resolveStream(this, key, callback);

        updateControls();
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        applySystemBars();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        savedState = bundle;
        // Window setup runs before setContentView so the layout is inflated into the configured
        // window.
        supportRequestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setRequestedOrientation(0);
        applySystemBars();
        Intent intent = getIntent();
        // The live-TV layout with channel controls is used only when the intent marks the stream
        // live and carries a session token; everything else uses the plain player layout.
        setContentView(intent.getBooleanExtra("playerLiveStreamHint", false) && !TextUtils.isEmpty(intent.getStringExtra("playerLiveSessionToken")) ? R.layout.activity_player_live_tv : R.layout.activity_player);
        videoUrl = trimToNull(getIntent().getStringExtra("videoUrl"));
        videoTitle = firstNonEmpty(trimToNull(getIntent().getStringExtra("videoName")), trimToNull(getIntent().getStringExtra("title")), getString(R.string.player_default_title));
        embedUrl = trimToNull(getIntent().getStringExtra("embedUrl"));
        artworkUrl = trimToNull(getIntent().getStringExtra("playerArtworkUrl"));
        subtitle = trimToNull(getIntent().getStringExtra("playerSubtitle"));
        boolean booleanExtra = getIntent().getBooleanExtra("playerLiveStreamHint", false);
        liveStream = booleanExtra;
        wasLive = booleanExtra;
        liveChannelId = booleanExtra ? trimToNull(getIntent().getStringExtra("playerLiveChannelId")) : null;
        toHeaderMap = HeaderUtils.fromIntent(getIntent());
        boolean continuePlayer = true;
        String stringExtra = getIntent().getStringExtra("pluginPlayback");
        if (!TextUtils.isEmpty(stringExtra)) {
            try {
                pluginSource = Plugin.parse(stringExtra);
                LiveTvSource activeSource = AdultGate.selectedSource;
                // Restricted plugins play only while the adult gate is enabled and its active
                // source belongs to this plugin; otherwise, or with external audio or unparsable
                // JSON, continuePlayer becomes false and the end of onCreate finishes or
                // redirects.
                if (pluginSource.adult && (!AdultGate.isUnlocked() || activeSource == null || !pluginSource.pluginId.equals(activeSource.getPluginId()))) {
                    continuePlayer = false;
                } else if (MediaSourceUtils.hasExternalAudio(pluginSource)) {
                    Toast.makeText(this, R.string.plugins_external_audio_unavailable, Toast.LENGTH_LONG).show();
                    continuePlayer = false;
                } else {
                    // A usable plugin replaces the intent URL and headers with its own, and
                    // liveChannelId is cleared so the resolver fallback never applies to plugin
                    // playback.
                    videoUrl = pluginSource.url;
                    toHeaderMap = new HashMap(pluginSource.headers);
                    liveChannelId = null;
                }
            } catch (JSONException unused) {
                Toast.makeText(this, R.string.plugins_playback_error, Toast.LENGTH_LONG).show();
                continuePlayer = false;
            }
        }
        if (continuePlayer) {
            String stringExtra2 = getIntent().getStringExtra("playerIptvChannel");
            // An IPTV channel is used only when no plugin was given and the configured IPTV source
            // is present and enabled; a missing source sets iptvUnavailable for the toast at the
            // end of onCreate.
            if (pluginSource == null && !TextUtils.isEmpty(stringExtra2)) {
                ChannelEntry entry = ChannelEntry.parse(stringExtra2);
                if (entry != null) {
                    LiveTvSources sources;
                    try {
                        sources = new AdProvider(this, 0).getConfig().getAdInfo().getLiveTvSources();
                    } catch (RuntimeException noConfig) {
                        sources = null;
                    }
                    boolean sourceMissing = false;
                    if (sources != null) {
                        ActiveSource iptvSource = sources.iptvSource;
                        sourceMissing = iptvSource == null || !iptvSource.enabled || iptvSource.getUrl() == null;
                    }
                    if (sourceMissing) {
                        iptvUnavailable = true;
                        continuePlayer = false;
                    } else {
                        iptvChannel = entry;
                        iptvPrefersHls = IptvMediaSources.prefersHls(this, entry);
                        liveChannelId = null;
                        embedUrl = null;
                        videoUrl = entry.url;
                        toHeaderMap = new HashMap(entry.headers);
                    }
                } else {
                    continuePlayer = false;
                }
            }
        }
        if (!TextUtils.isEmpty(videoUrl) && continuePlayer) {
            // The ad blocker is switched off only on a fresh launch without plugin playback;
            // recreations keep the current setting.
            if (bundle == null && !getIntent().hasExtra("pluginPlayback")) {
                AdBlocker.INSTANCE.setActive(this, false);
            }
            playerView = findViewById(R.id.customPlayerView);
            playerView.setTitle(videoTitle);
            playerView.setSubtitle(subtitle);
            playerView.setArtworkUrl(artworkUrl);
            playerView.setLiveStream(liveStream);
            playerView.setOnBackClickListener(new ClickHandler(this, 4));
            playerView.setOnRetryClickListener(new ClickHandler(this, 5));
            playerView.setOnGoLiveClickListener(new ClickHandler(this, 6));
            playerView.setOnSettingsClickListener(new ClickHandler(this, 7));
            playerView.setOnQualityClickListener(new ClickHandler(this, 8));
            qualityMenu = new DebugReporter(playerView.getQualityButton());
            castButton = findViewById(R.id.cast_button);
            castButtonContainer = findViewById(R.id.cast_button_container);
            View buttonTap = findViewById(R.id.cast_button_tap);
            if (buttonTap == null) {
                buttonTap = castButtonContainer;
            }
            if (buttonTap != null) {
                buttonTap.setOnClickListener(new ClickHandler(this, 3));
            }
            if (castButtonContainer != null) {
                castButtonContainer.setVisibility(View.VISIBLE);
            }
            CastHelper helper;
            // Cast support is optional: a failing CastHelper, button setup or listener
            // registration is logged and playback continues without casting.
            try {
                helper = new CastHelper(this);
                castHelper = helper;
            } catch (Throwable th) {
                Logger3.logError(th, new StringBuilder("Cast no disponible: "), "PlayerActivity");
                castHelper = null;
                helper = null;
            }
            if (helper != null && helper.isAvailable() && castButton != null) {
                try {
                    CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), castButton);
                } catch (Throwable th) {
                    Logger3.logError(th, new StringBuilder("setUpMediaRouteButton: "), "PlayerActivity");
                }
            }
            if (castHelper != null) {
                CastContext castContext = castHelper.castContext;
                if (castContext != null) {
                    castSessionListener = new PlayerCastSessionListener(this);
                    try {
                        castContext.getSessionManager().addSessionManagerListener(castSessionListener, com.google.android.gms.cast.framework.CastSession.class);
                    } catch (Throwable th) {
                        Logger3.logError(th, new StringBuilder("addSessionManagerListener: "), "PlayerActivity");
                    }
                }
            }
            if (liveStream) {
                String stringExtra3 = getIntent().getStringExtra("playerLiveSessionToken");
                PluginSelector pluginSelector = PluginSelector.instance;
                PluginSelector pluginSelector2 = null;
                // The shared session is attached only when its id equals the intent's token,
                // preventing a session left over from another launch from driving this player.
                if (pluginSelector != null && stringExtra3 != null && stringExtra3.equals(pluginSelector.sessionId)) {
                    pluginSelector2 = pluginSelector;
                }
                boolean attached = false;
                if (pluginSelector2 != null) {
                    boolean isIptv = pluginSelector2.allowsMultiple;
                    String str = pluginSelector2.ownerId;
                    boolean isLocal = pluginSelector2.isLocal;
                    Plugin plugin = pluginSource;
                    // The session kind must match the playing source: local sessions need the same
                    // plugin id and restriction flag, IPTV sessions need an IPTV channel and no
                    // plugin, and provider sessions need a plain stream with a channel id.
                    if (isLocal ? plugin != null && plugin.pluginId.equals(str) && plugin.adult == pluginSelector2.allowsCustom
                            : isIptv ? plugin == null && iptvChannel != null
                            : plugin == null && iptvChannel == null && !TextUtils.isEmpty(liveChannelId)) {
                        attached = true;
                        liveSession = pluginSelector2;
                        playerView.setLiveChannelControls(true);
                        playerView.setOnChannelsClickListener(new ClickHandler(this, 0));
                        playerView.setOnFavoriteClickListener(new ClickHandler(this, 1));
                        playerView.setOnPreviousChannelClickListener(new ClickHandler(this, 2));
                        playerView.setOnChannelSwipeListener(new PlayerActivityHolder(this));
                        backHandler = new BackPressedHandler(this, 7);
                        getOnBackPressedDispatcher().addCallback(this, backHandler);
                        // Plugin favorites are fetched only when the session options have no
                        // built-in favorites entry; favoritesLoaded stays false until
                        // refreshFavoriteState reports the result.
                        if (isLocal && str != null && PluginSelector.findEntryById("plugin-favorites", pluginSelector2.options) == null) {
                            PluginCatalog context = getCastContext(pluginSelector2);
                            if (context != null) {
                                favoritesLoaded = false;
                                BoundsHolder callback = new BoundsHolder(this, 1);
                                favoritesRequest = context.enqueue(new FavoritesRequest(context, str, 0), callback);
                            }
                        }
                        // When the session's current channel differs from what the intent
                        // launched, it is kept in pendingChannel; createPlayer then skips starting
                        // the intent's source and the session channel loads at the end of
                        // onCreate.
                        Channel current = pluginSelector2.getCurrent();
                        if (current != null) {
                            String str2 = current.streamId;
                            if (isIptv) {
                                ChannelEntry descriptor = iptvChannel;
                                if (descriptor != null && !descriptor.id.equals(str2)) {
                                    pendingChannel = current;
                                }
                            } else if (isLocal) {
                                ChannelEntry2 channelEntry2 = (ChannelEntry2) pluginSelector2.descriptors.get(current.id);
                                if (channelEntry2 != null && pluginSource != null && !pluginSource.channelId.isEmpty() && !channelEntry2.id.equals(pluginSource.channelId)) {
                                    pendingChannel = current;
                                }
                            } else if (!TextUtils.isEmpty(liveChannelId) && !liveChannelId.equals(str2)) {
                                pendingChannel = current;
                            }
                        }
                        PluginSelector pluginSelector3 = liveSession;
                        Channel current2 = pluginSelector3 == null ? null : pluginSelector3.getCurrent();
                        if (current2 != null) {
                            updateChannelControls(current2, pluginSelector3.selectedGroup);
                        }
                    }
                }
                // Without a session, a recreated live activity restores the channel saved by
                // onSaveInstanceState, but only if the saved one differs from the intent's; the
                // labeled block exits early on any mismatch.
                if (!attached) {
                    BaseBundle restored = savedState;
                    savedState = null;
                    if (restored != null && liveStream) {
                        String savedStreamId = trimToNull(restored.getString("live_tv_stream_id"));
                        String savedPluginJson = restored.getString("live_tv_plugin_playback");
                        restore:
                        {
                            if (iptvChannel != null) {
                                String savedIptvJson = restored.getString("live_tv_iptv_channel");
                                ChannelEntry savedEntry = TextUtils.isEmpty(savedIptvJson) ? null : ChannelEntry.parse(savedIptvJson);
                                if (savedEntry == null || savedEntry.id.equals(iptvChannel.id)) {
                                    break restore;
                                }
                                iptvChannel = savedEntry;
                                iptvPrefersHls = IptvMediaSources.prefersHls(this, savedEntry);
                                videoUrl = savedEntry.url;
                                toHeaderMap = new HashMap(savedEntry.headers);
                            } else if (pluginSource == null) {
                                // A different saved stream id replaces the channel id and blanks
                                // the URL; pendingAutoPlay then makes the end of onCreate
                                // re-resolve it instead of playing the stale URL.
                                if (TextUtils.isEmpty(savedStreamId) || TextUtils.isEmpty(liveChannelId) || savedStreamId.equals(liveChannelId)) {
                                    break restore;
                                }
                                liveChannelId = savedStreamId;
                                videoUrl = "";
                                toHeaderMap = new HashMap();
                                pendingAutoPlay = true;
                            } else {
                                if (TextUtils.isEmpty(savedPluginJson)) {
                                    break restore;
                                }
                                Plugin savedPlugin;
                                try {
                                    savedPlugin = Plugin.parse(savedPluginJson);
                                } catch (JSONException unused) {
                                    break restore;
                                }
                                // A saved plugin is accepted only if it is the same plugin with
                                // the same restriction flag and no external audio; if its
                                // expiresAt has passed, the plugin is resolved again rather than
                                // played.
                                if (!savedPlugin.pluginId.equals(pluginSource.pluginId) || savedPlugin.adult != pluginSource.adult || MediaSourceUtils.hasExternalAudio(savedPlugin)) {
                                    break restore;
                                }
                                pluginSource = savedPlugin;
                                videoUrl = savedPlugin.url;
                                toHeaderMap = new HashMap(savedPlugin.headers);
                                long j = savedPlugin.expiresAt;
                                if (j > 0L && j <= System.currentTimeMillis()) {
                                    pendingAutoPlay = true;
                                }
                            }
                            liveStateRestored = true;
                            videoTitle = firstNonEmpty(trimToNull(restored.getString("live_tv_title")), videoTitle);
                            artworkUrl = trimToNull(restored.getString("live_tv_artwork"));
                            subtitle = trimToNull(restored.getString("live_tv_subtitle"));
                            playerView.setTitle(videoTitle);
                            playerView.setSubtitle(subtitle);
                            playerView.setArtworkUrl(artworkUrl);
                        }
                    }
                }
            }
            // Registered only once; onDestroy removes the same instance from the registry.
            if (networkListener == null) {
                networkListener = new ListenerEntry(this, 1);
                ListenerRegistry registry = ListenerRegistry.getInstance(this);
                ListenerEntry listener = networkListener;
                registry.listeners.addIfAbsent(listener);
            }
            // Restricted playback observes the gate and catalog state for this activity's
            // lifetime; the observers may finish the activity immediately, so onCreate stops when
            // that happens.
            if (pluginSource != null && pluginSource.adult) {
                AdultGate.sourceData.observe(this, new PlayerActivityHolder(this));
                if (isFinishing()) return;
                PluginCatalog catalog = PluginCatalog.getAdult(this);
                catalog.descriptorsState.observe(this, new PlayerActivityHolder(this));
                if (isFinishing()) return;
            }
            if (pluginSource == null && iptvChannel == null) {
                createPlayer();
            } else {
                try {
                    createPlayer();
                } catch (RuntimeException e) {
                    if (pluginSource != null) showPlaybackError(null);
                    else {
                        cancelRetry();
                        playerView.setBuffering(false);
                        playerView.showError(getString(R.string.player_error_generic));
                    }
                }
            }
            // Restored or re-resolved sources start through the loader instead of createPlayer,
            // which skipped starting because pendingAutoPlay was set.
            if (pendingAutoPlay) {
                pendingAutoPlay = false;
                if (isFinishing() || isDestroyed()) return;
                if (pluginSource != null) {
                    pluginReloaded = false;
                    startPluginLoad();
                } else if (canFallbackToLiveChannel()) {
                    errorShown = false;
                    loadFallbackPlugin(null);
                }
                return;
            }
            // Loads the session channel recorded during attachment; it is cleared first so it runs
            // only once.
            Channel pendingChannelToLoad = pendingChannel;
            pendingChannel = null;
            PluginSelector pluginSelector4 = liveSession;
            if (pendingChannelToLoad == null || pluginSelector4 == null) return;
            if (isFinishing() || isDestroyed()) return;
            if (pluginSelector4.isLocal) loadPluginChannel(pluginSelector4, pendingChannelToLoad);
            else if (pluginSelector4.allowsMultiple) loadIptvChannel(pendingChannelToLoad);
            else loadPlainChannel(pendingChannelToLoad);
            return;
        }
        // Reached when no playable URL remains: restricted plugins finish silently, an unavailable
        // IPTV source shows a toast, an embed page goes to the external player, and anything else
        // reports an invalid URL.
        if (pluginSource != null && pluginSource.adult) {
            finish();
        } else if (iptvUnavailable) {
            Toast.makeText(this, R.string.live_tv_iptv_unavailable, Toast.LENGTH_LONG).show();
            finish();
        } else if (!TextUtils.isEmpty(trimToNull(getIntent().getStringExtra("embedUrl")))) {
            embedUrl = trimToNull(getIntent().getStringExtra("embedUrl"));
            launchExternalPlayer();
        } else {
            Toast.makeText(this, R.string.player_invalid_url, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        // Teardown order matters: generations are bumped and requests cancelled before the player
        // is released, so late callbacks find stale numbers and null handles rather than a
        // released player.
        if (networkListener != null) {
            ListenerRegistry registry = ListenerRegistry.getInstance(this);
            ListenerEntry listener = networkListener;
            registry.listeners.remove(listener);
            networkListener = null;
        }
        cancelPendingLoad();
        pluginGeneration++;
        if (pendingLoad != null) {
            pendingLoad.cancel();
        }
        pendingLoad = null;
        pendingPluginStart = null;
        cancelChannelLoad();
        groupGeneration++;
        if (groupRequest != null) {
            groupRequest.cancel();
            groupRequest = null;
        }
        pendingGroupId = null;
        mainHandler.removeCallbacks(channelSwitchTask);
        pendingTuneChannel = null;
        channelToPlay = null;
        if (favoritesRequest != null) {
            favoritesRequest.cancel();
            favoritesRequest = null;
        }
        LiveTouchPanel panel = channelPanel;
        if (panel != null) {
            panel.hidePanel();
            panel.rootView.animate().cancel();
            panel.channelsList.setAdapter(null);
            panel.categoriesList.setAdapter(null);
            panel.repository = null;
            channelPanel = null;
        }
        castHandler.removeCallbacks(castLaunchTask);
        if (castHelper != null && castSessionListener != null) {
            try {
                CastContext castContext = castHelper.castContext;
                if (castContext != null) {
                    castContext.getSessionManager().removeSessionManagerListener(castSessionListener, com.google.android.gms.cast.framework.CastSession.class);
                }
            } catch (Throwable ignored) {
            }
            castSessionListener = null;
        }
        if (castEndedReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(castEndedReceiver);
            castEndedReceiver = null;
        }
        mainHandler.removeCallbacks(playbackCheckTask);
        cancelRetry();
        if (qualityMenu != null) {
            qualityMenu.release();
            qualityMenu = null;
        }
        // The field is nulled before hh() so listener callbacks triggered during release see no
        // player.
        if (player != null) {
            ExoPlayer toRelease = player;
            player = null;
            toRelease.release();
        }
        CustomPlayerView view = playerView;
        if (view != null) {
            view.setPlayer(null);
            view.handler.removeCallbacksAndMessages(null);
            view.handler.removeCallbacks(view.hideControlsRunnable);
            view.controlsVisible = false;
            Picasso.get().cancelRequest(view.artworkView);
            view.playerView.setPlayer(null);
            view.setKeepScreenOn(false);
        }
        super.onDestroy();
    }

    /**
     * Cancels a pending channel preview and restores the controls to the real current channel,
     * since the switch timer will not fire while paused.
     */
    @Override
    public final void onPause() {
        resumed = false;
        if (pendingTuneChannel != null) {
            mainHandler.removeCallbacks(channelSwitchTask);
            pendingTuneChannel = null;
            PluginSelector pluginSelector = liveSession;
            Channel channel = pluginSelector == null ? null : pluginSelector.getCurrent();
            if (channel != null) {
                updateChannelControls(channel, pluginSelector.selectedGroup);
            }
        }
        super.onPause();
        // While casting, playingBeforePause was already captured by setCastState and must not be
        // overwritten by the paused local player.
        if (castState == 0) {
            playingBeforePause = player != null && player.getPlayWhenReady();
        }
        if (player != null) player.setPlayWhenReady(false);
        // Only a finishing live activity tears down here; this releases the stream and cancels
        // loads at pause time instead of waiting for onDestroy.
        if (!isFinishing() || !liveStream) return;
        mainHandler.removeCallbacks(playbackCheckTask);
        cancelRetry();
        cancelChannelLoad();
        cancelPendingLoad();
        mainHandler.removeCallbacks(channelSwitchTask);
        pendingTuneChannel = null;
        channelToPlay = null;
        pluginGeneration++;
        if (pendingLoad != null) {
            pendingLoad.cancel();
            pendingLoad = null;
        }
        pendingPluginStart = null;
        if (qualityMenu != null) {
            qualityMenu.release();
            qualityMenu = null;
        }
        if (player != null) {
            ExoPlayer toRelease = player;
            player = null;
            toRelease.release();
        }
        if (playerView != null) {
            playerView.setPlayer(null);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        resumed = true;
        // A cast launched earlier but with no active session on return counts as ended, so local
        // playback may resume.
        if (castState == 1) {
            CastHelper helper = castHelper;
            boolean castSessionActive = helper != null && helper.isSessionActive();
            if (!castSessionActive) {
                castState = 0;
                connectSessionId = null;
                if (castEndedReceiver != null) {
                    LocalBroadcastManager.getInstance(this).unregisterReceiver(castEndedReceiver);
                    castEndedReceiver = null;
                }
            }
        }
        // The queued retry is captured before the deferred starts run, because those starts may
        // replace or cancel it.
        Runnable runnable = pendingRetry;
        GuardedRunnable guarded = pendingPluginStart;
        if (guarded != null) {
            pendingPluginStart = null;
            guarded.run();
        }
        SwitchTask switchTask = pendingFallback;
        if (switchTask != null) {
            pendingFallback = null;
            switchTask.run();
        }
        GuardedRunnable guarded2 = pendingIptvStart;
        if (guarded2 != null) {
            pendingIptvStart = null;
            guarded2.run();
        }
        // A retry that was waiting before the resume runs right away
        if (pendingRetry != null && pendingRetry == runnable) {
            mainHandler.removeCallbacks(pendingRetry);
            mainHandler.post(pendingRetry);
        }
        resumeIfNeeded();
        applySystemBars();
        mainHandler.removeCallbacks(playbackCheckTask);
        mainHandler.post(playbackCheckTask);
        updateControls();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Only live playback with a session or a restored state is saved, and exactly one source
        // key is written; onCreate's restore reads the matching key and returns early when the
        // values match the intent.
        if (liveStream && (liveSession != null || liveStateRestored)) {
            if (pluginSource != null) {
                String json;
                try {
                    json = pluginSource.toJson();
                } catch (Exception e) {
                    // toJson can throw a JSONException it does not declare
                    if (!(e instanceof JSONException)) throw e;
                    ExceptionHandler.handle((JSONException) e);
                    return;
                }
                bundle.putString("live_tv_plugin_playback", json);
            } else if (iptvChannel != null) {
                bundle.putString("live_tv_iptv_channel", iptvChannel.toJson());
            } else if (!TextUtils.isEmpty(liveChannelId)) {
                bundle.putString("live_tv_stream_id", liveChannelId);
            } else {
                return;
            }
            bundle.putString("live_tv_title", videoTitle);
            bundle.putString("live_tv_artwork", artworkUrl);
            bundle.putString("live_tv_subtitle", subtitle);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        mainHandler.removeCallbacks(playbackCheckTask);
        if (liveStream && player != null) {
            int w = player.getPlaybackState();
            if (w == 3 || w == 2) {
                player.stop();
                player.seekToDefaultPosition();
                resumeNeeded = true;
            }
        }
    }

    /**
     * Live if the intent said so or the player's aa() or O() check reports it. The result is
     * cached in wasLive so it remains available when the player is released.
     */
    public final boolean isLiveStream() {
        ExoPlayer player = this.player;
        if (player == null) {
            return wasLive;
        }
        boolean z = liveStream || player.isCurrentMediaItemLive() || this.player.isCurrentMediaItemDynamic();
        wasLive = z;
        return z;
    }

    /**
     * Picks the VPN hint for fake-IP errors, otherwise the trimmed localized message, then the
     * error code name, then the generic text.
     */
    public final String getErrorMessage(PlaybackException playbackException) {
        if (PluginSecurity.isFakeIp(playbackException)) {
            return getString(R.string.plugins_fake_ip_vpn);
        }
        String localizedMessage = trimToNull(playbackException.getLocalizedMessage());
        if (TextUtils.isEmpty(localizedMessage)) {
            localizedMessage = playbackException.getErrorCodeName();
        }
        return TextUtils.isEmpty(localizedMessage) ? getString(R.string.player_error_generic) : localizedMessage;
    }

    /**
     * One-shot hand-off to VideoPlayerActivity with the embed page. Direct HLS extraction is
     * disabled there, and the allowed ad domains are copied under the registry lock. Headers are
     * forwarded without Cookie, and this activity finishes. Plugin playback never uses this path.
     */
    public final void launchExternalPlayer() {
        if (pluginSource != null || launchedExternal || TextUtils.isEmpty(embedUrl)) return;
        launchedExternal = true;
        cancelRetry();
        Intent intent = new Intent(this, VideoPlayerActivity.class);
        intent.putExtra("videoUrl", embedUrl);
        intent.putExtra("videoName", videoTitle);
        intent.putExtra("title", videoTitle);
        intent.putExtra("disableDirectHlsExtraction", true);
        AdManager registry = AdManager.getInstance(this);
        ArrayList allowedRequestDomainsSnapshot;
        synchronized (registry.lock) {
            ArrayList domains = registry.allowedDomains;
            allowedRequestDomainsSnapshot = new ArrayList<>(domains);
        }
        ArrayList arrayList = new ArrayList(allowedRequestDomainsSnapshot);
        if (!arrayList.isEmpty()) {
            intent.putStringArrayListExtra("allowAdsDomains", arrayList);
        }
        HashMap map = toHeaderMap;
        HashMap cookieMap = new HashMap(map);
        HeaderUtils.removeHeader("Cookie", cookieMap);
        HeaderUtils.putHeaders(intent, cookieMap);
        startActivity(intent);
        finish();
    }

    /**
     * Tri-state result: null means unknown, either from missing data or unloaded favorites for
     * local channels, or the channel falling outside the matcher. Local channels prefer
     * favoriteCache, then the catalog's per-plugin set; others check the stored stream ids.
     */
    public final Boolean isChannelFavorite(Channel channel) {
        PluginSelector pluginSelector = liveSession;
        if (channel == null || pluginSelector == null) {
            return null;
        }
        if (pluginSelector.isLocal) {
            String channelId = channel.id;
            ChannelEntry2 descriptor = (ChannelEntry2) pluginSelector.descriptors.get(channelId);
            String pluginId = pluginSelector.ownerId;
            if (descriptor == null || pluginId == null || !favoritesLoaded) {
                return null;
            }
            Boolean cached = (Boolean) favoriteCache.get(channelId);
            if (cached != null) {
                return cached;
            }
            PluginCatalog pluginCatalog = getCastContext(pluginSelector);
            if (pluginCatalog != null) {
                return pluginCatalog.favoriteIds.getOrDefault(pluginId, Collections.EMPTY_SET).contains(descriptor.id);
            }
            return null;
        } else {
            ChannelGroupList channelGroupList = matcherGroups != null && matcherGroups.groups == pluginSelector.options ? matcherGroups : new ChannelGroupList(pluginSelector.options);
            if (channelGroupList == null || !getFavoriteMatcher(channelGroupList).matches(channel)) {
                return null;
            }
            SharedPreferences prefs = getFavoritesStore().prefs;
            Set set = Collections.EMPTY_SET;
            Set<String> stringSet = prefs.getStringSet("provider_stream_ids", set);
            return (stringSet != null ? stringSet : set).contains(channel.streamId);
        }
    }

    /**
     * The message depends on state. Below 5 retries it reads like "retry 3 of 5" (retryCount 2
     * plus one). At 5 with a non-fatal live failure and no external fallback it promises
     * reconnection via scheduleReconnect. Otherwise it is final and may launch the external
     * player. Plugin sources refresh on retry when not live or when MediaSourceUtils says the
     * error needs it.
     */
    public final void handlePlaybackError(PlaybackException playbackException, LiveRecoveryPolicy$Failure liveRecoveryPolicy$Failure) {
        CustomPlayerView playerView = this.playerView;
        boolean shouldRetryPlaybackError = false;
        playerView.setBuffering(false);
        boolean retriesExhausted = retryCount >= 5;
        boolean canReconnectLive = retriesExhausted && liveRecoveryPolicy$Failure != LiveRecoveryPolicy$Failure.FATAL && (TextUtils.isEmpty(embedUrl) || !!TextUtils.isEmpty(embedUrl)) && canRetryLive();
        String errorMessage = getErrorMessage(playbackException);
        String str = canReconnectLive ? getString(R.string.player_error_auto_retry, errorMessage) : retriesExhausted ? getString(R.string.player_error_final, errorMessage) : getString(R.string.player_error_retrying, errorMessage, retryCount + 1, 5);
        playerView.showError(str);
        if (retriesExhausted) {
            if (canReconnectLive) {
                scheduleReconnect();
                return;
            }
            if (!TextUtils.isEmpty(embedUrl)) {
                launchExternalPlayer();
            }
            return;
        }
        if (pluginSource != null && (!isLiveStream() || MediaSourceUtils.shouldRefreshSource(playbackException, pluginSource))) {
            shouldRetryPlaybackError = true;
        }
        scheduleRetry(shouldRetryPlaybackError);
    }

    public final void createPlayer() {
        // When a session channel or auto-play is pending, the player is created without a source,
        // so the intent's stale stream never starts before the replacement loads.
        boolean startNow = pendingChannel == null && !pendingAutoPlay;
        boolean hasCustomSource = pluginSource != null || iptvChannel != null;
        MediaSource customSource = hasCustomSource && startNow ? buildMediaSource(null) : null;
        DefaultDataSource.Factory dataSourceFactory = hasCustomSource ? null : new DefaultDataSource.Factory(this, buildHttpDataSourceFactory());
        ExoPlayer.Builder playerBuilder;
        if (liveStream) {
            DefaultRenderersFactory loadControlBuilder = new DefaultRenderersFactory(this);
            loadControlBuilder.setEnableDecoderFallback(true);
            playerBuilder = PlayerBuilders.forLive(this, loadControlBuilder);
            MediaHelper.configurePlayer(this, playerBuilder);
        } else {
            playerBuilder = PlayerBuilders.forDefault(this);
            playerBuilder.setMaxSeekToPreviousPositionMs(15000);
            playerBuilder.setSeekParameters(SeekParameters.CLOSEST_SYNC);
        }
        playerBuilder.setLoadControl(MediaHelper.createLoadControl(this));
        playerBuilder.setSeekForwardIncrementMs(15000L);
        playerBuilder.setSeekBackIncrementMs(15000L);
        playerBuilder.setAudioAttributes(PlayerBuilders.defaults, true);
        // Builder settings are applied only before it is built.
        playerBuilder.setHandleAudioBecomingNoisy(true);
        player = playerBuilder.build();
        loadStartMs = SystemClock.elapsedRealtime();
        playbackStarted = false;
        player.setPlayWhenReady(true);
        if (startNow) {
            player.setMediaSource(customSource != null ? customSource : buildMediaSource(dataSourceFactory));
        }
        player.addListener(new PlayerListener(this));
        playerView.setPlayer(player);
        if (qualityMenu != null) qualityMenu.attachPlayer(player);
        if (startNow) player.prepare();
        mainHandler.removeCallbacks(playbackCheckTask);
        mainHandler.post(playbackCheckTask);
        updateControls();
    }

    /**
     * Local plugin sessions compare channel ids; all other sessions compare stream ids.
     */
    public final boolean isSameChannel(Channel channel, Channel channel2) {
        PluginSelector pluginSelector = liveSession;
        if (pluginSelector == null || !pluginSelector.isLocal) {
            return channel.streamId.equals(channel2.streamId);
        }
        return channel.id.equals(channel2.id);
    }

    /**
     * True while a channel preview is pending, which defers plugin, fallback and IPTV starts.
     */
    public final boolean isChannelLoading() {
        return pendingTuneChannel != null;
    }

    /**
     * Backoff-style retries require a recorded failure start and a stream still counted as live.
     */
    public final boolean canRetryLive() {
        return liveStartElapsed != -9223372036854775807L && isLiveStream();
    }

    public final void applySystemBars() {
        WindowUtils.setSystemBarColors(getWindow(), -16777216, -16777216);
        WindowUtils.setImmersiveMode(getWindow());
    }

    /**
     * IPTV sessions match every channel. Other sessions reuse the cached matcher while the group
     * list is the same object, and build a new one when it changes.
     */
    public final FavoriteMatcher getFavoriteMatcher(ChannelGroupList channelGroupList) {
        PluginSelector pluginSelector = liveSession;
        if (pluginSelector != null && pluginSelector.allowsMultiple) {
            return FavoriteMatcher.ALL;
        }
        if (this.favoriteMatcher != null && this.matcherGroups == channelGroupList) {
            return this.favoriteMatcher;
        }
        FavoriteMatcher matcher = new FavoriteMatcher(channelGroupList);
        this.favoriteMatcher = matcher;
        this.matcherGroups = channelGroupList;
        return matcher;
    }
}
