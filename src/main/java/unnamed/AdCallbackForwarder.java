/*
 * Relays an interstitial's full-screen events to a mediation listener, and each event carries the
 * stored adapter as its source. A dismiss becomes onAdClosed and a show becomes onAdOpened. Any
 * other full-screen callback keeps the superclass behaviour and reaches no listener.
 */
package unnamed;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

/** Forwards show and dismiss events of interstitials to the adapter's listener. */
public final class AdCallbackForwarder extends FullScreenContentCallback {
    public final MediationInterstitialListener listener;
    public final AbstractAdViewAdapter adapter;

    public AdCallbackForwarder(AbstractAdViewAdapter abstractAdViewAdapter, MediationInterstitialListener listener) {
        this.adapter = abstractAdViewAdapter;
        this.listener = listener;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        listener.onAdClosed(adapter);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        listener.onAdOpened(adapter);
    }
}
