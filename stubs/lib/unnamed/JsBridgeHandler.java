/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public class JsBridgeHandler {
    public JsBridgeHandler() {
    }
    public static <R> R dispatchClick(Object... args) {
        return null;
    }
    public static <R> R dispatchClose(Object... args) {
        return null;
    }
    public static <R> R dispatchExpand(Object... args) {
        return null;
    }
    public static <R> R dispatchImpression(Object... args) {
        return null;
    }
    public static <R> R dispatchLoad(Object... args) {
        return null;
    }
    public static <R> R queryWithCallback(Object... args) {
        return null;
    }
    public static <R> R requestWithCallback(Object... args) {
        return null;
    }
    public static <R> R requestWithListener(Object... args) {
        return null;
    }
}
