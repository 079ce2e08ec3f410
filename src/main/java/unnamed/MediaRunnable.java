/*
 * Runnable that, when run, passes its stored target to a static method of m1: mode 0 selects c,
 * and every other mode selects b.
 */
package unnamed;

public final class MediaRunnable implements Runnable {

    public final com.inmobi.media.m1 target;

    public final int mode;

    public MediaRunnable(com.inmobi.media.m1 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                com.inmobi.media.m1.c(target);
            }
            break;
            default: {
                com.inmobi.media.m1.b(target);
            }
            break;
        }
    }
}
