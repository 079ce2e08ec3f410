/*
 * Runnable that calls target.l() when run; the index decides whether target.b is first set to
 * false.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaek;
import com.google.android.gms.internal.ads.zzftp;

public final class TaskRunnable implements Runnable {
    public TaskRunnable(zzftp target, int i) {
        this.index = i;
        this.target = target;
    }

    @Override
    public final void run() {
        int index = this.index;
        zzftp target = this.target;
        // Indexes 0 to 3 behave the same. Any other index, negatives included, sets b to false
        // before calling l().
        switch (index) {
            case 0:
                target.l();
                return;
            case 1:
                target.l();
                return;
            case 2:
                target.l();
                return;
            case 3:
                target.l();
                return;
            default:
                target.b.set(false);
                target.l();
                return;
        }
    }

    public final zzftp target;
    public final int index;
}
