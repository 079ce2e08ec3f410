/*
 * Each constructor fills only the fields of its own job and sets the rest to null; run checks kind
 * 8 first and treats any other kind as the page load.
 */
package unnamed;

import com.belvevio.global.DetailsAdultActivity;

/** Kind 10: loads a page into the adult details' WebView on the UI thread; kind 8: a CustomPlayerView hides its controls. */
public final class HideControlsRunnable implements Runnable {
    public final int kind;
    public final DetailsAdultActivity activity;
    public final String url;
    public final com.belvevio.global.utils.CustomPlayerView playerView;

    public HideControlsRunnable(int kind, DetailsAdultActivity activity, String url) {
        this.kind = kind;
        this.activity = activity;
        this.url = url;
        this.playerView = null;
    }

    public HideControlsRunnable(com.belvevio.global.utils.CustomPlayerView playerView, int kind) {
        this.kind = kind;
        this.activity = null;
        this.url = null;
        this.playerView = playerView;
    }

    @Override
    public void run() {
        // Controls are hidden only while the player reports it is playing, so paused playback
        // keeps them on screen.
        if (kind == 8) {
            if (playerView.playing) playerView.hideControls();
            return;
        }
        // Skips the load when the WebView is gone or the activity is finishing, since the task may
        // run after the screen has closed.
        if (activity.webView != null && !activity.isFinishing()) {
            activity.webView.loadUrl(url);
        }
    }
}
