/*
 * Passes the incoming byte array to writer.f with a new zzavp and a flag: mode 0 sends false, and
 * any other mode sends true. apply always returns null.
 */
package unnamed;

import com.google.android.gms.internal.ads.rr;
import com.google.android.gms.internal.ads.zzavp;
import com.google.android.gms.internal.ads.zzgub;

public final class ByteArrayWriter implements zzgub {
    public final int mode;
    public final rr writer;
    public ByteArrayWriter(rr writer, int mode) {
        this.mode = mode;
        this.writer = writer;
    }

    @Override
    public final Object apply(Object obj) {
        int mode = this.mode;
        rr writer = this.writer;
        byte[] bytes = (byte[]) obj;
        // Only 0 selects false. Every other value, negatives included, falls through to the true
        // call.
        if (mode == 0) {
            writer.f(new zzavp(), bytes, false);
            return null;
        }
        writer.f(new zzavp(), bytes, true);
        return null;
    }
}
