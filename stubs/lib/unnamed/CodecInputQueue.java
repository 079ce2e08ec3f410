/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public interface CodecInputQueue {
    default void queueInput(int index, int size, int flags, long presentationTimeUs) {}
    default void queueSecureInput(int index, unnamed.BufferCryptoInfo cryptoInfo, long presentationTimeUs, int flags) {}
}
