/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package androidx.fragment.app;

@SuppressWarnings({"unchecked", "rawtypes"})
public class r {
    public r() {
    }
    public java.lang.Object g;
    public java.lang.Object h_2;
    public static boolean dd(Object... args) {
        return false;
    }
    public <R> R mm(Object... args) {
        return null;
    }
    public <R> R x(Object... args) {
        return null;
    }
}
