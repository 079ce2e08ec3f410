/*
 * Holds two byte arrays and compares them by content rather than by reference, so two pairs built
 * from separate arrays with equal bytes are equal and hash alike.
 */
package unnamed;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.Arrays;

public final class ByteArrayPair {
    public final byte[] first;
    public final byte[] second;

    public ByteArrayPair(byte[] first, byte[] second) {
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof ByteArrayPair) {
            ByteArrayPair byteArrayPair = (ByteArrayPair) other;
            // Arrays.equals also counts two null arrays as equal, so pairs with matching null
            // slots are equal.
            return Arrays.equals(this.first, byteArrayPair.first) && Arrays.equals(this.second, byteArrayPair.second);
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The first array's hash is weighted by 31 so order matters; for example, hashes 2 and 5
        // give 2*31+5 = 67, while the swapped pair gives 157.
        return Arrays.hashCode(this.second) + (Arrays.hashCode(this.first) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return StringFog.decrypt("", "") + Arrays.toString(this.first) + StringFog.decrypt("", "") + Arrays.toString(this.second) + "";
    }
}
