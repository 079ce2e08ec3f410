/*
 * Iterator over a zzide whose mode picks each element. Mode 1 returns field f of a() instead, and
 * every other mode returns the base next().
 */
package unnamed;

import com.google.android.gms.internal.ads.zzide;

public final class FilteredIterator extends com.google.android.gms.internal.ads.l0O0 {
    public final int mode;

    public FilteredIterator(zzide zzide, int i) {
        super(zzide);
        this.mode = i;
    }

    @Override
    public final Object next() {
        switch (this.mode) {
            case 1:
                return a().f;
            default:
                return super.next();
        }
    }
}
