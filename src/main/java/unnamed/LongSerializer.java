/*
 * Serializes longs as a singleton with a primitive descriptor named kotlin.Long. Reading delegates
 * to readLong, and writing accepts any Number and narrows it through longValue(), which truncates
 * fractional values.
 */
package unnamed;

public final class LongSerializer implements KSerializer {
    public static final LongSerializer INSTANCE = new LongSerializer();
    public static final PrimitiveDescriptor DESCRIPTOR = new PrimitiveDescriptor("kotlin.Long", PrimitiveKind.LONG);

    @Override
    public final Object deserialize(ValueReader valueReader) {
        return valueReader.readLong();
    }

    @Override
    public final FieldDescriptor2 getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        encoder.encodeLong(((Number) obj).longValue());
    }
}
