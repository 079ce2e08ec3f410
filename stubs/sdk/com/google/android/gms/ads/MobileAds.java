// Stand-in for Google Mobile Ads (not served / ad service): initialisation completes at once (its listener
// is called on the main looper with the SDK reported READY); the request configuration is kept.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.internal.NoFill;
import java.util.Collections;
import java.util.Map;

public final class MobileAds {
    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";

    private static volatile InitializationStatus status;
    private static volatile RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    private MobileAds() {}

    public static void initialize(Context context) {
        initialize(context, null);
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        Map<String, AdapterStatus> adapters = Collections.singletonMap(MobileAds.class.getName(),
                new Ready());
        InitializationStatus done = () -> adapters;
        status = done;
        if (listener != null) {
            NoFill.post(() -> listener.onInitializationComplete(done));
        }
    }

    /** Null until {@link #initialize} has been called. */
    public static InitializationStatus getInitializationStatus() {
        return status;
    }

    public static RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    private static final class Ready implements AdapterStatus {
        @Override public State getInitializationState() { return State.READY; }
        @Override public String getDescription() { return ""; }
        @Override public int getLatency() { return 0; }
    }
}
