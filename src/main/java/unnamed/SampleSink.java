/*
 * Receives extracted media: the format, sample bytes read from an input or appended from a source,
 * and per-sample metadata.
 */
package unnamed;

public interface SampleSink {
   void appendData(PositionInfo source, int length, int part);

   int readSampleData(DataReader input, int length, boolean allowEndOfInput);

   void setFormat(io.bidmachine.media3.common.b format);

   void writeSampleMetadata(long timeUs, int flags, int size, int offset, SampleEncryptionData encryptionData);
}
