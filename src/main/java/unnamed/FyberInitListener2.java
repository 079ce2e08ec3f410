/*
 * Continues an interstitial load after the Fyber marketplace reports its init status. On success
 * it checks the spot id and the context. It then builds a new ad spot on the adapter, attaches a
 * fullscreen controller and a request listener, applies the extras and sends the request. On every
 * failure it builds an AdError, logs it and reports it through the adapter's listener field e.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenUnitController;
import com.fyber.inneractive.sdk.external.OnFyberMarketplaceInitializedListener;
import com.google.ads.mediation.fyber.FyberMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

import java.lang.ref.WeakReference;

public final class FyberInitListener2 implements OnFyberMarketplaceInitializedListener {
    public final FyberMediationAdapter adapter;
    public final Bundle serverParams;
    public final Context context;
    public final Bundle extras;

    public FyberInitListener2(final FyberMediationAdapter adapter, final Bundle serverParams, final Context context, final Bundle extras) {
        this.adapter = adapter;
        this.serverParams = serverParams;
        this.context = context;
        this.extras = extras;
    }

    @Override
    public final void onFyberMarketplaceInitialized(FyberInitStatus fyberInitStatus) {
        final FyberMediationAdapter adapter = this.adapter;
        if (fyberInitStatus != FyberInitStatus.SUCCESSFULLY) {
            final AdError error = FyberErrors.fromInitStatus(fyberInitStatus);
            Log.w("FyberMediationAdapter", error.getMessage());
            adapter.e.onAdFailedToLoad(adapter, error);
        } else {
            // The spot id comes from the server parameters; a null or empty value ends the load
            // with error code 101.
            final String string = this.serverParams.getString("spotId");
            if (TextUtils.isEmpty((CharSequence)string)) {
                final AdError spotIdError = new AdError(101, "Cannot render interstitial ad. Please define a valid spot id on the AdMob UI.", "com.google.ads.mediation.dtexchange");
                Log.w("FyberMediationAdapter", spotIdError.getMessage());
                adapter.e.onAdFailedToLoad(adapter, spotIdError);
                return;
            }
            Context context;
            // A non-Activity context, such as an application context, ends the load with error
            // code 107. This is the only failure path here that checks the listener for null.
            if (!((context = this.context) instanceof Activity)) {
                final AdError contextError = new AdError(107, "Cannot request an interstitial ad without an activity context.", "com.google.ads.mediation.dtexchange");
                Log.w("FyberMediationAdapter", contextError.getMessage());
                final MediationInterstitialListener e = adapter.e;
                if (e != null) {
                    e.onAdFailedToLoad(adapter, contextError);
                }
                return;
            }
            // The activity is held weakly, so the adapter does not keep it alive after it is
            // destroyed.
            adapter.f = new WeakReference<>((Activity) context);
            adapter.g = InneractiveAdSpotManager.get().createSpot();
            // The unit controller and the request listener are attached before requestAd, so both
            // are in place when the request reports back.
            final InneractiveFullscreenUnitController inneractiveFullscreenUnitController = new InneractiveFullscreenUnitController();
            adapter.g.addUnitController(inneractiveFullscreenUnitController);
            final FyberInterstitialRequestListener requestListener = new FyberInterstitialRequestListener(adapter);
            adapter.g.setRequestListener(requestListener);
            // The extras are applied before the request is built, so they take effect for this
            // request.
            FyberExtras.apply(this.extras);
            final InneractiveAdRequest inneractiveAdRequest = new InneractiveAdRequest(string);
            adapter.g.requestAd(inneractiveAdRequest);
        }
    }
}
