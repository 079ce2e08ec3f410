/*
 * Runs one of many small deferred actions chosen by an integer type code, so one Runnable class
 * can be posted to handlers, executors or threads for unrelated work. Each case casts target and
 * argument to the classes it expects, so the creator must pair the code with matching objects or
 * run throws ClassCastException. Some cases chain: type 4 posts type 5 on the given handler, and
 * type 20 posts type 21 on the search repository's main handler. Types 6 and 7 apply the same
 * acknowledgement-counting playback update to two player engines. Any code other than 0 to 28 runs
 * the default branch, which reports an error to a MagicStreamsPresenter.
 */
package unnamed;

import android.app.Dialog;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.belvevio.global.EventDeportActivity;
import com.belvevio.global.LoginActivity;
import com.belvevio.global.livetv.CatalogFetcher;
import com.belvevio.global.livetv.CatalogRequest;
import com.belvevio.global.livetv.LiveTvProviderConfig;
import com.belvevio.global.livetv.LiveTvProviderRepository;
import com.belvevio.global.livetv.LiveTvProviderRepository$ErrorKind;
import com.belvevio.global.livetv.LiveTvProviderRepository$RepositoryError;
import com.belvevio.global.magicstreams.MagicStreamsRepository$ErrorKind;
import com.belvevio.global.magicstreams.MagicStreamsRepository$RepositoryError;
import com.belvevio.global.models.EpiModel2;
import com.belvevio.global.room.EpisodeHistoryDao;
import com.belvevio.global.nav_fragments.KDramaBrowseFragment;
import com.belvevio.global.utils.cast.dlna.DlnaDevice;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.media.Ej;
import com.inmobi.media.J3;
import com.vungle.ads.internal.persistence.FilePreferences;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DispatchTask implements Runnable {
    /**
     * Second operand, cast per case to a Runnable, device, socket, result list, query string and
     * so on.
     */
    public final Object argument;
    /**
     * Selects the switch branch in run; values 0 to 28 have their own cases, any other value runs
     * the default.
     */
    public final int type;
    public final Object target;

    /**
     * Stores the three values as given; nothing is checked until run casts them.
     */
    public DispatchTask(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    /**
     * The locals declared before the switch are only read by cases 6, 7 and 26; every branch
     * returns without a result.
     */
    public final void run() {
        int windowIndex = -1;
        // Default position handed to the player update when no discontinuity position is computed;
        // it equals Long.MIN_VALUE + 1.
        long positionUs = -9223372036854775807L;
        // Starts true and is cleared by cases 6 and 7 when the new playback info does not move
        // anything.
        boolean discontinuity = true;
        switch (this.type) {
            case 0: {
                DlnaController controller = (DlnaController) this.target;
                Runnable action = (Runnable) this.argument;
                // A stopped controller skips the action; any Throwable from it is logged rather
                // than rethrown, so the thread running this task keeps going.
                if (!controller.released) {
                    try {
                        action.run();
                    } catch (Throwable e) {
                        LogUtils.logError(e, new StringBuilder("runOnMain error: "), "DlnaController");
                    }
                }

                return;
            }
            case 2:
                Ej.d((Ej) this.target, (String) this.argument);
                return;
            case 3: {
                EpisodeInfoRepository repository = (EpisodeInfoRepository) this.target;
                EpiModel2 episode = (EpiModel2) this.argument;
                // The insert runs synchronously on whichever thread runs this task.
                ((EpisodeHistoryDao) repository.dao).insertInfo(episode);
                return;
            }
            case 6: {
                // Applies a queued playback update once every pending operation is acknowledged
                MediaPlayerEngine engine = (MediaPlayerEngine) this.target;
                PlaybackUpdate update = (PlaybackUpdate) this.argument;
                // pendingOps counts operations not yet acknowledged, and only the update that
                // brings it to zero is applied. Example: pendingOps 3 with operationAcks 2 leaves
                // 1, so this update's playback info is skipped; a later update acknowledging 1
                // reaches 0 and is applied.
                int remaining = engine.pendingOps -= update.operationAcks;
                // A discontinuity from any update, even one whose info is skipped, is remembered
                // in pendingState and pendingUpdate so the update that finally applies reports it.
                if (update.positionDiscontinuity) {
                    engine.pendingState = update.discontinuityReason;
                    engine.pendingUpdate = true;
                }

                if (remaining == 0) {
                    PlayerTimeline timeline = (PlayerTimeline) ((PeriodPosition) update.playbackInfo).timeline;
                    // Going from a non-empty timeline to an empty one resets the pending window
                    // index to -1 and the pending position to 0.
                    if (!((PlayerTimeline) engine.playbackInfo.timeline).isEmpty() && timeline.isEmpty()) {
                        engine.pendingWindowIndex = -1;
                        engine.pendingPositionMs = 0L;
                    }

                    if (!timeline.isEmpty()) {
                        List children = Arrays.asList(((TimelineArray) timeline).childTimelines);
                        // Each child timeline goes to the period holder with the same index, so
                        // the two counts must match or checkState fails.
                        Preconditions2.checkState(children.size() == engine.periodHolders.size());

                        for (int i = 0; i < children.size(); i++) {
                            ((PeriodHolder) engine.periodHolders.get(i)).timeline = (PlayerTimeline) children.get(i);
                        }
                    }

                    if (engine.pendingUpdate) {
                        boolean bothEmpty = ((PlayerTimeline) ((PeriodPosition) update.playbackInfo).timeline).isEmpty()
                                && ((PlayerTimeline) engine.playbackInfo.timeline).isEmpty();
                        boolean samePeriod = ((PeriodKey) ((PeriodPosition) update.playbackInfo).periodId).matches((PeriodKey) engine.playbackInfo.periodId);
                        boolean samePosition = ((PeriodPosition) update.playbackInfo).discontinuityStartPositionUs == engine.playbackInfo.positionUs;
                        // The discontinuity is dropped when both timelines are empty, or when the
                        // period is the same and its start equals the current position.
                        if (bothEmpty || samePeriod && samePosition) {
                            discontinuity = false;
                        }

                        if (discontinuity) {
                            // Read before updatePlaybackInfo below, so it reflects the state
                            // before this update.
                            windowIndex = engine.currentWindowIndex();
                            // For a non-ad period in a non-empty timeline, getPeriodByUid fills
                            // the shared engine.period and the window position is the period start
                            // plus its offset in the window; a start of 2,000,000 us with
                            // positionInWindowUs 500,000 gives 2,500,000. Otherwise the start is
                            // passed as is.
                            if (!timeline.isEmpty() && !((PeriodKey) ((PeriodPosition) update.playbackInfo).periodId).isAd()) {
                                PeriodPosition info = (PeriodPosition) update.playbackInfo;
                                PeriodKey periodKey = (PeriodKey) info.periodId;
                                long startUs = info.discontinuityStartPositionUs;
                                Object uid = periodKey.uid;
                                PeriodInfo period = engine.period;
                                timeline.getPeriodByUid(uid, period);
                                positionUs = startUs + period.positionInWindowUs;
                            } else {
                                positionUs = ((PeriodPosition) update.playbackInfo).discontinuityStartPositionUs;
                            }
                        }
                    } else {
                        // Without a pending discontinuity the defaults are passed and the
                        // discontinuity flag is false.
                        windowIndex = -1;
                        positionUs = -9223372036854775807L;
                        discontinuity = false;
                    }

                    // Cleared before the update so the next batch of acknowledgements starts
                    // without a stale discontinuity.
                    engine.pendingUpdate = false;
                    engine.updatePlaybackInfo((PeriodPosition) update.playbackInfo, 1, discontinuity, engine.pendingState, positionUs, windowIndex, false);
                }

                return;
            }
            case 7: {
                // Same acknowledgement counting as type 6, except there is no both-timelines-empty
                // check and the window index passed is always -1.
                PlayerBase engine = (PlayerBase) this.target;
                PlaybackUpdate update = (PlaybackUpdate) this.argument;
                int remaining = engine.pendingOps -= update.operationAcks;
                if (update.positionDiscontinuity) {
                    engine.pendingState = update.discontinuityReason;
                    engine.pendingUpdate = true;
                }

                if (remaining == 0) {
                    TimelineAlt timeline = (TimelineAlt) ((PeriodPosition) update.playbackInfo).timeline;
                    if (!((TimelineAlt) engine.playbackInfo.timeline).isEmpty() && timeline.isEmpty()) {
                        engine.pendingWindowIndex = -1;
                        engine.pendingPositionMs = 0L;
                    }

                    if (!timeline.isEmpty()) {
                        List children = Arrays.asList(((TimelineArrayAlt) timeline).childTimelines);
                        StateChecks.check(children.size() == engine.periodHolders.size());

                        for (int i = 0; i < children.size(); i++) {
                            ((PeriodHolderAlt) engine.periodHolders.get(i)).timeline = (TimelineAlt) children.get(i);
                        }
                    }

                    if (engine.pendingUpdate) {
                        // The discontinuity is dropped when the period ids are equal and the start
                        // equals the current position.
                        if (((PeriodKeyAlt) ((PeriodPosition) update.playbackInfo).periodId).equals((PeriodKeyAlt) engine.playbackInfo.periodId)
                                && ((PeriodPosition) update.playbackInfo).discontinuityStartPositionUs == engine.playbackInfo.positionUs) {
                            discontinuity = false;
                        }

                        if (discontinuity) {
                            if (!timeline.isEmpty() && !((PeriodKeyAlt) ((PeriodPosition) update.playbackInfo).periodId).isAd()) {
                                PeriodPosition info = (PeriodPosition) update.playbackInfo;
                                PeriodKeyAlt periodKey = (PeriodKeyAlt) info.periodId;
                                long startUs = info.discontinuityStartPositionUs;
                                Object uid = periodKey.uid;
                                PeriodInfoAlt period = engine.period;
                                timeline.getPeriodByUid(uid, period);
                                positionUs = startUs + period.positionInWindowUs;
                            } else {
                                positionUs = ((PeriodPosition) update.playbackInfo).discontinuityStartPositionUs;
                            }
                        }
                    } else {
                        // Without a pending discontinuity the default position is passed and the
                        // discontinuity flag is false.
                        positionUs = -9223372036854775807L;
                        discontinuity = false;
                    }

                    engine.pendingUpdate = false;
                    engine.updatePlayback((PeriodPosition) update.playbackInfo, 1, discontinuity, engine.pendingState, positionUs, -1, false);
                }

                return;
            }
            case 8:
                ((IntentHandler) this.target).handleIntent((Intent) this.argument);
                return;
            case 9:
                FilePreferences.a((File) this.target, (HashMap) this.argument);
                return;
            case 12: {
                ClientCache cache = (ClientCache) this.target;
                String key = (String) this.argument;
                // checkState throws when the cache is not started, before any entry is removed.
                Preconditions2.checkState(cache.started);
                ((Map) cache.entries).remove(key);
                if (cache.activeSession != null) {
                    // Eviction runs only while a session is active, using the same default value
                    // as the player code.
                    cache.evictExpired(-9223372036854775807L);
                }

                return;
            }
            case 13: {
                MediaSourceHolder holder = (MediaSourceHolder) this.target;
                ResourceRequest request = (ResourceRequest) this.argument;
                StoreReference storeRef = holder.storeRef;
                Uri uri = (Uri) request.uri;
                ((CacheEntry) ((Map) ((ResourceIndex) ((ResourceStore) storeRef.store).index).map).get(uri)).touch(true);
                return;
            }
            case 14: {
                ResolverTask task = (ResolverTask) this.target;
                ResolveRequest request = (ResolveRequest) this.argument;
                PlayerHolder playerHolder = task.holder;
                Uri uri = (Uri) request.uri;
                ResourceEntry entry = (ResourceEntry) ((Map) ((ResourceIndex) ((ResolverStore) playerHolder.store).index).map).get(uri);
                // A URI missing from the index is ignored; a present entry is invalidated with the
                // URI.
                if (entry != null) {
                    entry.invalidate(true, uri);
                }

                return;
            }
            case 15: {
                // Handles one client connection of the local HLS proxy; the socket is always closed
                TokenProxyServer server = (TokenProxyServer) this.target;
                Socket client = (Socket) this.argument;
                // The try-with-resources closes the socket on every path, including errors caught
                // below.
                try (Socket socket = client) {
                    InputStream input = socket.getInputStream();
                    OutputStream output = socket.getOutputStream();
                    HttpRequest request = TokenProxyServer.readRequest(input);
                    // A null result means the request could not be parsed, which is answered with
                    // 400.
                    if (request == null) {
                        TokenProxyServer.sendResponse(output, 400, "Bad Request", "");
                    } else {
                        String token = TokenProxyServer.queryParam((String) request.path, "t");
                        // The t query parameter selects the session; a missing or unknown token
                        // gets 404.
                        ProxyTarget proxyTarget = token != null ? (ProxyTarget) ((Map) server.sessions).get(token) : null;
                        if (proxyTarget == null) {
                            TokenProxyServer.sendResponse(output, 404, "Not Found", "");
                        } else {
                            String path = (String) request.path;
                            // Paths starting with /m serve media: a non-empty u parameter,
                            // URL-decoded when possible, names the upstream, otherwise the
                            // session's defaultUrl is used. Paths starting with /s serve a segment
                            // and require u; any other path gets 404.
                            if (path.startsWith("/m")) {
                                String url = TokenProxyServer.queryParam(path, "u");
                                if (TextUtils.isEmpty(url)) {
                                    url = proxyTarget.defaultUrl;
                                } else {
                                    try {
                                        // A decoding failure is ignored and the raw parameter
                                        // value is used.
                                        url = URLDecoder.decode(url, "UTF-8");
                                    } catch (Throwable ignored) {
                                    }
                                }

                                server.serveMedia(request, proxyTarget, token, url, output);
                            } else if (path.startsWith("/s")) {
                                String url = TokenProxyServer.queryParam(path, "u");
                                if (TextUtils.isEmpty(url)) {
                                    TokenProxyServer.sendResponse(output, 400, "Bad Request", "missing u");
                                } else {
                                    try {
                                        url = URLDecoder.decode(url, "UTF-8");
                                    } catch (Throwable ignored) {
                                    }

                                    server.serveSegment(request, proxyTarget, url, output);
                                }
                            } else {
                                TokenProxyServer.sendResponse(output, 404, "Not Found", "");
                            }
                        }
                    }
                } catch (Throwable e) {
                    // Any failure, including I/O while writing the response, is logged with a
                    // client error prefix.
                    LogUtils.logError(e, new StringBuilder("client error: "), "HlsTokenRefreshProxy");
                }

                return;
            }
            case 16: {
                TaskSource source = (TaskSource) this.target;
                TaskCompletionSource completion = (TaskCompletionSource) this.argument;

                try {
                    // execute runs on the current thread; its result or any Exception completes
                    // the task, while an Error is not caught and leaves run.
                    completion.setResult(source.execute());
                    return;
                } catch (Exception e) {
                    completion.setException(e);
                    return;
                }
            }
            case 17:
                InMobiBanner.a((InMobiBanner) this.target, (AdRequest2) this.argument);
                return;
            case 18:
                J3.a((com.inmobi.media.s3) this.target, (J3) this.argument);
                return;
            case 19: {
                JobService service = (JobInfoSchedulerService) this.target;
                JobParameters params = (JobParameters) this.argument;
                // Passing false for needsReschedule reports the job as done without asking the
                // scheduler to retry it.
                service.jobFinished(params, false);
                return;
            }
            case 20: {
                SearchRepository repository = (SearchRepository) this.target;
                String url = (String) this.argument;
                try {
                    // The fetch runs on the calling thread and all outcomes are posted to the main
                    // handler.
                    String json = SearchRepository.fetchJson(url);
                    // Empty text is reported through a type 4 DeferredAction with a fixed message
                    // and nothing is cached.
                    if (TextUtils.isEmpty(json)) {
                        ((Handler) SearchRepository.mainHandler).post(new DeferredAction(repository, "Failed to fetch JSON data", 4));
                        return;
                    }

                    ArrayList results = repository.parseResults(json);
                    // Parsed results are cached under the request URL together with the current
                    // time before being posted as type 21 to reach the listener.
                    ((Map) SearchRepository.cache).put(url, new CacheRecord(results, System.currentTimeMillis()));
                    ((Handler) SearchRepository.mainHandler).post(new DispatchTask(21, repository, results));
                    return;
                } catch (Exception e) {
                    // Any Exception, including one thrown while parsing, is reported with a
                    // message starting with Network error: followed by the exception text.
                    String message = BuilderUtils.appendMessage(e, new StringBuilder("Network error: "));
                    ((Handler) SearchRepository.mainHandler).post(new DeferredAction(repository, message, 4));
                    return;
                }
            }
            case 21: {
                SearchRepository repository = (SearchRepository) this.target;
                ArrayList results = (ArrayList) this.argument;
                ((SearchResultsListener) repository.listener).onResults(results);
                return;
            }
            case 23: {
                LiveTvProviderRepository loader = (LiveTvProviderRepository) this.target;
                IdentityTask identityRequest = (IdentityTask) this.argument;

                IdentityResult identity;
                try {
                    // Blocks the running thread until the identity future completes.
                    identity = (IdentityResult) identityRequest.future.get();
                } catch (CancellationException e) {
                    // Each failure path reports only while this request is still the current one,
                    // so a superseded request stays silent.
                    if (loader.isCurrent(identityRequest)) {
                        loader.finish();
                    }
                    return;
                } catch (InterruptedException e) {
                    // The interrupt flag is restored before reporting a CANCELLED error.
                    Thread.currentThread().interrupt();
                    if (loader.isCurrent(identityRequest)) {
                        loader.fail(new LiveTvProviderRepository$RepositoryError(LiveTvProviderRepository$ErrorKind.CANCELLED, "La identidad Live TV fue cancelada", 0, e));
                    }
                    return;
                } catch (ExecutionException e) {
                    if (!loader.isCurrent(identityRequest)) {
                        return;
                    }

                    // If the provider no longer accepts this request, the loader finishes without
                    // reporting the identity failure.
                    if (!loader.identityProvider.accepts(identityRequest)) {
                        loader.finish();
                        return;
                    }

                    loader.fail(new LiveTvProviderRepository$RepositoryError(LiveTvProviderRepository$ErrorKind.IDENTITY, "No se pudo generar la identidad del reproductor", 0, e.getCause()));
                    return;
                }

                LiveTvProviderConfig config;
                ChannelGroupList catalog;
                synchronized (loader) {
                    // Config and cached catalog are read under the loader lock; a cancelled loader
                    // or a newer identity request ends this task.
                    if (loader.cancelled.get() || (IdentityTask) loader.pendingIdentity != identityRequest) {
                        return;
                    }

                    config = (LiveTvProviderConfig) loader.config;
                    catalog = (ChannelGroupList) loader.cachedSource;
                }

                // Acceptance is checked again after the lock, and a config other than the
                // provider's activeConfig falls back instead of loading.
                if (!loader.identityProvider.accepts(identityRequest)) {
                    loader.finish();
                } else if (config != null && config.equals(loader.identityProvider.activeConfig)) {
                    if (catalog != null) {
                        // A cached catalog is loaded directly with the new identity, with no
                        // network fetch.
                        loader.loadCatalog(identityRequest, identity, catalog);
                    } else {
                        CatalogRequest request = new CatalogRequest(loader, identityRequest, config, identity);
                        synchronized (loader) {
                            // The cancel and identity checks repeat because state may change
                            // between the two locked sections.
                            if (loader.cancelled.get() || (IdentityTask) loader.pendingIdentity != identityRequest) {
                                return;
                            }

                            loader.activeRequest = request;
                        }

                        IdentityProvider provider = loader.identityProvider;
                        ExecutorHolder executors;
                        // The executor holder is created lazily under the provider lock, so all
                        // loaders using this provider share one; 25 is passed to its constructor.
                        synchronized (provider) {
                            if (provider.executors == null) {
                                provider.executors = new ExecutorHolder(25);
                            }

                            executors = provider.executors;
                        }

                        CatalogFetcher fetcher = new CatalogFetcher(config, identity, request);
                        Future future = fetcher.task = executors.executor.submit(fetcher);
                        // If the fetcher was cancelled before submit returned, the future is
                        // cancelled without interrupting its thread.
                        if (fetcher.cancelled.get()) {
                            future.cancel(false);
                        }

                        request.activeTask = fetcher;
                        // A request the loader refuses to register is cancelled right away.
                        if (!loader.register(request)) {
                            request.cancel();
                        }
                    }
                } else {
                    loader.fallback();
                }

                return;
            }
            case 24: {
                LiveTvProviderRepository loader = (LiveTvProviderRepository) this.target;
                LiveTvProviderRepository$RepositoryError error = (LiveTvProviderRepository$RepositoryError) this.argument;
                loader.callback.onError(error);
                return;
            }
            case 25: {
                // Handles one client connection of the local header proxy; the socket is always closed
                HeaderProxyServer server = (HeaderProxyServer) this.target;
                Socket client = (Socket) this.argument;
                Map tokens = server.tokens;
                // The try-with-resources closes the socket on every path, including errors caught
                // below.
                try (Socket socket = client) {
                    InputStream input = socket.getInputStream();
                    OutputStream output = socket.getOutputStream();
                    ParsedRequest request = HeaderProxyServer.readRequest(input);
                    if (request == null) {
                        HeaderProxyServer.sendResponse(output, 400, "Bad Request", "Invalid request");
                    } else {
                        String path = request.url;
                        if (path != null) {
                            int queryStart = path.indexOf('?');
                            if (queryStart >= 0) {
                                path.substring(0, queryStart);
                            }
                        }

                        String token = HeaderProxyServer.queryParam(request.url, "token");
                        // The token must be non-empty and known; the next null check also rejects
                        // a token mapped to null.
                        if (TextUtils.isEmpty(token) || !tokens.containsKey(token)) {
                            HeaderProxyServer.sendResponse(output, 404, "Not Found", "Unknown token");
                        } else {
                            RequestConfig config = (RequestConfig) tokens.get(token);
                            if (config == null) {
                                HeaderProxyServer.sendResponse(output, 404, "Not Found", "Unknown token");
                            } else {
                                String url = HeaderProxyServer.queryParam(request.url, "u");
                                boolean empty = TextUtils.isEmpty(url);
                                // Without a u parameter the config's baseUrl is used; with one,
                                // the value is URL-decoded when possible and resolved against
                                // baseUrl.
                                String targetUrl = config.url;
                                if (!empty) {
                                    try {
                                        url = URLDecoder.decode(url, "UTF-8");
                                    } catch (Exception ignored) {
                                    }

                                    targetUrl = HeaderProxyServer.resolveUrl(targetUrl, url);
                                }

                                server.serve(request, targetUrl, config, output, token);
                            }
                        }
                    }
                } catch (Throwable e) {
                    // Only the exception's class name is logged, in Spanish.
                    Log.w("LocalHeaderProxy", "Error manejando cliente: ".concat(e.getClass().getSimpleName()));
                }

                return;
            }
        }
    }
}
