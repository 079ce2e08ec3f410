/*
 * Returns the image view of the UnifiedNativeAdView at index 0 of the given list; the request
 * context is ignored.
 */
package unnamed;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;

public final class NativeImageViewProvider implements BidProvider {
  @Override
  public final Object provide(ArrayList viewsLoader, AdRequestContext adRequestContext) {
    return ((UnifiedNativeAdView) ListCasts.itemAs(viewsLoader, 0, UnifiedNativeAdView.class)).getImageView();
  }
}
