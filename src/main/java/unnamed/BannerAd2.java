/*
 * Builds the view ad object for a banner request. It asks the network adapter for a banner loader
 * and wraps it in a ViewAdObject. It then sizes the object from the width and height in the ad
 * context for adaptive banners, or from the fixed banner size otherwise. When the network cannot
 * supply a banner it returns null, so callers must handle a missing object.
 */
package unnamed;

import android.content.Context;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.AdRequest;
import io.bidmachine.AdsType;
import io.bidmachine.BannerAdSize;
import io.bidmachine.ContextProvider;
import io.bidmachine.NetworkAdapter;
import io.bidmachine.ViewAd;
import io.bidmachine.ViewAdObject;

public final class BannerAd2 extends ViewAd {

   @Override
   public final AdObjectBase createAdObject(
      ContextProvider contextProvider,
      AdRequest adRequest,
      NetworkAdapter internalAdapter,
      AdContext adContext,
      AdProcessCallback callback
   ) {
      tu bannerRequest = (tu)adRequest;
      AdLoaderBase bannerAdapter = internalAdapter.createBanner();
      // A null loader means this network offers no banner, so no object is created and no size is
      // read.
      if (bannerAdapter == null) {
         return null;
      } else {
         ViewAdObject adObject = new ViewAdObject(contextProvider, callback, bannerRequest, adContext, bannerAdapter);
         BannerAdSize bannerAdSize = ((BannerRequestParameters)bannerRequest.getAdRequestParameters()).size;
         if (bannerAdSize.isAdaptive()) {
            // Adaptive banners fill the available width; the context params must carry width and
            // height ints.
            adObject.setWidthMeasureMode(ViewAdObject.MeasureMode.Match);
            adObject.setWidth(adContext.params.getInt("width"));
            adObject.setHeight(adContext.params.getInt("height"));
         } else {
            adObject.setWidth(bannerAdSize.getWidth());
            adObject.setHeight(bannerAdSize.getHeight());
         }

         return adObject;
      }
   }

   public BannerAd2(final Context context, final AdsType adsType) {
      super(context, adsType);
   }
}
