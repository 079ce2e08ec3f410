/*
 * Gathers inputs for sizing a memory cache: the ActivityManager, display metrics wrapped in
 * ScreenDimensions with 20, and a multiplier set by API level and low-RAM status.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

public final class MemoryCacheSizer {
    /**
     * Evaluates to 4 below API 26 and 1 from API 26 on, and seeds sizeMultiplier.
     */
    public static final int bytesPerPixel = Build.VERSION.SDK_INT < 26 ? 4 : 1;
    public final ActivityManager activityManager;
    public final Context context;
    public final ScreenDimensions memoryCache;
    public float sizeMultiplier = bytesPerPixel;

    public MemoryCacheSizer(Context context) {
        this.context = context;
        this.activityManager = (ActivityManager) context.getSystemService("activity");
        this.memoryCache = new ScreenDimensions(
                context.getResources().getDisplayMetrics(),
                20
        );

        // On API 26+ low-RAM devices the multiplier drops to 0.
        if (Build.VERSION.SDK_INT >= 26 && this.activityManager.isLowRamDevice()) {
            this.sizeMultiplier = 0.0f;
        }
    }
}
