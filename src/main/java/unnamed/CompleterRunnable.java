/*
 * Runs a supplier and passes its result to the completer's a method, unless the shared
 * AtomicBoolean is already set. Any Throwable goes to the completer's c method instead.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CompleterRunnable implements Runnable {

    public final int mode;
    public final AtomicBoolean cancelled;
    public final androidx.concurrent.futures.b completer;
    public final BackInvokedListener supplier;

    public CompleterRunnable(AtomicBoolean cancelled, androidx.concurrent.futures.b completer, BackInvokedListener supplier, int mode) {
        this.mode = mode;
        this.cancelled = cancelled;
        this.completer = completer;
        this.supplier = supplier;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                androidx.concurrent.futures.b completer = this.completer;
                BackInvokedListener supplier = this.supplier;
                // The flag is checked only once, before the supplier runs. If it is set, neither a
                // nor c is called, and setting it after this check does not stop the supplier.
                if (!this.cancelled.get()) {
                    try {
                        completer.a(supplier.invoke());
                        return;
                    } catch (Throwable e) {
                        completer.c(e);
                        return;
                    }
                }
                return;
            default:
                androidx.concurrent.futures.b completer2 = this.completer;
                BackInvokedListener supplier2 = this.supplier;
                if (!this.cancelled.get()) {
                    try {
                        completer2.a(supplier2.invoke());
                        return;
                    } catch (Throwable e2) {
                        completer2.c(e2);
                        return;
                    }
                }
                return;
        }
    }
}
