/*
 * Holds one object whose type is picked by kind, runs that object's cancel action when onCancel or
 * invoke2 is called, and names it in toString. Kind 0 holds a ScheduledFuture, kind 1 a
 * StartedCallback, and any other value a DisposableHandle.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

public final class CancelHandler
implements CancelListener {
    /**
     * Must match the type of handle, or the casts in toString and invoke2 throw
     * ClassCastException.
     */
    public final int kind;
    public final Object handle;

    public CancelHandler(Object object, int n) {
        this.kind = n;
        this.handle = object;
    }

    @Override
    public final String toString() {
        int n = this.kind;
        if (n != 0) {
            if (n != 1) {
                StringBuilder stringBuilder = new StringBuilder("DisposeOnCancel[");
                stringBuilder.append((DisposableHandle)this.handle);
                stringBuilder.append(']');
                return stringBuilder.toString();
            }
            StringBuilder stringBuilder = new StringBuilder("CancelHandler.UserSupplied[");
            stringBuilder.append(((StartedCallback)this.handle).getClass().getSimpleName());
            stringBuilder.append('@');
            stringBuilder.append(AccessGuard.hexAddress(this));
            stringBuilder.append(']');
            return stringBuilder.toString();
        }
        StringBuilder stringBuilder = new StringBuilder("CancelFutureOnCancel[");
        stringBuilder.append((ScheduledFuture)this.handle);
        stringBuilder.append(']');
        return stringBuilder.toString();
    }

    @Override
    public final void onCancel() {
        // No cause is passed, so a kind 1 callback receives null.
        this.invoke2(null);
    }

    /**
     * Kind 0 calls cancel(false) on the future, so a task that is already running is not
     * interrupted. Kind 1 hands the throwable to the callback, and other kinds dispose the handle.
     */
    public final void invoke2(Throwable throwable) {
        int n = this.kind;
        if (n != 0) {
            if (n != 1) {
                ((DisposableHandle)this.handle).dispose();
                return;
            }
            ((StartedCallback)this.handle).invoke(throwable);
            return;
        }
        ((ScheduledFuture)this.handle).cancel(false);
    }
}
