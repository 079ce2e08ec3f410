package unnamed;

// HLS token refresh for the details players (prefs "hls_token_refresh"): an HLS stream extracted from a server page is played
// through TokenRefreshProxy, which re-extracts the page for a fresh stream URL when the origin answers 401/403/410.
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class HlsRefresh {
    public static final String PREFS = "hls_token_refresh";

    private HlsRefresh() {
    }

    public static boolean isEnabled(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("enabled", false);
    }

    /** Request headers of the stream: User-Agent, Referer and Origin when given. */
    public static LinkedHashMap<String, String> buildHeaders(String userAgent, String referer, String origin) {
        LinkedHashMap<String, String> headers = new LinkedHashMap<>();
        if (!TextUtils.isEmpty(userAgent)) headers.put("User-Agent", userAgent);
        if (!TextUtils.isEmpty(referer)) headers.put("Referer", referer);
        if (!TextUtils.isEmpty(origin)) headers.put("Origin", origin);
        return headers;
    }

    /**
     * The URL to play: with refresh on, an HLS URL that came from a server page is registered with the local proxy and its
     * 127.0.0.1 URL returned; otherwise (or if the proxy cannot start) the URL itself.
     */
    public static String resolveUrl(Context context, String url, String serverUrl, LinkedHashMap<String, String> headers) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(serverUrl) || url.equals(serverUrl) || !isEnabled(context)
                || !url.toLowerCase(java.util.Locale.ROOT).contains(".m3u8")) {
            return url;
        }
        TokenRefreshProxy proxy = TokenRefreshProxy.getInstance();
        if (proxy.tokenService == null) {
            proxy.tokenService = refreshKey -> {
                ArrayList<ExtractedUrl> found = TrackEvent.resolve(refreshKey);
                return found.isEmpty() ? new TokenResult(null, "no stream on " + refreshKey) : new TokenResult(found.get(0).url, null);
            };
        }
        String local = proxy.registerSession(serverUrl, url, url, headers);
        return TextUtils.isEmpty(local) ? url : local;
    }

    /** The player's HLS refresh settings: whether refresh runs only on mobile data (stored as the user's choice). */
    public static void showSettings(android.app.Activity activity) {
        android.content.SharedPreferences prefs = activity.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        boolean[] checked = {prefs.getBoolean("user_only_mobile_enabled", false)};
        new android.app.AlertDialog.Builder(activity)
                .setTitle("Renovación de enlaces HLS")
                .setMultiChoiceItems(new String[]{"Solo con datos móviles"}, checked, (d, which, isChecked) -> checked[0] = isChecked)
                .setPositiveButton(android.R.string.ok, (d, w) -> prefs.edit()
                        .putBoolean("user_only_mobile_enabled", checked[0])
                        .putBoolean("user_only_mobile_touched", true)
                        .apply())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
