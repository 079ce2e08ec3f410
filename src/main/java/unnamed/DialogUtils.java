package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belvevio.global.utils.MyAppClass;

/** Network state of the app, and the address of the search service. */
public final class DialogUtils {
    public static String searchApiBaseUrl = "";

    private DialogUtils() {
    }

    /** True when the device has a connected network. */
    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) MyAppClass.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
