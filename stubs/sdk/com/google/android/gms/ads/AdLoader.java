// Stand-in for Google Mobile Ads (not served / ad service): a native-ad loader; loadAd answers no fill
// through the builder's AdListener on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.internal.NoFill;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public final class AdLoader {
    private final AdListener adListener;
    private boolean loading;

    AdLoader(Builder builder) {
        adListener = builder.adListener;
    }

    public void loadAd(AdRequest request) {
        loadAds(request, 1);
    }

    /**
     * maxNumberOfAds is ignored and a single failure is posted, where the SDK would request up to
     * that many native ads.
     */
    public void loadAds(AdRequest request, int maxNumberOfAds) {
        loading = true;
        NoFill.post(() -> {
            loading = false;
            if (adListener != null) {
                adListener.onAdFailedToLoad(NoFill.error());
            }
        });
    }

    public boolean isLoading() { return loading; }

    public static final class Builder {
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) { return this; }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) { return this; }

        public AdLoader build() { return new AdLoader(this); }
    }
}
