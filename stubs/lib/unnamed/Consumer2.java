/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public interface Consumer2 {
    default com.ironsource.B a(com.ironsource.C c, com.ironsource.I i) { return null; }
    default java.lang.Object apply(java.lang.Object event) { return null; }
    default void cancel() {}
    default java.util.List collect(int index, unnamed.SliceInput input, int[] values) { return null; }
    default void invoke(java.lang.Object listener) {}
    default void onChanged(java.lang.Object value) {}
    default void onRefresh() {}
    default void onVpnStateChanged(boolean visible) {}
}
