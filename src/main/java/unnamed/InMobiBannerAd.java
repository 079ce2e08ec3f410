/*
 * Loads an InMobi banner for a mediation request. Extras built from the request's context and
 * mediation extras, tagged "c_admob", are applied to the holder's banner with empty keywords
 * before load() starts. The constructor passes the load and error callbacks to the base class.
 */
package unnamed;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.inmobi.ads.InMobiBanner;

import java.util.HashMap;

public final class InMobiBannerAd extends BaseInMobiBannerAd {
    @Override
    public final void loadAd(InMobiBannerHolder adHolder, MediationBannerAdConfiguration configuration) {
        HashMap configuredExtras = IntentFactory.build(configuration.getContext(), "c_admob", configuration.getMediationExtras()).parameters;
        InMobiBanner inMobiBanner = adHolder.banner;
        inMobiBanner.setExtras(configuredExtras);
        inMobiBanner.setKeywords("");
        inMobiBanner.load();
    }

    public InMobiBannerAd(MediationAdLoadCallback callback, AdLoadListener adLoadCallback, AdWrapperErrorListener adWrapperErrorListener) {
        super(callback, adLoadCallback, adWrapperErrorListener);
    }
}
