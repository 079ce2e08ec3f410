/*
 * Base state for readers that pull timestamped samples from packet data. Subclasses implement
 * readSample and readTimestamp, while shared fields track parse state, offsets, seek target and
 * the last timestamp. reset either clears everything (a fresh four-slot buffer, sample offset 0,
 * state 0) or keeps those and moves to state 1. Both paths clear the seek time and set the
 * previous timestamp to -1.
 */
package unnamed;

import androidx.media3.common.ParserException;

public abstract class SampleReader {
    public final PacketBuffer scratch = new PacketBuffer();

    public TrackTarget format;
    public long sampleOffset;
    public TaggedDispatcher buffer = new TaggedDispatcher(4);
    public DataReaderFactory reader;
    public SeekHelper seeker;
    public boolean isEndOfStream;
    public boolean isFirstChunk;
    public long seekTimeUs;
    public int state;
    public int sampleSize;
    public long packetLength;
    public long previousTimeUs;

    public void setSeekTimeUs(long timeUs) {
        this.seekTimeUs = timeUs;
    }

    public void reset(boolean resetFirstFrameTimestampUs) {
        if (resetFirstFrameTimestampUs) {
            this.buffer = new TaggedDispatcher(4);
            this.sampleOffset = 0L;
            this.state = 0;
        } else {
            this.state = 1;
        }
        this.previousTimeUs = -1L;
        this.seekTimeUs = 0L;
    }

    public abstract boolean readSample(PacketInput data, long timeUs, TaggedDispatcher output) throws ParserException;

    public abstract long readTimestamp(PacketInput buffer);
}
