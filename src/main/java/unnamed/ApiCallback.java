package unnamed;

// Choices of the details screens' "transmit" dialog: Web Video Caster, Chromecast, DLNA, or play here.
public interface ApiCallback {
    /** Hand the stream to Web Video Caster. */
    void reportNoType();

    /** Chromecast. */
    void startPlayback();

    /** DLNA / Smart TV picker. */
    void onPlayRequested();

    /** Play in the app. */
    void onStopRequested();
}
