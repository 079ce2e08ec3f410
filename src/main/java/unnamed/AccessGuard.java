package unnamed;

import android.content.Context;

/** Holds the app section of the latest server configuration for the adult-mode checks. */
public final class AccessGuard {
    public static volatile AdInfo2 config;

    private AccessGuard() {
    }

    public static void applyConfiguration(Context context, AdInfo2 info) {
        config = info;
    }
}
