package unnamed;

// Playback settings the details screens read: the trailer mode ("bloqueotriler" = only trailers, the mode of the stored
// configuration's version section), the server's ad provider name, and whether embedded servers use the in-app web player.
import android.content.Context;

public final class PlaybackSettings {
    private PlaybackSettings() {
    }

    public static String getTrailerMode(Context context) {
        try {
            AppUpdateInfo info = new AdProvider(context, 0).getConfig().getAppInfo();
            String mode = info == null ? null : info.getMode();
            return mode == null ? "" : mode;
        } catch (Throwable t) {
            return "";
        }
    }

    public static String getAdProvider(AdProvider provider) {
        try {
            AdConfig3 config = provider.getConfig();
            String name = config == null || config.getAdConfig() == null ? null : config.getAdConfig().getAdProvider();
            return name == null ? "" : name;
        } catch (Throwable t) {
            return "";
        }
    }

    /** Embedded servers play in the app's web player unless the server config makes the partner player app mandatory. */
    public static boolean isInternalPlayerEnabled(Context context) {
        return !context.getSharedPreferences("status_app", Context.MODE_PRIVATE).getBoolean("APP_OBLIGATORIA", false);
    }
}
