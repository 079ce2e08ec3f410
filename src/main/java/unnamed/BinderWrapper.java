package unnamed;

import android.os.IBinder;

public final class BinderWrapper implements BinderInterface {
    /**
     * Unset until assigned, so asBinder returns null until then.
     */
    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
