/*
 * Listens for telephony display-info changes and reports a network class to its
 * NetworkClassTracker: override types 3, 4 and 5 map to 10, and every other value, including 0,
 * maps to 5.
 */
package unnamed;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

public final class NetworkTypeListener extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    public final NetworkClassTracker owner;

    public NetworkTypeListener(NetworkClassTracker networkClassTracker) {
        this.owner = networkClassTracker;
    }

    @Override
    public final void onDisplayInfoChanged(TelephonyDisplayInfo telephonyDisplayInfo) {
        int overrideNetworkType = telephonyDisplayInfo.getOverrideNetworkType();
        NetworkClassTracker.updateNetworkClass(this.owner, (overrideNetworkType == 3 || overrideNetworkType == 4 || overrideNetworkType == 5) ? 10 : 5);
    }
}
