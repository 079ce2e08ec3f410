/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public class RouteEntry {
    public RouteEntry() {
    }
    public java.lang.Object descriptorId;
    public java.lang.CharSequence id;
    public java.util.List memberRoutes;
    public <R> R getDynamicGroupState(Object... args) {
        return null;
    }
    public <R> R isGroup(Object... args) {
        return null;
    }
}
