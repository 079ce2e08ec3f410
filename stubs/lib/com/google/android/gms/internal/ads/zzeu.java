/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package com.google.android.gms.internal.ads;

@SuppressWarnings({"unchecked", "rawtypes"})
public class zzeu {
    public zzeu() {
    }
    public int O(Object... args) {
        return 0;
    }
    public <R> R ba(Object... args) {
        return null;
    }
    public <R> R bb(Object... args) {
        return null;
    }
    public int ee(Object... args) {
        return 0;
    }
}
