/*
 * Pairs a BroadcastReceiver with its IntentFilter and two flags, registered and dead, both false
 * until other code sets them; toString prints receiver and filter, adding DEAD when flagged.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

public final class ReceiverRecord {
    public final IntentFilter filter;
    public final BroadcastReceiver receiver;
    public boolean registered;

    public boolean dead;

    public ReceiverRecord(final BroadcastReceiver receiver, final IntentFilter filter) {
        this.filter = filter;
        this.receiver = receiver;
    }

    @Override
    public final String toString() {
        // Output has the form Receiver{r filter=f DEAD}, the DEAD part only for dead records.
        final StringBuilder builder = new StringBuilder(128).append("Receiver{");
        builder.append(this.receiver);
        builder.append(" filter=");
        builder.append(this.filter);
        if (this.dead) {
            builder.append(" DEAD");
        }
        builder.append("}");
        return builder.toString();
    }
}
