/*
 * Runnable that, when run, passes its stored target to a static method of g3: mode 0 selects f,
 * and every other mode selects h.
 */
package unnamed;

public final class ProxyRunnable implements Runnable {

    public final com.zenvovel.ads.g3 target;

    public final int mode;

    public ProxyRunnable(com.zenvovel.ads.g3 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                com.zenvovel.ads.g3.f(target);
            }
            break;
            default: {
                com.zenvovel.ads.g3.h(target);
            }
            break;
        }
    }
}
