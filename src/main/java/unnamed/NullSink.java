/*
 * Sink that discards everything written to it: write skips the given byte count from the source
 * buffer, close and flush do nothing, and there is no timeout.
 */
package unnamed;

public final class NullSink implements Sink {
    @Override // unnamed.Sink, java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
    }

    @Override // unnamed.Sink
    public final void flush() {
    }

    @Override // unnamed.Sink
    public final Timeout timeout() {
        return Timeout.NONE;
    }

    @Override // unnamed.Sink
    public final void write(Buffer2 buffer2, long j) {
        Preconditions.checkParameter(buffer2, "source");
        buffer2.skip(j);
    }
}
