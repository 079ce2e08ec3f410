/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package io.bidmachine.protobuf;

@SuppressWarnings({"unchecked", "rawtypes"})
public class InitRequest {
    public InitRequest() {
    }
    public static class Builder {
        public Builder() {
        }
        public Builder(Object... args) {
        }
        public <R> R setModel(Object... args) {
            return null;
        }
        public <R> R setHwv(Object... args) {
            return null;
        }
    }
}
