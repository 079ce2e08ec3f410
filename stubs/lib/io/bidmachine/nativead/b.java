/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package io.bidmachine.nativead;

@SuppressWarnings({"unchecked", "rawtypes"})
public class b {
    public b() {
    }
    public android.net.Uri m;
    public unnamed.VideoInfo n;
    public <R> R j(Object... args) {
        return null;
    }
}
