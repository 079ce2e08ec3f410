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

import android.text.TextUtils;
import android.util.Log;

import com.belvevio.global.livetv.CatalogFetcher;
import com.belvevio.global.livetv.CatalogRequest;
import com.belvevio.global.livetv.LiveTvProviderConfig;
import com.belvevio.global.livetv.LiveTvProviderRepository;
import com.belvevio.global.livetv.LiveTvProviderRepository$ErrorKind;
import com.belvevio.global.livetv.LiveTvProviderRepository$RepositoryError;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URLDecoder;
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
        boolean found = false;
        // Starts true and is cleared by cases 6 and 7 when the new playback info does not move
        // anything.
        boolean discontinuity = true;
        switch (this.type) {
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
                    if (!((IdentityProvider) loader.identityProvider).accepts(identityRequest)) {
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
                    if (((AtomicBoolean) loader.cancelled).get() || (IdentityTask) loader.pendingIdentity != identityRequest) {
                        return;
                    }

                    config = (LiveTvProviderConfig) loader.config;
                    catalog = (ChannelGroupList) loader.cachedSource;
                }

                // Acceptance is checked again after the lock, and a config other than the
                // provider's activeConfig falls back instead of loading.
                if (!((IdentityProvider) loader.identityProvider).accepts(identityRequest)) {
                    loader.finish();
                } else if (config != null && config.equals(((IdentityProvider) loader.identityProvider).activeConfig)) {
                    if (catalog != null) {
                        // A cached catalog is loaded directly with the new identity, with no
                        // network fetch.
                        loader.loadCatalog(identityRequest, identity, catalog);
                    } else {
                        CatalogRequest request = new CatalogRequest(loader, identityRequest, config, identity);
                        synchronized (loader) {
                            // The cancel and identity checks repeat because state may change
                            // between the two locked sections.
                            if (((AtomicBoolean) loader.cancelled).get() || (IdentityTask) loader.pendingIdentity != identityRequest) {
                                return;
                            }

                            loader.activeRequest = request;
                        }

                        IdentityProvider provider = (IdentityProvider) loader.identityProvider;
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
                        Future future = fetcher.task = ((ExecutorService) executors.executor).submit(fetcher);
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
                        String path = (String) request.path;
                        if (path != null) {
                            int queryStart = path.indexOf('?');
                            if (queryStart >= 0) {
                                path.substring(0, queryStart);
                            }
                        }

                        String token = HeaderProxyServer.queryParam((String) request.path, "token");
                        // The token must be non-empty and known; the next null check also rejects
                        // a token mapped to null.
                        if (TextUtils.isEmpty(token) || !tokens.containsKey(token)) {
                            HeaderProxyServer.sendResponse(output, 404, "Not Found", "Unknown token");
                        } else {
                            RequestConfig config = (RequestConfig) tokens.get(token);
                            if (config == null) {
                                HeaderProxyServer.sendResponse(output, 404, "Not Found", "Unknown token");
                            } else {
                                String url = HeaderProxyServer.queryParam((String) request.path, "u");
                                boolean empty = TextUtils.isEmpty(url);
                                // Without a u parameter the config's baseUrl is used; with one,
                                // the value is URL-decoded when possible and resolved against
                                // baseUrl.
                                String targetUrl = config.baseUrl;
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
            default:
                return;
        }
    }
}
