/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public class TokenProxyServer {
    public TokenProxyServer() {
    }
    public java.lang.Object sessions;
    public static <R> R queryParam(Object... args) {
        return null;
    }
    public static <R> R readRequest(Object... args) {
        return null;
    }
    public static <R> R sendResponse(Object... args) {
        return null;
    }
    public <R> R serveMedia(Object... args) {
        return null;
    }
    public <R> R serveSegment(Object... args) {
        return null;
    }
}
