/*
 * Wraps four arguments and an action code in a Runnable, so a static call can be handed off and
 * run later. When run, code 0 passes the four stored values to Lj.b, and any other code passes the
 * same four values to Lj.a.
 */
package unnamed;

import com.inmobi.media.Ej;
import com.inmobi.media.Lj;
import com.inmobi.media.Mj;

public final class AdEventRunnable implements Runnable {
    public final int action;
    public final com.inmobi.media.yq sender;
    public final com.inmobi.media.fk request;
    public final Mj payload;
    public final Ej callback;

    public AdEventRunnable(com.inmobi.media.yq sender, com.inmobi.media.fk request, Mj payload, Ej callback, int action) {
        this.action = action;
        this.sender = sender;
        this.request = request;
        this.payload = payload;
        this.callback = callback;
    }

    @Override
    public final void run() {
        int action = this.action;
        Ej callback = this.callback;
        Mj payload = this.payload;
        com.inmobi.media.fk request = this.request;
        com.inmobi.media.yq sender = this.sender;
        // Any action other than 0, not just 1, goes to Lj.a.
        switch (action) {
            case 0:
                Lj.b(sender, request, payload, callback);
                return;
            default:
                Lj.a(sender, request, payload, callback);
                return;
        }
    }
}
