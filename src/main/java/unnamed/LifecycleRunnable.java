/*
 * Posts a start or stop notification to the listener of the owner's host: kind 0 calls onStart,
 * and every other kind calls onStop.
 */
package unnamed;

public final class LifecycleRunnable implements Runnable {
    public final int kind;
    public final LifecycleHolder owner;

    public LifecycleRunnable(LifecycleHolder owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((LifecycleHost) owner.host).listener.onStart();
                break;
            default:
                ((LifecycleHost) owner.host).listener.onStop();
                break;
        }
    }
}
