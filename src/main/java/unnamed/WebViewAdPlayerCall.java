/*
 * Defers one of three static WebViewAdPlayer calls until invoke runs: selectors 0 and 1 each pick
 * their own call, any other value picks the third, and the stored flag is passed to each.
 */
package unnamed;

import com.unity3d.ads.adplayer.WebViewAdPlayer;

public final class WebViewAdPlayerCall implements AdRequest2 {
    public final int selector;
    public final boolean flag;

    public WebViewAdPlayerCall(boolean flag, int selector) {
        this.selector = selector;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        boolean flag = this.flag;
        switch (this.selector) {
            case 0:
                return WebViewAdPlayer.a(flag);
            case 1:
                return WebViewAdPlayer.k(flag);
            default:
                return WebViewAdPlayer.d(flag);
        }
    }
}
