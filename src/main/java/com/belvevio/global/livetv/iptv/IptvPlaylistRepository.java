/*
 * Single shared owner of IPTV playlist loading. It holds the application context, a main-thread
 * Handler for results, a one-thread executor, the lazily built HTTP client reused by every
 * PlaylistLoader, and the pending loaders keyed by source URL. Static helpers copy a download to
 * disk under the 64 MiB cap and hash the source URL for the cache metadata. removeListener is the
 * cancellation path: it detaches a callback and, when nobody waits any more, sets the loader's
 * flag and cancels its live call.
 */
package com.belvevio.global.livetv.iptv;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.ChannelPlaylist;
import unnamed.ErrorLogger2;
import unnamed.IptvLoadListener;
import unnamed.NamedThreadFactory;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public final class IptvPlaylistRepository {

    /**
     * Read once without locking in getInstance; volatile so that other threads see only a fully
     * constructed instance.
     */
    public static volatile IptvPlaylistRepository instance;

    public static final ErrorLogger2 sharedLock = new ErrorLogger2(23);

    /**
     * Built lazily by PlaylistLoader.fetchPlaylist under this object's monitor and reused by all
     * loaders.
     */
    public volatile OkHttpClient httpClient;

    public volatile ChannelPlaylist currentPlaylist;

    public boolean refreshing;

    public int generation;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single worker thread, so tasks submitted here run one at a time, in order.
     */
    public final ExecutorService executor =
            Executors.newSingleThreadExecutor(new NamedThreadFactory(4));

    /**
     * Keyed by PlaylistLoader.sourceUrl; removeListener removes an entry only if it still maps to
     * that same loader.
     */
    public final HashMap<String, PlaylistLoader> pendingTasks = new HashMap<>();

    public final Set<IptvLoadListener> listeners = Collections.synchronizedSet(new HashSet<>());

    /** Urls of channels that played only after the live TV player's muted live retry. */
    public final Set<String> liveStreamUrls = Collections.synchronizedSet(new HashSet<>());

    public final Context appContext;

    public IptvPlaylistRepository(Context context) {
        // Only the application context is kept, so an Activity passed in is not retained by this
        // long-lived object.
        appContext = context.getApplicationContext();
    }

    // Copies the stream into the file, enforcing the size limit and cancellation; the file is
    // deleted if the copy fails.
    public static void writeStreamToFile(InputStream stream, File file, PlaylistLoader loader)
            throws IptvException, IOException {
        IptvException.Kind storage = IptvException.Kind.STORAGE;
        byte[] buffer = new byte[65536];
        try (InputStream input = stream) {
            OutputStream output;
            try {
                // A failure to open the file is reported as STORAGE, and the outer catch then
                // deletes the file.
                output = new FileOutputStream(file);
            } catch (IOException openError) {
                throw new IptvException(storage, 0);
            }
            long total = 0L;
            try {
                int read;
                while ((read = input.read(buffer)) != -1) {
                    total += read;
                    // The count is checked before writing, so the chunk that crosses 67,108,864
                    // bytes is never written.
                    if (total > 64L * 1024 * 1024) {
                        throw new IptvException(IptvException.Kind.TOO_LARGE, 0);
                    }
                    // Cancellation is checked once per chunk of up to 65,536 bytes.
                    if (loader.cancelled.get()) {
                        throw new IptvException(IptvException.Kind.CANCELLED, 0);
                    }
                    try {
                        output.write(buffer, 0, read);
                    } catch (IOException writeError) {
                        throw new IptvException(storage, 0);
                    }
                }
            } catch (Throwable failure) {
                // The output is closed on failure, and any close error is attached as suppressed
                // so the original failure is what propagates.
                try {
                    try {
                        output.close();
                    } catch (IOException closeError) {
                        throw new IptvException(storage, 0);
                    }
                } catch (Throwable closeFailure) {
                    failure.addSuppressed(closeFailure);
                }
                throw failure;
            }
            try {
                output.close();
            } catch (IOException closeError) {
                throw new IptvException(storage, 0);
            }
        } catch (IptvException | IOException copyError) {
            // Any IptvException or IOException from opening, copying or closing removes the
            // partial file before it is rethrown.
            file.delete();
            throw copyError;
        }
    }

    public static IptvPlaylistRepository getInstance(Context context) {
        IptvPlaylistRepository current = instance;
        if (current == null) {
            // Double-checked locking: the lock is taken only while no instance exists, and only
            // the first caller's context is used.
            synchronized (IptvPlaylistRepository.class) {
                current = instance;
                if (current == null) {
                    current = new IptvPlaylistRepository(context);
                    instance = current;
                }
            }
        }
        return current;
    }

    public static String sha256Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder(digest.length * 2);
            // Each byte becomes two lowercase hex digits, and the mask undoes sign extension. For
            // example, (byte)0xAB is -85, -85 >> 4 is -6 and -6 & 0xf is 10, giving 'a', and then
            // 0xB gives 'b'.
            for (byte b : digest) {
                builder.append(Character.forDigit(b >> 4 & 0xf, 16));
                builder.append(Character.forDigit(b & 0xf, 16));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            ErrorLogger2.report(e);
            return null;
        }
    }

    // Removes a callback from the loader; when asked, a pending loader nobody waits for any more is
    // dropped and its request cancelled.
    public final void removeListener(PlaylistLoader loader, IptvLoadListener callback, boolean cancelIfUnwanted) {
        HashMap<String, PlaylistLoader> pending = pendingTasks;
        ArrayList<IptvLoadListener> waiting = loader.listeners;
        String key = loader.sourceUrl;
        // The callback is removed even when no cancel is requested.
        waiting.remove(callback);
        // The identity check keeps a newer loader registered under the same URL from being
        // dropped.
        if (cancelIfUnwanted && loader.listeners.isEmpty() && pending.get(key) == loader) {
            pending.remove(key);
            // The flag is set before activeCall is read, which pairs with fetchPlaylist publishing
            // the call before checking the flag.
            loader.cancelled.set(true);
            Call call = loader.activeCall;
            if (call != null) {
                call.cancel();
            }
        }
    }
}
