/*
 * Buffer codec contract: take an input buffer, queue it, fetch output, reposition, flush and
 * release.
 */
package unnamed;

public interface BufferCodec {

   Object getInputBuffer();

   void setPosition(long positionUs);

   Object getOutputBuffer();

   void queueInputBuffer(Buffer2 buffer);

   void flush();

   void release();
}
