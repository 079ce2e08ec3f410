/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). Nothing in the program creates one; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public class PluginServersModel {
    public PluginServersModel() {
    }
    public Object errorMessage;
    public Object errorTextRes;
    public Object listener;
    public Object loading;
    public Object pendingSearchTask;
    public Object released;
    public boolean resumed;
    public Object searchCall;
    public Object searchRequestId;
    public Object serversCall;
    public Object serversRequestId;
    public <R> R describeError(Object... args) {
        return null;
    }
    public <R> R render(Object... args) {
        return null;
    }
}
