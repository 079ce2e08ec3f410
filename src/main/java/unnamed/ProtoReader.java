package unnamed;

import androidx.datastore.preferences.protobuf.ByteString;
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public abstract class ProtoReader {
   public int depth;
   public Object pool;

   public ProtoReader(int i) {
      super();
      this.pool = new ObjectDeque();
   }

   public ProtoReader() {
   }

   /**
    * A pooled array is returned whatever its length. A new array of acquiredSize is allocated only
    * when the pool is empty.
    */
   public char[] takeChars(int acquiredSize) {
      char [] result = null;
      synchronized (this) {
         char [] minSizeBuffer = (char[]) (((ObjectDeque)
                 this.pool).isEmpty() ? null : ((ObjectDeque)this.pool).removeLast());
         if (minSizeBuffer != null) {
            // depth also counts the characters held in the pool, so it is reduced when an array
            // leaves the pool.
            this.depth = this.depth - minSizeBuffer.length;
            result = minSizeBuffer;
         }
      }
      if (result == null)
      {
         result = new char[acquiredSize];
      }
      return result;
   }

   public void releaseChars(char [] array)
   {
      ArgumentChecks.checkNotNull(array, "array");
      synchronized (this) {
         int charsSize = this.depth;
         // An array is dropped rather than pooled if keeping it would reach MAX_SIZE characters.
         // Example: with 8 held, a 4-length array is kept only if 12 < MAX_SIZE.
         if (array.length + charsSize < CharPoolSettings.MAX_SIZE) {
            this.depth = charsSize + array.length;
            ((ObjectDeque)
                    this.pool).addLast(array);
         }
      }
   }

   /**
    * Skips fields until tag 0, meaning end of input, or until skipField returns false.
    */
   public void skipMessage() throws IOException {
      boolean skipped;
      do {
         int tag = this.readTag();
         if (tag == 0) {
            return;
         }
         int currentDepth = this.depth;
         // Nesting is capped at 100 levels. Going deeper throws instead of recursing further.
         if (currentDepth >= 100) {
            throw new InvalidProtocolBufferException("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
         }
         currentDepth++;
         this.depth = currentDepth;
         skipped = this.skipField(tag);
         // Restored after each field so sibling fields are checked at the same level.
         this.depth--;
      } while (skipped);
   }

   public abstract boolean skipField(int tag) throws IOException;

   public abstract void popLimit(int value) throws InvalidProtocolBufferException;

   public abstract int getBytesUntilLimit();

   public abstract boolean isAtEnd() throws IOException;

   public abstract void setLimit(int limit);

   /**
    * Read a {@code uint64} field value from the stream.
    */
   public abstract long readUInt64() throws IOException;

   /**
    * Reads a {@code sint32} field value from the stream.
    *
    * @return A SInt32 read from the stream.
    */
   public abstract int readSInt32() throws IOException;

   /**
    * Reads a {@code sint64} field value from the stream.
    *
    * @return A SInt64 read from the stream.
    */
   public abstract long readSInt64() throws IOException;

   /**
    * Reads a {@code sfixed32} field value from the stream.
    *
    * @return An SFixed32 read from the stream.
    */
   public abstract int readSFixed32() throws IOException;

   /**
    * Reads a {@code sfixed64} field value from the stream.
    *
    * @return An SFixed64 read from the stream.
    */
   public abstract long readSFixed64() throws IOException;

   public abstract boolean readBool() throws IOException;

   public abstract String readStringRequireUtf8() throws IOException;


   /**
    * Read a {@code float} field value from the stream.
    */
   public abstract float readFloat() throws IOException;

   /**
    * Read a {@code double} field value from the stream.
    */
   public abstract double readDouble() throws IOException;

   public abstract  ByteString readBytes() throws IOException;

   public abstract int readTag() throws IOException;

   public abstract int readUInt32() throws IOException;

   public abstract long readFixed64() throws IOException;

   public abstract int readFixed32() throws IOException;

   public abstract int pushLimit(int limit) throws InvalidProtocolBufferException;

    public abstract String readString() throws IOException;


   public abstract int readEnum() throws IOException;

public abstract long readInt64() throws IOException;

    public abstract int readInt32() throws IOException;

}
