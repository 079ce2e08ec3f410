/*
 * Loads and shows a Google Ad Manager interstitial for one waterfall ad unit. load requests the ad
 * with a request built from that ad unit and hands the outcome to a LoadCallback. show attaches a
 * full-screen callback and displays the stored ad. When no ad is stored it reports a show failure
 * through the adapter's AdProcessCallback instead. destroy detaches the listeners and drops the
 * ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall;

public final class GamInterstitialAdapter extends AdAdapter {

   public AdManagerInterstitialAd interstitialAd;

   @Override
   public final void destroy() {
      AdManagerInterstitialAd ad = this.interstitialAd;
      if (ad != null) {
         // The listeners are cleared before the reference is dropped, so the released ad no longer
         // calls back into this adapter.
         ad.setFullScreenContentCallback(null);
         this.interstitialAd.setOnPaidEventListener(null);
         this.interstitialAd = null;
      }
   }

   @Override
   public final void load(final Context context, final InterstitialCallback callback) {
      final Waterfall.Configuration.AdUnit adUnit = this.adUnit;
      AdManagerInterstitialAd.load(context, adUnit.getAdUnitId(), GamRequestFactory.create(adUnit),
              new LoadCallback(this, callback, 2));
   }

   @Override
   public final void show(final Activity activity, final GamDynamicAdapter adapter) {
      final AdManagerInterstitialAd interstitialAd = this.interstitialAd;
      if (interstitialAd != null) {
         interstitialAd.setFullScreenContentCallback(new FullScreenCallback(adapter, 2));
         this.interstitialAd.show(activity);
         return;
      }
      ((AdProcessCallback) ((AdCallbackHolder) ((AdContextWrapper) adapter).delegate).callback).processShowFail(AdError2.fromMessage("Internal GAM interstitial object is null or not loaded"));
   }

   public GamInterstitialAdapter(
           final AdsContext adsContext,
           final AdsFormatInfo adsFormatInfo,
           final AdsFormat context,
           final Waterfall.Configuration.AdUnit config,
           final AdsConfig network) {
      super(adsContext, adsFormatInfo, context, config, network);
   }
}
