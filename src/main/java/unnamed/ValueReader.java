/*
 * Reads typed values from a source one at a time. hasNext reports whether more remain, and
 * readGroup returns a nested reader for a sub-structure.
 */
package unnamed;

public interface ValueReader {
   int readInt(FieldDescriptor2 descriptor);

   long readLong();

   short readShort();

   float readFloat();

   double readDouble();

   Object readObject(bs1 deserializer);

   boolean readBoolean();

   char readChar();

   String readString();

   ValueReader readGroup(FieldDescriptor2 descriptor);

   MessageBuffer readMessage();

   byte readByte();

   c10 readEnum(FieldDescriptor2 descriptor);

   int readLength();

   boolean hasNext();
}
