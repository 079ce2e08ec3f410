/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public class ResponseData {
    public ResponseData() {
    }
    public <R> R getExtras(Object... args) {
        return null;
    }
    public <R> R getItems(Object... args) {
        return null;
    }
    public <R> R getTtlSeconds(Object... args) {
        return null;
    }
    public static boolean isSuccess(Object... args) {
        return false;
    }
}
