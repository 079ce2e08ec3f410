// Stand-in for Google Mobile Ads (not served / ad service): an Ad Manager banner view (see BaseAdView).
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.util.AttributeSet;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.BaseAdView;

public final class AdManagerAdView extends BaseAdView {
    private AdSize[] adSizes = new AdSize[0];
    private AppEventListener appEventListener;

    public AdManagerAdView(Context context) {
        super(context);
    }

    public AdManagerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdManagerAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void loadAd(AdManagerAdRequest request) {
        super.loadAd(request);
    }

    public AdSize[] getAdSizes() { return adSizes.clone(); }

    /**
     * Here an empty array is accepted, leaving the ad size unchanged; the public SDK throws
     * IllegalArgumentException.
     */
    public void setAdSizes(AdSize... sizes) {
        adSizes = sizes.clone();
        if (sizes.length > 0) {
            setAdSize(sizes[0]);
        }
    }

    public AppEventListener getAppEventListener() { return appEventListener; }
    public void setAppEventListener(AppEventListener listener) { appEventListener = listener; }
}
