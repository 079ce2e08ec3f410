/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public interface LinkLoadListener {
    default void forwardLoadCanceled(int index, unnamed.PeriodId mediaPeriodId, unnamed.LoadInfo loadEventInfo, LoadData mediaLoadData) {}
    default void forwardLoadCompleted(int index, unnamed.PeriodId mediaPeriodId, unnamed.LoadInfo loadEventInfo, LoadData mediaLoadData) {}
    default void forwardLoadError(int index, unnamed.PeriodId mediaPeriodId, unnamed.LoadInfo loadEventInfo, LoadData mediaLoadData) {}
    default void forwardLoadFailure(int index, unnamed.PeriodId mediaPeriodId, unnamed.LoadInfo loadEventInfo, LoadData mediaLoadData, java.io.IOException error, boolean wasCanceled) {}
    default void forwardLoadStarted(int index, unnamed.PeriodId mediaPeriodId, LoadData mediaLoadData) {}
}
