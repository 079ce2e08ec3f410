/*
 * Represents an ironSource demand-only banner as a Google Mobile Ads mediation banner. The
 * mediation layer reads the banner view through getView, which returns the container frame. A
 * static map links each placement id to a weak reference to its adapter, so the map does not keep
 * adapters alive.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyBannerLayout;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

public final class BannerAdAdapter implements MediationBannerAd {

    /**
     * One listener instance shared by every adapter.
     */
    public static final BannerAdListener sentinel = new BannerAdListener();

    public FrameLayout container;
    public ISDemandOnlyBannerLayout demandOnlyLayout;
    public ISBannerSize bannerSize;
    /**
     * Callback used to report the load result; fixed for the life of the adapter.
     */
    public final MediationAdLoadCallback loadCallback;
    public MediationBannerAdCallback adCallback;

    public BannerAdAdapter(MediationAdLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public View getView() {
        // Null until a container frame has been assigned.
        return container;
    }

    /**
     * Keyed by placement id; values are weak references to adapters.
     */
    public static final ConcurrentHashMap CACHE =
            new ConcurrentHashMap<String, WeakReference<BannerAdAdapter>>();

    /**
     * Returns null when the placement id has no entry or when its adapter has already been
     * garbage-collected.
     */
    public static BannerAdAdapter fromCache(String placementId) {
        if (CACHE.containsKey(placementId)) {
            WeakReference<BannerAdAdapter> ref =
                    (WeakReference<BannerAdAdapter>) CACHE.get(placementId);
            return ref.get();
        }
        return null;
    }
}
