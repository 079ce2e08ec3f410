package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belvevio.global.utils.MyAppClass;

/** Network state of the app, and the address of the search service. */
public final class DialogUtils {
    public static String searchApiBaseUrl = "";
    /** Base address of the live tab's feeds (datos.php, live_events.json); a setting. */
    public static String snTvBase = "";
    /** Where sports images given by name are (a setting). */
    public static String deportesBase = "";
    /** Where the large posters of content ids are (a setting). */
    public static String posterAppbig = "";

    private DialogUtils() {
    }

    /** The colour state list of a styled attribute, as Material resolves it. */
    public static android.content.res.ColorStateList getColorStateList(Context context, android.content.res.TypedArray attributes, int index) {
        return com.google.android.material.resources.MaterialResources.getColorStateList(context, attributes, index);
    }

    /** True when the device has a connected network. */
    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) MyAppClass.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The banner of the configured ad network for a screen's banner container. */
    public static void loadBanner(android.app.Activity activity, android.view.ViewGroup container) {
        AdBannerLoader.load(activity, container);
    }

    /** The creator dialogs' window: full width, transparent background behind the card. */
    public static void setupDialogWindow(android.app.Dialog dialog) {
        android.view.Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT));
            window.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public static void applyDialogStyle(android.app.Dialog dialog) {
        setupDialogWindow(dialog);
    }

    public static void styleDialog(android.app.Dialog dialog) {
        setupDialogWindow(dialog);
    }
}
