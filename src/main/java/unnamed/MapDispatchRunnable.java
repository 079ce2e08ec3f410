/*
 * Runnable that calls one of two static methods on B with the stored owner and map; kind 0 calls d
 * and any other kind calls c.
 */
package unnamed;

import com.ironsource.B;

import java.util.Map;

public final class MapDispatchRunnable implements Runnable {
    public final int kind;
    public final B owner;
    public final Map params;

    public MapDispatchRunnable(B owner, Map map, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.params = map;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                B.d(this.owner, this.params);
                return;
            default:
                B.c(this.owner, this.params);
                return;
        }
    }
}
