/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public class WaterfallLoader {
    public WaterfallLoader() {
    }
    public AdCache adCache;
    public java.lang.Object adFactory;
    public io.bidmachine.AdsFormat adsFormat;
    public CallbackQueue callbackQueue;
    public android.content.Context context;
    public java.lang.Object minCachedCount;
    public java.lang.Object networkConfig;
    public java.lang.Object pendingUnits;
    public java.lang.Object requestParams;
    public java.lang.String waterfallId;
    public <R> R finish(Object... args) {
        return null;
    }
    public <R> R onUnitDone(Object... args) {
        return null;
    }
}
