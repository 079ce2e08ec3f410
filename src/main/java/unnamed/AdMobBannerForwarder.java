/*
 * Relays a banner ad's load, failure, open, close and click callbacks, and its app events, to a
 * MediationBannerListener. The stored adapter goes first in each call. No state is kept beyond the
 * two references set once in the constructor, and every callback passes straight through with
 * nothing added or filtered.
 */
package unnamed;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AppEventListener;
import com.google.android.gms.ads.internal.client.zza;
import com.google.android.gms.ads.mediation.MediationBannerListener;

public final class AdMobBannerForwarder
extends AdListener
implements AppEventListener,
zza {
    /**
     * Passed as the source argument of every forwarded event.
     */
    public final AbstractAdViewAdapter adapter;
    public final MediationBannerListener listener;

    public AdMobBannerForwarder(AbstractAdViewAdapter abstractAdViewAdapter, MediationBannerListener mediationBannerListener) {
        this.adapter = abstractAdViewAdapter;
        this.listener = mediationBannerListener;
    }

    @Override
    public final void onAdClicked() {
        this.listener.onAdClicked(this.adapter);
    }

    @Override
    public final void onAdClosed() {
        this.listener.onAdClosed(this.adapter);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        this.listener.onAdFailedToLoad(this.adapter, loadAdError);
    }

    @Override
    public final void onAdLoaded() {
        this.listener.onAdLoaded(this.adapter);
    }

    @Override
    public final void onAdOpened() {
        this.listener.onAdOpened(this.adapter);
    }

    @Override
    public final void onAppEvent(String name, String info) {
        // The event name and info strings go through unchanged, after the adapter.
        this.listener.zza(this.adapter, name, info);
    }
}
