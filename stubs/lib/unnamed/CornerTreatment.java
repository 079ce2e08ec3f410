/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public class CornerTreatment {
    public CornerTreatment() {
    }
    public static <R> R add(Object... args) {
        return null;
    }
    public static <R> R copy(Object... args) {
        return null;
    }
    public static <R> R cswap(Object... args) {
        return null;
    }
    public static <R> R decode56(Object... args) {
        return null;
    }
    public static <R> R encode(Object... args) {
        return null;
    }
    public static <R> R inv(Object... args) {
        return null;
    }
    public static <R> R mul(Object... args) {
        return null;
    }
    public static <R> R mulSmall(Object... args) {
        return null;
    }
    public static <R> R reduce(Object... args) {
        return null;
    }
    public static <R> R sqr(Object... args) {
        return null;
    }
    public static <R> R sub(Object... args) {
        return null;
    }
}
