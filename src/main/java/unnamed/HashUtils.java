package unnamed;

import android.text.TextUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Collection of utility methods to generate hash values.
 */
public abstract class HashUtils {
    public static final MessageDigest md5Digest;
    public static final char[] hexDigits = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'A', 'B', 'C', 'D', 'E', 'F' };

    static {
        // Stays null when the platform has no MD5 provider; md5Hex then returns an empty string.
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("md5");
        } catch (NoSuchAlgorithmException ignored) { }
        md5Digest = md5;
    }

    /**
     * Generates the uppercase hexadecimal string of the MD5 hash of a string.
     *
     * @param url the string to hash.
     *
     * @return the MD5 hash in hexadecimal representation, an empty string if the message digest
     * is not available or the given string is empty or null, or null if the digest produced no bytes.
     */
    public static String md5Hex(final String url) {
        if (md5Digest != null && !TextUtils.isEmpty(url)) {
            final byte[] messageDigest;
            final byte[] data = url.getBytes(Charset.forName("UTF-8"));
            // A MessageDigest instance is not thread-safe, so the class lock serializes use of
            // this one shared digest.
            synchronized (HashUtils.class) {
                messageDigest = md5Digest.digest(data);
            }
            if (messageDigest == null || messageDigest.length == 0) {
                return null;
            }
            final char[] md5Hex = new char[2 * messageDigest.length];
            int i = 0;
            for (byte b : messageDigest) {
                // Masking maps the signed byte to 0..255; for example -1 becomes 255 and is
                // written as "FF".
                final int v = b & 0xFF;
                md5Hex[i++] = hexDigits[v >> 4];
                md5Hex[i++] = hexDigits[v & 0xF];
            }
            return new String(md5Hex);
        }

        return "";
    }
}
