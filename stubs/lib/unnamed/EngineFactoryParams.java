/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public class EngineFactoryParams {
    public EngineFactoryParams() {
    }
    public java.lang.Object b;
    public java.lang.Object c;
    public java.lang.Object d;
    public float e;
    public java.lang.Object f;
    public java.lang.Object g;
    public java.lang.Object h;
}
