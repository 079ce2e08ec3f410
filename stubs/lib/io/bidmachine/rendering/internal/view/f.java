/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package io.bidmachine.rendering.internal.view;

@SuppressWarnings({"unchecked", "rawtypes"})
public class f {
    public f() {
    }
    public b a_3;
    public static io.bidmachine.rendering.internal.view.d c;
    public unnamed.RenderListener d;
    public static int e;
}
