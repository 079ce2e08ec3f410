// Shows the system bars, or hides them for full-screen playback (swipe brings them back briefly);
// show counts a details screen's action toward an interstitial.
package unnamed;

import android.app.Activity;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public final class SystemBarsController {
    private static final SystemBarsController INSTANCE = new SystemBarsController();

    public static SystemBarsController getInstance() {
        return INSTANCE;
    }

    public void apply(Activity activity, boolean fullscreen) {
        if (activity == null || activity.getWindow() == null) return;
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView());
        if (fullscreen) {
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            controller.hide(WindowInsetsCompat.Type.systemBars());
        } else {
            controller.show(WindowInsetsCompat.Type.systemBars());
        }
    }

    /** The details screens' opening and Watch now: one action toward an interstitial (AdsManager). */
    public void show(Activity activity, boolean adult) {
        com.belvevio.global.utils.ads.AdsManager.instance.prepareAds(activity, adult);
    }

    public void update(Activity activity, boolean fullscreen) {
        apply(activity, fullscreen);
    }
}
