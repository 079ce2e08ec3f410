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

import android.app.Dialog;
import android.content.Context;
import android.media.metrics.LogSessionId;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.SurfaceView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.media3.datasource.DefaultDataSource;
import androidx.work.impl.d;
import io.bidmachine.ads.networks.gam.b;
import androidx.media3.exoplayer.source.MediaSource;

import com.belvevio.global.MainActivity;
import com.belvevio.global.PlayerActivity;
import com.belvevio.global.PluginsActivity;
import com.belvevio.global.SplashScreenActivity;
import com.belvevio.global.TvDetailsActivity;
import com.belvevio.global.fragments.HomeFragment;
import com.belvevio.global.livetv.LiveTvProviderConfig;
import com.belvevio.global.livetv.LiveTvProviderRepository$ErrorKind;
import com.belvevio.global.livetv.LiveTvProviderRepository$RepositoryError;
import com.belvevio.global.models.PlayerHistoryModel;
import com.belvevio.global.nav_fragments.IptvLoadCallback;
import com.google.common.collect.ImmutableList;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.Oj;
import com.inmobi.media.Pm;
import com.tiktok.appevents.TTAppEventLogger;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.core.properties.SdkProperties;

import io.bidmachine.AdsFormat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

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
            case 0: {
                Context context = (Context) first;
                PlayerBase player = (PlayerBase) second;
                SessionIdHolder holder = (SessionIdHolder) third;
                // A null result is logged and ends the branch, so neither the listener nor the
                // session id is set.
                MetricsSession metrics = MetricsSession.create(context);
                if (metrics == null) {
                    Log2.warn("ExoPlayerImpl", "MediaMetricsService unavailable.");
                    return;
                }

                PlaybackAnalyticsAlt component = (PlaybackAnalyticsAlt) player.analytics;
                Objects.requireNonNull(component);
                // The same metrics object is both registered as a listener of the player's
                // analytics and used as the source of the session id handed to the holder's
                // target.
                ((java.util.Collection) component.listeners).add(metrics);
                LogSessionId sessionId = metrics.getLogSessionId();
                // The target is read and updated while holding the holder's monitor; a null target
                // throws NullPointerException inside the lock.
                synchronized (holder) {
                    SessionIdTarget target = holder.target;
                    Objects.requireNonNull(target);
                    target.setLogSessionId(sessionId);
                }
                return;
            }
            case 1: {
                ConfigSession owner = (ConfigSession) first;
                ConfigSource source = (ConfigSource) second;
                ConfigListener listener = (ConfigListener) third;
                ConfigUpdate update = (ConfigUpdate) owner.pendingUpdate;
                // With no pending update on the owner, the branch does nothing.
                if (update != null) {
                    update.apply(owner, source, listener);
                }
                return;
            }
            case 2: {
                AdRequestRegistry owner = (AdRequestRegistry) first;
                io.bidmachine.ads.networks.gam.b task = (io.bidmachine.ads.networks.gam.b) second;
                AdsFormat format = (AdsFormat) third;
                // The task runs on this thread first, and its key is removed from the per-format
                // bucket only after it returns, so the entry stays registered while the task runs.
                task.run();
                String key = task.a;
                // Lookup and removal share owner.lock; a format with no bucket is skipped rather
                // than created.
                synchronized (owner.lock) {
                    Map bucket = (Map) ((Map) owner.requestsByFormat).get(format);
                    if (bucket != null) {
                        bucket.remove(key);
                    }
                }
                return;
            }
            case 3: {
                HomeFragment fragment = (HomeFragment) first;
                Dialog dialog = (Dialog) second;
                View editText = (EditText) third;
                Context context = fragment.getContext();
                // Each check covers UI that went away after this was posted: a detached fragment,
                // a dismissed dialog, or an edit text no longer in a window leaves the keyboard
                // hidden.
                if (context != null && fragment.getView() != null && dialog.isShowing() && editText.isAttachedToWindow()) {
                    InputMethodManager systemService = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // A null service is skipped without error.
                    if (systemService != null) {
                        systemService.showSoftInput(editText, 1);
                    }
                }
                return;
            }
            case 4: {
                Context context = (Context) first;
                String url = (String) second;
                RequestCallback callback = (RequestCallback) third;
                // The request is built from the resolved URL, not the one passed in, and callback
                // receives its outcome through Scheduler.
                String resolved = MediaHelper.resolveRedirects(url);
                Scheduler.enqueue(
                        Log2.createRequest(context, resolved),
                        callback
                );
                return;
            }
            case 5: {
                AtomicBoolean cancelled = (AtomicBoolean) first;
                IptvLoadCallback callback = (IptvLoadCallback) second;
                ChannelPlaylist playlist = (ChannelPlaylist) third;
                // Cancellation is read at delivery time, so a load cancelled after this was posted
                // never reaches callback.
                if (!cancelled.get()) {
                    callback.handleResult(playlist, false);
                }
                return;
            }
            case 6: {
                AtomicBoolean cancelled = (AtomicBoolean) first;
                ConfigListener callback = (ConfigListener) second;
                LiveTvProviderConfig config = (LiveTvProviderConfig) third;
                // Same rule as the playlist branch: a set cancelled flag drops the config
                // silently.
                if (!cancelled.get()) {
                    callback.onConfig(config);
                }
                return;
            }
            case 7: {
                ListenerHandle handle = (ListenerHandle) first;
                LiveTvProviderConfig config = (LiveTvProviderConfig) second;
                LiveTvProviderRepository$RepositoryError error =
                        (LiveTvProviderRepository$RepositoryError) third;
                ConfigListener callback = (ConfigListener) handle.listener;
                // config wins over error when both are set; when both are null or the handle is
                // cancelled, the listener hears nothing.
                if (!((AtomicBoolean) handle.cancelled).get()) {
                    if (config != null) {
                        callback.onConfig(config);
                    } else if (error != null) {
                        callback.onError(error);
                    }
                }
                return;
            }
            case 8: {
                AuthorizationSession session = (AuthorizationSession) first;
                LiveTvProviderConfig config = (LiveTvProviderConfig) second;
                ParsedRequest request = (ParsedRequest) third;
                // The request is delivered only if the provider still holds this exact config, its
                // original source is enabled, and session.task is still the provider's current
                // task; any other state counts as replaced, and the sink gets onCancelled instead.
                if (config.equals(((AuthProvider) session.provider).currentConfig)
                        && config.isOriginalSourceEnabled()
                        && ((AuthProvider) session.provider).isCurrent((IdentityTask) session.task)) {
                    ((AuthorizationSink) session.sink).onAuthorized(request);
                    return;
                }
                AuthorizationSink sink = (AuthorizationSink) session.sink;
                new LiveTvProviderRepository$RepositoryError(
                        LiveTvProviderRepository$ErrorKind.CANCELLED,
                        "La autorizaci\u00f3n Live TV fue reemplazada"
                );
                sink.onCancelled();
                return;
            }
            case 9: {
                MainActivity activity = (MainActivity) first;
                Handler handler = (Handler) second;
                ExecutorService executor = (ExecutorService) third;
                // shutdown sits in finally so the executor is released even when collecting the
                // device info throws; the text reaches the activity through handler as a
                // PostedTask of kind 4.
                try {
                    String text = DeviceInfo.collect(activity);
                    handler.post(new PostedTask(4, activity, text));
                } finally {
                    executor.shutdown();
                }
                return;
            }
            case 10: {
                MediaEventRelay owner = (MediaEventRelay) first;
                PeriodQueue source = (PeriodQueue) second;
                MediaPeriodIdAlt mediaPeriodId = (MediaPeriodIdAlt) third;
                PlaybackAnalyticsAlt component = (PlaybackAnalyticsAlt) owner.listener;
                ImmutableList periodInfos = source.periods();
                QueueTracker diagnostics = (QueueTracker) component.queueTracker;
                PlayerApiAlt mediaSource = (PlayerApiAlt) component.player;
                Objects.requireNonNull(mediaSource);
                // The queue is replaced with a list built from the current periods each time, so
                // entries from an earlier queue do not linger.
                diagnostics.queue = ImmutableList.copyOf(periodInfos);
                // For an empty period list the playing and reading periods keep their old values;
                // otherwise the first period becomes playing and mediaPeriodId becomes reading,
                // and a null mediaPeriodId throws.
                if (!periodInfos.isEmpty()) {
                    diagnostics.playingPeriod = (MediaPeriodIdAlt) periodInfos.get(0);
                    Objects.requireNonNull(mediaPeriodId);
                    diagnostics.readingPeriod = mediaPeriodId;
                }
                // currentPeriod is computed only while unset, from the player, the new queue, the
                // playing period and the stored period; an existing value is kept.
                if (diagnostics.currentPeriod == null) {
                    diagnostics.currentPeriod = QueueTracker.findCurrentPeriodAlt(
                            mediaSource,
                            (ImmutableList) diagnostics.queue,
                            (MediaPeriodIdAlt) diagnostics.playingPeriod,
                            (PeriodAlt) diagnostics.period
                    );
                }
                // Timelines are refreshed from the player last, once the queue fields are in
                // place.
                diagnostics.updateTimelinesAlt(((PlayerBase) mediaSource).currentTimeline());
                return;
            }
            case 11: {
                // Repeats the previous branch step for step, over PlaybackAnalytics, MediaPeriodId
                // and Period and their non-Alt helpers.
                MediaEventRelay owner = (MediaEventRelay) first;
                PeriodQueue source = (PeriodQueue) second;
                MediaPeriodId mediaPeriodId = (MediaPeriodId) third;
                PlaybackAnalytics component = (PlaybackAnalytics) owner.listener;
                ImmutableList periodInfos = source.periods();
                QueueTracker diagnostics = (QueueTracker) component.queueTracker;
                PlayerApi mediaSource = (PlayerApi) component.player;
                Objects.requireNonNull(mediaSource);
                diagnostics.queue = ImmutableList.copyOf(periodInfos);
                if (!periodInfos.isEmpty()) {
                    diagnostics.playingPeriod = (MediaPeriodId) periodInfos.get(0);
                    Objects.requireNonNull(mediaPeriodId);
                    diagnostics.readingPeriod = mediaPeriodId;
                }
                if (diagnostics.currentPeriod == null) {
                    diagnostics.currentPeriod = QueueTracker.findCurrentPeriod(
                            mediaSource,
                            (ImmutableList) diagnostics.queue,
                            (MediaPeriodId) diagnostics.playingPeriod,
                            (Period) diagnostics.period
                    );
                }
                diagnostics.updateTimelines(((Player) mediaSource).currentTimeline());
                return;
            }
            case 12: {
                MediaEventForwarder owner = (MediaEventForwarder) first;
                // The pair supplies the Integer and MediaPeriodId that accompany the load info; a
                // pair holding other types fails at the cast.
                Pair mediaKey = (Pair) second;
                LoadInfo listener = (LoadInfo) third;
                ((PlaybackAnalytics) ((MediaEventRelay) owner.relay).listener).onLoadEvent(
                        (Integer) mediaKey.first,
                        (MediaPeriodId) mediaKey.second,
                        listener
                );
                return;
            }
            case 13: {
                // Mirrors the load event branch but hands the exception to onLoadError.
                MediaEventForwarder owner = (MediaEventForwarder) first;
                Pair mediaKey = (Pair) second;
                Exception exception = (Exception) third;
                ((PlaybackAnalytics) ((MediaEventRelay) owner.relay).listener).onLoadError(
                        (Integer) mediaKey.first,
                        (MediaPeriodId) mediaKey.second,
                        exception
                );
                return;
            }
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
            case 15: {
                ChannelLoadCallback holder = (ChannelLoadCallback) first;
                Channel channel = (Channel) second;
                ParsedRequest payload = (ParsedRequest) third;
                PlayerActivity activity = holder.activity;
                activity.channelToPlay = null;
                activity.errorShown = false;
                // sameChannel must be read before liveChannelId is overwritten below, because it
                // decides which retry state survives.
                boolean sameChannel = TextUtils.equals(activity.liveChannelId, channel.id);
                activity.videoUrl = payload.url;
                activity.videoTitle = channel.name;
                if (activity.liveSession != null) {
                    activity.subtitle = activity.getChannelSubtitle(channel);
                }
                activity.liveChannelId = channel.id;
                activity.toggleFavorite(channel);
                activity.failedChannel = null;
                activity.toHeaderMap = HeaderUtils.toHashMap(payload.headers);
                activity.embedUrl = null;
                activity.cancelRetry();
                // -9223372036854775807L marks an unset start time
                if (!sameChannel
                        || activity.liveStartElapsed == -9223372036854775807L) {
                    // For example, reloading the same channel with liveStartElapsed already set
                    // keeps retryCount, so retries go on counting; a different channel always
                    // restarts at zero.
                    activity.retryCount = 0;
                }
                // Buffer retries, load flags and the stall tracker reset only on a channel change,
                // so a reload of the same channel keeps them.
                if (!sameChannel) {
                    activity.bufferRetries = 0;
                    activity.wasLoaded = false;
                    activity.fromBackground = false;
                    activity.stallTracker.reset(SystemClock.elapsedRealtime());
                }
                activity.launchedExternal = false;
                activity.playbackStarted = false;
                activity.loadStartMs = SystemClock.elapsedRealtime();
                PluginSelector selector = activity.liveSession;
                activity.updateChannelControls(
                        channel,
                        selector != null ? selector.selectedGroup : null
                );
                activity.playerView.resetState();
                activity.playerView.setBuffering(true);
                // Without a player only the controls are refreshed; with one, the source is built
                // from a PlaybackRequest for the current playback target.
                if (activity.player != null) {
                    activity.player.setMediaSource(
                            activity.buildMediaSource(new DefaultDataSource.Factory(activity, activity.buildHttpDataSourceFactory()))
                    );
                    activity.player.prepare();
                    activity.player.setPlayWhenReady(activity.isForeground());
                }
                activity.updateControls();
                return;
            }
            case 16: {
                ChannelLoadCallback holder = (ChannelLoadCallback) first;
                Channel channel = (Channel) second;
                String message = (String) third;
                PlayerActivity activity = holder.activity;
                // pendingLoad is cleared so the load is no longer outstanding when the error is
                // shown.
                activity.pendingLoad = null;
                activity.showChannelError(channel, message);
                return;
            }
            case 17: {
                ChannelLoadCallback holder = (ChannelLoadCallback) first;
                com.belvevio.global.plugins.Plugin plugin = (com.belvevio.global.plugins.Plugin) second;
                Channel channel = (Channel) third;
                PlayerActivity activity = holder.activity;
                activity.pendingLoad = null;
                // A null plugin and one needing external audio both end with the channel error;
                // only the second also shows a long toast.
                if (plugin == null) {
                    activity.showChannelError(channel, null);
                    return;
                }
                if (MediaSourceUtils.hasExternalAudio(plugin)) {
                    activity.showChannelError(channel, null);
                    Toast
                            .makeText(
                                    activity,
                                    com.belvevio.global.R.string.plugins_external_audio_unavailable,
                                    Toast.LENGTH_LONG
                            )
                            .show();
                    return;
                }
                activity.channelToPlay = null;
                // Plugin source, URL and headers are saved for rollback, as in the IPTV switch
                // branch; the catch restores them and shows the error for channel.
                com.belvevio.global.plugins.Plugin previousPluginSource = activity.pluginSource;
                String previousVideoUrl = activity.videoUrl;
                HashMap previousHeaders = activity.toHeaderMap;
                activity.pluginSource = plugin;
                activity.videoUrl = plugin.url;
                activity.toHeaderMap = new HashMap<>(plugin.headers);
                MediaSource mediaSource = null;
                try {
                    if (activity.player != null) {
                        mediaSource = activity.buildMediaSource(null);
                    } else {
                        activity.createPlayer();
                    }
                } catch (RuntimeException exception) {
                    activity.pluginSource = previousPluginSource;
                    activity.videoUrl = previousVideoUrl;
                    activity.toHeaderMap = previousHeaders;
                    activity.showChannelError(channel, null);
                    return;
                }
                activity.failedChannel = null;
                // retrying is cleared here, on top of the counters that the IPTV branch also
                // resets.
                activity.retryScheduled = false;
                activity.videoTitle = channel.name;
                activity.subtitle = activity.getChannelSubtitle(channel);
                activity.toggleFavorite(channel);
                PluginSelector selector = activity.liveSession;
                activity.updateChannelControls(
                        channel,
                        selector != null ? selector.selectedGroup : null
                );
                activity.playerView.resetState();
                activity.playerView.setBuffering(true);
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
                    activity.player.setPlayWhenReady(activity.isForeground());
                    activity.updateControls();
                }
                return;
            }
            case 18: {
                SurfaceController service = (SurfaceController) first;
                SurfaceView surface = (SurfaceView) second;
                TaskRunnable4 callback = (TaskRunnable4) third;
                service.attach(surface, callback);
                return;
            }
            case 19: {
                SurfaceController service = (SurfaceController) first;
                SurfaceView surface = (SurfaceView) second;
                TaskRunnable4 callback = (TaskRunnable4) third;
                service.detach(surface, callback);
                return;
            }
            case 20: {
                CancelSignal signal = (CancelSignal) first;
                ErrorCallback2<Object> callback =
                        (ErrorCallback2<Object>) second;
                Object value = third;
                // value may be of any type, null included; it reaches onSuccess only if signal is
                // not cancelled when this runs.
                if (!signal.isCancelled()) {
                    callback.onSuccess(value);
                }
                return;
            }
            case 21: {
                PluginsActivity activity = (PluginsActivity) first;
                Dialog progress = (Dialog) second;
                PluginDescriptor installedPlugin = (PluginDescriptor) third;
                // The progress dialog is dismissed before the catalog check, so it closes even if
                // catalog is null and requireNonNull throws.
                progress.dismiss();
                com.belvevio.global.plugins.PluginCatalog catalog = activity.pluginCatalog;
                String pluginId = installedPlugin.pluginId;
                Objects.requireNonNull(catalog);
                return;
            }
            case 22: {
                // Forwards the three arguments unchanged; the order differs from kind 23, where
                // the adapter comes first.
                Pm controller = (Pm) first;
                Oj adContainer = (Oj) second;
                HashMap mediaData = (HashMap) third;
                Pm.a(controller, adContainer, mediaData);
                return;
            }
            case 23: {
                com.inmobi.media.n1 adapter = (com.inmobi.media.n1) first;
                Pm controller = (Pm) second;
                InMobiAdRequestStatus status = (InMobiAdRequestStatus) third;
                Pm.a(adapter, controller, status);
                return;
            }
            case 24: {
                WorkProcessor owner = (WorkProcessor) first;
                FutureHolder task = (FutureHolder) second;
                androidx.work.impl.d workSpec = (androidx.work.impl.d) third;
                Objects.requireNonNull(owner);
                // interrupted starts true and stays true when get throws, so a failed or
                // interrupted future reaches the listeners as true.
                boolean interrupted = true;
                try {
                    interrupted = ((Boolean) ((java.util.concurrent.Future) task.future).get()).booleanValue();
                } catch (InterruptedException | ExecutionException ignored) {
                }
                synchronized (owner.lock) {
                    WorkId workGenerationalId = WorkSpecs.idOf(workSpec.a_3);
                    String workSpecId = workGenerationalId.workSpecId;
                    // The worker is removed only if the owner still maps the id to this same
                    // workSpec instance; a newer entry under that id is left alone.
                    if (owner.getWorker(workSpecId) == workSpec) {
                        owner.removeWorker(workSpecId);
                    }
                    WorkLog.get().getClass();
                    // Listeners are notified while owner.lock is still held, each with the
                    // generational id and the interrupted flag.
                    ArrayList listeners = owner.listeners;
                    for (int i = 0, size = listeners.size(); i < size; i++) {
                        ((WorkExecutionListener) listeners.get(i)).onExecuted(workGenerationalId, interrupted);
                    }
                }
                return;
            }
            case 25: {
                PluginBridge plugins = (PluginBridge) first;
                ParcelFileDescriptor descriptor =
                        (ParcelFileDescriptor) second;
                PluginCall plugin = (PluginCall) third;
                String payload = null;
                String status = null;
                // Both streams are closed by try-with-resources, and closing the
                // AutoCloseInputStream also closes descriptor.
                try (ParcelFileDescriptor.AutoCloseInputStream input =
                             new ParcelFileDescriptor.AutoCloseInputStream(
                                     descriptor
                             );
                     ByteArrayOutputStream buffer = new ByteArrayOutputStream()) {
                    byte[] chunk = new byte[8192];
                    int total = 0;
                    int read;
                    while ((read = input.read(chunk)) != -1) {
                        total += read;
                        // The limit is checked after each read: with full 8192-byte reads, 244
                        // chunks total 1,998,848 bytes and pass, and the 245th brings 2,007,040
                        // and throws, so no payload over 2,000,000 bytes is decoded.
                        if (total > 2000000) {
                            throw new IOException("Plugin result too large");
                        }
                        buffer.write(chunk, 0, read);
                    }
                    // Bytes are decoded as UTF-8 only after the whole stream has been read.
                    payload = new String(
                            buffer.toByteArray(),
                            StandardCharsets.UTF_8
                    );
                    status = null;
                } catch (IOException | RuntimeException exception) {
                    // Any IOException or RuntimeException, the size limit included, leaves payload
                    // null and sets this retry message as status.
                    status =
                            "La respuesta del plugin no pudo leerse. Reintenta.";
                }
                // The result is posted to the main handler in both cases: payload set and status
                // null on success, payload null and status set on failure; 16 is passed as the
                // runnable's kind.
                ((Handler) plugins.mainHandler).post(new PluginRefreshRunnable(
                        plugins,
                        plugin,
                        payload,
                        status,
                        16
                ));
                return;
            }
            case 26: {
                IUnityAdsInitializationListener listener =
                        (IUnityAdsInitializationListener) first;
                UnityAds.UnityAdsInitializationError error =
                        (UnityAds.UnityAdsInitializationError) second;
                String message = (String) third;
                // Passes the listener, error and message on unchanged; nothing else happens here.
                SdkProperties.a(listener, error, message);
                return;
            }
            case 27: {
                SplashScreenActivity activity = (SplashScreenActivity) first;
                String appId = (String) second;
                String appKey = (String) third;
                return;
            }
            case 28: {
                String eventName = (String) first;
                JSONObject properties = (JSONObject) second;
                JSONObject eventDetails = (JSONObject) third;
                // Passes the event name and both JSON objects on unchanged.
                TTAppEventLogger.f(eventName, properties, eventDetails);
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
