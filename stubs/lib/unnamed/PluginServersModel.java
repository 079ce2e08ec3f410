/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public class PluginServersModel {
    public PluginServersModel() {
    }
    public java.lang.Object errorMessage;
    public java.lang.Object errorTextRes;
    public java.lang.Object listener;
    public java.lang.Object loading;
    public java.lang.Object pendingSearchTask;
    public java.lang.Object released;
    public boolean resumed;
    public java.lang.Object searchCall;
    public java.lang.Object searchRequestId;
    public java.lang.Object serversCall;
    public java.lang.Object serversRequestId;
    public <R> R describeError(Object... args) {
        return null;
    }
    public <R> R render(Object... args) {
        return null;
    }
}
