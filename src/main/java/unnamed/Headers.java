package unnamed;

/** Headers that the search service's client sends with every request. */
public final class Headers {
    public static String userAgent = "Belvevio/1.0.7 (Android)";
    public static String referer = "";

    private Headers() {
    }

    /**
     * Whether ads may show: the configuration's ads switch (ads_enable) and ads on in the settings
     * ("status_app") are on and the stored subscription is not active.
     */
    public static boolean adsEnabled() {
        android.content.Context context = com.belvevio.global.utils.MyAppClass.appContext;
        if (context == null || !ApiParams.isEnabled() || !AdAccess.isAdsEnabled(context)) {
            return false;
        }
        try {
            return !"active".equals(new AdProvider(context, 0).getSubscription().getStatus());
        } catch (RuntimeException e) {
            return true;
        }
    }
}
