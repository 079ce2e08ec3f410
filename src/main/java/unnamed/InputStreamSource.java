/*
 * Adapts a blocking InputStream to the ByteSource interface. Each read fills the sink buffer's
 * tail segment directly from the stream, after checking the timeout. Checked exceptions from the
 * stream, and getsockname assertion errors wrapped as IOException, are rethrown without being
 * declared.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/** A source that reads the bytes from an input stream. */
public final class InputStreamSource implements ByteSource {
  public final InputStream inputStream;
  public final IoTimeout timeout;

  public InputStreamSource(InputStream inputStream, IoTimeout timeout) {
    NoMatchingRowException.checkNotNull(inputStream, "input");
    this.inputStream = inputStream;
    this.timeout = timeout;
  }

  @Override
  public long read(Buffer2 sink, long byteCount) {
    try {
      NoMatchingRowException.checkNotNull(sink, "sink");

      // A zero request returns at once, without checking the timeout or touching the stream.
      if (byteCount == 0) return 0;
      if (byteCount < 0) throw new IllegalArgumentException(StringUtils.concat("byteCount < 0: ", byteCount));
      try {
        timeout.throwIfReached();
        BufferSegment tail = sink.writableSegment(1);
        // Caps the read at the free space in the 8192-byte tail segment. With tail.limit at 8000
        // and a request of 500, at most 192 bytes are read.
        int maxToCopy = (int) Math.min(byteCount, 8192 - tail.limit);
        int bytesRead = inputStream.read(tail.data, tail.limit, maxToCopy);
        if (bytesRead == -1) {
          // At end of stream an empty tail segment is unlinked and returned to the pool, so the
          // sink does not keep a segment with no data.
          if (tail.pos == tail.limit) {
            // We allocated a tail segment, but didn't end up needing it. Recycle!
            sink.head = tail.pop();
            BufferSegmentPool.recycle(tail);
          }
          return -1;
        }
        // The segment limit and the buffer size both grow by the bytes read, keeping them in step.
        tail.limit += bytesRead;
        sink.size += bytesRead;
        return bytesRead;
      } catch (AssertionError e) {
        // Only the getsockname AssertionError is turned into an IOException; any other
        // AssertionError propagates as is.
        if (AssertionUtils.isAndroidGetsockname(e)) throw new IOException(e);
        throw e;
      }
    } catch (Throwable e) {
      // Rethrows the original throwable unchanged, checked or not, even though read declares no
      // checked exceptions.
      throw rethrowUnchecked(e);
    }
  }

  @Override
  public IoTimeout timeout() {
    return timeout;
  }

  @Override
  public void close() {
    try {
        inputStream.close();
    } catch (Throwable e) {
      throw rethrowUnchecked(e); 
    }
  }

  @Override
  public String toString() {
    return "source(" + inputStream + ")";
  }

  // Rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    // The cast to T is unchecked, so the JVM throws the throwable as is.
    throw (T) thrown;
  }
}
