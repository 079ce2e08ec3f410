package unnamed;

// The app's native-ad slot over the Zenvovel SDK's NativeAdLoader: the home feed asks through loadAd (AdLoadCallback),
// a details screen through create (its container shows only with an ad). No ads for subscribers or with ads off, nor while
// the native format backs off; a failed load (no fill) starts the backoff. destroy() releases the loader.
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.belvevio.global.R;
import com.belvevio.global.utils.ads.AdsBackoffGate;
import com.zenvovel.ads.AdError;
import com.zenvovel.ads.natives.NativeAd;
import com.zenvovel.ads.natives.NativeAdLoader;
import com.zenvovel.ads.natives.NativeAdView;
import com.zenvovel.ads.natives.NativeAdViewBinder;

public final class TaskHandle implements NativeAdLoader.Listener {
    static final String AD_UNIT_ID = "YOUR_ZENVOVEL_NATIVE_AD_UNIT_ID";

    public final Context context;
    public View container;
    private final NativeAdLoader loader;
    private AdLoadCallback callback;
    private NativeAd shown;

    public TaskHandle(Context context) {
        this.context = context;
        this.loader = new NativeAdLoader(context, AD_UNIT_ID, this);
    }

    /** Native ads need the ads switch on (AdAccess) and a subscription-free user. */
    public static boolean isSupported(Context context) {
        return AdAccess.isAdsEnabled(context) && Headers.adsEnabled();
    }

    /** Requests an ad for the container, hidden until an ad is shown in it. */
    public static TaskHandle create(Activity activity, View container) {
        TaskHandle handle = new TaskHandle(activity);
        handle.container = container;
        if (container != null) {
            container.setVisibility(View.GONE);
            handle.loadAd(null);
        }
        return handle;
    }

    public void destroy() {
        loader.destroy();
        if (shown != null) shown.destroy();
        shown = null;
        callback = null;
        container = null;
    }

    /** Requests a native ad; the callback hears the outcome (the stand-in ad server answers no fill). */
    public void loadAd(AdLoadCallback callback) {
        this.callback = callback;
        if (!isSupported(context) || AdsBackoffGate.remainingMs(AdsBackoffGate.Format.NATIVE) > 0 || loader.isInCooldown()) {
            // The loader gives no callback while cooling down, so the refusal is told here.
            new Handler(Looper.getMainLooper()).post(this::onLoadFailed);
            return;
        }
        loader.loadAd();
    }

    @Override
    public void onNativeLoaded(NativeAd ad) {
        AdsBackoffGate.onSuccess(AdsBackoffGate.Format.NATIVE);
        if (callback != null) {
            callback.onAdLoaded(ad);
        } else if (container instanceof ViewGroup && showAd(ad, (ViewGroup) container, new NativeAdViewBinder.Builder(R.layout.layout_zenvovel_native_home)
                .setHeadlineTextViewId(R.id.native_ad_headline).setBodyTextViewId(R.id.native_ad_body)
                .setCallToActionButtonId(R.id.native_ad_call_to_action).setIconImageViewId(R.id.native_ad_icon).build())) {
            shown = ad;
            container.setVisibility(View.VISIBLE);
        } else {
            ad.destroy();
        }
    }

    @Override
    public void onNativeFailedToLoad(AdError error) {
        AdsBackoffGate.onFailure(AdsBackoffGate.Format.NATIVE);
        onLoadFailed();
    }

    private void onLoadFailed() {
        if (callback != null) callback.onAdFailed();
        if (container != null) container.setVisibility(View.GONE);
    }

    /** Shows the ad in the container; false when it cannot be shown. */
    public boolean showAd(NativeAd ad, ViewGroup container, NativeAdViewBinder binder) {
        NativeAdView view = new NativeAdView(container.getContext(), binder);
        if (!loader.renderAd(view, ad)) return false;
        container.removeAllViews();
        container.addView(view);
        return true;
    }

    public void destroyAd(NativeAd ad) {
        ad.destroy();
    }
}
