/*
 * Adapts a Pangle interstitial to the mediation interstitial interface. showAd installs an
 * interaction listener on the ad and shows it, passing the context as the host activity only when
 * it is an Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;

public final class InterstitialAdWrapper implements MediationInterstitialAd {
    public final MediationAdLoadCallback loadCallback;
    public final PangleAdConfig adConfig;
    public final PangleRenderer renderer;
    /**
     * Assigned outside the constructor. showAd dereferences it, so it must be set before showAd
     * runs.
     */
    public PAGInterstitialAd pangleAd;
    public MediationInterstitialAdCallback interstitialCallback;

    /**
     * The setup argument is not kept.
     */
    public InterstitialAdWrapper(MediationAdLoadCallback loadCallback, PangleSetup setup, PangleAdConfig adConfig, PangleRenderer renderer) {
        this.loadCallback = loadCallback;
        this.adConfig = adConfig;
        this.renderer = renderer;
    }

    @Override
    public final void showAd(Context context) {
    // The listener is attached before show, so events raised while showing already reach the
    // dispatcher.
    pangleAd.setAdInteractionListener(new CallbackDispatcher(this, 0));
    
    if(context instanceof Activity) {
        pangleAd.show((Activity) context);
    }
    else {
        // Any other kind of context, such as an application context, reaches show as a null
        // activity.
        pangleAd.show(null);
    }
    
}

}
