/*
 * Bid provider that maps one invoke call to a fixed accessor or setter on an ad SDK object, chosen
 * by the kind code given at construction; the settings argument is not stored. Arguments arrive as
 * a list in which element 0 is the receiver and element 1, for setters, is the value. Getters
 * return what they read, setters return null, and the request context is ignored.
 */
package unnamed;

import com.explorestack.protobuf.Any;
import com.explorestack.protobuf.ByteString;
import com.explorestack.protobuf.adcom.Ad;
import com.fyber.inneractive.sdk.external.InneractiveUnitController;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import io.bidmachine.AdRequestParameters;
import io.bidmachine.banner.BannerView;
import io.bidmachine.protobuf.RequestExtension;

import java.util.ArrayList;

public final class ValueExtractor implements BidProvider {
    public final int kind;

    public ValueExtractor(SettingsBase settingsBase, int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(ArrayList args, AdRequestContext adRequestContext) {
        switch (this.kind) {
            // Kinds 0 to 4 read protobuf ad data: video or display markup, a ByteString decoded as
            // UTF-8, an Any's packed bytes, or an Ad's ext list. The casts are unchecked, so a
            // wrong argument type throws ClassCastException.
            case 0:
                return ((Ad.Video)args.get(0)).getAdm();
            case 1:
                return ((Ad.Display)args.get(0)).getAdm();
            case 2:
                return ((ByteString)args.get(0)).toStringUtf8();
            case 3:
                return ((Any)args.get(0)).getValue();
            case 4:
                return ((Ad)args.get(0)).getExtProtoList();
            // Kinds 5 to 7 attach the listener taken from element 1 and return null.
            case 5:
                ((BannerView)args.get(0)).setListener((BannerListenerBridge) args.get(1));
                return null;
            case 6:
                ((RewardedAd2)args.get(0)).setListener((RewardedAd2Listener) args.get(1));
                return null;
            case 7:
                ((ListenableAdView)args.get(0)).setListener((ListenableAdViewListener) args.get(1));
                return null;
            // Kinds 8 to 10 read request data: the seller id, the ad type's name and the placement
            // id.
            case 8:
                return ((RequestExtension)args.get(0)).getSellerId();
            case 9:
                return ((AdRequestParameters)args.get(0)).getAdsType().getName();
            case 10:
                return ((AdRequestParameters)args.get(0)).getPlacementId();
            // From kind 11 on, arguments are fetched through ArgumentBridge.argAt with the
            // expected class instead of a plain get.
            case 11:
                ((AdView)ArgumentBridge.argAt(args, 0, AdView.class)).setAdListener((AdListener)ArgumentBridge.argAt(args, 1, AdListener.class));
                return null;
            // Kinds 12 to 14 read an AdView's listener, ad unit id and ad size.
            case 12:
                return ((AdView)ArgumentBridge.argAt(args, 0, AdView.class)).getAdListener();
            case 13:
                return ((AdView)ArgumentBridge.argAt(args, 0, AdView.class)).getAdUnitId();
            case 14:
                return ((AdView)ArgumentBridge.argAt(args, 0, AdView.class)).getAdSize();
            case 15:
                // Kinds 15 to 24 return asset views registered on a NativeAdView. Each is null
                // when no view was set for that asset.
                return ((NativeAdView)ArgumentBridge.argAt(args, 0, NativeAdView.class)).getStarRatingView();
            case 16:
                return ((NativeAdView)ArgumentBridge.argAt(args, 0, NativeAdView.class)).getStoreView();
            case 17:
                return ((NativeAdView)ArgumentBridge.argAt(args, 0, NativeAdView.class)).getPriceView();
            case 18:
                return ((NativeAdView)ArgumentBridge.argAt(args, 0, NativeAdView.class)).getAdvertiserView();
            case 19:
                return ((NativeAdView)ArgumentBridge.argAt(args, 0, NativeAdView.class)).getMediaView();
            case 20:
                return ((NativeAdView)ArgumentBridge.argAt(args, 0, NativeAdView.class)).getImageView();
            case 21:
                return ((NativeAdView)ArgumentBridge.argAt(args, 0, NativeAdView.class)).getIconView();
            case 22:
                return ((NativeAdView)ArgumentBridge.argAt(args, 0, NativeAdView.class)).getHeadlineView();
            case 23:
                return ((NativeAdView)ArgumentBridge.argAt(args, 0, NativeAdView.class)).getBodyView();
            case 24:
                return ((NativeAdView)ArgumentBridge.argAt(args, 0, NativeAdView.class)).getCallToActionView();
            // Kinds 25 to 27 do for an AdManagerAdView what kinds 11, 12 and 13 do for an AdView.
            case 25:
                ((AdManagerAdView)ArgumentBridge.argAt(args, 0, AdManagerAdView.class)).setAdListener((AdListener)ArgumentBridge.argAt(args, 1, AdListener.class));
                return null;
            case 26:
                return ((AdManagerAdView)ArgumentBridge.argAt(args, 0, AdManagerAdView.class)).getAdListener();
            case 27:
                return ((AdManagerAdView)ArgumentBridge.argAt(args, 0, AdManagerAdView.class)).getAdUnitId();
            // Kind 28 returns an app open ad's response info.
            case 28:
                return ((AppOpenAd)ArgumentBridge.argAt(args, 0, AppOpenAd.class)).getResponseInfo();
            // Any other kind, not only 29, returns the InneractiveUnitController's selected
            // content controller.
            default:
                return ((InneractiveUnitController)args.get(0)).getSelectedContentController();
        }
    }
}
