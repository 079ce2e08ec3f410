package unnamed;

import java.io.EOFException;

/**
 * Discards all sample data and metadata that is written to it.
 */
public final class SampleSinkSink implements TrackOutput2 {

  /**
   * Scratch space for discarded bytes; one call reads at most 4096 bytes, so a larger length needs
   * repeated calls.
   */
  public final byte[] buffer = new byte[4096];

  @Override
  public void format(androidx.media3.common.b format) {
    // Do nothing.
  }

  @Override
  public int readSource(DataReader input, int length, boolean allowEndOfInput) {
    try {
      // e.g. length 10000 reads at most 4096 bytes into the buffer.
      int bytesToRead = Math.min(buffer.length, length);
      int bytesRead = input.read(buffer, /* offset= */ 0, bytesToRead);
      // End of input returns -1 only when the caller allows it; otherwise it is an EOFException.
      if (bytesRead == -1) {
        if (allowEndOfInput) {
          return -1;
        } else {
          throw new EOFException();
        }
      }
      return bytesRead;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public void sampleData(DecoderInputSample data, int length, int sampleDataPart) {
    data.skipBytes(length);
  }

  @Override
  public void sampleMetadata(
      long timeUs, int flags, int size, int offset, CryptoData cryptoData) {
    // Do nothing.
  }

  // Rethrows checked exceptions of the reader without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
