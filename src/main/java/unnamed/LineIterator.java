/*
 * Iterates over the lines of the BufferedReader inside a LineSource, reading one line ahead:
 * hasNext fills nextLine when it is empty, next hands it out and clears it, and reaching the end
 * sets a flag so the reader is never read again.
 */
package unnamed;

import java.io.BufferedReader;
import java.util.Iterator;

public final class LineIterator implements Iterator, EntryMarker {
   public boolean endReached;
   public String nextLine;
   public final LineSource reader;

    public LineIterator(LineSource reader) {
        this.reader = reader;
    }

   @Override
   public final boolean hasNext() {
      try {
         String line = this.nextLine;
         // Repeated hasNext calls without next reuse the buffered line and read nothing more.
         if (line == null && !this.endReached) {
            line = ((BufferedReader)this.reader.bufferedReader).readLine();
            this.nextLine = line;
            if (line == null) {
               this.endReached = true;
            }
         }

         return line != null;
      } catch (Throwable throwable) {
         // An IOException from readLine reaches the caller unchanged, without being declared or
         // wrapped.
         throw rethrow(throwable);
      }
   }

   @Override
   public final Object next() {
      if (!this.hasNext()) {
         IteratorStateErrors.noSuchElement();
      }

      Object line = this.nextLine;
      // Clearing nextLine makes the following hasNext read a fresh line.
      this.nextLine = null;
      return line;
   }

   @Override
   public final void remove() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   // Throws checked exceptions without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
      throw (T) throwable;
   }
}
