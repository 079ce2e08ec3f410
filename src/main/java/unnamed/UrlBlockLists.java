/*
 * Decides whether a URL looks like an ad or tracker request by plain substring matching against
 * host and path fragments.
 */
package unnamed;

// Hosts and paths of ad/tracker requests that the details screens' embed WebViews drop.
import android.text.TextUtils;

import java.util.Locale;

public final class UrlBlockLists {
    private static final String[] HOSTS = {
            "doubleclick.net", "googlesyndication.com", "googleadservices.com", "adservice.google.", "googletagservices.com",
            "adnxs.com", "taboola.com", "outbrain.com", "criteo.", "popads.net", "popcash.net", "adsterra", "propellerads",
            "onclickads", "exoclick.com", "juicyads.com", "whos.amung.us", "waust.at", "dtscout.com", "crwdcntrl.net"
    };
    private static final String[] PATHS = {"/ads/", "/adserver/", "/banner/", "/popunder", "/pop.js", "/tracking/"};

    private UrlBlockLists() {
    }

    public static boolean isBlocked(String url) {
        // Null or empty URLs are never blocked.
        if (TextUtils.isEmpty(url)) return false;
        String lower = url.toLowerCase(Locale.ROOT);
        // Fragments match anywhere in the URL, its query included.
        for (String host : HOSTS) if (lower.contains(host)) return true;
        for (String path : PATHS) if (lower.contains(path)) return true;
        return false;
    }
}
