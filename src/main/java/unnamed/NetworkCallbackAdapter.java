// Network callback by kind: 2 = SupportManager's VPN monitor (the login and home VPN warning cards)
// checks the VPN state again whenever a network comes, goes or changes its capabilities.
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public final class NetworkCallbackAdapter extends ConnectivityManager.NetworkCallback {
    public final Object target;
    public final int kind;

    public NetworkCallbackAdapter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    private void changed() {
        if (kind == 2) {
            // Called on a system thread: checkVpnState reposts itself to the main thread.
            ((SupportManager) target).checkVpnState();
        }
    }

    @Override
    public void onAvailable(Network network) {
        changed();
    }

    @Override
    public void onLost(Network network) {
        changed();
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        changed();
    }
}
