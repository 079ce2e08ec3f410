/*
 * Pairs an int type code with a byte array and exposes them through zzgfg: zza() returns the type,
 * and zzb() decodes the bytes into a String using the platform default charset.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgfg;

public final class BytesWithType implements zzgfg {
    public final int type;
    public final byte[] bytes;

    public BytesWithType(int type, byte[] bytes) {
        this.type = type;
        this.bytes = bytes;
    }

    @Override // com.google.android.gms.internal.ads.zzgfg
    public final int zza() {
        return this.type;
    }

    @Override // com.google.android.gms.internal.ads.zzgfg
    public final String zzb() {
        return new String(this.bytes);
    }
}
