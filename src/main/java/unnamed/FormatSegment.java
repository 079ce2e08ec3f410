/*
 * Immutable holder tying a media format to an index and to start and end times, all set once in
 * the constructor.
 */
package unnamed;

public final class FormatSegment {
    public final androidx.media3.common.b format;
    public final int index;
    public final long startUs;
    public final long endUs;

    public FormatSegment(int index, androidx.media3.common.b format, long startUs, long endUs) {
        this.index = index;
        this.format = format;
        this.startUs = startUs;
        this.endUs = endUs;
    }
}
