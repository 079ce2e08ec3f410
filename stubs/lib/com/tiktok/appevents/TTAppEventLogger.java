/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package com.tiktok.appevents;

@SuppressWarnings({"unchecked", "rawtypes"})
public class TTAppEventLogger {
    public TTAppEventLogger() {
    }
    public static <R> R f(Object... args) {
        return null;
    }
    public static <R> R g(Object... args) {
        return null;
    }
    public static <R> R i(Object... args) {
        return null;
    }
    public static <R> R k(Object... args) {
        return null;
    }
    public static class FlushReason {
        public FlushReason() {
        }
        public FlushReason(Object... args) {
        }
    }
}
