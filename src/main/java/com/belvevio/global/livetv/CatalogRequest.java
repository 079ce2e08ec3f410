/*
 * Ties one catalog load's loader, source key, provider config and client config to the
 * CatalogFetcher currently running it. cancel stops that fetcher from another thread, and
 * reportFailure turns its failures into loader errors.
 */
package com.belvevio.global.livetv;

import java.net.HttpURLConnection;
import java.util.concurrent.Future;

import unnamed.IdentityResult;
import unnamed.IdentityTask;

public final class CatalogRequest {

    public final LiveTvProviderRepository repository;

    public final IdentityTask sourceKey;

    public final LiveTvProviderConfig config;

    public final IdentityResult clientConfig;

    public volatile CatalogFetcher activeTask;

    public CatalogRequest(LiveTvProviderRepository liveTvProviderRepository, IdentityTask identityTask, LiveTvProviderConfig liveTvProviderConfig, IdentityResult identityResult) {
        this.repository = liveTvProviderRepository;
        this.sourceKey = identityTask;
        this.config = liveTvProviderConfig;
        this.clientConfig = identityResult;
    }

    public final void cancel() {
        CatalogFetcher catalogFetcher = this.activeTask;
        // compareAndSet makes cancel idempotent: only the first call disconnects and cancels, and
        // a null activeTask means there is nothing to stop.
        if (catalogFetcher == null || !catalogFetcher.cancelled.compareAndSet(false, true)) {
            return;
        }
        HttpURLConnection httpURLConnection = catalogFetcher.connection;
        if (httpURLConnection != null) {
            httpURLConnection.disconnect();
        }
        Future future = catalogFetcher.task;
        if (future != null) {
            // Not interrupting; the disconnect above is what unblocks a running read.
            future.cancel(false);
        }
    }

    public final void reportFailure(LiveTvPlaylistCatalogClient$CatalogFailure failure) {
        // Cancelled failures are dropped, and an error is sent only when finishRequest returns
        // true; a positive HTTP code selects HTTP, otherwise NETWORK.
        if (failure.getCancelled() || !this.repository.finishRequest(this)) {
            return;
        }
        this.repository.fail(new LiveTvProviderRepository$RepositoryError(failure.getHttpCode() > 0 ? LiveTvProviderRepository$ErrorKind.HTTP : LiveTvProviderRepository$ErrorKind.NETWORK, failure.getCategories() ? "El proveedor rechazo la solicitud de categorias" : "El proveedor rechazo la solicitud de canales", failure.getHttpCode(), failure));
    }
}
