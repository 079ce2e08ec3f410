/*
 * Runnable that calls the static I2.f with its target when mode is 0, and I2.d for any other mode.
 */
package unnamed;

import com.zenvovel.ads.I2;

public final class ZenvovelActionRunnable implements Runnable {
    public final int mode;
    public final I2 target;

    public ZenvovelActionRunnable(I2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                I2.f(this.target);
                return;
            default:
                I2.d(this.target);
                return;
        }
    }
}
