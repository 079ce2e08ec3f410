/*
 * Mobile Ads initialisation listener that writes one debug line under the "Splash" tag when
 * startup completes.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Logs the end of the Mobile Ads initialisation. */
public final class AdsInitCallback implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(InitializationStatus status) {
        // The adapter statuses are not read.
        Log.d("Splash", "MobileAds initialized");
    }
}
