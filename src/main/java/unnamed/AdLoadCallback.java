// Native ad load results by kind: 25 = the home feed's native ad row (loaded: shown; no fill:
// the row stays collapsed).
package unnamed;

import com.zenvovel.ads.natives.NativeAd;

public final class AdLoadCallback {
    public final Object target;
    public final int kind;

    public AdLoadCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public void onAdLoaded(NativeAd ad) {
        HomeAdapter adapter = (HomeAdapter) target;
        adapter.nativeAdRequested = false;
        adapter.nativeAd = ad;
        adapter.refreshItem(10);
    }

    public void onAdFailed() {
        HomeAdapter adapter = (HomeAdapter) target;
        adapter.nativeAdRequested = false;
    }
}
