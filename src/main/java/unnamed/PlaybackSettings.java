package unnamed;

// Playback settings the details screens read: the trailer mode ("bloqueotriler" = only trailers, kept in the "trailer_status"
// preferences) and the server's ad provider name.
import android.content.Context;

public final class PlaybackSettings {
    private PlaybackSettings() {
    }

    public static String getTrailerMode(Context context) {
        String mode = context.getSharedPreferences("trailer_status", Context.MODE_PRIVATE).getString("trailer_mode", "");
        return mode == null ? "" : mode;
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
}
