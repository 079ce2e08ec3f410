/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public class NetworkCallbackTracker {
    public NetworkCallbackTracker() {
    }
    public java.lang.Object bitrateEstimate;
    public java.lang.Object clock;
    public android.content.Context context;
    public java.lang.Object countryCode;
    public int networkType;
    public java.lang.Object resetOnNetworkChange;
    public java.lang.Object sampleBytes;
    public java.lang.Object sampleStartTimeMs;
    public SlidingWindow slidingWindow;
    public java.lang.Object streamCount;
    public java.lang.Object totalBytes;
    public java.lang.Object totalElapsedMs;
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
