/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public class MessageFormatter {
    public MessageFormatter() {
    }
    public static java.lang.Object NO_THREAD_ELEMENTS;
    public static <R> R addWords(Object... args) {
        return null;
    }
    public static float alphaOf(Object... args) {
        return 0;
    }
    public static <R> R filterBySource(Object... args) {
        return null;
    }
    public static <R> R findUndispatched(Object... args) {
        return null;
    }
    public static <R> R greaterOrEqual(Object... args) {
        return null;
    }
    public static boolean isAdultContent(Object... args) {
        return false;
    }
    public static <R> R multiply(Object... args) {
        return null;
    }
    public static <R> R restoreThreadContext(Object... args) {
        return null;
    }
    public static <R> R square(Object... args) {
        return null;
    }
    public static <R> R updateThreadContext(Object... args) {
        return null;
    }
}
