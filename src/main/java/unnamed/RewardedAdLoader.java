/*
 * Loads and shows a GAM rewarded ad for one waterfall ad unit on top of BaseAdLoader. loadAd
 * starts the SDK load for the configured unit and hands this loader and the caller's callback to a
 * RewardedLoadListener. showAd can only display an ad once rewardedAd has been set; when the field
 * is still null it reports a show failure through the adapter's callback instead. release clears
 * both SDK callbacks and drops the ad, after which showAd takes the failure path.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.rewarded.RewardedAd;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall;

public final class RewardedAdLoader extends BaseAdLoader {
   /**
    * Null until set from outside this class, and reset to null by release.
    */
   public RewardedAd rewardedAd;

   public RewardedAdLoader(AdsContext context, AdsFormatInfo formatInfo, AdsFormat format, Waterfall.Configuration.AdUnit adUnit, AdsConfig config) {
      super(context, formatInfo, format, adUnit, config);
   }

   @Override
   public final void release() {
      RewardedAd ad = this.rewardedAd;
      if (ad != null) {
         // Both the content callback and the paid-event listener are cleared before the reference
         // is dropped, so the SDK object no longer holds this loader's listeners.
         ad.setFullScreenContentCallback(null);
         this.rewardedAd.setOnPaidEventListener(null);
         this.rewardedAd = null;
      }

   }

   @Override
   public final void loadAd(Context context, InterstitialCallback callback) {
      Waterfall.Configuration.AdUnit adUnit = this.adUnit;
      // The ad unit id and the request are built from the same ad unit; the listener is created
      // with kind 2.
      RewardedAd.load(context, adUnit.getAdUnitId(), AdUnitMapper.buildRequest(adUnit), new RewardedLoadListener(this, callback, 2));
   }

   @Override
   public final void showAd(Activity activity, GamDynamicAdapter adapter) {
      RewardedAd ad = this.rewardedAd;
      if (ad != null) {
         // The callback is attached before show() so that full-screen events from this showing
         // reach the adapter.
         ad.setFullScreenContentCallback(new FullScreenCallback(adapter, 0));
         this.rewardedAd.show(activity, new MultiCallback(16));
      } else {
         AdError2 error = AdError2.create("Internal GAM rewarded object is null or not loaded");
         // The cast chain assumes the adapter is an AdContextWrapper whose holder is an
         // AdCallbackHolder wrapping an AdProcessCallback; any other type throws
         // ClassCastException.
         AdProcessCallback callback = (AdProcessCallback)((AdCallbackHolder)((AdContextWrapper)adapter).holder).callback;
         callback.processShowFail(error);
      }

   }
}
