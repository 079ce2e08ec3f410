package unnamed;

// Back handling of the player screens: 12 = VideoPlayerActivity (page history first, then close); 7 = PlayerActivity in
// live-channel mode (closes the player).
import androidx.activity.OnBackPressedCallback;

import com.belvevio.global.PlayerActivity;
import com.belvevio.global.VideoPlayerActivity;

public final class BackPressedHandler extends OnBackPressedCallback {
    public final Object owner;
    public final int kind;

    public BackPressedHandler(Object owner, int kind) {
        super(true);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void handleOnBackPressed() {
        if (kind == 12) {
            VideoPlayerActivity a = (VideoPlayerActivity) owner;
            if (a.webView != null && a.webView.canGoBack()) {
                a.webView.goBack();
                return;
            }
            a.finish();
            return;
        }
        ((PlayerActivity) owner).finish();
    }
}
