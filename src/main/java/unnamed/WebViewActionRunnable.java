/*
 * Runs one of three static calls on com.vungle.ads.internal.ui.z, passing the stored presenter and
 * WebView, chosen by mode.
 */
package unnamed;

import android.webkit.WebView;

public final class WebViewActionRunnable implements Runnable {
    public final int mode;
    public final com.vungle.ads.internal.ui.z presenter;
    public final WebView webView;

    public WebViewActionRunnable(com.vungle.ads.internal.ui.z presenter, WebView webView, int mode) {
        this.mode = mode;
        this.presenter = presenter;
        this.webView = webView;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                com.vungle.ads.internal.ui.z.b(this.presenter, this.webView);
                return;
            case 1:
                com.vungle.ads.internal.ui.z.c(this.presenter, this.webView);
                return;
            default:
                // Any mode other than 0 or 1 lands here, so an out-of-range value still runs z.a
                // instead of failing.
                com.vungle.ads.internal.ui.z.a(this.presenter, this.webView);
                return;
        }
    }
}
