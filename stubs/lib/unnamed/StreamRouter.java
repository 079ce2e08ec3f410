/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public class StreamRouter {
    public StreamRouter() {
    }
    public android.os.Handler handler;
    public java.lang.Object pendingRequest;
    public StreamController selectedController;
    public PlayableStream selectedStream;
    public java.util.HashMap streamControllers;
    public <R> R refreshRoutes(Object... args) {
        return null;
    }
    public <R> R updatePlaybackInfo(Object... args) {
        return null;
    }
}
