/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package com.google.protobuf;

@SuppressWarnings({"unchecked", "rawtypes"})
public class h {
    public h() {
    }
    public java.lang.Object g;
    public <R> R E(Object... args) {
        return null;
    }
    public static <R> R IllI(Object... args) {
        return null;
    }
}
