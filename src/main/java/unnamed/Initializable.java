/*
 * Base class for components that must be set up exactly once. The constructor bumps the host's r
 * counter. initialize runs the subclass hook, then bumps s and sets the flag. checkInitialized
 * calls StateErrors.raise when that setup has not run.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzpg;

public abstract class Initializable extends ComponentBase {
    public boolean initialized;

    public Initializable(zzpg publicKey) {
        super(publicKey);
        host.r++;
    }

    public final void checkInitialized() {
        if (initialized) return;
        StateErrors.raise("Not initialized");
    }

    public final void initialize() {
        boolean mayPublicKey = initialized;
        if (mayPublicKey) {
            StateErrors.raise("Can't initialize twice");
            return;
        }
        // The flag is set only after onInitialize returns, so a hook that throws leaves the object
        // uninitialized and s uncounted.
        this.onInitialize();
        host.s++;
        initialized = true;
    }

    public abstract void onInitialize();
}
