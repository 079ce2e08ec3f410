/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public class PlayerConfig {
    public PlayerConfig() {
    }
    public java.lang.Object autoHandleAudio;
    public java.lang.Object built;
    public <R> R build(Object... args) {
        return null;
    }
    public <R> R setLoadControl(Object... args) {
        return null;
    }
    public <R> R setParameters(Object... args) {
        return null;
    }
}
