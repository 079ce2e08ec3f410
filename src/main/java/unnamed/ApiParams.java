package unnamed;

import android.content.Context;

import com.belvevio.global.R;

/**
 * The backend's address and keys, read from the settings (string resources) when the app starts,
 * and the server's ads switch.
 */
public final class ApiParams {
    public static String baseUrl = "";
    public static String apiKey = "";
    /** The key of the search service (SearchApiDos); the backend key unless set apart. */
    public static String secondaryApiKey = "";
    /** The key the configuration request is made with. */
    public static String defaults = "";
    /** The key of the blocked-configuration request. */
    public static String configKey = "";
    public static boolean remoteFlag;
    /** User-Agent handed to external players with a stream. */
    public static String userAgent = System.getProperty("http.agent", "Mozilla/5.0 (Linux; Android)");

    private ApiParams() {
    }

    public static void init(Context context) {
        baseUrl = context.getString(R.string.api_base_url);
        apiKey = context.getString(R.string.api_key);
        defaults = apiKey;
        secondaryApiKey = apiKey;
        configKey = context.getString(R.string.config_key);
        AppConfig2.init(baseUrl);
        DialogUtils.snTvBase = context.getString(R.string.sn_tv_base_url);
        DialogUtils.deportesBase = context.getString(R.string.deportes_base_url);
        DialogUtils.posterAppbig = context.getString(R.string.poster_big_base_url);
    }

    public static synchronized boolean isEnabled() {
        return remoteFlag;
    }

    /** The server's ads switch, as the instream ad tag reads it (AdTagUtils). */
    public static boolean adsEnabled() {
        return isEnabled();
    }

    /** Ad consent is asked only when the server turns ads on. */
    public static boolean shouldRequestConsent() {
        return isEnabled();
    }

    /** Rewarded ads (cinema room entry) follow the server's ads switch; none for subscribers, with ads off or while backing off. */
    public static boolean isRewardedEnabled() {
        return isEnabled() && Headers.adsEnabled() && com.belvevio.global.utils.ads.AdsBackoffGate.remainingMs(com.belvevio.global.utils.ads.AdsBackoffGate.Format.REWARDED) == 0;
    }
}
