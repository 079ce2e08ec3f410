/*
 * Forwards native-ad events from an InneractiveAdSpot to the mediation callback stored in a
 * NativeAdHolder. Each handler first requires a non-null ad spot, then reads the holder's
 * adCallback at call time and skips the report when it is null, so events that arrive before a
 * callback is set are dropped.
 */
package unnamed;

import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.NativeAdEventsListener;
import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;

public final class AdSpotEventListener extends NativeAdEventsListener {
    /**
     * The callback is read from this holder on every event rather than cached here, so a callback
     * assigned after construction is still reached.
     */
    public final NativeAdHolder adHolder;

    public AdSpotEventListener(NativeAdHolder nativeAdHolder) {
        this.adHolder = nativeAdHolder;
    }

    @Override
    public final void onAdClicked(InneractiveAdSpot inneractiveAdSpot) {
        Preconditions.checkNotNull(inneractiveAdSpot, "adSpot");
        // A click is reported as a click followed by onAdOpened.
        NativeAdHolder holder = this.adHolder;
        MediationAdCallback mediationAdCallback = holder.adCallback;
        if (mediationAdCallback != null) {
            mediationAdCallback.reportAdClicked();
        }
        // adCallback is read again, so each forwarded call has its own null check.
        MediationAdCallback mediationAdCallback2 = holder.adCallback;
        if (mediationAdCallback2 != null) {
            mediationAdCallback2.onAdOpened();
        }
    }

    @Override
    public final void onAdImpression(InneractiveAdSpot inneractiveAdSpot) {
        Preconditions.checkNotNull(inneractiveAdSpot, "adSpot");
        // An impression calls onAdOpened before reportAdImpression, the reverse of the click
        // order.
        NativeAdHolder holder = this.adHolder;
        MediationAdCallback mediationAdCallback = holder.adCallback;
        if (mediationAdCallback != null) {
            mediationAdCallback.onAdOpened();
        }
        MediationAdCallback mediationAdCallback2 = holder.adCallback;
        if (mediationAdCallback2 != null) {
            mediationAdCallback2.reportAdImpression();
        }
    }

    @Override
    public final void onAdWillCloseInternalBrowser(InneractiveAdSpot inneractiveAdSpot) {
        // Only the argument is checked; closing the internal browser forwards nothing.
        Preconditions.checkNotNull(inneractiveAdSpot, "adSpot");
    }

    @Override
    public final void onAdWillOpenExternalApp(InneractiveAdSpot inneractiveAdSpot) {
        Preconditions.checkNotNull(inneractiveAdSpot, "adSpot");
        // Leaving for another app is reported as onAdLeftApplication.
        MediationNativeAdCallback mediationNativeAdCallback = this.adHolder.adCallback;
        if (mediationNativeAdCallback != null) {
            mediationNativeAdCallback.onAdLeftApplication();
        }
    }
}
