/*
 * Three callbacks plus one shared fallback instance, implicitly static final.
 */
package unnamed;

public interface TrackSink {
    TrackSinkFallback fallback = new TrackSinkFallback(21);

    void endTracks();

    void setSeekMap(hc3 seekMap);

    TrackOutput2 track(int i, int i2);
}
