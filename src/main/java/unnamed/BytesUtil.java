/*
 * Holds shared byte-level constants and two small helpers: a null check that throws
 * NullPointerException, and a hash that folds a long into an int. The static initializer resolves
 * the UTF-8 charset into UTF_8. It then wraps EMPTY_BYTES in a decoder and calls it once; any
 * InvalidProtocolBufferException from that call is rethrown as IllegalArgumentException, so class
 * initialization fails.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public abstract class BytesUtil {
    public static final Charset UTF_8;
    public static final byte[] EMPTY_BYTES = new byte[0];

    static {
        // Charset.forName throws if a name is unsupported, so these lookups run once when the
        // class loads.
        Charset.forName("US-ASCII");
        UTF_8 = Charset.forName("UTF-8");
        Charset.forName("ISO-8859-1");
        byte[] bArr = EMPTY_BYTES;
        ByteBuffer.wrap(bArr);
        // The decoder covers EMPTY_BYTES from offset 0 to its length, which is zero.
        androidx.datastore.preferences.protobuf.b decoder = new androidx.datastore.preferences.protobuf.b(bArr, 0, bArr.length, false);
        try {
            decoder.e(0);
        } catch (InvalidProtocolBufferException e) {
            // Wrapping the checked exception lets it escape the static initializer, which surfaces
            // as an initialization error for the class.
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Throws NullPointerException with str as its message when obj is null; otherwise returns
     * without doing anything.
     */
    public static void checkNotNull(Object obj, String str) {
        if (obj == null) {
            throw new NullPointerException(str);
        }
    }

    /**
     * XORs the high 32 bits into the low 32 and truncates, as Long.hashCode does; for example
     * 0x100000001 becomes 1 ^ 1 = 0.
     */
    public static int hashLong(long j) {
        return (int) (j ^ (j >>> 32));
    }
}
