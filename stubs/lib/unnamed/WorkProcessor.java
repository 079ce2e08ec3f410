/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public class WorkProcessor {
    public WorkProcessor() {
    }
    public java.lang.Object cancelledIds;
    public java.util.ArrayList listeners;
    public java.lang.Object lock;
    public <R> R getWorker(Object... args) {
        return null;
    }
    public static <R> R interruptWorker(Object... args) {
        return null;
    }
    public <R> R removeWorker(Object... args) {
        return null;
    }
}
