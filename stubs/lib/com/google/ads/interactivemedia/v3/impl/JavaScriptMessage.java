/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package com.google.ads.interactivemedia.v3.impl;

@SuppressWarnings({"unchecked", "rawtypes"})
public class JavaScriptMessage {
    public JavaScriptMessage() {
    }
    public static class MsgChannel {
        public MsgChannel() {
        }
        public MsgChannel(Object... args) {
        }
        public static java.lang.Object activityMonitor;
    }
    public static class MsgType {
        public MsgType() {
        }
        public MsgType(Object... args) {
        }
    }
}
