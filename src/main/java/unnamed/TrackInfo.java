/*
 * Groups a track's config with its reader and writer. Only tracks whose mime type is
 * "audio/true-hd" get a TrueHdReader; for all others decoder is null.
 */
package unnamed;

public final class TrackInfo {
    public final TrackConfig format;
    public final TrackReader reader;
    public final TrackOutput2 writer;
    public final TrueHdReader decoder;
    public int pendingCount;

    public TrackInfo(TrackConfig format, TrackReader reader, TrackOutput2 writer) {
        this.format = format;
        this.reader = reader;
        this.writer = writer;
        this.decoder = "audio/true-hd".equals(format.format.mimeType) ? new TrueHdReader() : null;
    }
}
