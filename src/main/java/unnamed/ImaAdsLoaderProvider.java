package unnamed;

// Ads loader provider of the details player's media source factory: no IMA extension in this build, so no ads loader.
import android.app.Activity;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.ads.AdsLoader;

public final class ImaAdsLoaderProvider implements AdsLoader.Provider {
    public final Activity activity;
    public final int kind;

    public ImaAdsLoaderProvider(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public AdsLoader getAdsLoader(MediaItem.AdsConfiguration adsConfiguration) {
        return null;
    }
}
