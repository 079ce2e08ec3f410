/*
 * Serializes long[] values through the primitive-array base, using the shared LongSerializer for
 * the element descriptor. Decoding fills a LongArrayAccumulator: toBuilder seeds it with an
 * existing array, and readElement appends one decoded long per call. writeContent encodes the
 * first given count of elements in index order.
 */
package unnamed;

public final class LongArraySerializer extends PrimitiveArraySerializerBase {
    public static final LongArraySerializer INSTANCE = new LongArraySerializer(LongSerializer.instance);

    public LongArraySerializer(KSerializer elementSerializer) {
        super(elementSerializer);
    }

    @Override
    public final int sizeOf(Object obj) {
        long[] array = (long[]) obj;
        Preconditions.checkNotNullParameter(array, "<this>");
        return array.length;
    }

    @Override
    public final void readElement(CompositeDecoder decoder, int i, Object obj) {
        LongArrayAccumulator builder = (LongArrayAccumulator) obj;
        Preconditions.checkNotNullParameter(builder, "builder");
        long value = decoder.decodeLongElement(descriptor, i);
        // Capacity is ensured before the write so that position stays inside buffer. The value is
        // appended at position whatever the index i is; i is only passed to the decoder.
        ArrayBuilderDefaults.ensureDefaultCapacity(builder);
        int i2 = builder.position;
        builder.position = i2 + 1;
        builder.buffer[i2] = value;
    }

    @Override
    public final Object toBuilder(Object obj) {
        long[] array = (long[]) obj;
        Preconditions.checkNotNullParameter(array, "<this>");
        LongArrayAccumulator builder = new LongArrayAccumulator();
        builder.buffer = array;
        // position starts at the seeded array's length, so decoded elements append after the
        // existing ones.
        builder.position = array.length;
        builder.ensureCapacity(10);
        return builder;
    }

    @Override
    public final Object emptyContent() {
        return new long[0];
    }

    @Override
    public final void writeContent(CompositeEncoder compositeEncoder, Object obj, int i) {
        long[] content = (long[]) obj;
        Preconditions.checkNotNullParameter(compositeEncoder, "encoder");
        Preconditions.checkNotNullParameter(content, "content");
        for (int i2 = 0; i2 < i; i2++) {
            compositeEncoder.encodeLongElement(descriptor, i2, content[i2]);
        }
    }
}
