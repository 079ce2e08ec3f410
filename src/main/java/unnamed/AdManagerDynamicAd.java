/*
 * Declares an abstract ad type that passes context, format info, format, waterfall ad unit and
 * config straight to its superclass, and requires subclasses to supply an AdManagerAdView through
 * getAdView.
 */
package unnamed;

import com.google.android.gms.ads.admanager.AdManagerAdView;

import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall;

public abstract class AdManagerDynamicAd extends io.bidmachine.ads.networks.gam_dynamic.c {

    public AdManagerDynamicAd(
            AdsContext context,
            AdsFormatInfo info,
            AdsFormat format,
            Waterfall.Configuration.AdUnit adUnit,
            AdsConfig adsConfig
    ) {
        super(context, info, format, adUnit, adsConfig);
    }

    public abstract AdManagerAdView getAdView();
}
