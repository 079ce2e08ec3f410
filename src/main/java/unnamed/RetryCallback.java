/*
 * Delayed retry of a ServersFragment provider load (written from ServersFragmentCallback; kinds 6
 * catalog and 7 source config): the selected source is loaded again while the fragment is ready.
 */
package unnamed;

public final class RetryCallback implements Runnable {
    public final ServersFragmentCallback callback;
    public final boolean notifyUser;
    public final int kind;

    public RetryCallback(ServersFragmentCallback callback, boolean notifyUser, int kind) {
        this.callback = callback;
        this.notifyUser = notifyUser;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.callback.serversFragment.isFragmentReady()) {
            this.callback.serversFragment.loadSelectedSource(this.notifyUser);
        }
    }
}
