/*
 * Shows an already loaded Pangle app-open ad through the Google mediation interface. The
 * constructor sets only the callbacks and helpers, and neither pagAd nor adCallback is assigned
 * here. showAd therefore needs pagAd to be set beforehand, or it throws NullPointerException.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAd;
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback;

public final class PangleAppOpenAdRenderer implements MediationAppOpenAd {
    public MediationAppOpenAdCallback adCallback;
    public final AdConfiguration configuration;
    public final AdHelper helper;
    public final MediationAdLoadCallback loadCallback;
    public PAGAppOpenAd pagAd;

    public PangleAppOpenAdRenderer(MediationAdLoadCallback loadCallback, AdInitializer initializer, AdConfiguration configuration, AdHelper helper) {
        this.loadCallback = loadCallback;
        this.configuration = configuration;
        this.helper = helper;
    }

    @Override
    public final void showAd(Context context) {
        // The interaction listener is registered before show, so events raised while the ad is
        // shown reach AppOpenAdCallback.
        this.pagAd.setAdInteractionListener(new AppOpenAdCallback(this, 29));
        if (context instanceof Activity) {
            this.pagAd.show((Activity) context);
        } else {
            // A Context that is not an Activity causes null to be passed to show.
            this.pagAd.show((Activity) null);
        }
    }
}
