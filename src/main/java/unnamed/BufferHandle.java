/*
 * Holds a buffer reference, and close detaches it.
 */
package unnamed;

import java.io.Closeable;

public final class BufferHandle implements Closeable {
   public Buffer2 buffer;

   @Override
   public final void close() {
      // Closing twice, or before a buffer is set, throws instead of passing silently.
      if (this.buffer == null) {
         throw new IllegalStateException("not attached to a buffer");
      }
      this.buffer = null;
   }
}
