/*
 * Loads the channel catalog of the configured live TV provider (Xtream player_api.php): load asks
 * IdentityProvider for the player identity, DispatchTask 23 then starts a CatalogRequest whose
 * CatalogFetcher downloads streams and categories, and the result (or a RepositoryError) reaches
 * the callback on the main thread. A newer load or close supersedes whatever is in flight; a
 * catalog already loaded for the same config is reused.
 */
package com.belvevio.global.livetv;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ChannelGroupList;
import unnamed.DispatchTask;
import unnamed.ErrorCallback;
import unnamed.IdentityProvider;
import unnamed.IdentityResult;
import unnamed.IdentityTask;

public final class LiveTvProviderRepository {
    public final Context context;
    public final ErrorCallback callback;
    public final IdentityProvider identityProvider = IdentityProvider.getInstance();
    public final AtomicBoolean cancelled = new AtomicBoolean(false);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public Object config;
    public Object cachedSource;
    public Object pendingIdentity;
    public Object activeRequest;

    public LiveTvProviderRepository(Context context, ErrorCallback callback) {
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    public void load(LiveTvProviderConfig newConfig) {
        String problem = newConfig.validate();
        if (problem != null) {
            fail(new LiveTvProviderRepository$RepositoryError(LiveTvProviderRepository$ErrorKind.CONFIG, problem));
            return;
        }
        IdentityTask task;
        CatalogRequest previous;
        synchronized (this) {
            if (cancelled.get()) return;
            if (!newConfig.equals(config)) cachedSource = null;
            config = newConfig;
            previous = (CatalogRequest) activeRequest;
            activeRequest = null;
            task = identityProvider.request(context, newConfig);
            pendingIdentity = task;
        }
        if (previous != null) previous.cancel();
        new Thread(new DispatchTask(23, this, task), "live-tv-identity").start();
    }

    /** Loads the config in use again (the provider's config changed during a fetch). */
    public void fallback() {
        LiveTvProviderConfig current;
        synchronized (this) {
            current = (LiveTvProviderConfig) config;
            cachedSource = null;
        }
        if (current != null) load(current);
    }

    public void close() {
        CatalogRequest request;
        synchronized (this) {
            cancelled.set(true);
            request = (CatalogRequest) activeRequest;
            activeRequest = null;
            pendingIdentity = null;
        }
        if (request != null) request.cancel();
    }

    public synchronized boolean isCurrent(IdentityTask task) {
        return !cancelled.get() && pendingIdentity == task;
    }

    /** The identity request ended without a result to report. */
    public synchronized void finish() {
        pendingIdentity = null;
    }

    /** Keeps request as the running one unless the load was closed or superseded meanwhile. */
    public synchronized boolean register(CatalogRequest request) {
        return !cancelled.get() && activeRequest == request;
    }

    /** Claims the running request's completion; false when it was already replaced or closed. */
    public synchronized boolean finishRequest(CatalogRequest request) {
        if (cancelled.get() || activeRequest != request) return false;
        activeRequest = null;
        return true;
    }

    public void loadCatalog(IdentityTask task, IdentityResult identity, ChannelGroupList catalog) {
        synchronized (this) {
            if (cancelled.get() || pendingIdentity != task) return;
            cachedSource = catalog;
            pendingIdentity = null;
        }
        mainHandler.post(() -> {
            if (!cancelled.get()) callback.onUpdate(catalog);
        });
    }

    public void fail(LiveTvProviderRepository$RepositoryError error) {
        synchronized (this) {
            pendingIdentity = null;
        }
        mainHandler.post(new DispatchTask(24, this, error));
    }
}
