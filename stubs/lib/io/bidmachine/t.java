/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package io.bidmachine;

@SuppressWarnings({"unchecked", "rawtypes"})
public class t {
    public t() {
    }
    public io.bidmachine.t.F f;
    public unnamed.PreferenceTracker j;
    public unnamed.OnceInitializer m;
    public io.bidmachine.t.P p;
    public long x;
    public x z;
    public <R> R h(Object... args) {
        return null;
    }
    public static class F {
        public F() {
        }
        public F(Object... args) {
        }
        public java.lang.Object a;
    }
    public static class P {
        public P() {
        }
        public P(Object... args) {
        }
        public <R> R initialize(Object... args) {
            return null;
        }
    }
}
