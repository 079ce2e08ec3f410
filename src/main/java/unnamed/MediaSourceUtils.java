/*
 * Turns a Plugin description into playback objects. buildMediaItem copies the plugin URL, settles
 * a mime type, filters up to 32 subtitle entries and can attach a DRM license setup.
 * createMediaSource wraps that item in a media source fed by an HTTP data source factory.
 * createDataSourceFactory derives that factory's client from sharedHttpClient and adds a plugin
 * callback, an interceptor and, in audio mode, shorter timeouts. jsonToMap and mergeHeaders clean
 * untyped JSON headers, isValidUrl gates every URL taken from the plugin, and the remaining
 * predicates stand alone for callers.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.media3.common.PlaybackException;
import androidx.media3.datasource.HttpDataSource;

import com.belvevio.global.plugins.Plugin;
import com.belvevio.global.plugins.PluginCatalog;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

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

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class MediaSourceUtils {

    /**
     * Built once in the static block below and only read afterwards; createDataSourceFactory
     * starts from its newBuilder, so the timeouts and the redirect and retry switches set here are
     * the defaults every per-plugin client inherits unless they are overridden.
     */
    public static final HttpClient sharedHttpClient;

    static {
        HttpClientBuilder builder = new HttpClientBuilder();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(10L, unit);
        // Read and write limits are stored directly as milliseconds through Durations.toMillis, so
        // 20 seconds becomes 20000 and 10 seconds becomes 10000; the call limit is set to zero.
        builder.readTimeoutMillis = Durations.toMillis(20L, unit);
        builder.writeTimeoutMillis = Durations.toMillis(10L, unit);
        builder.callTimeoutMillis = Durations.toMillis(0L, unit);
        // Redirect following and connection retry are all switched off, so a 3xx answer or a
        // dropped connection reaches the caller instead of being followed or repeated by the
        // client.
        builder.followRedirects = false;
        builder.followSslRedirects = false;
        builder.retryOnConnectionFailure = false;
        Proxy proxy = Proxy.NO_PROXY;
        builder.useNoProxy();
        sharedHttpClient = new HttpClient(builder);
    }

    /**
     * Returns null when the plugin lists external audio tracks, or when request signing is
     * combined with a non-HLS type; otherwise returns baseConfig with the plugin URL, mime type
     * and subtitles, plus DRM when a known scheme and a valid license URL are given.
     */
    public static MediaItemConfig buildMediaItem(MediaItemConfig baseConfig, Plugin plugin) {
        if (hasExternalAudio(plugin)) {
            Log2.info("La fuente requiere pistas de audio externas no compatibles");
            return null;
        }

        var builder = baseConfig.toBuilder();
        builder.setUrl(plugin.url);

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
                Log2.info("La firma por petici\u00f3n s\u00f3lo admite fuentes HLS");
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
        builder.mimeType = mimeType;

        List<SubtitleConfig> subtitles = new ArrayList<>();
        JSONArray array = plugin.subtitles;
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

            SubtitleConfigBuilder subtitleBuilder = new SubtitleConfigBuilder(Uri.parse(subUrl));
            subtitleBuilder.mimeType = MimeTypeUtil.normalize(mime);
            subtitleBuilder.language = obj.optString("language");
            subtitleBuilder.label = obj.optString("label");
            subtitles.add(new SubtitleConfig(subtitleBuilder));
        }
        // The subtitles are copied into an immutable list, so later changes to the local list do
        // not reach the built item.
        builder.subtitles = ImmutableList.copyOf(subtitles);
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
            drmType = DrmUuids.WIDEVINE;
        } else if ("clearkey".equalsIgnoreCase(schemeText)) {
            drmType = DrmUuids.CLEARKEY;
        } else if ("playready".equalsIgnoreCase(schemeText)) {
            drmType = DrmUuids.PLAYREADY;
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

        DrmConfig drmConfig = new DrmConfig(drmType);
        drmConfig.licenseUri = Uri.parse(licenseUrl);
        drmConfig.licenseHeaders = ImmutableMap.copyOf(validLicenseHeaders);
        builder.drmConfig = new DrmConfigFactory(drmConfig).create();

        return builder.build();
    }

    public static PlaybackSource createMediaSource(Context context, Plugin plugin, boolean isAudioMode) {
        // The factory is built first and shared by the channel group list and the media source
        // builder, so both load through the same client with the plugin hooks attached.
        HttpDataSourceFactory dataSourceFactory = createDataSourceFactory(context, plugin, isAudioMode);

        ChannelGroupList channelGroupList = new ChannelGroupList(15);
        channelGroupList.dataSourceFactory = dataSourceFactory;
        MediaSourceBuilder mediaSourceBuilder = new MediaSourceBuilder(dataSourceFactory);
        mediaSourceBuilder.setChannelGroups(channelGroupList);
        if (isAudioMode) {
            mediaSourceBuilder.setSubtitleParserFactory(new SubtitleParserFactory());
        }

        Context applicationContext = context.getApplicationContext();
        ContextDataSourceFactory playbackFactory = new ContextDataSourceFactory(applicationContext, 16);
        CacheEvictionPolicy cacheEvictor = new CacheEvictionPolicy();
        CacheKeyProvider cacheKeyFactory = new CacheKeyProvider();
        CacheSourceFactory cacheSourceFactory = new CacheSourceFactory(cacheEvictor, cacheKeyFactory);
        // When the upstream factory is replaced, both internal maps are cleared so nothing created
        // for the previous upstream is reused.
        if (playbackFactory != (DataSourceFactory) cacheSourceFactory.upstreamFactory) {
            cacheSourceFactory.upstreamFactory = playbackFactory;
            ((HashMap) cacheSourceFactory.cachedSources).clear();
            ((HashMap) cacheSourceFactory.cachedFactories).clear();
        }
        String url = plugin.url;
        int unset = MediaItemConfig.UNSET;
        MediaItemBuilder baseBuilder = new MediaItemBuilder();
        baseBuilder.setUrl(url);
        // The item comes from buildMediaItem applied to a bare item holding only the plugin URL;
        // its live configuration is then cleared before the media source is created.
        MediaItemBuilder finalItemBuilder = MediaSourceUtils.buildMediaItem(baseBuilder.build(), plugin).toBuilder();
        finalItemBuilder.liveConfiguration = null;
        return mediaSourceBuilder.createMediaSource(finalItemBuilder.build());
    }
    public static boolean hasExternalAudio(Plugin plugin) {
        return plugin != null && plugin.audioTracks.length() > 0;
    }
    public static HttpDataSourceFactory createDataSourceFactory(Context context, Plugin plugin, boolean isAudioMode) {
        // The catalog comes from the alternate or the default store depending on the plugin flag,
        // and both the callback and the interceptor receive it along with the plugin.
        PluginCatalog pluginCatalog = plugin.useAlternateCatalog
                ? PluginCatalog.getAlternate(context.getApplicationContext())
                : PluginCatalog.getDefault(context.getApplicationContext());

        HttpClientBuilder clientBuilder = sharedHttpClient.newBuilder();

        // Audio mode shortens the inherited limits to an 8000 ms connect timeout and a 10000 ms
        // read timeout; the write limit stays at the shared 10000 ms.
        if (isAudioMode) {
            TimeUnit unit = TimeUnit.MILLISECONDS;
            clientBuilder.connectTimeout(8000L, unit);
            clientBuilder.readTimeoutMillis = Durations.toMillis(10000L, unit);
        }

        clientBuilder.addCallback(new PluginCallback(9, pluginCatalog, plugin));
        clientBuilder.interceptors.add(new PluginInterceptor(plugin, pluginCatalog, isAudioMode));

        HttpClient httpClient = new HttpClient(clientBuilder);
        return new HttpDataSourceFactory(httpClient);
    }
    public static boolean isValidUrl(String url) {
        Objects.requireNonNull(url);

        ParsedUrl parsedUrl = null;
        try {
            ParsedUrlBuilder urlBuilder = new ParsedUrlBuilder();
            urlBuilder.parse(null, url);
            parsedUrl = urlBuilder.build();
        } catch (IllegalArgumentException ignored) {
        }

        return parsedUrl != null && parsedUrl.username.isEmpty() && parsedUrl.password.isEmpty();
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
        return isRequestMode(plugin) || plugin != null && (plugin.drm != null || plugin.useAlternateCatalog);
    }

    public static boolean isRequestMode(Plugin plugin) {
        return plugin != null && "request".equals(plugin.signingMode);
    }

    public static boolean isSameEndpoint(ParsedUrl first, ParsedUrl second) {
        // Compares scheme, host and port exactly and ignores paths and queries, so two URLs on the
        // same origin count as the same endpoint.
        return first.scheme.equals(second.scheme) && first.host.equals(second.host) && first.port == second.port;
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
