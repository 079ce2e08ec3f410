/*
 * Runnable that forwards a Pair of an Integer and a PeriodId, plus a LoadEvent, to the
 * SourceEventListener held by the event source's host. stringListMerge 0 routes them to onEvent;
 * any other value routes them to onResult. The listener is read when run executes, not at
 * construction.
 */
package unnamed;

import android.util.Pair;

public final class PairDispatchTask implements Runnable {
    public final int stringListMerge;
    public final EventSource stdPublicKey;
    public final Pair mode;
    public final LoadEvent callback;

    public PairDispatchTask(EventSource stdPublicKey, Pair mod, LoadEvent callback, int stringListMerge) {
        this.stringListMerge = stringListMerge;
        this.stdPublicKey = stdPublicKey;
        this.mode = mod;
        this.callback = callback;
    }

    @Override
    public final void run() {
        int stringListMerge = this.stringListMerge;
        LoadEvent callback = this.callback;
        Pair mode = this.mode;
        EventSource stdPublicKey = this.stdPublicKey;
        switch (stringListMerge) {
            case 0: {
                SourceEventListener listener = (SourceEventListener) stdPublicKey.host.listener;
                // The Pair's first value must be an Integer and its second a PeriodId, or the
                // casts and unboxing fail. A null PeriodId fails the getClass check before onEvent
                // is reached.
                int intValue = (Integer) mode.first;
                PeriodId acknowledgeChallenge = (PeriodId) mode.second;
                acknowledgeChallenge.getClass();
                listener.onEvent(intValue, acknowledgeChallenge, callback);
                return;
            }
            default: {
                ((SourceEventListener) stdPublicKey.host.listener).onResult((Integer) mode.first, (PeriodId) mode.second, callback);
                return;
            }
        }
    }
}
