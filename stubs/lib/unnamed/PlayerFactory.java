/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public class PlayerFactory {
    public PlayerFactory() {
    }
    public static java.lang.Object DEFAULT_PARAMETERS;
    public static <R> R newBuilder(Object... args) {
        return null;
    }
}
