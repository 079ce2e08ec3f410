/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public class HeaderProxyServer {
    public HeaderProxyServer() {
    }
    public java.lang.Object executor;
    public boolean running;
    public java.net.ServerSocket serverSocket;
    public java.util.Map tokens;
    public static <R> R queryParam(Object... args) {
        return null;
    }
    public static <R> R readRequest(Object... args) {
        return null;
    }
    public static <R> R resolveUrl(Object... args) {
        return null;
    }
    public static <R> R sendResponse(Object... args) {
        return null;
    }
    public <R> R serve(Object... args) {
        return null;
    }
}
