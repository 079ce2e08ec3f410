/*
 * Receives playlist URLs that page script reports, makes them absolute against the activity's page
 * URL, and passes each new http or https URL to the activity's native launch. It acts only while
 * HLS extraction is on and the native player has not launched yet. The activity's seenUrls set is
 * read under its lock, because JavaScript interface calls arrive off the UI thread, and it drops
 * URLs already handled.
 */
package unnamed;

// The "AppM3u8Hook" JavaScript interface of VideoPlayerActivity: each playlist URL the page script reports once hands off to the
// native player.
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.belvevio.global.VideoPlayerActivity;

import java.net.URL;

public final class M3u8JsBridge {
    public final VideoPlayerActivity activity;

    public M3u8JsBridge(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void onM3u8Found(String url) {
        if (TextUtils.isEmpty(url) || !activity.hlsExtractionEnabled || activity.launchedNative) return;
        String absolute = url.trim();
        try {
            // A relative path such as "seg/index.m3u8" resolves against the page URL. A malformed
            // base or path leaves the trimmed string as it was, for the scheme check below to
            // judge.
            if (!TextUtils.isEmpty(activity.pageUrl)) absolute = new URL(new URL(activity.pageUrl), absolute).toString();
        } catch (Exception ignored) {
        }
        if (!absolute.startsWith("http://") && !absolute.startsWith("https://")) return;
        synchronized (activity.seenUrls) {
            // Set.add returns false for a URL already in the set, so each URL reaches
            // postLaunchNative at most once.
            if (!activity.seenUrls.add(absolute)) return;
        }
        activity.postLaunchNative(absolute, null);
    }
}
