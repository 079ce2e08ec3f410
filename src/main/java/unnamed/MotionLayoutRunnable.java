/*
 * A Runnable posted on behalf of a MotionLayout that calls a() on the layout's lllI.
 */
package unnamed;

import androidx.constraintlayout.motion.widget.MotionLayout;

public final class MotionLayoutRunnable implements Runnable {
    public final int kind;
    public final MotionLayout layout;

    public MotionLayoutRunnable(int i, MotionLayout motionLayout) {
        this.kind = i;
        this.layout = motionLayout;
    }

    @Override
    public final void run() {
        // Case 0 and every other value make the same call, so kind does not change what runs.
        switch (this.kind) {
            case 0:
                this.layout.lllI.a();
                return;
            default:
                this.layout.lllI.a();
                return;
        }
    }
}
