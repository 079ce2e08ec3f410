/*
 * invoke returns Rc.b applied to the stored owner when mode is 0, and Rc.a applied to it for any
 * other mode.
 */
package unnamed;

import com.inmobi.media.Rc;

public final class RcSupplier implements BackInvokedListener {
    public final Rc owner;
    public final int mode;

    public RcSupplier(Rc owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return Rc.b(this.owner);
            default:
                return Rc.a(this.owner);
        }
    }
}
