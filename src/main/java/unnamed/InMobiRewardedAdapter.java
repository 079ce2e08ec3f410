/*
 * Loads an InMobi interstitial for an AdMob-mediated rewarded request in two stages. loadAd checks
 * the server parameters and starts SDK initialisation. RewardedInitListener, which holds this
 * adapter and the configuration, leads later to internalLoadAd, which sets the extras and keywords
 * on the ad and calls load. loadCallback and initializer come from InMobiRewardedAdBase.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.inmobi.ads.InMobiInterstitial;

import java.util.HashMap;

public final class InMobiRewardedAdapter extends InMobiRewardedAdBase {

    @Override
    public final void internalLoadAd(TaggedDelegate tagged, MediationRewardedAdConfiguration configuration) {
        // The request parameters, tagged c_admob, are built from the context and the mediation
        // extras and set on the ad before load. The ad object itself is held by the
        // TaggedDelegate.
        HashMap params = IntentFactory.buildRequestParams(configuration.getContext(), "c_admob", configuration.getMediationExtras()).map;
        ((InMobiInterstitial) tagged.target).setExtras(params);
        InMobiInterstitial ad = (InMobiInterstitial) tagged.target;
        ad.setKeywords("");
        ad.load();
    }

    public final void loadAd(MediationRewardedAdConfiguration configuration) {
        Context context = configuration.getContext();
        Bundle extras = configuration.getServerParameters();
        String accountId = extras.getString("accountid");
        // The account id and the placement id are checked together. If validation returns an
        // error, the failure is reported at once and initialisation never starts.
        AdError error = AdParamValidator.validateParams(accountId, AdParamValidator.getPlacementId(extras));
        if (error != null) {
            loadCallback.onFailure(error);
            return;
        }

        RewardedInitListener callback = new RewardedInitListener(this, context, configuration, 1);
        initializer.init(context, accountId, callback);
    }

    public InMobiRewardedAdapter(MediationAdLoadCallback loadCallback, AdLogger logger, AdRequestStrategy requestStrategy) {
        super(loadCallback, logger, requestStrategy);
    }
}
