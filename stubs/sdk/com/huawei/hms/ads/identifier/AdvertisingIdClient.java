// Stand-in for Huawei's HMS ads identifier (not served / ad service): HMS Core is never present
// here, so reading the advertising ID fails with an IOException, as on a device without it.
package com.huawei.hms.ads.identifier;

import android.content.Context;
import java.io.IOException;

public final class AdvertisingIdClient {
    private AdvertisingIdClient() {}

    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        throw new IOException("HMS Core is not available");
    }

    public static final class Info {
        private final String id;
        private final boolean limitAdTrackingEnabled;

        public Info(String id, boolean limitAdTrackingEnabled) {
            this.id = id;
            this.limitAdTrackingEnabled = limitAdTrackingEnabled;
        }

        public String getId() { return id; }
        public boolean isLimitAdTrackingEnabled() { return limitAdTrackingEnabled; }
    }
}
