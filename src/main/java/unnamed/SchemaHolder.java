/*
 * Holds one shared zzigp, created once when the class loads from two zziin constants and the
 * result of zzgbw.qq().
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgbw;
import com.google.android.gms.internal.ads.zzigp;
import com.google.android.gms.internal.ads.zziin;

public abstract class SchemaHolder {
    public static final zzigp DEFAULT_SCHEMA;

    static {
        DEFAULT_SCHEMA = new zzigp(zziin.STRING, zziin.MESSAGE, zzgbw.qq());
    }
}
