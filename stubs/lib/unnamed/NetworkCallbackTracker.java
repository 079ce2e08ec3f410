/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). Nothing in the program creates one; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public class NetworkCallbackTracker {
    public NetworkCallbackTracker() {
    }
    public Object bitrateEstimate;
    public Object clock;
    public Context context;
    public Object countryCode;
    public int networkType;
    public Object resetOnNetworkChange;
    public Object sampleBytes;
    public Object sampleStartTimeMs;
    public SlidingWindow slidingWindow;
    public Object streamCount;
    public Object totalBytes;
    public Object totalElapsedMs;
    public <R> R initialBitrateFor(Object... args) {
        return null;
    }
    public <R> R notifyBandwidthSample(Object... args) {
        return null;
    }
    public <R> R stop(Object... args) {
        return null;
    }
}
