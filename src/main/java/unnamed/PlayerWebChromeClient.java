/*
 * Extends WebChromeClient for VideoPlayerActivity and reads and writes its fields directly.
 * onProgressChanged mirrors the 0 to 100 load progress into the activity's bar. onCreateWindow
 * refuses popups unless hasAllowedReferer is set and the activity is alive. An accepted popup
 * never shows: its first navigation is checked with shouldBlockUrl, and the popup is released
 * either way.
 */
package unnamed;

// Chrome client of VideoPlayerActivity: the progress bar follows page loading, and a popup window (allowed domains only) is
// opened in a secondary WebView whose first URL is loaded in the main page instead.
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belvevio.global.VideoPlayerActivity;

public final class PlayerWebChromeClient extends WebChromeClient {
    public final VideoPlayerActivity activity;
    public final int mode;

    public PlayerWebChromeClient(VideoPlayerActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (activity.progressBar != null) {
            activity.progressBar.setProgress(newProgress);
            // The bar hides at 100 and shows again when a later load reports less, such as 35.
            activity.progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // Returning false tells the WebView that no window was created, so the popup request is
        // dropped.
        if (!activity.hasAllowedReferer || activity.isFinishing() || activity.isDestroyed()) return false;
        // An earlier popup is released before the field is overwritten, so it is not left behind.
        activity.releaseView(activity.secondaryWebView);
        WebView popup = new WebView(activity);
        activity.secondaryWebView = popup;
        popup.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView w, WebResourceRequest request) {
                String url = request.getUrl().toString();
                if (!activity.shouldBlockUrl(url, request.getRequestHeaders())) {
                    // The URL loads with baseHeaders combined with the popup request's headers
                    // through HeaderUtils.mergeHeaders.
                    activity.loadPage(url, HeaderUtils.mergeHeaders(activity.baseHeaders, request.getRequestHeaders()));
                }
                // Returning true stops the popup from loading the URL itself; the popup is
                // released after its first navigation.
                activity.releaseView(w);
                return true;
            }
        });
        ((WebView.WebViewTransport) resultMsg.obj).setWebView(popup);
        // The transport hands the new WebView to the engine, and sendToTarget completes the window
        // creation; both happen before returning true.
        resultMsg.sendToTarget();
        return true;
    }
}
