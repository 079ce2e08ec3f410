package unnamed;

// Instream ads of the details player. The IMA extension is not part of this build, so media items carry no ad tag and play
// straight; the helper keeps the player it was given so the screens can attach and detach it as before.
import android.app.Activity;
import android.net.Uri;

import com.belvevio.global.utils.ads.ima.ImaInstreamController;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;

public final class ImaAdsHelper {
    public final Activity activity;
    public final ImaInstreamController.Screen screen;
    public Player player;

    public ImaAdsHelper(Activity activity, ImaInstreamController.Screen screen) {
        this.activity = activity;
        this.screen = screen;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public MediaItem buildMediaItem(Uri uri, boolean cinemaMode) {
        return MediaItem.fromUri(uri);
    }

    public void release() {
        player = null;
    }
}
