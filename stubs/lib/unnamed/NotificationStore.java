/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public class NotificationStore {
    public NotificationStore() {
    }
    public java.lang.Object acknowledgedIds;
    public java.lang.Object api;
    public java.util.ArrayList listeners;
    public java.lang.Object notifications;
    public java.lang.Object prefsHolder;
    public <R> R filterDismissed(Object... args) {
        return null;
    }
    public <R> R getInstallationId(Object... args) {
        return null;
    }
    public <R> R getStatus(Object... args) {
        return null;
    }
    public <R> R getVersionCode(Object... args) {
        return null;
    }
}
