/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public class AdState {
    public AdState() {
    }
    public java.lang.Object clicked;
    public java.lang.Object destroyed;
    public java.lang.Object expired;
    public java.lang.Object finished;
    public <R> R completeLoad(Object... args) {
        return null;
    }
    public <R> R markShown(Object... args) {
        return null;
    }
    public <R> R setState(Object... args) {
        return null;
    }
    public <R> R setVisible(Object... args) {
        return null;
    }
}
