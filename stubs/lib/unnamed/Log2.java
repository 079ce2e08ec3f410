/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public class Log2 {
    public Log2() {
    }
    public static <R> R argumentError(Object... args) {
        return null;
    }
    public static <R> R createRequest(Object... args) {
        return null;
    }
    public static <R> R endOfStream(Object... args) {
        return null;
    }
    public static <R> R error(Object... args) {
        return null;
    }
    public static <R> R report(Object... args) {
        return null;
    }
    public static <R> R stateError(Object... args) {
        return null;
    }
    public static <R> R throwIllegalArgument(Object... args) {
        return null;
    }
    public static <R> R warn(Object... args) {
        return null;
    }
    public static <R> R fail(Object... args) {
        return null;
    }
}
