/*
 * Loads an IPTV M3U playlist off the main thread and posts the outcome back to it. The loader
 * prefers a recent on-disk copy, otherwise downloads with conditional headers, and falls back to
 * an older copy when the download fails. run calls loadPlaylist, which reads the small JSON
 * metadata file, may return the cached playlist directly, then calls fetchPlaylist and retries
 * once. fetchPlaylist copies the body through writeStreamToFile into a scratch file, and
 * parsePlaylist must accept that file before it replaces the cached one. The cancelled flag and
 * activeCall are shared with IptvPlaylistRepository.removeListener, which sets the flag and
 * cancels the call from another thread; each stage checks the flag and reports CANCELLED instead
 * of a network or parse error.
 */
package com.belvevio.global.livetv.iptv;

import android.app.ActivityManager;
import android.content.Context;
import android.os.SystemClock;

import com.belvevio.global.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.io.Reader;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.GZIPInputStream;


import unnamed.ChannelPlaylist;
import unnamed.ErrorReporter3;
import unnamed.IptvLoadListener;
import unnamed.M3uParser;
import unnamed.Playlist;
import unnamed.PlaylistMeta;
import unnamed.PlaylistResult;
import unnamed.ResultDelivery;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One loader handles one request; the repository tracks pending loaders in pendingTasks keyed by
 * sourceUrl.
 */
public final class PlaylistLoader implements Runnable {

    public final IptvPlaylistRepository repository;

    /**
     * Callbacks waiting for this load; when removeListener empties this list, the loader may be
     * cancelled.
     */
    public final ArrayList<IptvLoadListener> listeners;

    // Compared by its SHA-256 hash against the source stored in the cached metadata.
    public final String sourceUrl;
    public final HttpUrl request;
    public final boolean useCache;
    // Repository generation at the time this loader was created.
    public final int generation;
    /**
     * Set from another thread by removeListener and read at every stage, so a cancel ends the work
     * as CANCELLED rather than as a network or parse error.
     */
    public final AtomicBoolean cancelled = new AtomicBoolean();
    public volatile Call activeCall; // cancellable handle; volatile for visibility
    public volatile boolean timedOut; // set when a read was interrupted; suppresses the retry

    /**
     * Takes the repository's generation once here, so later changes to repository.generation do
     * not alter this loader's value.
     */
    public PlaylistLoader(IptvPlaylistRepository repository, HttpUrl request, boolean useCache) {
        this.repository = repository;
        listeners = new ArrayList<>(2);
        this.request = request;
        sourceUrl = request.toString();
        this.useCache = useCache;
        generation = repository.generation;
    }

    public final PlaylistResult fetchPlaylist(final File cacheDir, final File playlistFile,
                                              final PlaylistMeta cached) throws IptvException {
        // Checked before the network test so that a cancelled loader fails with CANCELLED, not
        // OFFLINE.
        throwIfCancelled();
        if (!ErrorReporter3.hasNetworkCapability(repository.appContext, 12)) {
            throw new IptvException(IptvException.Kind.OFFLINE, 0);
        }
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(request);
        requestBuilder.header("User-Agent", "Belvevio-Player/2.0 (Android)");
        requestBuilder.header("Accept", "*/*");
        // Conditional headers come from the cache metadata, so the server can answer 304 and the
        // stored file is reused without downloading the body.
        if (cached != null) {
            String etag = cached.etag;
            if (etag != null) {
                requestBuilder.header("If-None-Match", etag);
            }
            String lastModified = cached.lastModified;
            if (lastModified != null) {
                requestBuilder.header("If-Modified-Since", lastModified);
            }
        }
        // Shared client, created lazily with double-checked locking on the repository.
        IptvPlaylistRepository repo = repository;
        OkHttpClient client = repo.httpClient;
        if (client == null) {
            synchronized (repo) {
                client = repo.httpClient;
                if (client == null) {
                    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                    TimeUnit unit = TimeUnit.SECONDS;
                    // Limits are 15 s to connect, 30 s between reads, 15 s per write and 15
                    // minutes for the whole call.
                    clientBuilder.connectTimeout(15L, unit);
                    clientBuilder.readTimeout(30L, unit);
                    clientBuilder.writeTimeout(15L, unit);
                    clientBuilder.callTimeout(15L, TimeUnit.MINUTES);
                    clientBuilder.followRedirects(true);
                    clientBuilder.followSslRedirects(true);
                    client = repo.httpClient = clientBuilder.build();
                }
            }
        }
        Request httpRequest = requestBuilder.build();
        Call call = client.newCall(httpRequest);
        // The call is published before the flag is checked, while removeListener sets the flag
        // before reading activeCall, so whichever thread runs second cancels the call.
        activeCall = call;
        if (cancelled.get()) {
            call.cancel();
        }
        try (Response httpResponse = call.execute()) {
            throwIfCancelled();
            // A 304 is honoured only when validators were sent; without cached metadata it falls
            // to the non-200 check and becomes an HTTP error.
            if (httpResponse.code() == 304 && cached != null) {
                // Not modified: re-parse the cached file and re-save the metadata with a fresh savedAt.
                long now2 = System.currentTimeMillis();
                ChannelPlaylist playlist;
                try {
                    playlist = parsePlaylist(now2, playlistFile);
                } catch (IptvException parseCorrupt) {
                    if (parseCorrupt.kind() != IptvException.Kind.CANCELLED) {
                        // The cached copy is unusable: drop it and fetch unconditionally.
                        playlistFile.delete();
                        new File(cacheDir, "playlist.json").delete();
                        // The recursive call passes null metadata, so no conditional headers are
                        // sent and it cannot reach this 304 branch again; the recursion is at most
                        // one level deep.
                        return fetchPlaylist(cacheDir, playlistFile, null);
                    }
                    throw parseCorrupt;
                }
                // Keeps the hashed source already stored in the metadata, so the entry still
                // matches in loadPlaylist.
                new PlaylistMeta(now2, cached.sourceUrl, cached.etag, cached.lastModified)
                        .save(new File(cacheDir, "playlist.json"));
                return new PlaylistResult(playlist, false);
            }
            if (httpResponse.code() != 200) {
                throw new IptvException(IptvException.Kind.HTTP, httpResponse.code());
            }
            ResponseBody body = httpResponse.body();
            // A declared length over 67,108,864 bytes is rejected before anything is written; a
            // smaller or negative declared length passes, and writeStreamToFile enforces the same
            // cap on the bytes actually read.
            if (body.contentLength() > 64L * 1024 * 1024) {
                throw new IptvException(IptvException.Kind.TOO_LARGE, 0);
            }
            if (!cacheDir.isDirectory() && !cacheDir.mkdirs()) {
                throw new IptvException(IptvException.Kind.STORAGE, 0);
            }
            // Write to a scratch file and only rename it over the good playlist once the whole body
            // has parsed: a flaky connection or a not-a-playlist body must never clobber a working
            // cache. A failed or cancelled parse deletes the scratch file.
            File scratch = new File(cacheDir, "playlist.m3u.part");
            IptvPlaylistRepository.writeStreamToFile(body.byteStream(), scratch, this);
            long savedAt = System.currentTimeMillis();
            ChannelPlaylist playlist;
            try {
                playlist = parsePlaylist(savedAt, scratch);
            } catch (IptvException parseFailure) {
                scratch.delete();
                if (parseFailure.kind() == IptvException.Kind.NOT_A_PLAYLIST
                        && !ErrorReporter3.hasNetworkCapability(repository.appContext, 16)) {
                    // Without validated connectivity a non-playlist body is reported as a network failure.
                    throw new IptvException(IptvException.Kind.NETWORK, 0);
                }
                throw parseFailure;
            }
            // If the rename fails, delete the old playlist and try once more; give up on the scratch file otherwise.
            if (!scratch.renameTo(playlistFile)) {
                playlistFile.delete();
                if (!scratch.renameTo(playlistFile)) {
                    scratch.delete();
                }
            }
            // The new validators from this response are stored for the next conditional request,
            // next to the hashed source URL that loadPlaylist compares against.
            String newEtag = httpResponse.header("ETag");
            String newLastModified = httpResponse.header("Last-Modified");
            new PlaylistMeta(savedAt, IptvPlaylistRepository.sha256Hex(sourceUrl), newEtag, newLastModified)
                    .save(new File(cacheDir, "playlist.json"));
            return new PlaylistResult(playlist, false);
        } catch (IptvException iptvError) {
            throw iptvError;
        } catch (SocketTimeoutException socketTimeout) {
            // SocketTimeoutException extends InterruptedIOException, so it must be caught first.
            // This path leaves timedOut unset, so it does not by itself block the retry in
            // loadPlaylist.
            throw cancelled.get() ? new IptvException(IptvException.Kind.CANCELLED, 0)
                    : new IptvException(IptvException.Kind.TIMEOUT, 0);
        } catch (InterruptedIOException interrupted) {
            // timedOut stays false on a user cancel.
            if (cancelled.get()) throw new IptvException(IptvException.Kind.CANCELLED, 0);
            timedOut = true;
            throw new IptvException(IptvException.Kind.TIMEOUT, 0);
        } catch (IOException connectError) {
            throw cancelled.get() ? new IptvException(IptvException.Kind.CANCELLED, 0)
                    : new IptvException(IptvException.Kind.NETWORK, 0);
        } finally {
            // Cleared on every exit so removeListener never cancels a finished call.
            activeCall = null;
        }
    }

    public final void throwIfCancelled() throws IptvException {
        if (cancelled.get()) {
            throw new IptvException(IptvException.Kind.CANCELLED, 0);
        }
    }

    public final PlaylistResult loadPlaylist() throws IptvException {
        // The cache keeps the playlist and its metadata side by side in one directory under the
        // app cache dir.
        File cacheDir = new File(repository.appContext.getCacheDir(), "iptv_playlist");
        File playlistFile = new File(cacheDir, "playlist.m3u");
        File metaFile = new File(cacheDir, "playlist.json");
        PlaylistMeta cached;
        // The metadata is read only if it is at most 4096 bytes; any IOException or
        // RuntimeException while reading or parsing it leaves cached null.
        if (metaFile.isFile() && metaFile.length() <= 4096L) {
            try (Reader reader = new InputStreamReader(new FileInputStream(metaFile), StandardCharsets.UTF_8)) {
                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                String url = json.get("url").getAsString();
                long savedAt = json.get("savedAt").getAsLong();
                String etag = json.has("etag") ? json.get("etag").getAsString() : null;
                String lastModified = json.has("lastModified") ? json.get("lastModified").getAsString() : null;
                cached = new PlaylistMeta(savedAt, url, etag, lastModified);
            } catch (IOException | RuntimeException unreadableMeta) {
                cached = null;
            }
        } else {
            cached = null;
        }
        // The cache counts only if it was saved for this source: the stored hash must equal
        // sha256Hex(sourceUrl) and the playlist file must exist.
        boolean cacheValid = cached != null
                && cached.sourceUrl.equals(IptvPlaylistRepository.sha256Hex(sourceUrl))
                && playlistFile.isFile();
        // With useCache false, a valid cache younger than 6 hours is returned without any network
        // access. A negative age, from a savedAt later than the current clock, skips this
        // shortcut.
        if (!useCache && cacheValid) {
            long age = System.currentTimeMillis() - cached.savedAt;
            if (age >= 0L && age < TimeUnit.HOURS.toMillis(6)) {
                try {
                    return new PlaylistResult(parsePlaylist(cached.savedAt, playlistFile), false);
                } catch (IptvException unparseableCache) {
                    // Only a cancellation aborts the load; an unreadable cache falls through to a fresh fetch.
                    if (unparseableCache.kind() == IptvException.Kind.CANCELLED) throw unparseableCache;
                    cacheValid = false;
                }
            }
        }
        // Validators are sent only for a valid cache, so a 304 is always answered from a file that
        // exists.
        PlaylistMeta validators = cacheValid ? cached : null;
        try {
            return fetchPlaylist(cacheDir, playlistFile, validators);
        } catch (IptvException fetchError) {
            // There is one retry after 1.5 s, skipped when the error is OFFLINE, after an
            // interrupted read (timedOut) or on cancel.
            if (fetchError.isRetryable()
                    && fetchError.kind() != IptvException.Kind.OFFLINE
                    && !timedOut && !cancelled.get()) {
                SystemClock.sleep(1500);
                throwIfCancelled();
                PlaylistMeta retryValidators = cacheValid ? cached : null;
                try {
                    return fetchPlaylist(cacheDir, playlistFile, retryValidators);
                } catch (IptvException retryError) {
                    // The retry's error replaces the first one for the classification below.
                    fetchError = retryError;
                }
            }
            IptvException f = fetchError;
            // Classified by the kind's declaration position in IptvException.Kind.
            int ordinal = f.kind().ordinal();
            boolean offline;
            // The decision uses declaration positions in IptvException.Kind. Position 0 is always
            // offline; positions 1, 2, 3 and 5 count as offline only when isNetworkAvailable
            // reports false; any other position is never offline.
            if (ordinal == 0) {
                offline = true;
            } else if (ordinal == 1 || ordinal == 2 || ordinal == 3 || ordinal == 5) {
                offline = !ErrorReporter3.isNetworkAvailable(repository.appContext);
            } else {
                offline = false;
            }
            boolean storage = f.kind() == IptvException.Kind.STORAGE;
            // A stale copy is served for retryable, offline or STORAGE failures, but only if the
            // cache is valid and younger than 7 days: a copy saved 2 days ago qualifies, one saved
            // 8 days ago does not.
            boolean cacheEligible = f.isRetryable() || offline || storage;
            if (cacheEligible && cacheValid) {
                long savedAt = cached.savedAt;
                if (System.currentTimeMillis() - savedAt < TimeUnit.DAYS.toMillis(7)) {
                    // Serve the older cached copy, flagged as stale.
                    try {
                        return new PlaylistResult(parsePlaylist(savedAt, playlistFile), true);
                    } catch (IptvException unparseableCache) {
                        if (unparseableCache.kind() == IptvException.Kind.CANCELLED) throw unparseableCache;
                    }
                }
            }
            // When no cached copy can be served, offline cases are reported as OFFLINE; otherwise
            // the last fetch error is rethrown.
            throw offline ? new IptvException(IptvException.Kind.OFFLINE, 0) : f;
        }
    }

    public final ChannelPlaylist parsePlaylist(long savedAt, File file) throws IptvException {
        Context appContext = repository.appContext;
        try (BufferedInputStream raw = new BufferedInputStream(new FileInputStream(file), 64 * 1024)) {
            // Detect a gzip header (0x1f 0x8b) and decompress transparently.
            raw.mark(2);
            int b0 = raw.read();
            int b1 = raw.read();
            raw.reset();
            FilterInputStream body = (b0 == 0x1f && b1 == 0x8b) ? new GZIPInputStream(raw, 64 * 1024) : raw;
            // LimitedInputStream wraps the decompressed stream, so its limit applies to the
            // expanded size. LimitExceeded is mapped to TOO_LARGE below.
            InputStreamReader reader = new InputStreamReader(
                    new LimitedInputStream(body), StandardCharsets.UTF_8);
            ActivityManager activityManager =
                    (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
            int memoryClass = activityManager == null ? 128 : activityManager.getMemoryClass();
            // Cap the channel count by the device's memory class.
            boolean lowRamClass = (activityManager != null && activityManager.isLowRamDevice())
                    || memoryClass <= 96;
            // For example, memoryClass 192 on a device not flagged low-RAM gives 20,000. A class
            // of 96 or a low-RAM flag gives 8,000, and a missing ActivityManager counts as 128,
            // giving 12,000.
            int maxChannels = lowRamClass ? 8_000
                    : memoryClass <= 128 ? 12_000
                    : memoryClass <= 256 ? 20_000 : 30_000;
            Playlist playlist = M3uParser.parse(reader, maxChannels, this);
            return ChannelPlaylist.create(sourceUrl, savedAt, playlist,
                    appContext.getString(R.string.live_tv_iptv_ungrouped),
                    appContext.getString(R.string.live_tv_native_channels));
        } catch (IptvPlaylistRepository$LimitedInputStream$LimitExceeded tooLarge) {
            throw new IptvException(IptvException.Kind.TOO_LARGE, 0);
        } catch (IOException unreadable) {
            // A read failure during cancellation is reported as a cancellation.
            throw cancelled.get() ? new IptvException(IptvException.Kind.CANCELLED, 0)
                    : new IptvException(IptvException.Kind.NOT_A_PLAYLIST, 0);
        }
    }

    @Override
    public final void run() {
        // Every outcome posts exactly one ResultDelivery to the main thread: either a playlist
        // with its stale flag or an error.
        IptvPlaylistRepository repo = repository;
        try {
            PlaylistResult result = loadPlaylist();
            repo.mainHandler.post(new ResultDelivery(this,
                    result.playlist, result.fromCache, null));
        } catch (IptvException iptvError) {
            repo.mainHandler.post(new ResultDelivery(this, null, false, iptvError));
        } catch (RuntimeException defectInLoad) {
            // Unexpected runtime failures are reported as an unreadable playlist so listeners still get a result.
            IptvException error = new IptvException(IptvException.Kind.NOT_A_PLAYLIST, 0);
            repo.mainHandler.post(new ResultDelivery(this, null, false, error));
        }
    }
}
