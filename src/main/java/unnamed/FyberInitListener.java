/*
 * Passes the Fyber marketplace initialization result to the mediation
 * InitializationCompleteCallback; each call reports either success or failure, never both.
 */
package unnamed;

import android.util.Log;

import com.fyber.inneractive.sdk.external.InneractiveMediationName;
import com.fyber.inneractive.sdk.external.OnFyberMarketplaceInitializedListener;
import com.google.ads.mediation.fyber.FyberMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;

public final class FyberInitListener implements OnFyberMarketplaceInitializedListener {
    public final InitializationCompleteCallback callback;

    public FyberInitListener(InitializationCompleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFyberMarketplaceInitialized(OnFyberMarketplaceInitializedListener.FyberInitStatus status) {
        OnFyberMarketplaceInitializedListener.FyberInitStatus successStatus =
                OnFyberMarketplaceInitializedListener.FyberInitStatus.SUCCESSFULLY;
        InitializationCompleteCallback callback = this.callback;
        // Any status other than SUCCESSFULLY is turned into an AdError by InitStatusMapper. Its
        // message is logged as a warning under the FyberMediationAdapter tag and passed to
        // onInitializationFailed, and success is then not reported.
        if (status != successStatus) {
            AdError valueOf = InitStatusMapper.toAdError(status);
            InneractiveMediationName inneractiveMediationName = FyberMediationAdapter.j;
            Log.w("FyberMediationAdapter", valueOf.getMessage());
            callback.onInitializationFailed(valueOf.getMessage());
            return;
        }
        callback.onInitializationSucceeded();
    }
}
