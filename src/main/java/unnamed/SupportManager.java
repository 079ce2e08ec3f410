/*
 * Combines several unrelated roles in one class. Each constructor sets up one role and records it
 * in kind, and the fields context, handler, view, gson and data hold different objects for each
 * role. The singleton built from a Context serves the support screens: it runs requests on one
 * background thread, merges remote ticket lists with tickets kept in the AppDataHub, and turns
 * chat and error responses from Gson trees into results. Other constructors make the object a Room
 * DAO for the continue-watching and episode-history tables, a subtitle cue source, a median-cut
 * color quantizer or swatch set, a circular-reveal drawing helper, a VPN monitor, a media browser
 * host or a font request description. Static helpers send SSDP searches, read DLNA device
 * descriptions and collect cache paths in use. Methods cast the shared fields to the types their
 * role's constructor stored, so each method works only on an instance built for that role.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.media.MediaBrowserServiceCompat;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belvevio.global.R;
import com.belvevio.global.models.ContinueWatchingModel;
import com.belvevio.global.models.EpiModel2;
import com.belvevio.global.network.apis.SupportApi;
import com.belvevio.global.room.ContinueWatchingDB;
import com.belvevio.global.room.ContinueWatchingDao;
import com.belvevio.global.room.EpisodeHistoryDB;
import com.belvevio.global.room.EpisodeHistoryDao;
import com.belvevio.global.utils.cast.dlna.DlnaDevice;
import com.bykv.vk.openvk.media.video.cache.model.VideoCacheModel;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.squareup.picasso.Callback;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.ResponseBody;

/**
 * Implements the interfaces of every role at once. On a given instance, only the methods that
 * belong to the role its constructor set up have usable fields behind them.
 */
public class SupportManager implements ContinueWatchingDao, CodecBufferAccess, Callback, EpisodeHistoryDao, MediaBrowserServiceHost, ViewModelFactory, CacheTrimmer {
    /**
     * Singleton for the support role. It is volatile so that the double-checked locking in
     * getInstance publishes a fully built instance.
     */
    public static volatile SupportManager instance;
    /**
     * Orders ColorBox entries in the quantizer's priority queue, so the box polled first is the
     * next one to be split.
     */
    public static final MultiComparator BOX_COMPARATOR = new MultiComparator(8);
    public static final PaletteFilter DEFAULT_FILTER = new PaletteFilter();
    /**
     * Role selector set by the constructors: 0 support, 1 quantizer, 2 swatch set, 3 reveal
     * helper, 4 continue-watching DAO, 8 episode-history DAO, 9 font request, 10 media browser
     * host, 11 subtitles, 12 VPN monitor. The int constructor stores any value it is given. stop,
     * deleteAll and toString switch on this field.
     */
    public int kind;
    /**
     * Holds the role's main object: the application Context, a Room database, the subtitle root
     * node, the quantized color array, the swatch list, the reveal widget, an Activity for image
     * callbacks, or a cache base path string.
     */
    public Object context;
    /**
     * In the support role this is the SupportApi client. In other roles it is a Handler, the host
     * view, the event times, the histogram, an insert adapter or a cached directory path.
     */
    public Object handler;
    /**
     * In the support role this is the AppDataHub store. In other roles it is a
     * ConnectivityManager, the scrim Paint, the styles map, the swatch list, the running flag, an
     * update adapter or a label view.
     */
    public Object view;
    /**
     * In the support role this is the Gson used by buildErrorMessage, parseChatResponse and
     * parseList. Other roles reuse the field for reveal info, palette filters, the network
     * callback, an ImageView or a cached directory path.
     */
    public Object gson;

    /**
     * In the support role this is the CreatorManager. In other roles it is the VPN listener, the
     * media service, the overlay drawable, the image map, an HSL buffer, the dominant swatch or
     * the delete-all statement.
     */
    public Object data;

    /**
     * Stores the six values as given, with no checks. Later methods cast each field, so the
     * objects supplied must match the methods that will be called on this instance.
     */
    public SupportManager(Object context, Object handler, Object view, Object gson, Object data, int kind) {
        this.kind = kind;
        this.context = context;
        this.handler = handler;
        this.view = view;
        this.gson = gson;
        this.data = data;
    }

    /**
     * Double-checked locking: the unsynchronized read avoids the lock once the instance exists,
     * and the second check inside the lock stops two threads from both constructing it. The first
     * caller's Context decides the instance, and contexts passed later are ignored.
     */
    public static SupportManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SupportManager.class) {
                if (instance == null) {
                    instance = new SupportManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Support role. Keeps only the application context, so the long-lived singleton holds no
     * Activity. Creates the SupportApi client, the local AppDataHub store and the CreatorManager.
     * api and hub then point to the same objects as handler and view.
     */
    public SupportManager(Context context) {
        kind = 0;
        gson = new Gson();
        Context applicationContext = context.getApplicationContext();
        this.context = applicationContext;
        handler = ServiceReset.getInstance().create(SupportApi.class);
        view = new AppDataHub(applicationContext);
        data = CreatorManager.getInstance(applicationContext);
        api = handler;
        hub = view;
    }

    /** The support API and the local store, under the names the support screens use. */
    public Object api;
    public Object hub;
    /** The notification store a notification card's close button reports to (ViewRemovingClickListener). */
    public NotificationStore notificationStore;

    /** Support requests run on one background thread, in order. */
    private static final java.util.concurrent.ExecutorService SUPPORT_EXECUTOR = java.util.concurrent.Executors.newSingleThreadExecutor();

    /**
     * Runs a support request on the support thread with this device's identity: the user key is
     * "support_" and the first 12 characters of the device id without dashes.
     */
    public void runInBackground(Object request) {
        // The context is cast before the task is submitted, so a context of the wrong type fails
        // on the caller's thread rather than on the executor.
        final Context appContext = (Context) context;
        SUPPORT_EXECUTOR.execute(() -> {
            // ANDROID_ID is read on the worker thread for each request. When it is null, the key
            // is just "support_" and null is passed on as the device id.
            String deviceId = android.provider.Settings.Secure.getString(appContext.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
            String compactId = deviceId == null ? "" : deviceId.replace("-", "");
            // Example: the id "0123456789abcdef" gives the key "support_0123456789ab". Ids of 12
            // characters or fewer are used whole.
            String userKey = "support_" + (compactId.length() > 12 ? compactId.substring(0, 12) : compactId);
            // Dispatches on the runtime type, and a request of any other type is dropped silently.
            // ChatRequestSender is tested first, so an object that is also a Runnable gets the
            // identity call, not run().
            if (request instanceof ChatRequestSender) {
                ((ChatRequestSender) request).sendChatRequest(userKey, deviceId);
            } else if (request instanceof AppDataHub) {
                ((AppDataHub) request).submit(userKey, deviceId);
            } else if (request instanceof Runnable) {
                ((Runnable) request).run();
            }
        });
    }

    /**
     * Same as runInBackground, so it keeps the same order on the shared single thread.
     */
    public void runAsync(Object request) {
        runInBackground(request);
    }

    /** Trimmed, with runs of blank space made single spaces; null gives "". */
    public static String normalizeText(String text) {
        // Example: "  hello \n\t world " becomes "hello world".
        return text == null ? "" : text.trim().replaceAll("\\s+", " ");
    }

    /** Tickets still open first, each group in its original order. */
    public List prepareTickets(List tickets) {
        // Uses two lists so that the relative order inside each group stays as given. A null list
        // gives an empty list.
        ArrayList open = new ArrayList();
        ArrayList closed = new ArrayList();
        if (tickets != null) {
            for (Object o : tickets) {
                // The status is compared ignoring case. Items that are not a Ticket, including
                // nulls, count as open.
                if (o instanceof Ticket && "closed".equalsIgnoreCase(((Ticket) o).getStatus())) {
                    closed.add(o);
                } else {
                    open.add(o);
                }
            }
        }
        open.addAll(closed);
        return open;
    }

    /**
     * The configured body is used only when it is non-blank after trimming. A null config, a
     * missing warning, a null body or a whitespace-only body all fall back to the bundled string
     * resource.
     */
    public static String getVpnWarningBody(Context context, AdConfig3 config) {
        VpnWarning warning;
        if (config != null) {
            warning = config.getVpnWarning();
        } else {
            warning = null;
        }
        String body;
        if (warning != null && warning.getBody() != null) {
            body = warning.getBody().trim();
        } else {
            body = "";
        }
        if (!TextUtils.isEmpty(body)) {
            return body;
        }
        return context.getString(R.string.vpn_warning_body);
    }

    /**
     * Applies the same fallback rule as getVpnWarningBody, here to the title.
     */
    public static String getVpnWarningTitle(Context context, AdConfig3 config) {
        VpnWarning warning;
        if (config != null) {
            warning = config.getVpnWarning();
        } else {
            warning = null;
        }
        String title;
        if (warning != null && warning.getTitle() != null) {
            title = warning.getTitle().trim();
        } else {
            title = "";
        }
        if (!TextUtils.isEmpty(title)) {
            return title;
        }
        return context.getString(R.string.vpn_warning_title);
    }

    /**
     * Hides the progress view, and shows the empty view only when the device adapter holds no
     * devices. Any failure, such as a view of another type, is logged under the DlnaDiscovery tag
     * instead of being thrown.
     */
    public static void onSearchFinished(FieldHolder holder) {
        try {
            View progressView = (View) holder.progressView;
            if (progressView != null) {
                progressView.setVisibility(View.GONE);
            }
            if (((DeviceListAdapter) holder.listHolder).devices.size() == 0) {
                View emptyView = (View) holder.emptyView;
                if (emptyView != null) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        } catch (Throwable e) {
            BuilderUtils.logError(new StringBuilder("onSearchFinished error: "), e, "DlnaDiscovery");
        }
    }

    public static void sendSearch(MulticastSocket socket, InetAddress address, String searchTarget) {
        // Builds an SSDP discovery request for the standard multicast group on port 1900. MX: 2
        // asks devices to answer within two seconds, and ST carries the caller's search target.
        // Lines end in CRLF, and an empty line closes the header block.
        byte[] bytes = TextJoiner.join("M-SEARCH * HTTP/1.1\r\nHOST: 239.255.255.250:1900\r\nMAN: \"ssdp:discover\"\r\nMX: 2\r\nST: ",
                searchTarget, "\r\nUSER-AGENT: Android/mediaapp UPnP/1.1\r\n\r\n").getBytes(StandardCharsets.UTF_8);
        try {
            // A send failure is logged and swallowed, so the caller never sees an exception from
            // this method.
            socket.send(new DatagramPacket(bytes, bytes.length, address, 1900));
        } catch (Throwable e) {
            BuilderUtils.logError(new StringBuilder("sendSearch error: "), e, "DlnaDiscovery");
        }
    }

    public static void saveChatResult(SupportManager manager, QpResult result) {
        // A result without a state has nothing to persist.
        if (result.getState() == null) {
            return;
        }
        ChatSyncState state = result.getState();
        // A ticket in the result replaces the state's ticket before saving, so the saved state and
        // the ticket list updated below refer to the same ticket.
        if (result.getTicket() != null) {
            state.setTicket(result.getTicket());
        }
        ((AppDataHub) manager.view).saveState(state);
        // Upserts the ticket into the stored list, with the state's reply token taking priority.
        // upsertMessage returns without changes for a null ticket or one with no id.
        manager.upsertMessage(state.getTicket(), state.getReplyToken());
    }

    /**
     * Null and empty both give the fallback. A whitespace-only value is returned unchanged.
     */
    public static String orDefault(SupportManager manager, String value, String fallback) {
        if (TextUtils.isEmpty(value)) {
            return fallback;
        }
        return value;
    }

    public static void logFailure(SupportManager manager, String action, Throwable e) {
        // The message is the action plus " failed"; for example, "send" is logged as "send
        // failed", with the stack trace attached.
        Log.e("SupportManager", action.concat(" failed"), e);
    }

    /** Paths of cache files that running video loads still use. */
    public static HashSet getInUseCachePaths() {
        // Collects both the finished cache file and the partial file for each task's key, because
        // trimCache compares absolute paths and must spare either one. Null tasks and null models
        // are skipped.
        HashSet set = new HashSet<>();
        for (VideoPreloadTask task : (Collection<VideoPreloadTask>) VideoPreloadTask.RUNNING.values()) {
            if (task != null) {
                VideoCacheModel model = task.model;
                if (model != null) {
                    set.add(CacheFiles.getCacheFile(model.getCacheDir(), model.getKey()).getAbsolutePath());
                    set.add(CacheFiles.getPartialFile(model.getCacheDir(), model.getKey()).getAbsolutePath());
                }
            }
        }
        for (VideoLoadTask task : (Collection<VideoLoadTask>) VideoLoadTasks.TASKS.values()) {
            if (task != null) {
                VideoCacheModel model = task.model;
                if (model != null) {
                    set.add(CacheFiles.getCacheFile(model.getCacheDir(), model.getKey()).getAbsolutePath());
                    set.add(CacheFiles.getPartialFile(model.getCacheDir(), model.getKey()).getAbsolutePath());
                }
            }
        }
        return set;
    }

    /**
     * Plain text search, not XML parsing. It finds the first exact "<tag>" (a tag with attributes
     * or a namespace prefix does not match) and the first "</tag>" after it, then returns the
     * trimmed text between them. Example: "<a> x </a>" with tag "a" gives "x". A missing open or
     * close tag gives null.
     */
    public static String extractTag(String xml, String tag) {
        String openTag = TextJoiner.join("<", tag, ">");
        String closeTag = TextJoiner.join("</", tag, ">");
        int start = xml.indexOf(openTag);
        if (start >= 0) {
            // The close tag is searched for only after the open tag, so a close tag that appears
            // earlier in the text is ignored.
            int end = xml.indexOf(closeTag, openTag.length() + start);
            if (end >= 0) {
                return xml.substring(openTag.length() + start, end).trim();
            }
        }
        return null;
    }

    /** Loads the device description and fills in the device name and control URLs. */
    public static void fetchDeviceDescription(DlnaDevice device) {
        // Reads the description XML synchronously with 3-second connect and read timeouts, so this
        // must run off the main thread. The device fields are set only after the whole body has
        // been read.
        try {
            String location = device.locationUrl;
            HttpURLConnection connection = (HttpURLConnection) new URL(location).openConnection();
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(3000);
            connection.setRequestMethod("GET");
            connection.setRequestProperty("User-Agent", "Android/mediaapp UPnP/1.1");
            String description;
            try {
                try (InputStream inputStream = connection.getInputStream()) {
                    StringBuilder builder = new StringBuilder();
                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8))) {
                        String line;
                        while ((line = reader.readLine()) != null) {
                            builder.append(line);
                            builder.append('\n');
                        }
                    }
                    description = builder.toString();
                }
            } finally {
                // The connection is disconnected whether reading succeeded or not, after the
                // try-with-resources blocks have closed the reader and the stream.
                connection.disconnect();
            }
            // Tags missing from the description leave these fields null, because extractTag
            // returns null for them.
            device.friendlyName = extractTag(description, "friendlyName");
            device.manufacturer = extractTag(description, "manufacturer");
            device.modelName = extractTag(description, "modelName");
            // The location URL serves as the base for resolving relative control URLs.
            URL url = new URL(location);
            device.avTransportUrl = findControlUrl(description, url, "urn:schemas-upnp-org:service:AVTransport:1");
            device.renderingControlUrl = findControlUrl(description, url, "urn:schemas-upnp-org:service:RenderingControl:1");
        } catch (IOException e) {
            // An IOException, including a timeout, is rethrown unchanged but unchecked, so callers
            // get it without a throws clause.
            throw sneakyThrow(e);
        }
    }

    /**
     * Finds the service block by text search: the position of the service type, the nearest
     * "<service" before it and the first "</service>" after it. controlURL is read from that span
     * and resolved against baseUrl. A relative path keeps the base's scheme, host and port, while
     * an absolute URL replaces them. Any missing piece gives null.
     */
    public static String findControlUrl(String xml, URL baseUrl, String serviceType) {
        int typeIndex = xml.indexOf(serviceType);
        if (typeIndex >= 0) {
            // The match can be the serviceType tag itself, since it also begins with "<service".
            // The span then still reaches any controlURL that comes after the type within the same
            // service.
            int serviceStart = xml.lastIndexOf("<service", typeIndex);
            if (serviceStart >= 0) {
                int serviceEnd = xml.indexOf("</service>", typeIndex);
                if (serviceEnd >= 0) {
                    String controlUrl = extractTag(xml.substring(serviceStart, serviceEnd), "controlURL");
                    if (controlUrl != null) {
                        try {
                            return new URL(baseUrl, controlUrl).toString();
                        } catch (Throwable e) {
                            return null;
                        }
                    }
                }
            }
        }
        return null;
    }

    /** Swaps the 5-bit color components so that the given dimension becomes the most significant one. */
    public static void reorderComponents(int[] colors, int dimension, int lower, int upper) {
        // Colors are 15-bit values: red in bits 10-14, green in 5-9, blue in 0-4. Dimension -3
        // (red) leaves them unchanged. Dimension -2 puts green on top and red in the middle.
        // Dimension -1 puts blue on top, green in the middle and red at the bottom. Each mapping
        // is its own inverse, so calling it again after sorting restores the normal layout.
        if (dimension != -2) {
            if (dimension == -1) {
                for (; lower <= upper; lower++) {
                    int color = colors[lower];
                    colors[lower] = color >> 10 & 0x1f | ((color & 0x1f) << 10 | (color >> 5 & 0x1f) << 5);
                }
            }
        } else {
            for (; lower <= upper; lower++) {
                int color = colors[lower];
                colors[lower] = color & 0x1f | ((color >> 5 & 0x1f) << 10 | (color >> 10 & 0x1f) << 5);
            }
        }
    }

    /**
     * Widening shifts left, and narrowing shifts right and drops the low bits; the result is then
     * masked to targetWidth bits. Example: 255 from 8 to 5 bits gives 31, and 31 from 5 to 8 bits
     * gives 248, so full intensity comes back as 248, not 255.
     */
    public static int rescaleBits(int value, int currentWidth, int targetWidth) {
        return (targetWidth > currentWidth ? value << targetWidth - currentWidth : value >> currentWidth - targetWidth)
                & (1 << targetWidth) - 1;
    }

    /**
     * Posts the check to the handler's thread. checkVpnState uses this to rerun itself on the main
     * looper when it is called from another thread.
     */
    public void postNetworkCheck() {
        ((Handler) handler).post(new IndexedRunnable(this, 29));
    }

    /**
     * Reveal role: draw paints this drawable centered on the reveal center, and invalidating the
     * host schedules that redraw.
     */
    public void setRevealDrawable(Drawable drawable) {
        this.data = drawable;
        ((ViewGroup) handler).invalidate();
    }

    /**
     * draw paints the full-size scrim with this color only when its alpha is nonzero.
     */
    public void setScrimColor(int color) {
        ((Paint) view).setColor(color);
        ((ViewGroup) handler).invalidate();
    }

    /**
     * Null clears the reveal. Otherwise, the first call builds a new RevealInfo from the argument,
     * and later calls write the argument's center and radius into the stored one.
     */
    public void setRevealInfo(RevealInfo revealInfo) {
        View host = (ViewGroup) handler;
        if (revealInfo == null) {
            gson = null;
        } else {
            RevealInfo current = (RevealInfo) gson;
            if (current == null) {
                gson = new RevealInfo(revealInfo);
            } else {
                float centerX = revealInfo.centerX;
                float centerY = revealInfo.centerY;
                float radius = revealInfo.radius;
                current.centerX = centerX;
                current.centerY = centerY;
                current.radius = radius;
            }
            // A radius that reaches, or comes within 0.0001 of, the distance to the furthest
            // corner already covers the whole view, so it is stored as Float.MAX_VALUE. isOpaque
            // treats that value as a full reveal, and getRevealInfo turns it back into a real
            // radius.
            if (revealInfo.radius + 0.0001F >= MathHelper.distanceToFurthestCorner(revealInfo.centerX, revealInfo.centerY,
                    host.getWidth(), host.getHeight())) {
                ((RevealInfo) gson).radius = Float.MAX_VALUE;
            }
        }
        host.invalidate();
    }

    /**
     * Quantizer role. Returns false when no filters are set. With at least one filter, a color is
     * ignored when its lightness is 0.95 or more or 0.05 or less, or when its hue is between 10
     * and 37 degrees with saturation at most 0.82. Example: hsl (20, 0.5, 0.5) is ignored, while
     * (20, 0.9, 0.5) is kept.
     */
    public boolean shouldIgnoreColor(float[] hsl) {
        PaletteFilter[] filters = (PaletteFilter[]) gson;
        if (filters != null && filters.length > 0) {
            for (PaletteFilter filter : filters) {
                float lightness = hsl[2];
                if (lightness >= 0.95F || lightness <= 0.05F) {
                    return true;
                }
                float hue = hsl[0];
                if (hue >= 10.0F && hue <= 37.0F && hsl[1] <= 0.82F) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * VPN role. Reports the current state once right away, then registers a default-network
     * callback only if none is held, so repeated calls do not stack callbacks. If registration
     * throws, gson stays null and a later call can try again.
     */
    public void startMonitoring() {
        checkVpnState();
        ConnectivityManager manager = (ConnectivityManager) view;
        if (manager != null && (NetworkCallbackAdapter) gson == null) {
            NetworkCallbackAdapter callback = new NetworkCallbackAdapter(this, 2);
            try {
                manager.registerDefaultNetworkCallback(callback);
                gson = callback;
            } catch (RuntimeException e) {
                gson = null;
            }
        }
    }

    /**
     * Builds a TaskScheduler from the five providers held in the fields, calling each provider's
     * get on every invocation. Whether each call yields a new or a shared object depends on the
     * provider.
     */
    @Override
    public Object get() {
        Executor executor = (Executor) ((LazyProvider) context).get();
        BackendLookup backendLookup = (BackendLookup) ((LazyProvider) handler).get();
        FieldHolder workScheduler = (FieldHolder) ((InstanceProvider) view).get();
        EventStorage eventStorage = (EventStorage) ((LazyProvider) gson).get();
        StorageGuard storageGuard = (StorageGuard) ((LazyProvider) data).get();
        return new TaskScheduler(executor, backendLookup, workScheduler, eventStorage, storageGuard);
    }

    /**
     * Kind 7: compareAndSet lets only the first stop close the multicast socket, and the field is
     * cleared before closing. Other kinds: drops pending handler posts, such as queued VPN checks,
     * then unregisters the network callback and clears it so that startMonitoring can register
     * again. Errors while closing or unregistering are ignored.
     */
    public void stop() {
        switch (kind) {
            case 7:
                if (((AtomicBoolean) view).compareAndSet(true, false)) {
                    DatagramSocket socket = (MulticastSocket) data;
                    data = null;
                    if (socket != null) {
                        try {
                            socket.close();
                        } catch (Throwable e) {
                            // ignored
                        }
                    }
                }
                return;
            default: {
                ((Handler) handler).removeCallbacksAndMessages(null);
                ConnectivityManager manager = (ConnectivityManager) view;
                if (manager != null) {
                    NetworkCallbackAdapter callback = (NetworkCallbackAdapter) gson;
                    if (callback != null) {
                        try {
                            manager.unregisterNetworkCallback(callback);
                        } catch (RuntimeException e) {
                            // ignored
                        }
                    }
                }
                gson = null;
                return;
            }
        }
    }

    /**
     * Reveal role. Draws the widget's own content, then a full-view scrim rectangle when the scrim
     * color is not fully transparent, then the overlay drawable. The canvas is translated to the
     * overlay's position and translated back afterwards, so later drawing is unaffected.
     */
    public void draw(Canvas canvas) {
        Paint scrimPaint = (Paint) view;
        ViewGroup widget = (ViewGroup) context;
        View host = (ViewGroup) handler;
        RevealInfo revealInfo = (RevealInfo) gson;
        boolean revealInvalid = revealInfo == null || revealInfo.radius == Float.MAX_VALUE;
        if (!revealInvalid) {
            ((RevealWidget) widget).drawContent(canvas);
            if (Color.alpha(scrimPaint.getColor()) != 0) {
                canvas.drawRect(0.0F, 0.0F, host.getWidth(), host.getHeight(), scrimPaint);
            }
        } else {
            ((RevealWidget) widget).drawContent(canvas);
            if (Color.alpha(scrimPaint.getColor()) != 0) {
                canvas.drawRect(0.0F, 0.0F, host.getWidth(), host.getHeight(), scrimPaint);
            }
        }
        Drawable overlay = (Drawable) data;
        // The overlay needs a reveal center, so it is skipped when no RevealInfo is set.
        if (overlay != null && (RevealInfo) gson != null) {
            Rect bounds = overlay.getBounds();
            // Example: with 40x40 bounds at the origin and a center of (100, 60), the canvas moves
            // by (80, 40), which puts the drawable's middle on the reveal center.
            float dx = ((RevealInfo) gson).centerX - bounds.width() / 2.0F;
            float dy = ((RevealInfo) gson).centerY - bounds.height() / 2.0F;
            canvas.translate(dx, dy);
            ((Drawable) data).draw(canvas);
            canvas.translate(-dx, -dy);
        }
    }

    /**
     * Cache role, where context holds the base path string. On the first call the reward-full
     * directory path is built, the directory is created if missing, and the path is cached in
     * handler for later calls.
     */
    public String getRewardFullDir() {
        if ((String) handler == null) {
            handler = BuilderUtils.appendAll(new StringBuilder().append((String) context), File.separator, "video_reward_full");
            File file = new File((String) handler);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return (String) handler;
    }

    /**
     * Applies the same identity rule as runInBackground, but takes the id from DeviceIds. Example:
     * "ab-cd-ef" gives "support_abcdef". A null id gives "support_" and passes null along.
     */
    public void applyDeviceIdentity(SupportRequest request) {
        String deviceId = DeviceIds.getDeviceId((Context) context);
        String compactId = "";
        if (deviceId != null) {
            compactId = deviceId.replace("-", "");
        }
        request.setIdentity(new StringBuilder("support_")
                .append(compactId.length() > 12 ? compactId.substring(0, 12) : compactId).toString(), deviceId);
    }

    /**
     * Builds and creates the video_default directory under the base path on the first call, then
     * caches the path in data. listCacheDirs, and through it trimCache, use this method.
     */
    public String getDefaultDir() {
        if ((String) data == null) {
            data = BuilderUtils.appendAll(new StringBuilder().append((String) context), File.separator, "video_default");
            File file = new File((String) data);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return (String) data;
    }

    /**
     * Picasso reports a failed load. Shows the fallback through ImageLoadHelper, using the
     * ImageView, label, placeholder and fallback text, unless the Activity is already finishing or
     * destroyed.
     */
    @Override
    public void onError(Exception e) {
        Activity activity = (Activity) context;
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            ImageLoadHelper.showFallback((ImageView) gson, (TextView) view, (View) handler, (String) data);
        }
    }

    /**
     * Picasso reports a successful load. Hides the placeholder and the label when present, resets
     * the image's layer type and makes the image visible. Nothing changes once the Activity is
     * finishing or destroyed.
     */
    @Override
    public void onSuccess() {
        ImageView imageView = (ImageView) gson;
        Activity activity = (Activity) context;
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            View placeholder = (View) handler;
            if (placeholder != null) {
                placeholder.setVisibility(View.GONE);
            }
            View label = (TextView) view;
            if (label != null) {
                label.setVisibility(View.GONE);
            }
            imageView.setLayerType(View.LAYER_TYPE_NONE, null);
            imageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns a separate RevealInfo rather than the stored one. The Float.MAX_VALUE marker for a
     * full reveal is replaced by the distance from the center to the host's furthest corner.
     */
    public RevealInfo getRevealInfo() {
        RevealInfo current = (RevealInfo) gson;
        if (current == null) {
            return null;
        }
        RevealInfo copy = new RevealInfo(current);
        if (copy.radius == Float.MAX_VALUE) {
            float centerX = copy.centerX;
            float centerY = copy.centerY;
            View host = (ViewGroup) handler;
            copy.radius = MathHelper.distanceToFurthestCorner(centerX, centerY, host.getWidth(), host.getHeight());
        }
        return copy;
    }

    /**
     * Opaque only when the widget's content is opaque and no partial reveal is in progress,
     * meaning there is no RevealInfo or it is marked as a full reveal.
     */
    public boolean isOpaque() {
        if (((RevealWidget) (ViewGroup) context).isContentOpaque()) {
            RevealInfo revealInfo = (RevealInfo) gson;
            if (revealInfo == null || revealInfo.radius == Float.MAX_VALUE) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lists the four cache directories with their file arrays and limits, in a fixed order: reward
     * full, splash, brand, default. The brand path is built and created here on first use and
     * cached in view. listFiles gives null for a missing or unreadable directory, and trimCache
     * skips such entries.
     */
    public ArrayList listCacheDirs() {
        ArrayList list = new ArrayList<>();
        String rewardFullDir = getRewardFullDir();
        File[] rewardFullFiles = new File(rewardFullDir).listFiles();
        int rewardFullLimit = CacheLimits.REWARD_FULL_MAX_FILES;
        list.add(new CacheDirFiles(rewardFullFiles, rewardFullLimit));
        String splashDir = getSplashDir();
        File[] splashFiles = new File(splashDir).listFiles();
        int splashLimit = CacheLimits.SPLASH_MAX_FILES;
        list.add(new CacheDirFiles(splashFiles, splashLimit));
        if ((String) this.view == null) {
            this.view = BuilderUtils.appendAll(new StringBuilder().append((String) context), File.separator, "video_brand");
            String brandDir = (String) this.view;
            File file = new File(brandDir);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        String brandDir = (String) this.view;
        File[] brandFiles = new File(brandDir).listFiles();
        int brandLimit = CacheLimits.BRAND_MAX_FILES;
        list.add(new CacheDirFiles(brandFiles, brandLimit));
        String defaultDir = getDefaultDir();
        File[] defaultFiles = new File(defaultDir).listFiles();
        int defaultLimit = CacheLimits.DEFAULT_MAX_FILES;
        list.add(new CacheDirFiles(defaultFiles, defaultLimit));
        return list;
    }

    /**
     * Works on a copy of the remote list, so the caller's list is not reordered. The Ticket
     * objects are shared, though, so filling in fields also changes the caller's tickets. Stored
     * tickets only fill gaps: a remote reply token, subject or preview wins when it is present.
     */
    public ArrayList mergeWithRemoteList(List list) {
        AppDataHub appDataHub = (AppDataHub) view;
        ArrayList merged = new ArrayList<>(list);
        ArrayList res = new ArrayList<>(merged);
        List existingTickets = appDataHub.getTickets();
        if (!existingTickets.isEmpty()) {
            int size = res.size();
            for (int index = 0; index < size; index++) {
                Ticket ticket = (Ticket) res.get(index);
                // A ticket without an id cannot be matched and stays as received.
                if (ticket == null || TextUtils.isEmpty(ticket.getId())) continue;
                for (Ticket existingTicket : (List<Ticket>) existingTickets) {
                    if (existingTicket == null || !TextUtils.equals(existingTicket.getId(), ticket.getId())) continue;
                    ticket.setReplyToken(firstNonBlank(ticket.getReplyToken(), existingTicket.getReplyToken()));
                    if (TextUtils.isEmpty(ticket.getSubject())) {
                        ticket.setSubject(existingTicket.getSubject());
                    }
                    if (TextUtils.isEmpty(ticket.getPreview())) {
                        ticket.setPreview(existingTicket.getPreview());
                    }
                    // Only the first stored ticket with the same id is used.
                    break;
                }
            }
        }

        // The ticket of the current chat state is merged last. If the list contains it, its blank
        // fields are filled from the state. If not, the state's ticket is put at the front with
        // the state's reply token, so the open chat appears even when the server list lacks it.
        ChatSyncState chatSyncState = appDataHub.getState();
        if (!chatSyncState.hasTicket()) {
            return res;
        }
        Ticket ticket = chatSyncState.getTicket();
        int size = res.size();
        for (int index = 0; index < size; index++) {
            Ticket item = (Ticket) res.get(index);
            if (item == null || !TextUtils.equals(item.getId(), ticket.getId())) continue;
            item.setReplyToken(firstNonBlank(item.getReplyToken(), chatSyncState.getReplyToken()));
            if (TextUtils.isEmpty(item.getSubject())) {
                item.setSubject(ticket.getSubject());
            }
            item.setPreview(firstNonBlank(item.getPreview(), ticket.getPreview()));
            return res;
        }
        if (ticket != null && !TextUtils.isEmpty(ticket.getId())) {
            // This replaces the state ticket's own reply token with the state's token.
            ticket.setReplyToken(chatSyncState.getReplyToken());
            res.add(0, ticket);
        }
        return res;
    }

    /**
     * Stores the ticket in the local list. An entry with the same id is replaced in place;
     * otherwise the ticket is put at the front. The reply token is chosen in this order: the given
     * token, the ticket's own, then the stored entry's, so a blank argument does not erase a known
     * token. Each change is saved at once.
     */
    public void upsertMessage(Ticket ticket, String replyToken) {
        AppDataHub appDataHub = (AppDataHub) view;
        if (ticket == null || TextUtils.isEmpty(ticket.getId())) {
            return;
        }
        List mergedTickets = appDataHub.getTickets();
        for (int index = 0; index < mergedTickets.size(); index++) {
            Ticket currentTicket = (Ticket) mergedTickets.get(index);
            if (currentTicket == null || !TextUtils.equals(currentTicket.getId(), ticket.getId())) continue;
            ticket.setReplyToken(firstNonBlank(replyToken, ticket.getReplyToken(), currentTicket.getReplyToken()));
            mergedTickets.set(index, ticket);
            appDataHub.saveTickets(mergedTickets);
            return;
        }
        ticket.setReplyToken(firstNonBlank(replyToken, ticket.getReplyToken()));
        mergedTickets.add(0, ticket);
        appDataHub.saveTickets(mergedTickets);
    }

    /**
     * Picks the message in this order: the parsed response's message, the error body's "message"
     * field, the first entry under "errors", then the fallback with the HTTP status. Example:
     * fallback "Request failed" with status 422 and an unparseable body gives "Request failed
     * (422)". Read and JSON errors fall through to the fallback.
     */
    public static String buildErrorMessage(SupportManager manager, retrofit2.Response result, Response2 response, String fallbackMessage) {
        if (response != null && !TextUtils.isEmpty(response.getMessage())) {
            return response.getMessage();
        }
        ResponseBody errorBody = result.errorBody();
        if (errorBody != null) {
            try {
                // string() reads the whole error body, and this method does not read it again.
                String raw = errorBody.string();
                if (!TextUtils.isEmpty(raw)) {
                    JsonObject root = ((Gson) manager.gson).fromJson(raw, JsonObject.class);
                    if (root != null) {
                        String message = firstNonBlank(jsonToString(root.get("message")), firstJsonValue(root.get("errors")));
                        if (!TextUtils.isEmpty(message)) {
                            return message;
                        }
                    }
                }
            } catch (IOException ignored) {
            } catch (JsonParseException ignored) {
            }
        }
        int statusCode = result.raw().code();
        return statusCode > 0 ? fallbackMessage + " (" + statusCode + ")" : fallbackMessage;
    }

    /**
     * Null and JSON null give "". A primitive gives its trimmed text. An element with no string
     * form gives "" instead of throwing.
     */
    public static String jsonToString(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return "";
        }
        try {
            return element.getAsString().trim();
        } catch (final Exception e) {
            return "";
        }
    }

    /**
     * Returns the text of the first field, in object order, whose value has text. A non-empty
     * array yields its first element's text, which ends the search even when that text is blank.
     * Example: {"email":["is invalid"],"name":["required"]} gives "is invalid". Anything that is
     * not an object gives "".
     */
    public static String firstJsonValue(JsonElement element) {
        if (element == null || !element.isJsonObject()) {
            return "";
        }
        JsonObject obj = element.getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : obj.entrySet()) {
            JsonElement value = entry.getValue();
            if (value != null && value.isJsonArray() && value.getAsJsonArray().size() > 0) {
                return jsonToString(value.getAsJsonArray().get(0));
            }
            String text = jsonToString(value);
            if (!TextUtils.isEmpty(text)) {
                return text;
            }
        }
        return "";
    }

    /**
     * Returns the first value that is non-blank after trimming, in trimmed form. Example: (null, "
     * ", " abc ") gives "abc". No match, or no arguments at all, gives "".
     */
    public static String firstNonBlank(String... values) {
        for (String value : values) {
            if (!TextUtils.isEmpty(trimOrEmpty(value))) {
                return trimOrEmpty(value);
            }
        }
        return "";
    }

    public static String trimOrEmpty(String value) {
        return value == null ? "" : value.trim();
    }

    /**
     * Builds a QpResult around the given state and updates that state in place. A payload that is
     * not a JSON object keeps the state's ticket and last message id, returns no messages and
     * leaves the sync time untouched.
     */
    public static QpResult parseChatResponse(SupportManager manager, JsonElement rawData, ChatSyncState state) {
        QpResult qpResult = new QpResult();
        qpResult.setState(state);
        if (rawData == null || !rawData.isJsonObject()) {
            qpResult.setTicket(state.getTicket());
            qpResult.setMessages(new ArrayList<>());
            qpResult.setLastMessageId(state.getLastMessageId());
            return qpResult;
        }

        JsonObject data = rawData.getAsJsonObject();
        Ticket ticket = state.getTicket();
        // A ticket object in the payload replaces the state's ticket; otherwise the existing one
        // is kept.
        if (data.has("ticket") && data.get("ticket").isJsonObject()) {
            ticket = ((Gson) manager.gson).fromJson(data.get("ticket"), Ticket.class);
        }
        state.setTicket(ticket);
        // A reply token already in the state is kept; only a blank one is taken from the ticket.
        if (TextUtils.isEmpty(state.getReplyToken()) && ticket != null) {
            state.setReplyToken(ticket.getReplyToken());
        }

        // Messages come from "messages", which may be an array or an object that wraps one under
        // "messages" or "items".
        ArrayList<ChatMessage> messages = manager.parseList(data.get("messages"), ChatMessage.class, "messages", "items");
        long remoteNextAfter = 0L;
        JsonElement nextField = data.get("next_after_message_id");
        if (nextField != null && !nextField.isJsonNull()) {
            try {
                remoteNextAfter = nextField.getAsLong();
            } catch (Exception ignored) {
                remoteNextAfter = 0L;
            }
        }
        long highestMessageId = remoteNextAfter;
        // The server's cursor wins when it is positive; otherwise the highest message id is used.
        // Example: with no next_after_message_id, messages 4, 9 and 7 give 9, while a cursor of 12
        // gives 12 whatever the messages are.
        if (remoteNextAfter <= 0L) {
            for (ChatMessage message : messages) {
                if (message != null) {
                    highestMessageId = Math.max(highestMessageId, message.getId());
                }
            }
        }
        state.setLastMessageId(highestMessageId);
        // The sync time is set only when a payload object arrived.
        state.setLastSyncTime(System.currentTimeMillis());

        qpResult.setTicket(ticket);
        qpResult.setMessages(messages);
        qpResult.setLastMessageId(highestMessageId);
        boolean hasNewMessages = false;
        // A missing, null or non-boolean has_new_messages reads as false.
        JsonElement hasNewField = data.get("has_new_messages");
        if (hasNewField != null && !hasNewField.isJsonNull()) {
            try {
                hasNewMessages = hasNewField.getAsBoolean();
            } catch (Exception ignored) {
                hasNewMessages = false;
            }
        }
        qpResult.setHasNewMessages(hasNewMessages);
        qpResult.setServerTime(jsonToString(data.get("server_time")));
        return qpResult;
    }

    /**
     * Finds the array: the element itself if it is one, or, for an object, the first preferred key
     * holding an array, else the first array-valued field in object order. Each item is mapped to
     * type with Gson, and null results are dropped. A parse error ends the loop and returns what
     * was parsed so far, so the later items are lost.
     */
    public <T> ArrayList<T> parseList(JsonElement element, Class<T> type, String... preferredKeys) {
        ArrayList<T> items = new ArrayList<>();
        if (element == null || element.isJsonNull()) {
            return items;
        }

        JsonElement arrayElement = element;
        if (element.isJsonObject()) {
            JsonObject root = element.getAsJsonObject();
            for (String key : preferredKeys) {
                if (root.has(key) && root.get(key).isJsonArray()) {
                    arrayElement = root.get(key);
                    break;
                }
            }
            if (arrayElement == element) {
                for (Map.Entry<String, JsonElement> entry : root.entrySet()) {
                    if (entry.getValue() != null && entry.getValue().isJsonArray()) {
                        arrayElement = entry.getValue();
                        break;
                    }
                }
            }
        }

        try {
            if (arrayElement != null && arrayElement.isJsonArray()) {
                for (JsonElement item : arrayElement.getAsJsonArray()) {
                    T value = ((Gson) gson).fromJson(item, type);
                    if (value != null) {
                        items.add(value);
                    }
                }
            }
        } catch (JsonParseException ignored) {
        }
        return items;
    }

    // ContinueWatchingDao

    public SupportManager(ContinueWatchingDB database) {
        // Continue-watching DAO role. Keeps the database, one insert adapter, two update-style
        // adapters (view is used for delete, gson for update) and a shared delete-all statement.
        // The second constructor argument picks each adapter's variant.
        kind = 4;
        context = database;
        handler = new EntityInsertAdapter(database, 0);
        view = new EntityUpdateAdapter(database, 0);
        gson = new EntityUpdateAdapter(database, 1);
        data = new DeleteAllStatement(database, 0);
    }

    /**
     * Runs the insert in its own transaction. If the insert throws, setTransactionSuccessful is
     * skipped and endTransaction rolls back. assertNotSuspendingTransaction throws if a suspending
     * transaction is open on the calling thread.
     */
    @Override
    public void insertInfo(ContinueWatchingModel model) {
        RoomDatabase roomDatabase = (ContinueWatchingDB) context;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            ((EntityInsertAdapter) handler).insert(model);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    /**
     * Uses the same transaction pattern as insertInfo, with the adapter held in view.
     */
    @Override
    public void delete(ContinueWatchingModel model) {
        RoomDatabase roomDatabase = (ContinueWatchingDB) context;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            ((EntityUpdateAdapter) view).handle(model);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    /**
     * Looks up a row by Content ID, binding SQL NULL for a null id. Columns are found by name, so
     * the table's column order does not matter, and a missing column throws. Only the first row is
     * read, and no row gives null. The cursor is closed and the query released in every case.
     */
    @Override
    public ContinueWatchingModel getContent(String contentId) {
        RoomDatabase roomDatabase = (ContinueWatchingDB) context;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from continue_watching where `Content ID`=?", 1);
        if (contentId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, contentId);
        }
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = roomDatabase.query(query, null);
        try {
            int contentIdIndex = Controller.getColumnIndexOrThrow(cursor, "Content ID");
            int nameIndex = Controller.getColumnIndexOrThrow(cursor, "Name");
            int imageUrlIndex = Controller.getColumnIndexOrThrow(cursor, "Image URL");
            int progressIndex = Controller.getColumnIndexOrThrow(cursor, "Progress");
            int positionIndex = Controller.getColumnIndexOrThrow(cursor, "Position");
            int streamUrlIndex = Controller.getColumnIndexOrThrow(cursor, "Stream URL");
            int estrenoIndex = Controller.getColumnIndexOrThrow(cursor, "estreno");
            int posterIndex = Controller.getColumnIndexOrThrow(cursor, "poster");
            int idContentIndex = Controller.getColumnIndexOrThrow(cursor, "idContent");
            int episodeIndex = Controller.getColumnIndexOrThrow(cursor, "episode");
            int temporadaIndex = Controller.getColumnIndexOrThrow(cursor, "temporada");
            int typeIndex = Controller.getColumnIndexOrThrow(cursor, "Type");
            int vTypeIndex = Controller.getColumnIndexOrThrow(cursor, "vType");
            ContinueWatchingModel model = null;
            if (cursor.moveToFirst()) {
                // NULL text columns become null, while progress and position use the cursor's
                // numeric getters directly. The arguments follow the model constructor's order,
                // which differs from the order of the column lookups.
                model = new ContinueWatchingModel(
                        cursor.isNull(contentIdIndex) ? null : cursor.getString(contentIdIndex),
                        cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex),
                        cursor.isNull(imageUrlIndex) ? null : cursor.getString(imageUrlIndex),
                        cursor.getFloat(progressIndex),
                        cursor.getLong(positionIndex),
                        cursor.isNull(estrenoIndex) ? null : cursor.getString(estrenoIndex),
                        cursor.isNull(posterIndex) ? null : cursor.getString(posterIndex),
                        cursor.isNull(idContentIndex) ? null : cursor.getString(idContentIndex),
                        cursor.isNull(episodeIndex) ? null : cursor.getString(episodeIndex),
                        cursor.isNull(temporadaIndex) ? null : cursor.getString(temporadaIndex),
                        cursor.isNull(streamUrlIndex) ? null : cursor.getString(streamUrlIndex),
                        cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex),
                        cursor.isNull(vTypeIndex) ? null : cursor.getString(vTypeIndex)
                );
            }
            return model;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns LiveData that runs the query through QueryCallable and runs it again whenever the
     * continue_watching table changes.
     */
    @Override
    public LiveData getAllContent() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from continue_watching", 0);
        return ((ContinueWatchingDB) context).getInvalidationTracker().createLiveData(new String[]{"continue_watching"}, (java.util.concurrent.Callable) new QueryCallable(this, query, 3));
    }


    /**
     * Applies the update adapter held in gson inside a transaction.
     */
    @Override
    public void updateInfo(ContinueWatchingModel model) {
        RoomDatabase roomDatabase = (ContinueWatchingDB) context;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            ((EntityUpdateAdapter) gson).handle(model);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    /**
     * Kind 4 clears continue_watching; any other kind clears the episode-history database with its
     * own statement. The shared statement is released in finally, so it can be reused even when
     * the delete fails.
     */
    @Override
    public void deleteAll() {
        switch (kind) {
            case 4: {
                RoomDatabase roomDatabase = (ContinueWatchingDB) context;
                roomDatabase.assertNotSuspendingTransaction();
                SharedSQLiteStatement acquire = (SharedSQLiteStatement) data;
                SupportSQLiteStatement statement = acquire.acquire();
                roomDatabase.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    roomDatabase.setTransactionSuccessful();
                } finally {
                    roomDatabase.endTransaction();
                    acquire.release(statement);
                }
                return;
            }
            default: {
                EpisodeHistoryDB ytubeDB = (EpisodeHistoryDB) context;
                ytubeDB.assertNotSuspendingTransaction();
                SharedSQLiteStatement release = (SharedSQLiteStatement) data;
                SupportSQLiteStatement acquire = release.acquire();
                ytubeDB.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    ytubeDB.setTransactionSuccessful();
                } finally {
                    ytubeDB.endTransaction();
                    release.release(acquire);
                }
                return;
            }
        }
    }

    // EpisodeHistoryDao

    public SupportManager(EpisodeHistoryDB database) {
        // Episode-history DAO role. Uses the same field layout as the continue-watching
        // constructor, with the second set of adapter variants.
        kind = 8;
        context = database;
        handler = new EntityInsertAdapter(database, 1);
        view = new EntityUpdateAdapter(database, 2);
        gson = new EntityUpdateAdapter(database, 3);
        data = new DeleteAllStatement(database, 1);
    }

    /**
     * LiveData of the whole episode_history table, refreshed whenever that table changes.
     */
    @Override
    public LiveData getAllHistory() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from episode_history", 0);
        return ((EpisodeHistoryDB) context).getInvalidationTracker().createLiveData(new String[]{"episode_history"}, (java.util.concurrent.Callable) new QueryCallable(this, query, 0));
    }

    /**
     * Filters by Tag, binding NULL for a null tag. In SQL, equality with NULL matches no rows.
     */
    @Override
    public LiveData getAllHistoryByTag(String tag) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * from episode_history WHERE `Tag` = ?", 1);
        if (tag == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, tag);
        }
        return ((EpisodeHistoryDB) context).getInvalidationTracker().createLiveData(new String[]{"episode_history"}, (java.util.concurrent.Callable) new QueryCallable(this, acquire, 1));
    }

    /**
     * Reads only the Episode ID and Progress columns for the tag, refreshed when episode_history
     * changes.
     */
    @Override
    public LiveData getProgressByTag(String tag) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT `Episode ID`, `Progress` from episode_history WHERE `Tag` = ?", 1);
        if (tag == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, tag);
        }
        return ((EpisodeHistoryDB) context).getInvalidationTracker().createLiveData(new String[]{"episode_history"}, (java.util.concurrent.Callable) new QueryCallable(this, acquire, 2));
    }

    /**
     * Inserts inside a transaction; a failed insert rolls back because the success mark is never
     * set.
     */
    @Override
    public void insertInfo(EpiModel2 model) {
        EpisodeHistoryDB ytubeDB = (EpisodeHistoryDB) context;
        ytubeDB.assertNotSuspendingTransaction();
        ytubeDB.beginTransaction();
        try {
            ((EntityInsertAdapter) handler).insert(model);
            ytubeDB.setTransactionSuccessful();
        } finally {
            ytubeDB.endTransaction();
        }
    }

    /**
     * Deletes through the adapter held in view, inside a transaction.
     */
    @Override
    public void delete(EpiModel2 model) {
        EpisodeHistoryDB ytubeDB = (EpisodeHistoryDB) context;
        ytubeDB.assertNotSuspendingTransaction();
        ytubeDB.beginTransaction();
        try {
            ((EntityUpdateAdapter) view).handle(model);
            ytubeDB.setTransactionSuccessful();
        } finally {
            ytubeDB.endTransaction();
        }
    }


    /**
     * Updates through the adapter held in gson, inside a transaction.
     */
    @Override
    public void updateInfo(EpiModel2 model) {
        EpisodeHistoryDB ytubeDB = (EpisodeHistoryDB) context;
        ytubeDB.assertNotSuspendingTransaction();
        ytubeDB.beginTransaction();
        try {
            ((EntityUpdateAdapter) gson).handle(model);
            ytubeDB.setTransactionSuccessful();
        } finally {
            ytubeDB.endTransaction();
        }
    }

    /**
     * Subtitle role. Keeps the style, region and image maps, and precomputes every time at which
     * the shown cues can change. The TreeSet sorts the times and drops duplicates, so events at 0,
     * 2000000 and 2000000 become [0, 2000000]. The event-time methods index and search this array.
     * The global styles map is wrapped as unmodifiable.
     */
    public SupportManager(SubtitleNode root, HashMap globalStyles, HashMap regions, HashMap images) {
        kind = 11;
        this.context = root;
        this.gson = regions;
        this.data = images;
        view = Collections.unmodifiableMap(globalStyles);
        TreeSet eventTimes = new TreeSet<>();
        int i = 0;
        root.collectEventTimes(eventTimes, false);
        long[] times = new long[eventTimes.size()];
        Iterator it = eventTimes.iterator();
        while (it.hasNext()) {
            times[i] = (Long) it.next();
            i++;
        }
        handler = times;
    }

    /**
     * Builds the cues shown at timeUs: image cues first, then one text cue per region in region-id
     * order from the TreeMap. Each image id is looked up in the images map, decoded from base64
     * and placed using its region's position, line and size. Image ids missing from the map are
     * skipped.
     */
    @Override
    public List getCues(long timeUs) {
        SubtitleNode root = (SubtitleNode) context;
        Map globalStyles = (Map) view;
        HashMap regions = (HashMap) gson;
        HashMap imports = (HashMap) data;
        ArrayList cueInfos = new ArrayList<>();
        root.collectImages(timeUs, root.regionId, cueInfos);
        TreeMap regionedCues = new TreeMap<>();
        root.collectText(timeUs, false, root.regionId, regionedCues);
        root.applyStyles(timeUs, globalStyles, regions, root.regionId, regionedCues);
        ArrayList orderedCues = new ArrayList<>();
        int size = cueInfos.size();
        for (int index = 0; index < size; index++) {
            Pair pair = (Pair) cueInfos.get(index);
            String imageId = (String) imports.get(pair.second);
            if (imageId == null) {
                continue;
            }
            byte[] bytes = Base64.decode(imageId, Base64.DEFAULT);
            Bitmap cueImage = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            SubtitleRegion region = (SubtitleRegion) regions.get(pair.first);
            float position = region.position;
            orderedCues.add(new RangeSource(null, null, null, cueImage, region.line, 0, region.lineAnchor, position, 0,
                    Integer.MIN_VALUE, -3.4028235E38f, region.width, region.height, false, -16777216, region.verticalType, 0.0f));
        }
        for (Map.Entry cueEntry : (Set<Map.Entry>) regionedCues.entrySet()) {
            SubtitleRegion region = (SubtitleRegion) regions.get(cueEntry.getKey());
            SpannableStringBuilder text = (SpannableStringBuilder) ((CueBuilder) cueEntry.getValue()).text;
            // Deletion spans mark text to drop. Removing their ranges before the whitespace passes
            // lets those passes see the final text.
            for (DeletionSpan span : text.getSpans(0, text.length(), DeletionSpan.class)) {
                text.replace(text.getSpanStart(span), text.getSpanEnd(span), (CharSequence) "");
            }
            // Collapse runs of spaces into a single space.
            for (int q = 0; q < text.length(); q++) {
                // Example: "a   b" has a space at index 1 followed by two more spaces, so
                // delete(1, 3) leaves "a b".
                if (text.charAt(q) != ' ') {
                    continue;
                }
                int r = q + 1;
                while (r < text.length() && text.charAt(r) == ' ') {
                    r++;
                }
                int i = r - (q + 1);
                if (i > 0) {
                    text.delete(q, q + i);
                }
            }
            // The passes that follow remove, in order, a leading space, a space right after each
            // line break, a trailing space, a space right before each line break, and one trailing
            // line break.
            if (text.length() > 0 && text.charAt(0) == ' ') {
                text.delete(0, 1);
            }
            for (int q = 0; q < text.length() - 1; q++) {
                if (text.charAt(q) == '\n') {
                    int r = q + 1;
                    if (text.charAt(r) == ' ') {
                        text.delete(r, q + 2);
                    }
                }
            }
            if (text.length() > 0 && text.charAt(text.length() - 1) == ' ') {
                text.delete(text.length() - 1, text.length());
            }
            for (int q = 0; q < text.length() - 1; q++) {
                if (text.charAt(q) == ' ') {
                    int r = q + 1;
                    if (text.charAt(r) == '\n') {
                        text.delete(q, r);
                    }
                }
            }
            if (text.length() > 0 && text.charAt(text.length() - 1) == '\n') {
                text.delete(text.length() - 1, text.length());
            }
            // The region's layout replaces whatever position and size the text builder held before
            // the cue is built.
            CueBuilder builder = (CueBuilder) cueEntry.getValue();
            float line = region.line;
            int lineType = region.lineType;
            builder.line = line;
            builder.lineType = lineType;
            builder.lineAnchor = region.lineAnchor;
            builder.position = region.position;
            builder.size = region.width;
            float textSize = region.textSize;
            int textSizeType = region.textSizeType;
            builder.textSize = textSize;
            builder.textSizeType = textSizeType;
            builder.verticalType = region.verticalType;
            orderedCues.add(builder.build());
        }
        return orderedCues;
    }

    /**
     * Indexes the sorted, distinct event times; an index out of range throws.
     */
    @Override
    public long getEventTime(int index) {
        return ((long[]) handler)[index];
    }

    @Override
    public int getEventTimeCount() {
        return ((long[]) handler).length;
    }

    /**
     * Uses a ceiling search over the sorted times. A result past the last time means there is no
     * later event, which gives -1.
     */
    @Override
    public int getNextEventTimeIndex(long timeUs) {
        long[] sortedTimesUs = (long[]) handler;
        int b = UrlBuilderBridge.binarySearchCeil(sortedTimesUs, timeUs, false);
        return b < sortedTimesUs.length ? b : -1;
    }

    /**
     * Media browser host role. The service is kept in both data and gson, and context starts as an
     * empty list. The framework browser is created only in onCreate, so onCreate must run before
     * anything uses handler.
     */
    public SupportManager(MediaBrowserServiceCompat service) {
        kind = 10;
        data = service;
        kind = 10;
        gson = service;
        context = new ArrayList<>();
    }

    @Override
    public void onCreate() {
        handler = new FrameworkMediaBrowser(this, (MediaBrowserServiceCompat) data);
        FrameworkMediaBrowser browser = (FrameworkMediaBrowser) handler;
        browser.onCreate();
    }

    /**
     * Font request role. The authority, package and certificates must be non-null; the query may
     * be null. data keeps an identifier joined with dashes: "a", "b" and "q" give "a-b-q", and a
     * null query gives "a-b-null".
     */
    public SupportManager(String providerAuthority, String providerPackage, String query, List certificates) {
        kind = 9;
        Objects.requireNonNull(providerAuthority);
        this.context = providerAuthority;
        Objects.requireNonNull(providerPackage);
        this.handler = providerPackage;
        this.view = query;
        Objects.requireNonNull(certificates);
        gson = certificates;
        data = providerAuthority + "-" + providerPackage + "-" + query;
    }

    /**
     * Only the font request role has its own text. Each certificate list appears in brackets, with
     * every byte array base64-encoded and quoted. Every other kind uses Object.toString.
     */
    @Override
    public String toString() {
        switch (kind) {
            case 9:
                StringBuilder builder = new StringBuilder();
                builder.append("FontRequest {mProviderAuthority: " + (String) context + ", mProviderPackage: " + (String) handler + ", mQuery: " + (String) view + ", mCertificates:");
                for (int i = 0; i < ((List) gson).size(); i++) {
                    builder.append(" [");
                    List list = (List) ((List) gson).get(i);
                    for (int j = 0; j < list.size(); j++) {
                        builder.append(" \"");
                        builder.append(Base64.encodeToString((byte[]) list.get(j), Base64.DEFAULT));
                        builder.append("\"");
                    }
                    builder.append(" ]");
                }
                builder.append("}");
                builder.append("mCertificatesArray: " + 0);
                return builder.toString();
        }
        return super.toString();
    }

    /** Deletes the oldest files of each video cache directory that is full, keeping files still in use. */
    public synchronized void trimCache() {
        // Trims only the directories whose file count has reached their limit. Files are sorted
        // with MultiComparator(25), and those from index maxCount-2 onward are deleted unless
        // their path is in use. Example: a limit of 10 with 12 files keeps the first 8 and deletes
        // up to 4. In-use paths are gathered once, and only if some directory needs trimming. An
        // error in one directory is ignored and the next one is tried.
        ArrayList list = listCacheDirs();
        int size = list.size();
        Set inUse = null;
        for (int index = 0; index < size; index++) {
            CacheDirFiles dir = (CacheDirFiles) list.get(index);
            File[] files = dir.files;
            if (files != null && files.length >= dir.maxCount) {
                if (inUse == null) {
                    inUse = getInUseCachePaths();
                }
                // Clamped at zero, so a limit below 2 deletes every file not in use.
                int start = dir.maxCount - 2;
                if (start < 0) {
                    start = 0;
                }
                File[] candidates = dir.files;
                if (start < 0 || candidates == null) {
                    continue;
                }
                try {
                    if (candidates.length > start) {
                        // Arrays.asList wraps the array rather than copying it, so sorting also
                        // reorders dir.files.
                        List sorted = Arrays.asList(candidates);
                        Collections.sort(sorted, new MultiComparator(25));
                        for (; start < sorted.size(); start++) {
                            if (!inUse.contains(((File) sorted.get(start)).getAbsolutePath())) {
                                ((File) sorted.get(start)).delete();
                            }
                        }
                    }
                } catch (Throwable e) {
                    // ignored
                }
            }
        }
    }

    /**
     * Builds and creates video_splash under the base path on the first call, then caches the path
     * in gson.
     */
    public String getSplashDir() {
        if ((String) gson == null) {
            gson = BuilderUtils.appendAll(new StringBuilder().append((String) context), File.separator, "video_splash");
            File file = new File((String) gson);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return (String) gson;
    }

    /** Reports to the listener whether a VPN network is active; runs on the main thread. */
    public void checkVpnState() {
        // Off the main thread, the check is posted to the main looper and this call returns, so
        // the listener runs on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            postNetworkCheck();
            return;
        }
        VpnStateListener listener = (VpnStateListener) data;
        if (listener != null) {
            Context appContext = (Context) context;
            boolean vpnActive = false;
            if (appContext != null) {
                try {
                    // The active network is checked first, and a VPN transport there ends the
                    // search. Otherwise, any network with a VPN transport that also offers
                    // internet counts. These calls need the network-state permission, and a
                    // RuntimeException such as a SecurityException leaves the result false.
                    lookup: {
                        Object systemService = appContext.getApplicationContext().getSystemService("connectivity");
                        if (systemService instanceof ConnectivityManager) {
                            ConnectivityManager manager = (ConnectivityManager) systemService;
                            Network activeNetwork = manager.getActiveNetwork();
                            if (activeNetwork != null) {
                                NetworkCapabilities capabilities = manager.getNetworkCapabilities(activeNetwork);
                                if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                                    vpnActive = true;
                                    break lookup;
                                }
                            }
                            Network[] allNetworks = manager.getAllNetworks();
                            if (allNetworks != null) {
                                for (Network network : allNetworks) {
                                    NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);
                                    if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                                            && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                                        vpnActive = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } catch (RuntimeException e) {
                    // ignored
                }
            }
            // The listener is told the result on every check, whether or not the state changed.
            listener.onVpnStateChanged(vpnActive);
        }
    }

    /**
     * VPN monitor role. Keeps a main-looper handler for reposting checks, the application context,
     * the ConnectivityManager (or null if the service is of another type) and the listener.
     * startMonitoring begins monitoring and stop ends it.
     */
    public SupportManager(Context context, VpnStateListener listener) {
        kind = 12;
        handler = new Handler(Looper.getMainLooper());
        Context applicationContext = context.getApplicationContext();
        this.context = applicationContext;
        Object systemService = applicationContext.getSystemService("connectivity");
        view = systemService instanceof ConnectivityManager ? (ConnectivityManager) systemService : null;
        this.data = listener;
    }

    /**
     * Kind 13 leaves every field null. Any other kind gets a single-thread executor from
     * NamedThreadFactory, a main-looper handler, a false running flag that stop's kind 7 branch
     * clears with compareAndSet, and an insertion-ordered map.
     */
    public SupportManager(int kind) {
        this.kind = kind;
        switch (kind) {
            case 13:
                return;
            default:
                context = Executors.newSingleThreadExecutor(new NamedThreadFactory(0));
                handler = new Handler(Looper.getMainLooper());
                view = new AtomicBoolean(false);
                gson = new LinkedHashMap<>();
                return;
        }
    }

    /** Quantizes the pixels to 15-bit colors and reduces them to at most {@code maxColors} swatches. */
    public SupportManager(int[] pixels, int maxColors, PaletteFilter[] filters) {
        // Median-cut quantizer role. Pixels are reduced in place to 15-bit colors, counted in a
        // 32768-entry histogram and filtered with shouldIgnoreColor. The surviving colors are then
        // either kept as swatches directly or split into boxes, and the resulting list is stored
        // in view.
        kind = 1;
        this.data = new float[3];
        this.gson = filters;
        int[] histogram = new int[32768];
        this.handler = histogram;
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            // Example: pixel (255, 128, 0) becomes red 31, green 16 and blue 0, so the quantized
            // value is 31<<10 | 16<<5 = 32256.
            int red = rescaleBits(Color.red(pixel), 8, 5);
            int green = rescaleBits(Color.green(pixel), 8, 5);
            int quantized = rescaleBits(Color.blue(pixel), 8, 5) | (red << 10 | green << 5);
            pixels[i] = quantized;
            histogram[quantized]++;
        }
        int distinctColors = 0;
        for (int color = 0; color < 32768; color++) {
            if (histogram[color] > 0) {
                // Each color is widened back to 8 bits for the HSL test. An ignored color has its
                // count set to zero, so it takes no part in the split or the swatches.
                int rgb = Color.rgb(rescaleBits(color >> 10 & 0x1f, 5, 8), rescaleBits(color >> 5 & 0x1f, 5, 8),
                        rescaleBits(color & 0x1f, 5, 8));
                float[] hsl = (float[]) this.data;
                ColorHelper.rgbToHsl(hsl, Color.red(rgb), Color.green(rgb), Color.blue(rgb));
                if (shouldIgnoreColor(hsl)) {
                    histogram[color] = 0;
                }
            }
            if (histogram[color] > 0) {
                distinctColors++;
            }
        }
        // colors lists each surviving 15-bit value once, in ascending order. Boxes refer to ranges
        // of this array by index.
        int[] colors = new int[distinctColors];
        this.context = colors;
        int position = 0;
        for (int color = 0; color < 32768; color++) {
            if (histogram[color] > 0) {
                colors[position] = color;
                position++;
            }
        }
        // The median cut runs only when there are more distinct colors than allowed; otherwise
        // each color becomes a swatch as it is.
        if (distinctColors > maxColors) {
            PriorityQueue queue = new PriorityQueue<>(maxColors, BOX_COMPARATOR);
            queue.offer(new ColorBox(this, 0, ((int[]) this.context).length - 1));
            // Repeatedly takes the box that BOX_COMPARATOR ranks first and splits it in two. The
            // loop ends when maxColors boxes exist, when the queue is empty, or when the polled
            // box holds a single color.
            while (queue.size() < maxColors) {
                ColorBox box = (ColorBox) queue.poll();
                if (box == null) {
                    break;
                }
                int upper = box.upperIndex;
                int lower = box.lowerIndex;
                if (upper + 1 - lower <= 1) {
                    break;
                }
                SupportManager owner = box.owner;
                if (upper + 1 - lower <= 1) {
                    throw new IllegalStateException("Can not split a box with only 1 color");
                }
                int redLength = box.maxRed - box.minRed;
                int greenLength = box.maxGreen - box.minGreen;
                int blueLength = box.maxBlue - box.minBlue;
                int dimension;
                // The split axis is the channel with the widest range in the box; ties go to red,
                // then green.
                if (redLength >= greenLength && redLength >= blueLength) {
                    dimension = -3;
                } else if (greenLength >= redLength && greenLength >= blueLength) {
                    dimension = -2;
                } else {
                    dimension = -1;
                }
                int[] boxColors = (int[]) owner.context;
                int[] boxHistogram = (int[]) owner.handler;
                // Moving the chosen channel to the top bits makes a plain int sort order the
                // colors by that channel. The second call moves the channels back.
                reorderComponents(boxColors, dimension, lower, upper);
                Arrays.sort(boxColors, lower, box.upperIndex + 1);
                reorderComponents(boxColors, dimension, lower, box.upperIndex);
                // Splits at the first color where the running pixel count reaches half of
                // box.population, clamped to upper-1 so the new box is never empty. Example:
                // counts 5, 1, 1, 3 with a population of 10 give a midpoint of 5, reached at the
                // first color, so one box holds that color and the other holds the remaining
                // three.
                int midPoint = box.population / 2;
                int count = 0;
                int splitPoint = lower;
                for (int i = lower; i <= box.upperIndex; i++) {
                    count += boxHistogram[boxColors[i]];
                    if (count >= midPoint) {
                        splitPoint = Math.min(box.upperIndex - 1, i);
                        break;
                    }
                }
                // The new box takes the upper part. The old box shrinks to the lower part and is
                // refitted with fitBox, then both go back into the queue.
                ColorBox newBox = new ColorBox(owner, splitPoint + 1, box.upperIndex);
                box.upperIndex = splitPoint;
                box.fitBox();
                queue.offer(newBox);
                queue.offer(box);
            }
            ArrayList swatches = new ArrayList<>(queue.size());
            // Each swatch's color is the population-weighted mean of its box's 5-bit channels,
            // widened to 8 bits. Example: red values of 10 (3 pixels) and 20 (1 pixel) average to
            // 12.5, which rounds to 13. Swatches that shouldIgnoreColor rejects are dropped.
            // Iteration follows the heap's internal order, not priority order.
            for (ColorBox box : (PriorityQueue<ColorBox>) queue) {
                SupportManager owner = box.owner;
                int[] boxColors = (int[]) owner.context;
                int[] boxHistogram = (int[]) owner.handler;
                int redSum = 0;
                int population = 0;
                int greenSum = 0;
                int blueSum = 0;
                for (int i = box.lowerIndex; i <= box.upperIndex; i++) {
                    int color = boxColors[i];
                    int colorPopulation = boxHistogram[color];
                    population += colorPopulation;
                    redSum = (color >> 10 & 0x1f) * colorPopulation + redSum;
                    greenSum = (color >> 5 & 0x1f) * colorPopulation + greenSum;
                    blueSum += colorPopulation * (color & 0x1f);
                }
                float total = population;
                int red = Math.round(redSum / total);
                int green = Math.round(greenSum / total);
                int blue = Math.round(blueSum / total);
                ColorSwatch swatch = new ColorSwatch(Color.rgb(rescaleBits(red, 5, 8), rescaleBits(green, 5, 8),
                        rescaleBits(blue, 5, 8)), population);
                if (!shouldIgnoreColor(swatch.getHsl())) {
                    swatches.add(swatch);
                }
            }
            view = swatches;
            return;
        }
        // Each remaining color becomes a swatch in ascending color order, with its histogram count
        // as the population.
        view = new ArrayList<>();
        for (int i = 0; i < distinctColors; i++) {
            int color = colors[i];
            ((ArrayList) view).add(new ColorSwatch(Color.rgb(rescaleBits(color >> 10 & 0x1f, 5, 8),
                    rescaleBits(color >> 5 & 0x1f, 5, 8), rescaleBits(color & 0x1f, 5, 8)), histogram[color]));
        }
    }

    /**
     * Reveal role. context and handler both hold the widget as a view. setWillNotDraw(false) makes
     * the host run its draw methods even though it is a ViewGroup. The anti-aliased scrim paint
     * starts fully transparent, so draw paints no scrim until setScrimColor is called.
     */
    public SupportManager(RevealWidget widget) {
        kind = 3;
        context = (ViewGroup) widget;
        View hostView = (View) widget;
        handler = (ViewGroup) hostView;
        hostView.setWillNotDraw(false);
        new Path();
        new Paint(7);
        Paint scrimPaint = new Paint(1);
        view = scrimPaint;
        scrimPaint.setColor(0);
    }

    /**
     * Swatch-set role. Keeps the swatches and the targets, an empty SparseBooleanArray and
     * SmallMap, and picks the swatch with the largest population as dominant. On a tie the earlier
     * swatch stays, and an empty list leaves it null.
     */
    public SupportManager(List swatches, ArrayList targets) {
        kind = 2;
        this.context = swatches;
        this.handler = targets;
        this.gson = new SparseBooleanArray();
        view = new SmallMap(0);
        int size = swatches.size();
        int maxPopulation = Integer.MIN_VALUE;
        ColorSwatch dominant = null;
        for (int i = 0; i < size; i++) {
            ColorSwatch swatch = (ColorSwatch) swatches.get(i);
            int population = swatch.population;
            if (population > maxPopulation) {
                dominant = swatch;
                maxPopulation = population;
            }
        }
        data = dominant;
    }

    /**
     * Throws any Throwable, checked ones included, without a throws clause; the cast to T is
     * unchecked, so the original exception object escapes unchanged. The RuntimeException return
     * type lets callers write throw sneakyThrow(e) to end a branch in a method that must otherwise
     * return a value.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
