/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public interface SectionPayloadHandler extends unnamed.SubtitleParser {
    default unnamed.InsetsSnapshot applyInsets(android.view.View view, unnamed.InsetsSnapshot insets) { return null; }
    default void bindTo(unnamed.SqlProgram program) {}
    default void consume(unnamed.DecoderInputSample sectionData) {}
    default void finishDecode(unnamed.ResourceContext resourceContext, android.graphics.Bitmap bitmap) {}
    default java.lang.String getName() { return null; }
    default void onFailure(java.lang.Exception exc) {}
    default void onFetchError(unnamed.Call2 call, java.lang.Throwable t) {}
    default void onFetchSuccess(unnamed.Call2 call, unnamed.Response2 response2) {}
    default void onPrepared(unnamed.SampleClock clock, unnamed.TrackSink sink, unnamed.TrackInfoProvider trackInfo) {}
    default void onResourceReady(java.lang.Object obj) {}
    default void onSeriesLoaded(java.util.ArrayList urls, boolean success, java.lang.String title) {}
    default void parseWebVtt(byte[] data, int offset, int length, unnamed.ParseOptions options, unnamed.DoubleMapper output) {}
    default void resetSize() {}
    default void showDamagedContentToast() {}
    default int size() { return 0; }
}
