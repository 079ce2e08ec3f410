/*
 * Receives the Audience Network SDK's initialization result, clears the in-progress flag and
 * records whether initialization succeeded. It then reports that outcome to each PendingInit
 * queued in pendingCallbacks. On failure, each callback gets the message of an AdError built with
 * code 104, the SDK's message and the Facebook mediation domain. The static instance field can
 * hold one shared listener.
 */
package unnamed;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdError;

import java.util.ArrayList;

public final class AudienceNetworkInitializer implements AudienceNetworkAds.InitListener {
    public static AudienceNetworkInitializer instance;
    public boolean initializing = false;
    public boolean initSucceeded = false;
    public final ArrayList pendingCallbacks = new ArrayList();

    @Override
    public final void onInitialized(AudienceNetworkAds.InitResult initResult) {
        this.initializing = false;
        this.initSucceeded = initResult.isSuccess();
        ArrayList callbacks = this.pendingCallbacks;
        int size = callbacks.size();
        for (int i = 0; i < size; i++) {
            PendingInit pendingInit = (PendingInit) callbacks.get(i);
            if (initResult.isSuccess()) {
                pendingInit.callback.onInitializationSucceeded();
            } else {
                AdError adError = new AdError(104, initResult.getMessage(), "com.google.ads.mediation.facebook");
                pendingInit.callback.onInitializationFailed(adError.getMessage());
            }
        }
        // Clearing after the loop means each queued callback hears about a given result only once,
        // and later results start from an empty queue.
        callbacks.clear();
    }
}
