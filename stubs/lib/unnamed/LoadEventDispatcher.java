/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public class LoadEventDispatcher implements io.bidmachine.rendering.internal.controller.a {
    public LoadEventDispatcher() {
    }
    public LoadEventDispatcher(Object... args) {
    }
    public java.util.ArrayList listeners;
    public MediaPeriodId periodId;
    public int windowIndex;
    public static <R> R dispatchLoadCanceled(Object... args) {
        return null;
    }
    public static <R> R dispatchLoadCompleted(Object... args) {
        return null;
    }
    public static <R> R dispatchLoadError(Object... args) {
        return null;
    }
    public static <R> R dispatchLoadFailure(Object... args) {
        return null;
    }
    public static <R> R dispatchLoadStarted(Object... args) {
        return null;
    }
}
