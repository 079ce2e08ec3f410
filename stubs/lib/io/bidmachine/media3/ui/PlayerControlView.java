/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package io.bidmachine.media3.ui;

@SuppressWarnings({"unchecked", "rawtypes"})
public interface PlayerControlView {
    java.lang.Object C0 = null;
    float[] u0 = null;
    default <R> R o(Object... args) {
        return null;
    }
    default <R> R s(Object... args) {
        return null;
    }
}
