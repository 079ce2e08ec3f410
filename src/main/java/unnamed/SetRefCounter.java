/*
 * Locked helpers on an OIl0 state: one stores a set only if none is stored yet, the other
 * decrements a counter and returns the new value. Both lock on the state object itself, so they
 * exclude each other.
 */
package unnamed;

import com.google.android.gms.internal.ads.OIl0;

import java.util.Set;

public final class SetRefCounter extends RefCountHelper {
    @Override
    public final void initSet(OIl0 state, Set set) {
        synchronized (state) {
            // The first set wins, and later calls leave the stored set in place.
            if (state.h == null) {
                state.h = set;
            }
        }
    }

    @Override
    public final int decrementCount(OIl0 state) {
        int i;
        synchronized (state) {
            // Reading, updating and storing the count happen under the same lock, so two callers
            // never see the same value. Example: count 2 returns 1 and then 0.
            i = state.i - 1;
            state.i = i;
        }
        return i;
    }
}
