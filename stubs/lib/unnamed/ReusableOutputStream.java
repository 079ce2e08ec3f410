/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public class ReusableOutputStream extends java.io.OutputStream {
    public void write(int b) {
    }
    public ReusableOutputStream() {
    }
    public ReusableOutputStream(Object... args) {
    }
    public <R> R reset(Object... args) {
        return null;
    }
}
