/*
 * Keeps the latest network capabilities and blocked status from ConnectivityManager callbacks in
 * static state guarded by LOCK. It tells each registered callback whether its NetworkRequest is
 * now satisfied. Capability and blocked-status changes update the state under the lock;
 * notifyConstraintChanged then builds one ConstraintState per entry of requestCallbacks and
 * delivers them all after releasing the lock. Losing the network clears the capabilities and
 * reports unsatisfied to every callback straight away, while still inside the lock.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;

public final class NetworkStateTracker extends ConnectivityManager.NetworkCallback {
    public static NetworkCapabilities capabilities;
    public static boolean hasCapabilities;
    /**
     * Null until the first blocked-status report arrives; while it is null,
     * notifyConstraintChanged notifies no one.
     */
    public static Boolean blocked;
    public static final NetworkStateTracker INSTANCE = new NetworkStateTracker();
    public static final Object LOCK = new Object();
    /**
     * Maps each StartedCallback to the NetworkRequest it waits on; insertion order fixes the order
     * in which notifications go out.
     */
    public static final LinkedHashMap requestCallbacks = new LinkedHashMap();

    public static void notifyConstraintChanged() {
        // Built while holding LOCK, so every callback in one round sees the same capabilities and
        // blocked value.
        ArrayList arrayList = new ArrayList();
        synchronized (LOCK) {
            // Returns without notifying until a capabilities report has arrived and the blocked
            // status is known.
            if (!hasCapabilities || blocked == null) {
                Logger2 logger = Logger2.get();
                int tag = androidx.work.impl.constraints.b.a;
                logger.getClass();
                return;
            }
            Iterator it = requestCallbacks.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                StartedCallback callback = (StartedCallback) entry.getKey();
                NetworkRequest networkRequest = (NetworkRequest) entry.getValue();
                NetworkStateTracker networkStateTracker = INSTANCE;
                NetworkCapabilities networkCapabilities = capabilities;
                networkStateTracker.getClass();
                Boolean bool = blocked;
                Preconditions.checkNotNull(bool);
                // Satisfied only when the network isn't blocked and the request accepts the
                // current capabilities; for example, blocked=false with matching capabilities
                // gives ConstraintsSatisfied, while blocked=true gives ConstraintsUnsatisfied(7)
                // whatever the capabilities are.
                boolean satisfied = !bool.booleanValue() && networkRequest.canBeSatisfiedBy(networkCapabilities);
                ConstraintState state = satisfied ? ConstraintsSatisfied.INSTANCE : new ConstraintsUnsatisfied(7);
                arrayList.add(new Pair(callback, state));
            }
        }
        // Callbacks run outside the lock
        int i = 0;
        int size = arrayList.size();
        while (i < size) {
            Object obj2 = arrayList.get(i);
            i++;
            Pair pair = (Pair) obj2;
            ((StartedCallback) pair.getFirst()).invoke((ConstraintState) pair.getSecond());
        }
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public final void onBlockedStatusChanged(Network network, boolean z) {
        Preconditions.checkNotNullParameter(network, "network");
        Logger2 d = Logger2.get();
        int i = androidx.work.impl.constraints.b.a;
        d.getClass();
        synchronized (LOCK) {
            // A repeat of the current blocked value returns early, so callbacks hear only real
            // changes.
            if (Preconditions.areEqual(blocked, Boolean.valueOf(z))) {
                return;
            }
            blocked = Boolean.valueOf(z);
        }
        // Runs after the synchronized block ends; notifyConstraintChanged takes LOCK itself to
        // read the state.
        notifyConstraintChanged();
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        Preconditions.checkNotNullParameter(network, "network");
        Preconditions.checkNotNullParameter(networkCapabilities, "networkCapabilities");
        Logger2 d = Logger2.get();
        int i = androidx.work.impl.constraints.b.a;
        d.getClass();
        synchronized (LOCK) {
            capabilities = networkCapabilities;
            // Records that a capabilities report has arrived, which notifyConstraintChanged
            // requires; nothing shown here sets it back to false.
            hasCapabilities = true;
        }
        notifyConstraintChanged();
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public final void onLost(Network network) {
        Preconditions.checkNotNullParameter(network, "network");
        Logger2 d = Logger2.get();
        int i = androidx.work.impl.constraints.b.a;
        d.getClass();
        synchronized (LOCK) {
            capabilities = null;
            // Unlike the other paths, each callback is invoked while LOCK is held, without a check
            // of the blocked status.
            for (StartedCallback callback : (Set<StartedCallback>) requestCallbacks.keySet()) {
                callback.invoke(new ConstraintsUnsatisfied(7));
            }
        }
    }
}
