/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public class InsetsSnapshot {
    public InsetsSnapshot() {
    }
    public java.lang.Object impl;
    public <R> R getBottom(Object... args) {
        return null;
    }
    public <R> R getLeft(Object... args) {
        return null;
    }
    public <R> R getRight(Object... args) {
        return null;
    }
    public <R> R getTop(Object... args) {
        return null;
    }
    public <R> R inset(Object... args) {
        return null;
    }
}
