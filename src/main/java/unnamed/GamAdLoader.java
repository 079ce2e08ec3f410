/*
 * Loads an ad for one of two ad wrappers chosen by kind: kind 0 validates server parameters and
 * looks up a reserved static GAM ad, and any other kind looks up a reserved dynamic ad. load
 * stores the found ad in currentAd, which getExtras, cancel and destroy then read, so those calls
 * do nothing useful before a successful load. Failures reach the callback through the loader's
 * fail helpers rather than as exceptions.
 */
package unnamed;

import android.text.TextUtils;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.ContextProvider;
import io.bidmachine.ExpirationHandler;
import io.bidmachine.NetworkAdUnit;
import io.bidmachine.core.VisibilitySource;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class GamAdLoader extends AdLoaderBase {
    /**
     * Set only by a successful load; cancel clears it, destroy does not.
     */
    public ExpirationHandler.Listener currentAd;
    public final int kind;
    public final Object source;

    public GamAdLoader(Object source, int kind) {
        super();
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Map getExtras() {
        // Only kind 1 returns the dynamic ad's extras map, or null before a load; every other kind
        // uses the base class.
        switch (kind) {
            case 1:
                io.bidmachine.ads.networks.gam_dynamic.c gamd = (AdManagerDynamicAd) currentAd;
                return gamd != null ? gamd.g : null;
            default:
                return super.getExtras();
        }
    }

    @Override
    public final void load(ContextProvider contextProvider,
                      ContextHolder holder,
                      ResponseContainer response,
                      AdParams params,
                      NetworkAdUnit networkAdUnit) {
        switch (kind) {
            // Any kind other than 0 takes this dynamic-ad path.
            default: {
                AdCallbackHolder cbHolder = (AdCallbackHolder) holder;
                InternalCallback callback = new InternalCallback(cbHolder);
                InternalLoader loader = (InternalLoader) source;
                io.bidmachine.ads.networks.gam_dynamic.c ad = loader.adFactory.findAd(networkAdUnit);
                // A missing reservation is logged with report code 5 and failed with no ad
                // attached.
                if (ad == null) {
                    ErrorLogger.logError(loader.errorTarget, new ErrorReport(networkAdUnit, 5));
                    InternalLoader.fail(callback, null, AdError2.withMessage("Can't find reserved InternalAd by NetworkAdUnit"));
                    break;
                }

                if (ad instanceof AdManagerDynamicAd) {
                    // The ad holds the callback only through a weak reference, so the ad does not
                    // keep it alive on its own.
                    ad.i = new WeakReference<>(callback);
                    AdManagerDynamicAd gamAd = (AdManagerDynamicAd) ad;
                    currentAd = gamAd;
                    // Unlike kind 0, here the visibility source switches to BidMachine only when
                    // the ad overrides callbacks.
                    if (gamAd.adObject.getOverrideCallbacks()) {
                        ((AdProcessCallback) ((ProcessCallbackAdapter) cbHolder).callback)
                                .setVisibilitySource(VisibilitySource.BidMachine);
                    }
                    ((ViewCallbackHolder) cbHolder).setAdView(gamAd.getAdView());
                } else {
                    InternalLoader.fail(callback, ad, AdError2.withMessage(
                            "InternalAd object has an incompatible ad type"));
                }
                break;
            }

            case 0: {
                AdCallbackHolder cbHolder = (AdCallbackHolder) holder;
                LoadTask loadTask = (LoadTask) source;

                String adUnitId = params.getString("ad_unit_id");
                String score = params.getString("score");
                String price = params.getString("price");

                // Parameters are checked in order ad_unit_id, score, price; the first null or
                // empty one fails the load with a missing-parameter error and nothing further
                // runs. For example, an empty score with a valid ad_unit_id reports score and
                // never checks price.
                if (TextUtils.isEmpty(adUnitId)) {
                    AdError2 error = AdError2.missingParam("ad_unit_id");
                    ((AdProcessCallback) ((ProcessCallbackAdapter) cbHolder).callback).processLoadFail(error);
                    break;
                }

                if (TextUtils.isEmpty(score)) {
                    AdError2 error = AdError2.missingParam("score");
                    ((AdProcessCallback) ((ProcessCallbackAdapter) cbHolder).callback).processLoadFail(error);
                    break;
                }

                if (TextUtils.isEmpty(price)) {
                    AdError2 error = AdError2.missingParam("price");
                    ((AdProcessCallback) ((ProcessCallbackAdapter) cbHolder).callback).processLoadFail(error);
                    break;
                }

                // Visibility moves to BidMachine unless the load task's visibilityManaged flag is
                // set.
                if (!loadTask.visibilityManaged) {
                    ((AdProcessCallback) ((ProcessCallbackAdapter) cbHolder).callback)
                            .setVisibilitySource(VisibilitySource.BidMachine);
                }

                AdLoadCallback callback = new AdLoadCallback(cbHolder);
                io.bidmachine.ads.networks.gam.d ad = ((AdStore) loadTask.adStore).findAd(networkAdUnit);
                // Same handling as the dynamic path, but logged with report code 3.
                if (ad == null) {
                    ErrorLogger.logError((ErrorTarget) loadTask.errorTarget, new ErrorReport(networkAdUnit, 3));
                    LoadTask.fail(callback, null, AdError2.withMessage("Can't find reserved GAMAd by NetworkAdUnit"));
                    break;
                }

                if (ad instanceof StaticGamAd) {
                    ad.g = new WeakReference<>(callback);
                    StaticGamAd gamAd = (StaticGamAd) ad;
                    currentAd = gamAd;
                    // Every state value attaches the same ad view to the holder.
                    switch (gamAd.state) {
                        case 0:
                            ((ViewCallbackHolder) cbHolder).setAdView(gamAd.adView);
                            break;
                        case 1:
                            ((ViewCallbackHolder) cbHolder).setAdView(gamAd.adView);
                            break;
                        default:
                            ((ViewCallbackHolder) cbHolder).setAdView(gamAd.adView);
                            break;
                    }
                } else {
                    LoadTask.fail(callback, ad, AdError2.withMessage(
                            "InternalGAM object has an incompatible ad type"));
                }
                break;
            }
        }
    }

    @Override
    public final void cancel() {
        switch (kind) {
            // Kind 0 handles the static ad; every other kind treats currentAd as a dynamic ad.
            default:
                io.bidmachine.ads.networks.gam_dynamic.c gamd = (AdManagerDynamicAd) currentAd;
                if (gamd != null) {
                    // Passes whether the ad's state has reached ordinal 4 or beyond, then drops
                    // the reference so a second cancel does nothing.
                    gamd.a(gamd.h.ordinal() >= 4);
                    currentAd = null;
                }
                break;
            case 0:
                io.bidmachine.ads.networks.gam.d gamStatic = (StaticGamAd) currentAd;
                if (gamStatic != null) {
                    gamStatic.a(gamStatic.f.ordinal() >= 4);
                    currentAd = null;
                }
                break;
        }
    }

    @Override
    public final void destroy() {
        switch (kind) {
            default:
                io.bidmachine.ads.networks.gam_dynamic.c gamd = (AdManagerDynamicAd) currentAd;
                if (gamd != null) {
                    // destroy releases the ad but leaves currentAd set, so a later cancel still
                    // reaches it.
                    gamd.f();
                }
                break;
            case 0:
                io.bidmachine.ads.networks.gam.d gamStatic = (StaticGamAd) currentAd;
                if (gamStatic != null) {
                    gamStatic.f();
                }
                break;
        }
    }
}
