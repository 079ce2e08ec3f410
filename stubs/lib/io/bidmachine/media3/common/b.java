/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package io.bidmachine.media3.common;

@SuppressWarnings({"unchecked", "rawtypes"})
public class b {
    public b() {
    }
    public java.lang.Object d;
    public java.lang.String[] e;
    public java.lang.String n;
    public <R> R II(Object... args) {
        return null;
    }
    public <R> R n(Object... args) {
        return null;
    }
    public <R> R w(Object... args) {
        return null;
    }
}
