/*
 * Loads an InMobi native ad for Google mobile ads mediation from a bidding response. It builds
 * request extras from the mediation configuration and applies them, with keywords, to the
 * InMobiNative held by the delegate. It then loads the ad from the bid response bytes.
 */
package unnamed;

import com.google.android.gms.ads.mediation.MediationAdConfiguration;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.inmobi.ads.InMobiNative;

import java.util.HashMap;

public final class InMobiNativeAdLoader extends InMobiAdLoaderBase {
    @Override // unnamed.InMobiAdLoaderBase
    public final void loadAd(TaggedDelegate taggedDelegate) {
        final MediationAdConfiguration mediationAdConfiguration = this.mediationAdConfiguration;
        HashMap map = MapViews.buildExtras(mediationAdConfiguration.getContext(), "c_google", mediationAdConfiguration.getMediationExtras()).extras;
        // The delegate's target must be an InMobiNative; extras and keywords are set before load
        // so they go with the request.
        InMobiNative inMobiNative = (InMobiNative) taggedDelegate.target;
        inMobiNative.setExtras(map);
        ((InMobiNative) taggedDelegate.target).setKeywords("");
        ((InMobiNative) taggedDelegate.target).load(mediationAdConfiguration.getBidResponse().getBytes());
    }

    public InMobiNativeAdLoader(MediationNativeAdConfiguration mediationNativeAdConfiguration, MediationAdLoadCallback mediationAdLoadCallback, InMobiInitializer initializer, InMobiAdFactory adFactory) {
        super(mediationNativeAdConfiguration, mediationAdLoadCallback, initializer, adFactory);
    }
}
