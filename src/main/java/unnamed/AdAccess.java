package unnamed;

import android.content.Context;

/**
 * Whether ads may be shown (stored in the "status_app" preferences), and the request header pairs
 * and mode that the configuration's version section sets.
 */
public final class AdAccess {
    public static String flagOne;
    public static String flagTwo;
    public static String flagThree;
    public static String flagFour;
    public static String flagFive;
    public static String flagSix;
    public static String flagSeven;
    public static String flagEight;
    public static String flagNine;
    public static String flagTen;
    public static boolean flagEleven = true;

    private AdAccess() {
    }

    public static void setAdsEnabled(Context context, boolean enabled) {
        context.getApplicationContext().getSharedPreferences("status_app", 0).edit().putBoolean("ADS_ENABLED", enabled).apply();
    }

    public static boolean isAdsEnabled(Context context) {
        return context.getApplicationContext().getSharedPreferences("status_app", 0).getBoolean("ADS_ENABLED", false);
    }
}
