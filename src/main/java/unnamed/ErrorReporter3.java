/*
 * Connectivity checks through ConnectivityManager.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public final class ErrorReporter3 {
    private ErrorReporter3() {
    }

    /** True when the active network has the NetworkCapabilities.NET_CAPABILITY_* given. */
    public static boolean hasNetworkCapability(Context context, int capability) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        Network network = manager.getActiveNetwork();
        NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
        return capabilities != null && capabilities.hasCapability(capability);
    }

    public static boolean isNetworkAvailable(Context context) {
        return hasNetworkCapability(context, NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
