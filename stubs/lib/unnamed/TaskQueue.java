/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). Nothing in the program creates one; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public class TaskQueue {
    public TaskQueue() {
    }
    public static Object activeCall;
    public Object expiresAt;
    public Object extras;
    public Handler handler;
    public static Object items;
    public Object loaded;
    public static Object lock;
    public static Object pending;
    public static <R> R copyOf(Object... args) {
        return null;
    }
    public <R> R deliver(Object... args) {
        return null;
    }
}
