/*
 * Runnable that carries a rollouts subscriber and state to a later run. Mode 0 passes them to
 * RolloutsStateSubscriptionsHandler.b, and any other mode passes them to
 * RolloutsStateSubscriptionsHandler.c.
 */
package unnamed;

import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

public final class RolloutsStateTask implements Runnable {
    public final int mode;
    public final RolloutsState state;
    public final RolloutsStateSubscriber subscriber;

    /**
     * The mode argument comes last but picks the handler only when run is called. The subscriber
     * and state are passed through unchanged.
     */
    public RolloutsStateTask(RolloutsStateSubscriber rolloutsStateSubscriber, RolloutsState rolloutsState, int i) {
        this.mode = i;
        this.subscriber = rolloutsStateSubscriber;
        this.state = rolloutsState;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                RolloutsStateSubscriptionsHandler.b(this.subscriber, this.state);
                return;
            default:
                RolloutsStateSubscriptionsHandler.c(this.subscriber, this.state);
                return;
        }
    }
}
