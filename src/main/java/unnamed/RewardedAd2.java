/*
 * Creates rewarded full-screen ads: the ad type is fixed to Rewarded, and createAdObject asks the
 * network adapter for a rewarded delegate and wraps it, with the request and callback, in a
 * FullScreenAdObject.
 */
package unnamed;

import android.content.Context;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.AdRequest;
import io.bidmachine.AdsType;
import io.bidmachine.ContextProvider;
import io.bidmachine.FullScreenAd;
import io.bidmachine.FullScreenAdObject;
import io.bidmachine.NetworkAdapter;

public final class RewardedAd2 extends FullScreenAd {
   public RewardedAd2(Context context) {
      super(context, AdsType.Rewarded);
   }

   @Override
   public final AdObject createAdObject(ContextProvider contextProvider, AdRequest adRequest, NetworkAdapter networkAdapter, FullScreenRequest fullScreenRequest, AdProcessCallback callback) {
      DefaultAdRequest defaultAdRequest = (DefaultAdRequest) adRequest;
      RewardedAdDelegate delegate = networkAdapter.createRewarded();
      // An adapter that offers no rewarded delegate yields no ad object, and null is returned.
      if (delegate == null) {
         return null;
      }
      return new FullScreenAdObject<>(contextProvider, callback, defaultAdRequest, fullScreenRequest, delegate);
   }
}
