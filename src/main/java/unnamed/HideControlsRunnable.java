package unnamed;

import com.belvevio.global.DetailsAdultActivity;

/** Kind 10: loads a page into the adult details' WebView on the UI thread. */
public final class HideControlsRunnable implements Runnable {
    public final int kind;
    public final DetailsAdultActivity activity;
    public final String url;

    public HideControlsRunnable(int kind, DetailsAdultActivity activity, String url) {
        this.kind = kind;
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        if (activity.webView != null && !activity.isFinishing()) {
            activity.webView.loadUrl(url);
        }
    }
}
