/*
 * Serializes list-like collections element by element with one element serializer; subclasses
 * supply the size, the iterator and setElement, which stores each decoded element into a builder
 * at its index. The size is written when the collection begins, then each element is encoded at
 * its index.
 */
package unnamed;

import java.util.Iterator;

public abstract class ListSerializer extends CollectionSerializerBase {
    public final KSerializer elementSerializer;

    public abstract void setElement(int index, Object builder, Object element);

    public ListSerializer(final KSerializer elementSerializer) {
        this.elementSerializer = elementSerializer;
    }

    @Override
    public void readElement(final CompositeDecoder decoder,
                            final int index, final Object o) {
        // Decodes with a null previous value, so each element is read fresh rather than merged
        // into an existing one.
        this.setElement(index, o, decoder.decodeSerializableElement(getDescriptor(), index,
                elementSerializer,
                (Object) null));
    }

    @Override
    public void serialize(final Encoder encoder,
                          final Object o) {
        final int size = this.collectionSize(o);
        final FieldDescriptor2 descriptor = this.getDescriptor();
        final CompositeEncoder composite = encoder.beginCollection(descriptor, size);
        final Iterator iterator = this.collectionIterator(o);
        // The loop is bounded by collectionSize, not the iterator: if the iterator yields fewer
        // items, next throws per the Iterator contract, and extra items are never written.
        for (int i = 0; i < size; ++i) {
            composite.encodeSerializableElement(this.getDescriptor(), i,
                    elementSerializer,
                    iterator.next());
        }
        composite.endStructure(descriptor);
    }
}
