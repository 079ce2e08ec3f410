/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public class ClientSession {
    public ClientSession() {
    }
    public java.lang.Object clientIds;
    public java.lang.Object messenger;
    public java.lang.Object serviceHolder;
    public <R> R createDescriptor(Object... args) {
        return null;
    }
}
