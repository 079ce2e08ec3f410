/*
 * Reads and writes Boolean values through ValueReader and ValueWriter, using one shared instance
 * whose primitive descriptor is named kotlin.Boolean.
 */
package unnamed;

public final class BooleanSerializer implements ValueCodec {
   public static final BooleanSerializer INSTANCE = new BooleanSerializer();
   public static final PrimitiveDescriptor DESCRIPTOR = new PrimitiveDescriptor("kotlin.Boolean", PrimitiveKinds.BOOLEAN);

   @Override
   public final Object deserialize(ValueReader reader) {
      return reader.readBoolean();
   }

   @Override
   public final void serialize(ValueWriter writer, Object value) {
      // The unboxing cast fails when the value is null or not a Boolean.
      writer.encodeBoolean(((Boolean)value).booleanValue());
   }

   @Override
   public final FieldDescriptor2 getDescriptor() {
      return DESCRIPTOR;
   }
}
