package unnamed;

// Instream ads of the details player: media items carry the stored instream ad tag (AdTagUtils; none in cinema mode, for
// subscribers or with ads off); the helper keeps the player it was given so the screens can attach and detach it as before.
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
        Uri adTag = AdTagUtils.getAdTagUri(activity, cinemaMode);
        MediaItem.Builder builder = new MediaItem.Builder().setUri(uri);
        if (!adTag.equals(AdTagUtils.EMPTY_URI)) {
            builder.setAdsConfiguration(new MediaItem.AdsConfiguration.Builder(adTag).build());
        }
        return builder.build();
    }

    public void release() {
        player = null;
    }
}
