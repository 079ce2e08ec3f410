/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package com.firebase.ui.auth;

@SuppressWarnings({"unchecked", "rawtypes"})
public class KickoffActivity {
    public KickoffActivity() {
    }
    public static <R> R m(Object... args) {
        return null;
    }
    public static <R> R n(Object... args) {
        return null;
    }
}
