/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public class UrlUtils {
    public UrlUtils() {
    }
    public static float blueOf(Object... args) {
        return 0;
    }
    public static <R> R compose(Object... args) {
        return null;
    }
    public static float greenOf(Object... args) {
        return 0;
    }
    public static float redOf(Object... args) {
        return 0;
    }
    public static String concatTwo(Object... args) {
        return null;
    }
}
