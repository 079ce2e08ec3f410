/*
 * Posts one outcome to an items callback on the main thread (written from its callers): code 5
 * means the load failed with nothing cached.
 */
package unnamed;

import java.util.ArrayList;

public final class NotifyRunnable implements Runnable {
    public final ItemsCallback2 callback;
    public final int code;
    public final ArrayList items;

    public NotifyRunnable(ItemsCallback2 callback, int code) {
        this(callback, code, null);
    }

    public NotifyRunnable(ItemsCallback2 callback, int code, ArrayList items) {
        this.callback = callback;
        this.code = code;
        this.items = items;
    }

    @Override
    public void run() {
        if (this.code == 5) {
            this.callback.clearItems();
        } else {
            this.callback.setItems(this.items);
        }
    }
}
