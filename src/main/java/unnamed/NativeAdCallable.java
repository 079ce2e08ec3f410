/*
 * Deferred action bound to one native ad view and ad. invoke picks a static NativeAdView method by
 * kind, calling j for 0 and p for any other value, and returns that method's result.
 */
package unnamed;

import com.zenvovel.ads.natives.NativeAd;
import com.zenvovel.ads.natives.NativeAdView;

public final class NativeAdCallable implements BackInvokedListener {
    public final int kind;
    public final NativeAdView view;
    public final NativeAd ad;

    public NativeAdCallable(NativeAdView view, NativeAd ad, int kind) {
        this.kind = kind;
        this.view = view;
        this.ad = ad;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return NativeAdView.j(view, ad);
            default:
                return NativeAdView.p(view, ad);
        }
    }
}
