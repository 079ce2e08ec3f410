/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). Nothing in the program creates one; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public class WaterfallLoader {
    public WaterfallLoader() {
    }
    public AdCache adCache;
    public Object adFactory;
    public AdsFormat adsFormat;
    public CallbackQueue callbackQueue;
    public Context context;
    public Object minCachedCount;
    public Object networkConfig;
    public Object pendingUnits;
    public Object requestParams;
    public String waterfallId;
    public <R> R finish(Object... args) {
        return null;
    }
    public <R> R onUnitDone(Object... args) {
        return null;
    }
}
