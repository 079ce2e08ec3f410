package unnamed;

import java.io.IOException;
import java.util.zip.Deflater;

/**
 * A sink that DEFLATE-compresses written data before passing it to an underlying sink.
 */
public final class DeflaterSink implements Sink
{
  public final BufferedSink sink;
  public final Deflater deflater;
  public boolean closed;

  public DeflaterSink(BufferedSink sink, Deflater deflater) {
    this.sink = sink;
    this.deflater = deflater;
  }

  /**
   * Consumes exactly byteCount bytes from source. Source segments are returned to the pool as they
   * drain.
   */
  @Override public void write(Buffer2 source, long byteCount) {
    Preconditions.checkNotNullParameter(source, "source");
    AdAccess.checkOffsetAndCount(source.size, 0L, byteCount);

    while (byteCount > 0) {
      // Share bytes from the head segment of 'source' with the deflater.
      Segment head = source.head;
      Preconditions.checkNotNull(head);
      // Each pass takes only the head segment's readable bytes, so a write spanning two segments
      // needs at least two passes.
      int toDeflate = (int) Math.min(byteCount, head.limit - head.pos);
      deflater.setInput(head.data, head.pos, toDeflate);

      // Deflate those bytes into sink.
      deflate(false);

      // Mark those bytes as read.
      source.size -= toDeflate;
      head.pos += toDeflate;
      if (head.pos == head.limit) {
        source.head = head.pop();
        SegmentPool.recycle(head);
      }

      byteCount -= toDeflate;
    }

    // Release the deflater's reference to the last source segment.
    deflater.setInput(AbstractResult.EMPTY_BYTE_ARRAY, 0, 0);
  }

  /**
   * Returns once the deflater produces nothing and asks for more input. SYNC_FLUSH pushes out all
   * pending output so the reader can decode everything written so far.
   */
  public void deflate(boolean syncFlush) {
    Buffer2 buffer = sink.buffer;
    while (true) {
      Segment s = buffer.writableSegment(1);

      // 8192 is the segment size.
      int deflated;
      try {
        if (syncFlush) {
          deflated = deflater.deflate(s.data, s.limit, 8192 - s.limit, Deflater.SYNC_FLUSH);
        } else {
          deflated = deflater.deflate(s.data, s.limit, 8192 - s.limit);
        }
      } catch (NullPointerException npe) {
        // A Deflater used after end() throws NullPointerException, which is reported here as an
        // IOException.
        throw rethrow(new IOException("Deflater already closed", npe));
      }

      if (deflated > 0) {
        s.limit += deflated;
        buffer.size += deflated;
        sink.emitCompleteSegments();
      } else if (deflater.needsInput()) {
        // A segment that received no bytes goes back to the pool instead of staying empty in the
        // buffer.
        if (s.pos == s.limit) {
          buffer.head = s.pop();
          SegmentPool.recycle(s);
        }
        return;
      }
    }
  }

  @Override public void flush() {
    deflate(true);
    sink.flush();
  }

  @Override public void close() {
    // Repeated close calls do nothing.
    if (closed) return;

    // Emit deflated data to the underlying sink. If this fails, we'll still need
    // to clean up the deflater and the underlying sink. Keep track of the
    // failure so we can rethrow it after cleaning up.
    Throwable thrown = null;
    try {
      deflater.finish();
      deflate(false);
    } catch (Throwable e) {
      thrown = e;
    }

    try {
      deflater.end();
    } catch (Throwable e) {
      if (thrown == null) thrown = e;
    }

    try {
      sink.close();
    } catch (Throwable e) {
      if (thrown == null) thrown = e;
    }

    // Set even if a step above failed, so a later close will not end the deflater or close the
    // sink a second time.
    closed = true;

    if (thrown != null) throw rethrow(thrown);
  }

  @Override public Timeout timeout() {
    return sink.sink.timeout();
  }

  @Override public String toString() {
    return "DeflaterSink(" + sink + ")";
  }

  // Throws the given throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
