package unnamed;

// Native-ad slot of a screen. The ad network stand-in never fills, so a slot stays hidden; destroy() releases it.
import android.app.Activity;
import android.content.Context;
import android.view.View;

public final class TaskHandle {
    public final Context context;
    public View container;

    public TaskHandle(Context context) {
        this.context = context;
    }

    /** Native ads need the ads switch on (AdAccess) and a subscription-free user. */
    public static boolean isSupported(Context context) {
        return AdAccess.isAdsEnabled(context) && Headers.adsEnabled();
    }

    /** Requests an ad for the container; with no fill the container is hidden. */
    public static TaskHandle create(Activity activity, View container) {
        TaskHandle handle = new TaskHandle(activity);
        handle.container = container;
        if (container != null) container.setVisibility(View.GONE);
        return handle;
    }

    public void destroy() {
        container = null;
    }

    /** Requests a native ad; the stand-in network answers no fill. */
    public void loadAd(AdLoadCallback callback) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(callback::onAdFailed);
    }

    /** Shows the ad in the container; false when it cannot be shown. */
    public boolean showAd(com.zenvovel.ads.natives.NativeAd ad, android.view.ViewGroup container,
                          com.zenvovel.ads.natives.NativeAdViewBinder binder) {
        return false;
    }

    public void destroyAd(com.zenvovel.ads.natives.NativeAd ad) {
        ad.destroy();
    }
}
