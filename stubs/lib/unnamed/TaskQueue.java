/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public class TaskQueue {
    public TaskQueue() {
    }
    public static java.lang.Object activeCall;
    public java.lang.Object expiresAt;
    public java.lang.Object extras;
    public android.os.Handler handler;
    public static java.lang.Object items;
    public java.lang.Object loaded;
    public static java.lang.Object lock;
    public static java.lang.Object pending;
    public static <R> R copyOf(Object... args) {
        return null;
    }
    public <R> R deliver(Object... args) {
        return null;
    }
}
