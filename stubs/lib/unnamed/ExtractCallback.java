/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public interface ExtractCallback {
    default <R> R onFailed(Object... args) {
        return null;
    }
    default <R> R onLinksFound(Object... args) {
        return null;
    }
    default void b(long l2) {}
    default com.google.ads.interactivemedia.omid.library.adsession.zzg childWith(zzao zzao2) { return null; }
    default void consume(PositionInfo positionInfo) {}
    default void d(com.google.android.gms.internal.ads.zzfj zzfj2, com.google.android.gms.internal.ads.zzagk zzagk2, com.google.android.gms.internal.ads.zzarv zzarv2) {}
    default java.lang.Object get() { return null; }
    default void init(unnamed.State state, unnamed.Transition transition, unnamed.Action action) {}
    default void init(android.hardware.power.stats.State state, android.transition.Transition transition, android.service.credentials.Action action) {}
    default void k(long l2, java.lang.Object object, int n) {}
    default void l(com.google.android.gms.internal.ads.zzeu zzeu2) {}
    default void onExtractFailed() {}
    default void onExtracted(java.util.ArrayList arrayList, boolean bl, java.lang.String string) {}
    default void onFailure(com.google.android.gms.ads.AdError object) {}
    default void onFailure(CancellableCall cancellableCall, java.io.IOException iOException) {}
    default void onLoaded(ApiCall request, unnamed.ApiResponse response) {}
    default void onResponse(CancellableCall call, unnamed.RawResponse rawResponse) {}
    default void readChunk(unnamed.FileChunkInputStream rawResourceStream, int length) throws java.io.IOException {}
    default Pool recycle(Pool object) { return null; }
    default void zza(java.lang.Throwable throwable) {}
    default void zzb(java.lang.Object object) {}
    class zzao {
        public zzao() {
        }
        public zzao(Object... args) {
        }
    }
}
