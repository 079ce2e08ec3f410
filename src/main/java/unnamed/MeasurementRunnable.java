/*
 * Holds a non-null owner and a start and end millisecond pair. When run, it reaches an object
 * through the owner's service and passes it a new MeasurementTask that wraps this runnable with
 * the argument 2.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzhz;
import com.google.android.gms.measurement.internal.zzic;
import com.google.android.gms.measurement.internal.zzoc;

import java.util.Objects;

public final class MeasurementRunnable implements Runnable {
    public final MeasurementOwner owner;
    public final long startMillis;
    public final long endMillis;

    public MeasurementRunnable(MeasurementOwner owner, long startMillis, long endMillis) {
        // Rejects a null owner at construction, so the failure happens where the runnable is built
        // rather than later inside run.
        Objects.requireNonNull(owner);
        this.owner = owner;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }

    @Override // java.lang.Runnable
    public final void run() {
        zzhz g = ((zzic) ((zzoc) this.owner.service).b).g;
        zzic.m(g);
        g.aa(new MeasurementTask(this, 2));
    }
}
