/*
 * Downloads a provider's channel list and then its category list over HTTP, running as a Runnable,
 * and hands either the parsed catalog or a failure to the loader that owns the CatalogRequest. run
 * drives the sequence: fetchWithRetry gives each URL up to two attempts, fetchBody performs one
 * GET with timeouts and a size cap, and checkCancelled turns the shared cancelled flag into a
 * cancelled failure between steps. The connection and task fields are exposed so
 * CatalogRequest.cancel can disconnect the socket and cancel the future from another thread.
 * Fetched bodies are applied only if the loader is still open and still waiting on this same
 * request.
 */
package com.belvevio.global.livetv;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.GZIPInputStream;

import unnamed.ChannelGroupList;
import unnamed.ErrorLogger2;
import unnamed.IdentityProvider;
import unnamed.IdentityResult;

import unnamed.MediaHelper;
import okhttp3.HttpUrl;

public final class CatalogFetcher implements Runnable {

    public final LiveTvProviderConfig config;

    public final IdentityResult clientConfig;

    public final CatalogRequest request;

    /**
     * Flipped once by CatalogRequest.cancel through compareAndSet, then checked between steps and
     * after every chunk read.
     */
    public final AtomicBoolean cancelled = new AtomicBoolean(false);

    /**
     * Volatile because cancel reads these from another thread; connection is null whenever no
     * fetchBody call is in progress, since its finally block clears it.
     */
    public volatile Future task;

    public volatile HttpURLConnection connection;

    public CatalogFetcher(LiveTvProviderConfig config, IdentityResult clientConfig, CatalogRequest request) {
        this.config = config;
        this.clientConfig = clientConfig;
        this.request = request;
    }

    @Override
    public void run() {
        // Becomes true once the channel list is fetched; later failures are reported for the categories request.
        boolean categoriesStage = false;
        String categoriesBody;
        String streamsBody;
        try {
            HttpUrl streamsUrl = this.config.buildLiveStreamsUrl();
            URL url;
            try {
                url = new URL(streamsUrl.toString());
            } catch (MalformedURLException e) {
                throw new RuntimeException(e);
            }
            streamsBody = fetchWithRetry(url, false);
            checkCancelled(false);
            categoriesStage = true;
            HttpUrl categoriesUrl = this.config.buildCatalogUrl();
            try {
                url = new URL(categoriesUrl.toString());
            } catch (MalformedURLException e) {
                throw new RuntimeException(e);
            }
            categoriesBody = fetchWithRetry(url, true);
            checkCancelled(true);
        } catch (LiveTvPlaylistCatalogClient$CatalogFailure e) {
            this.request.reportFailure(e);
            return;
        } catch (RuntimeException e) {
            // Covers the rethrown MalformedURLException and any other unchecked error; the stage
            // flag records which request was in flight, and the live cancelled value lets
            // reportFailure drop it silently if a cancel raced in.
            this.request.reportFailure(new LiveTvPlaylistCatalogClient$CatalogFailure("No se pudo leer el catalogo del proveedor", categoriesStage, 0, this.cancelled.get(), e));
            return;
        }
        CatalogRequest catalogRequest = this.request;
        LiveTvProviderRepository loader = catalogRequest.repository;
        // Claims the pending slot under the loader's lock, so a closed loader or a newer request
        // that replaced this one causes the result to be discarded, and at most one completion for
        // this request is ever applied.
        synchronized (loader) {
            if (loader.cancelled.get() || (CatalogRequest) loader.activeRequest != catalogRequest) {
                return;
            }
            loader.activeRequest = null;
        }
        // The provider config changed while fetching, so the bodies are stale and a fresh load
        // replaces them.
        if (!catalogRequest.config.equals(loader.identityProvider.activeConfig)) {
            loader.fallback();
            return;
        }
        ChannelGroupList channelGroupListParseChannelList;
        try {
            channelGroupListParseChannelList = MediaHelper.parseChannelList(categoriesBody, streamsBody);
        } catch (RuntimeException e) {
            loader.fail(new LiveTvProviderRepository$RepositoryError(LiveTvProviderRepository$ErrorKind.PARSE, "Respuesta de catalogo Live TV invalida", 0, e));
            return;
        }
        // A catalog counts as loaded only when it has at least one group and at least one channel;
        // otherwise it is reported as EMPTY.
        if (!channelGroupListParseChannelList.groups.isEmpty() && channelGroupListParseChannelList.channels.size() != 0) {
            loader.loadCatalog(catalogRequest.sourceKey, catalogRequest.clientConfig, channelGroupListParseChannelList);
            return;
        }
        loader.fail(new LiveTvProviderRepository$RepositoryError(LiveTvProviderRepository$ErrorKind.EMPTY, "El catalogo Live TV esta vacio"));
    }

    /**
     * Makes two back-to-back attempts with no delay; httpCode keeps the last HTTP status seen, so
     * if attempt one gets 503 and attempt two times out, the failure carries 503 and the
     * "rejected" message while lastError is the timeout.
     */
    public String fetchWithRetry(URL url, boolean categories) throws LiveTvPlaylistCatalogClient$CatalogFailure {
        int httpCode = 0;
        IOException lastError = null;
        for (int attempt = 0; attempt < 2; attempt++) {
            checkCancelled(categories);
            try {
                return fetchBody(url);
            } catch (LiveTvPlaylistCatalogClient$HttpStatusException e) {
                httpCode = LiveTvPlaylistCatalogClient$HttpStatusException.getHttpCode(e);
                lastError = e;
            } catch (IOException e) {
                lastError = e;
            }
        }
        // Checked again so a cancel during the final attempt is reported as cancelled rather than
        // as a network failure.
        checkCancelled(categories);
        String str;
        if (httpCode > 0) {
            str = "El proveedor rechazo la solicitud del catalogo";
        } else {
            str = "No se pudo conectar con el proveedor del catalogo";
        }
        // The cancelled flag is false here because the check just above has already ruled
        // cancellation out.
        throw new LiveTvPlaylistCatalogClient$CatalogFailure(str, categories, httpCode, false, lastError);
    }

    public String fetchBody(URL url) throws IOException, LiveTvPlaylistCatalogClient$CatalogFailure {
        checkCancelled(false);
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        // Published before connecting so a cancel can disconnect and unblock a pending connect or
        // read.
        this.connection = httpURLConnection;
        try {
            // Allows 10 seconds to connect and 18 seconds between reads, per attempt.
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setReadTimeout(18000);
            httpURLConnection.setInstanceFollowRedirects(true);
            httpURLConnection.setRequestMethod("GET");
            Map<String, String> headers = new LinkedHashMap<>();
            headers.put("User-Agent", this.clientConfig.userAgent);
            for (Map.Entry<String, String> entry : Collections.unmodifiableMap(headers).entrySet()) {
                httpURLConnection.addRequestProperty(entry.getKey(), entry.getValue());
            }
            int responseCode = httpURLConnection.getResponseCode();
            // Any non-2xx status becomes an HttpStatusException, whose code fetchWithRetry
            // records.
            if (responseCode < 200 || responseCode >= 300) {
                throw new LiveTvPlaylistCatalogClient$HttpStatusException(responseCode);
            }
            InputStream inputStream = httpURLConnection.getInputStream();
            // Decompression is done here only when the server declares gzip encoding.
            if ("gzip".equalsIgnoreCase(httpURLConnection.getContentEncoding())) {
                inputStream = new GZIPInputStream(inputStream);
            }
            String body;
            try {
                byte[] buffer = new byte[8192];
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                int total = 0;
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        body = byteArrayOutputStream.toString(StandardCharsets.UTF_8.name());
                        break;
                    }
                    // On cancel the loop stops and returns a null body instead of throwing.
                    if (this.cancelled.get()) {
                        ErrorLogger2.error("Solicitud de catalogo cancelada");
                        body = null;
                        break;
                    }
                    total += read;
                    // Caps the decoded body at 8388608 bytes (8 MiB); the check runs before the
                    // write, so the chunk that crosses the cap is not kept and an IOException is thrown.
                    if (total > 8388608) {
                        ErrorLogger2.error("Respuesta de catalogo demasiado grande");
                        throw new IOException("Respuesta de catalogo demasiado grande");
                    }
                    byteArrayOutputStream.write(buffer, 0, read);
                }
            } catch (Throwable e) {
                try {
                    inputStream.close();
                } catch (Throwable suppressed) {
                    e.addSuppressed(suppressed);
                }
                throw e;
            }
            inputStream.close();
            return body;
        } finally {
            // Runs on every exit path, so cancel never sees a finished connection.
            this.connection = null;
            httpURLConnection.disconnect();
        }
    }

    /**
     * The categories flag only labels which request the cancelled failure belongs to.
     */
    public void checkCancelled(boolean categories) throws LiveTvPlaylistCatalogClient$CatalogFailure {
        if (this.cancelled.get()) {
            throw new LiveTvPlaylistCatalogClient$CatalogFailure("Solicitud de catalogo cancelada", categories, 0, true, null);
        }
    }
}
