/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). Nothing in the program creates one; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public class OffsetMath {
    public OffsetMath() {
    }
    public static Object ZERO;
    public static <R> R getX(Object... args) {
        return null;
    }
    public static <R> R getY(Object... args) {
        return null;
    }
}
