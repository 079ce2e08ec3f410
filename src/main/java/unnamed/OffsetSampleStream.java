/*
 * Wraps another sample stream and moves every timestamp by a fixed offset, so the delegate can
 * keep its own timeline while callers use a shifted one. Skips go in subtracted, and read buffers
 * come out with the offset added back. Error checks and readiness are passed through untouched.
 */
package unnamed;

public final class OffsetSampleStream implements TrackSampleStream {
    public final TrackSampleStream delegate;
    public final long offsetUs;

    public OffsetSampleStream(TrackSampleStream stream, long offsetUs) {
        this.delegate = stream;
        this.offsetUs = offsetUs;
    }

    @Override
    public final void checkError() {
        this.delegate.checkError();
    }

    @Override
    public final int skip(long positionUs) {
        // The target is converted to the delegate's timeline; for example, offset 1,000,000 µs and
        // a skip to 5,000,000 µs asks the delegate to skip to 4,000,000 µs.
        return this.delegate.skip(positionUs - this.offsetUs);
    }

    @Override
    public final boolean isReady() {
        return this.delegate.isReady();
    }

    @Override
    public final int read(SampleFormatHolder formatHolder, SampleBuffer buffer, int flags) {
        int result = this.delegate.read(formatHolder, buffer, flags);
        // a sample was read: shift its time by the offset
        if (result == -4) {
            buffer.timeUs += this.offsetUs;
        }
        // Any result other than -4 leaves buffer.timeUs as the delegate set it.
        return result;
    }
}
