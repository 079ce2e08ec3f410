/*
 * Media sources of IPTV playlist channels: the entry's URL with its own headers (User-Agent
 * apart), its MIME type or HLS when the entry looks like HLS, and its Widevine/ClearKey licence
 * request when the playlist gives one.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.media3.common.MediaItem;
import androidx.media3.common.MimeTypes;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class IptvMediaSources {
    private IptvMediaSources() {
    }

    /**
     * The declared MIME type decides first: any type containing "mpegurl" (compared lowercased)
     * means HLS, and any other non-empty type means not HLS. Only with no type does a ".m3u8"
     * suffix on the URL path decide, so ".../live.m3u8?token=1" still counts, because the query is
     * not part of the path.
     */
    public static boolean prefersHls(Context context, ChannelEntry entry) {
        String mime = entry.mimeType == null ? "" : entry.mimeType.toLowerCase(Locale.ROOT);
        if (mime.contains("mpegurl")) return true;
        if (!TextUtils.isEmpty(mime)) return false;
        String path = Uri.parse(entry.url).getPath();
        return path != null && path.toLowerCase(Locale.ROOT).endsWith(".m3u8");
    }

    public static MediaSource createMediaSource(Context context, ChannelEntry entry, boolean prefersHls) {
        // The entry's headers go into a fresh map, so taking User-Agent out below leaves
        // entry.headers untouched.
        HashMap<String, String> headers = new HashMap<>();
        if (entry.headers != null) headers.putAll((Map<String, String>) entry.headers);
        // User-Agent is passed through setUserAgent via HeaderUtils.removeHeader on the copy. The
        // remaining headers become default request properties only when any are left.
        DefaultHttpDataSource.Factory http = new DefaultHttpDataSource.Factory()
                .setAllowCrossProtocolRedirects(true)
                .setConnectTimeoutMs(8000)
                .setReadTimeoutMs(10000)
                .setUserAgent(HeaderUtils.removeHeader("User-Agent", headers));
        if (!headers.isEmpty()) http.setDefaultRequestProperties(headers);
        MediaItem.Builder item = new MediaItem.Builder().setUri(entry.url);
        // The caller's prefersHls flag overrides the entry's own MIME type.
        if (prefersHls) {
            item.setMimeType(MimeTypes.APPLICATION_M3U8);
        } else if (!TextUtils.isEmpty(entry.mimeType)) {
            item.setMimeType(entry.mimeType);
        }
        ParsedRequest drm = entry.drm;
        // A licence configuration is built only when the entry names a scheme. Licence headers are
        // added only when present.
        if (drm != null && drm.scheme != null) {
            MediaItem.DrmConfiguration.Builder drmConfig = new MediaItem.DrmConfiguration.Builder(drm.scheme)
                    .setLicenseUri(drm.url);
            if (drm.headers != null) drmConfig.setLicenseRequestHeaders((Map<String, String>) drm.headers);
            item.setDrmConfiguration(drmConfig.build());
        }
        // DefaultDataSource wraps the HTTP factory so that non-HTTP URIs still load. The factory
        // picks the source type from the item's MIME type or URI.
        return new DefaultMediaSourceFactory(new DefaultDataSource.Factory(context, http)).createMediaSource(item.build());
    }
}
