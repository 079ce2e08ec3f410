/*
 * Turns a Plugin description into playback objects. buildMediaItem copies the plugin URL, settles
 * a mime type, filters up to 32 subtitle entries and can attach a DRM license setup.
 * createMediaSource wraps that item in a media source fed by an HTTP data source factory.
 * createDataSourceFactory builds that factory with the plugin's headers and, in audio mode,
 * shorter timeouts; request-mode sources get each request URL signed by the plugin. jsonToMap
 * and mergeHeaders clean
 * untyped JSON headers, isValidUrl gates every URL taken from the plugin, and the remaining
 * predicates stand alone for callers.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import android.util.Log;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.PlaybackException;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.datasource.ResolvingDataSource;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.extractor.text.DefaultSubtitleParserFactory;

import com.belvevio.global.plugins.Plugin;
import com.belvevio.global.plugins.PluginCatalog;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.io.IOException;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class MediaSourceUtils {

    /**
     * Built once in the static block below and only read afterwards; createDataSourceFactory
     * starts from its newBuilder, so the timeouts and the redirect and retry switches set here are
     * the defaults every per-plugin client inherits unless they are overridden.
     */
    public static final OkHttpClient sharedHttpClient;

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(10L, unit);
        // Read and write limits of 20 and 10 seconds; the call limit is set to zero.
        builder.readTimeout(20L, unit);
        builder.writeTimeout(10L, unit);
        builder.callTimeout(0L, unit);
        // Redirect following and connection retry are all switched off, so a 3xx answer or a
        // dropped connection reaches the caller instead of being followed or repeated by the
        // client.
        builder.followRedirects(false);
        builder.followSslRedirects(false);
        builder.retryOnConnectionFailure(false);
        Proxy proxy = Proxy.NO_PROXY;
        builder.proxy(proxy);
        sharedHttpClient = builder.build();
    }

    /**
     * Returns null when the plugin lists external audio tracks, or when request signing is
     * combined with a non-HLS type; otherwise returns baseConfig with the plugin URL, mime type
     * and subtitles, plus DRM when a known scheme and a valid license URL are given.
     */
    public static MediaItem buildMediaItem(MediaItem baseConfig, Plugin plugin) {
        if (hasExternalAudio(plugin)) {
            Log.i("MediaSourceUtils", "La fuente requiere pistas de audio externas no compatibles");
            return null;
        }

        MediaItem.Builder builder = baseConfig.buildUpon();
        builder.setUri(plugin.url);

        // Drop parameters such as "; codecs=..." before checking for an HLS playlist type
        String mimeType = plugin.mimeType == null ? "" : plugin.mimeType.trim().split(";", 2)[0].trim();
        String lowerMime = mimeType.toLowerCase(Locale.ROOT);
        // Matching uses the lowercased value, so "Application/X-MpegURL; codecs=avc1" reduces to
        // application/x-mpegurl, counts as HLS, and is rewritten below to the single spelling
        // application/x-mpegURL.
        boolean isHls = lowerMime.equals("application/x-mpegurl") || lowerMime.equals("application/vnd.apple.mpegurl") ||
                lowerMime.equals("application/mpegurl") || lowerMime.equals("audio/mpegurl") || lowerMime.equals("audio/x-mpegurl");
        // Request mode requires HLS: an empty type is accepted and assumed to be HLS, while any
        // other non-HLS type rejects the whole source.
        if (isRequestMode(plugin)) {
            if (!mimeType.isEmpty() && !isHls) {
                Log.i("MediaSourceUtils", "La firma por petici\u00f3n s\u00f3lo admite fuentes HLS");
                return null;
            }
            mimeType = "application/x-mpegURL";
        } else if (isHls) {
            mimeType = "application/x-mpegURL";
        } else if (mimeType.isEmpty()) {
            // A null or blank type ends up as a null mime type on the item rather than an empty
            // string.
            mimeType = null;
        }
        builder.setMimeType(mimeType);

        List<MediaItem.SubtitleConfiguration> subtitles = new ArrayList<>();
        JSONArray array = plugin.tracks;
        // Only the first 32 array entries are inspected; non-object entries, invalid URLs and
        // unsupported types are skipped without stopping the loop, so fewer than 32 subtitles may
        // result.
        int count = Math.min(32, array.length());
        for (int i = 0; i < count; i++) {
            JSONObject obj = array.optJSONObject(i);
            if (obj == null) {
                continue;
            }
            String subUrl = obj.optString("url");
            if (!isValidUrl(subUrl)) {
                continue;
            }
            // The mime key wins over mimeType; optString yields an empty string when neither
            // exists, which triggers the guess from the URL path extension.
            String mime = obj.optString("mime", obj.optString("mimeType"));
            if (TextUtils.isEmpty(mime)) {
                String path = Uri.parse(subUrl).getPath();
                String ext = (path == null ? "" : path).toLowerCase(Locale.ROOT);
                if (ext.endsWith(".srt")) {
                    mime = "application/x-subrip";
                } else if (ext.endsWith(".ass") || ext.endsWith(".ssa")) {
                    mime = "text/x-ssa";
                } else if (ext.endsWith(".ttml") || ext.endsWith(".xml")) {
                    mime = "application/ttml+xml";
                } else {
                    // Any unrecognised or missing extension falls back to WebVTT, so a path such
                    // as /subs/track is still added as text/vtt.
                    mime = "text/vtt";
                }

            }
            // application/x-mp4-vtt is never produced by the guess above and passes only when the
            // entry names it explicitly.
            if (!mime.equals("text/vtt") && !mime.equals("application/x-subrip") &&
                    !mime.equals("text/x-ssa") && !mime.equals("application/ttml+xml") &&
                    !mime.equals("application/x-mp4-vtt")) {
                continue;
            }

            MediaItem.SubtitleConfiguration.Builder subtitleBuilder = new MediaItem.SubtitleConfiguration.Builder(Uri.parse(subUrl));
            subtitleBuilder.setMimeType(MimeTypes.normalizeMimeType(mime));
            subtitleBuilder.setLanguage(obj.optString("language"));
            subtitleBuilder.setLabel(obj.optString("label"));
            subtitles.add(subtitleBuilder.build());
        }
        // The subtitles are copied into an immutable list, so later changes to the local list do
        // not reach the built item.
        builder.setSubtitleConfigurations(ImmutableList.copyOf(subtitles));
        JSONObject playRule = plugin.drm;
        // Request-mode sources never get DRM, even when a drm object is present.
        if (playRule == null || isRequestMode(plugin)) {
            return builder.build();
        }

        // The type key wins over scheme and names match case-insensitively; anything other than
        // widevine, clearkey or playready leaves drmType null, and the item is then built without
        // DRM rather than rejected.
        String schemeText = playRule.optString("type", playRule.optString("scheme"));
        UUID drmType;
        if ("widevine".equalsIgnoreCase(schemeText)) {
            drmType = C.WIDEVINE_UUID;
        } else if ("clearkey".equalsIgnoreCase(schemeText)) {
            drmType = C.CLEARKEY_UUID;
        } else if ("playready".equalsIgnoreCase(schemeText)) {
            drmType = C.PLAYREADY_UUID;
        } else {
            drmType = null;
        }

        String licenseUrl = playRule.optString("licenseUrl");
        if (drmType == null || !isValidUrl(licenseUrl)) {
            return builder.build();
        }

        // licenseHeaders takes precedence; headers is read only when licenseHeaders is missing or
        // not an object, and if both are missing jsonToMap returns an empty map.
        JSONObject licenseHeaders = playRule.optJSONObject("licenseHeaders");
        if (licenseHeaders == null) {
            licenseHeaders = playRule.optJSONObject("headers");
        }

        HashMap<String, String> validLicenseHeaders = new HashMap<>();
        // Passing true lets credential-like names such as authorization or cookie through, while
        // connection-level names and malformed entries are still dropped.
        mergeHeaders(validLicenseHeaders, jsonToMap(licenseHeaders), true);

        MediaItem.DrmConfiguration.Builder drmConfig = new MediaItem.DrmConfiguration.Builder(drmType);
        drmConfig.setLicenseUri(Uri.parse(licenseUrl));
        drmConfig.setLicenseRequestHeaders(ImmutableMap.copyOf(validLicenseHeaders));
        builder.setDrmConfiguration(drmConfig.build());

        return builder.build();
    }

    public static MediaSource createMediaSource(Context context, Plugin plugin, boolean isAudioMode) {
        // The factory is built first and shared by the DRM session provider and the media source
        // factory, so both load through the same client with the plugin hooks attached.
        DataSource.Factory dataSourceFactory = createDataSourceFactory(context, plugin, isAudioMode);

        DefaultDrmSessionManagerProvider drmProvider = new DefaultDrmSessionManagerProvider();
        drmProvider.setDrmHttpDataSourceFactory(dataSourceFactory);
        DefaultMediaSourceFactory mediaSourceBuilder = new DefaultMediaSourceFactory(
                new DefaultDataSource.Factory(context.getApplicationContext(), dataSourceFactory));
        mediaSourceBuilder.setDrmSessionManagerProvider(drmProvider);
        if (isAudioMode) {
            mediaSourceBuilder.setSubtitleParserFactory(new DefaultSubtitleParserFactory());
        }

        String url = plugin.url;
        MediaItem.Builder baseBuilder = new MediaItem.Builder();
        baseBuilder.setUri(url);
        // The item comes from buildMediaItem applied to a bare item holding only the plugin URL;
        // its live configuration is then reset before the media source is created.
        MediaItem builtItem = MediaSourceUtils.buildMediaItem(baseBuilder.build(), plugin);
        if (builtItem == null) {
            throw new IllegalArgumentException("Fuente no compatible");
        }
        MediaItem.Builder finalItemBuilder = builtItem.buildUpon();
        finalItemBuilder.setLiveConfiguration(new MediaItem.LiveConfiguration.Builder().build());
        return mediaSourceBuilder.createMediaSource(finalItemBuilder.build());
    }
    public static boolean hasExternalAudio(Plugin plugin) {
        return plugin != null && plugin.audioTracks.length() > 0;
    }
    public static DataSource.Factory createDataSourceFactory(Context context, Plugin plugin, boolean isAudioMode) {
        // The catalog comes from the adult or the default store depending on the plugin flag; it
        // signs each request of a request-mode source.
        PluginCatalog pluginCatalog = plugin.adult
                ? PluginCatalog.getAdult(context.getApplicationContext())
                : PluginCatalog.get(context.getApplicationContext());

        DefaultHttpDataSource.Factory http = new DefaultHttpDataSource.Factory()
                .setConnectTimeoutMs(10000)
                .setReadTimeoutMs(20000)
                .setAllowCrossProtocolRedirects(false);

        // Audio mode shortens the limits to an 8000 ms connect timeout and a 10000 ms read
        // timeout.
        if (isAudioMode) {
            http.setConnectTimeoutMs(8000);
            http.setReadTimeoutMs(10000);
        }
        HashMap<String, String> headers = new HashMap<>();
        mergeHeaders(headers, plugin.headers, true);
        String userAgent = HeaderUtils.removeHeader("User-Agent", headers);
        if (userAgent != null) http.setUserAgent(userAgent);
        http.setDefaultRequestProperties(headers);
        if (!isRequestMode(plugin)) {
            return http;
        }
        // Request mode: every request URL is signed by the plugin just before it is opened.
        return new ResolvingDataSource.Factory(http, dataSpec -> {
            JSONObject signed;
            try {
                signed = pluginCatalog.sign(plugin.pluginId, dataSpec.uri.toString(), "media", plugin.ref, plugin.channelId);
            } catch (IOException e) {
                throw e;
            }
            String signedUrl = signed.optString("url", dataSpec.uri.toString());
            if (!isValidUrl(signedUrl)) throw new IOException("URL firmada no v\u00e1lida");
            HashMap<String, String> extra = new HashMap<>();
            mergeHeaders(extra, jsonToMap(signed.optJSONObject("headers")), true);
            DataSpec out = dataSpec.withUri(Uri.parse(signedUrl));
            return extra.isEmpty() ? out : out.withAdditionalHeaders(extra);
        });
    }
    public static boolean isValidUrl(String url) {
        Objects.requireNonNull(url);

        HttpUrl parsedUrl = HttpUrl.parse(url);

        return parsedUrl != null && parsedUrl.username().isEmpty() && parsedUrl.password().isEmpty();
    }

    /**
     * Never returns null: a null object gives an empty map, and only string values are kept, so
     * {"A":"1","B":2} yields just A=1 in the object's key iteration order.
     */
    public static LinkedHashMap<String, String> jsonToMap(JSONObject object) {
        LinkedHashMap<String, String> out = new LinkedHashMap<>();

        if (object == null) {
            return out;
        }

        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            final String key = keys.next();
            final Object value = object.opt(key);

            if (value instanceof String) {
                out.put(key, (String) value);
            }
        }

        return out;
    }

    /**
     * Copies only entries whose name is a token of 1 to 128 allowed characters and whose value has
     * at most 8192 characters and no CR or LF; host, content-length, transfer-encoding and
     * connection are always dropped, and the credential-like names are dropped too unless
     * allowReservedMedia is true.
     */
    public static void mergeHeaders(HashMap<String, String> target, Map<String, String> source, boolean allowReservedMedia) {
        if (source == null) {
            return;
        }

        for (Map.Entry<String, String> entry : source.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (key == null || value == null || !key.matches("[!#$%&'*+.^_`|~0-9A-Za-z-]{1,128}") ||
                    value.length() > 8192 || value.indexOf('\r') >= 0 || value.indexOf('\n') >= 0) {
                continue;
            }
            String lower = key.toLowerCase(Locale.ROOT);
            if (lower.equals("host") || lower.equals("content-length") || lower.equals("transfer-encoding") ||
                    lower.equals("connection") || (!allowReservedMedia && (lower.equals("authorization") || lower.equals("cookie") ||
                    lower.equals("proxy-authorization") || lower.equals("content-auth") || lower.equals("content-license") ||
                    lower.contains("token") || lower.contains("secret") || lower.contains("api-key") || lower.startsWith("x-auth") || lower.startsWith("x-sign")))) {
                continue;
            }
            // Names are compared case-insensitively, so merging Accept onto an existing accept
            // removes the old key and stores the new spelling and value; each entry scans the
            // whole target.
            String existing = null;
            for (String k : target.keySet()) {
                if (k.equalsIgnoreCase(key)) {
                    existing = k;
                    break;
                }
            }

            if (existing != null) {
                target.remove(existing);
            }
            target.put(key, value);
        }
    }
    public static boolean requiresCustomLoader(Plugin plugin) {
        // && binds tighter than ||, so request mode alone is enough; otherwise a non-null plugin
        // needs a drm object or the alternate catalog flag.
        return isRequestMode(plugin) || plugin != null && (plugin.drm != null || plugin.adult);
    }

    public static boolean isRequestMode(Plugin plugin) {
        return plugin != null && "request".equals(plugin.signingMode);
    }

    public static boolean isSameEndpoint(HttpUrl first, HttpUrl second) {
        // Compares scheme, host and port exactly and ignores paths and queries, so two URLs on the
        // same origin count as the same endpoint.
        return first.scheme().equals(second.scheme()) && first.host().equals(second.host()) && first.port() == second.port();
    }
    public static boolean shouldRefreshSource(PlaybackException error, Plugin plugin) {
        // A positive expiresAt at or before the current time forces a refresh before the error is
        // inspected; zero or a negative value means no expiry.
        if (plugin != null && plugin.expiresAt > 0 && plugin.expiresAt <= System.currentTimeMillis()) {
            return true;
        }

        Throwable cause = error;
        // Walks at most 12 links of the cause chain and decides on the first invalid-response
        // exception found: 401, 403 or 410 ask for a refresh, while any other code, such as 404,
        // returns false at once without checking deeper causes.
        for (int depth = 0; cause != null && depth < 12; depth++, cause = cause.getCause()) {
            if (cause instanceof HttpDataSource.InvalidResponseCodeException invalid) {
                int code = invalid.responseCode;
                return code == 401 || code == 403 || code == 410;
            }
        }

        return false;
    }
}
