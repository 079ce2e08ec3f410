package unnamed;

// Sharing a title from the details screens, and the device id the "Cine" rooms name guests by.
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** Opens the share sheet with the title and the app's store link. */
    public static void openTitle(Activity activity, String title) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, "Mira " + title + " en la app: https://play.google.com/store/apps/details?id="
                + activity.getPackageName());
        activity.startActivity(Intent.createChooser(send, title));
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
