/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package com.google.android.gms.internal.measurement;

@SuppressWarnings({"unchecked", "rawtypes"})
public class zzada {
    public zzada() {
    }
    public a a;
    public <R> R f(Object... args) {
        return null;
    }
    public <R> R q(Object... args) {
        return null;
    }
    public <R> R r(Object... args) {
        return null;
    }
    public <R> R v(Object... args) {
        return null;
    }
}
