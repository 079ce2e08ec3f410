/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package com.google.android.gms.ads.mediation.rtb;

@SuppressWarnings({"unchecked", "rawtypes"})
public interface SignalCallbacks {
    default <R> R onFailure(Object... args) {
        return null;
    }
    default <R> R onSuccess(Object... args) {
        return null;
    }
}
