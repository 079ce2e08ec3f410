// Zenvovel SDK banner view, written from the app's calls (missing from the tree). The SDK's ad
// server is a stand-in here that never has an ad: a load ends in onBannerFailedToLoad with NO_FILL
// and the view stays empty.
package com.zenvovel.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.zenvovel.ads.AdError;

public class BannerAd extends FrameLayout {
    private String adUnitId;
    private Listener listener;
    private boolean destroyed;

    public BannerAd(Context context) {
        super(context);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        post(() -> {
            if (!destroyed && listener != null) {
                listener.onBannerFailedToLoad(this, AdError.NO_FILL);
            }
        });
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        removeAllViews();
    }

    public interface Listener {
        void onBannerLoaded(BannerAd ad);

        void onBannerFailedToLoad(BannerAd ad, AdError error);

        void onBannerClicked(BannerAd ad);

        void onBannerImpression(BannerAd ad);
    }
}
