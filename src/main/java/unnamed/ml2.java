/*
 * Represents a 2D offset packed into one long, with static helpers that work on the raw long. b
 * and c unpack x and y, d adds two offsets component by component, and e formats one. The constant
 * d, built from a pair of NaNs, marks an unspecified offset, which both accessors reject.
 */
package unnamed;

public final class ml2 {
    public static final int e;
    public static final long b;
    public static final long c;
    // Marker value for an unspecified offset
    public static final long d;
    // x float bits in the high 32 bits, y float bits in the low 32 bits
    public final long a;

    static {
        e = 0;
        // b holds the packing of (0, 0) and c the packing of (+infinity, +infinity).
        b = AdAccess.a(0.0F, 0.0F);
        c = AdAccess.a(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
        d = AdAccess.a(Float.NaN, Float.NaN);
    }

    public ml2(long packed) {
        this.a = packed;
    }

    public static final boolean a(long offset, long other) {
        // Compares raw bits, so 0.0 and -0.0 differ, and NaN values with identical bits count as
        // equal.
        return offset == other;
    }

    public static final float b(long offset) {
        // Only the exact unspecified bit pattern is rejected. Other NaN bit patterns pass through.
        if (offset == d) {
            throw new IllegalStateException("Offset is unspecified");
        }
        // The shift followed by the int cast keeps the high 32 bits, which hold x.
        return Float.intBitsToFloat((int) (offset >> 32));
    }

    public static final float c(long offset) {
        if (offset == d) {
            throw new IllegalStateException("Offset is unspecified");
        }
        // The mask keeps the low 32 bits, which hold y.
        return Float.intBitsToFloat((int) (offset & 0xffffffffL));
    }

    public static final long d(long offset, long other) {
        // Each operand is unpacked through b and c, so adding an unspecified offset throws. For
        // example (1, 2) plus (3, 4) gives (4, 6).
        float x = b(offset);
        float sumX = b(other) + x;
        float y = c(offset);
        return AdAccess.a(sumX, c(other) + y);
    }

    public static String e(long offset) {
        if (offset != d) {
            return "Offset(" + AdAccess.IlIl(b(offset)) + ", " + AdAccess.IlIl(c(offset)) + ")";
        }
        return "Offset.Unspecified";
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof ml2) && this.a == ((ml2) obj).a;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.a);
    }

    @Override
    public final String toString() {
        return e(this.a);
    }
}
