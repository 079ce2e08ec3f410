/*
 * Adapts an HtmlWebView to a BackInvokedListener; the mode chosen at construction fixes which of
 * two static HtmlWebView helpers invoke() calls.
 */
package unnamed;

import com.zenvovel.ads.html.HtmlWebView;

public final class HtmlWebViewSupplier implements BackInvokedListener {
    public final HtmlWebView webView;
    public final int mode;

    public HtmlWebViewSupplier(final HtmlWebView webView, int mode) {
        this.mode = mode;
        this.webView = webView;
    }

    @Override
    public Object invoke() {
        // Mode 0 selects c; every other value, including negatives, falls to e.
        switch (mode) {
            case 0:
                return HtmlWebView.c(webView);
            default:
                return HtmlWebView.e(webView);
        }
    }
}
