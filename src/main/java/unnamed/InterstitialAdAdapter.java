/*
 * Bridges an initialisation listener to one of two InMobi loaders chosen by type. Type 0 treats
 * the stored listener as an InterstitialLoader and the configuration as an interstitial one. Any
 * other type uses a RewardedLoader and a rewarded configuration. On failure, the error is logged
 * under the InMobi adapter tag and forwarded to the loader's load callback if one is set. showAd
 * starts the loader's loadAd with the stored context and configuration.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.google.ads.mediation.inmobi.InMobiMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdConfiguration;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.inmobi.ads.listeners.InterstitialAdEventListener;

public final class InterstitialAdAdapter implements InitializationListener {
    /**
     * Must match the concrete classes of the listener and configuration passed in; a mismatch
     * makes the casts in both methods throw.
     */
    public final int type;
    public final InterstitialAdEventListener publisherInterstitialListener;
    public final Context context;
    public final MediationAdConfiguration mediationAdConfiguration;

    public InterstitialAdAdapter(InterstitialAdEventListener publisherInterstitialListener, Context context, MediationAdConfiguration mediationAdConfiguration, int type) {
        this.type = type;
        this.publisherInterstitialListener = publisherInterstitialListener;
        this.context = context;
        this.mediationAdConfiguration = mediationAdConfiguration;
    }

    @Override // unnamed.InitializationListener
    public final void onAdLoadFailed(AdError adError) {
        switch (this.type) {
            case 0:
                Log.w(InMobiMediationAdapter.TAG, adError.toString());
                MediationAdLoadCallback mediationAdLoadCallback = ((InterstitialLoader) this.publisherInterstitialListener).loadCallback;
                // If the loader has no load callback, the failure is only logged.
                if (mediationAdLoadCallback != null) {
                    mediationAdLoadCallback.onFailure(adError);
                    return;
                }
                return;
            default:
                Log.w(InMobiMediationAdapter.TAG, adError.toString());
                MediationAdLoadCallback mediationAdLoadCallback2 = ((RewardedLoader) this.publisherInterstitialListener).loadCallback;
                if (mediationAdLoadCallback2 != null) {
                    mediationAdLoadCallback2.onFailure(adError);
                    return;
                }
                return;
        }
    }

    @Override // unnamed.InitializationListener
    public final void showAd() {
        switch (this.type) {
            case 0:
                // Starts loadAd on the loader; it does not display anything itself.
                MediationInterstitialAdConfiguration adConfiguration = (MediationInterstitialAdConfiguration) this.mediationAdConfiguration;
                ((InterstitialLoader) this.publisherInterstitialListener).loadAd(this.context, adConfiguration);
                return;
            default:
                MediationRewardedAdConfiguration adConfiguration2 = (MediationRewardedAdConfiguration) this.mediationAdConfiguration;
                ((RewardedLoader) this.publisherInterstitialListener).loadAd(this.context, adConfiguration2);
                return;
        }
    }
}
