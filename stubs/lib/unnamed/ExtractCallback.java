/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). Nothing in the program creates one; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public interface ExtractCallback {
    default <R> R onFailed(Object... args) {
        return null;
    }
    default void b(long l2) {}
    default zzg childWith(zzao zzao2) { return null; }
    default void consume(PositionInfo positionInfo) {}
    default void d(zzfj zzfj2, zzagk zzagk2, zzarv zzarv2) {}
    default Object get() { return null; }
    default void init(State state, Transition transition, Action action) {}
    default void k(long l2, Object object, int n) {}
    default void l(zzeu zzeu2) {}
    default void onExtractFailed() {}
    default void onExtracted(java.util.ArrayList arrayList, boolean bl, String string) {}
    default void onFailure(CancellableCall cancellableCall, java.io.IOException iOException) {}
    default void onLoaded(ApiCall request, unnamed.ApiResponse response) {}
    default void onResponse(CancellableCall call, unnamed.RawResponse rawResponse) {}
    default void readChunk(unnamed.FileChunkInputStream rawResourceStream, int length) {}
    default Pool recycle(Pool object) { return null; }
}
