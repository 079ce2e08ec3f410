/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public class TooltipHandler {
    public TooltipHandler() {
    }
    public TooltipHandler(Object... args) {
    }
    public static TooltipHandler activeHandler;
    public java.lang.Object anchor;
    public static TooltipHandler pendingHandler;
    public static <R> R setPendingHandler(Object... args) {
        return null;
    }
    public <R> R hide(Object... args) {
        return null;
    }
}
