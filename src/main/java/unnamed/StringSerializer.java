/*
 * Reads and writes String values through ValueReader and ValueWriter, using one shared instance
 * whose primitive descriptor is named kotlin.String.
 */
package unnamed;

public final class StringSerializer implements ValueCodec {
   public static final StringSerializer INSTANCE = new StringSerializer();
   public static final PrimitiveDescriptor DESCRIPTOR = new PrimitiveDescriptor("kotlin.String", PrimitiveKinds.STRING);

   @Override
   public final Object deserialize(ValueReader reader) {
      return reader.readString();
   }

   @Override
   public final void serialize(ValueWriter writer, Object value) {
      String text = (String)value;
      // A null value passes the cast, so this check is what rejects it before anything is written.
      ArgumentChecks.checkNotNull(text, "value");
      writer.encodeString(text);
   }

   @Override
   public final FieldDescriptor2 getDescriptor() {
      return DESCRIPTOR;
   }
}
