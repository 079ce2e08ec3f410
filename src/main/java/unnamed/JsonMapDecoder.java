/*
 * Presents a JSON object as a flat run of elements in which each key comes before its value.
 * decodeElementIndex moves currentIndex forward, and decodeTaggedElement uses that index's parity
 * to return either the key or the element found through map. getTag gives the key for both indices
 * of an entry.
 */
package unnamed;

import java.util.List;

public final class JsonMapDecoder extends AbstractJsonDecoder {
    public final JsonObjectNode map;
    public final List keys;
    public final int elementCount;
    public int currentIndex;

    public JsonMapDecoder(final JsonFormat json, final JsonObjectNode map) {
        super(json, map, null, 12);
        this.map = map;
        this.keys = kotlin.collections.a.l0l0(map.content.keySet());
        // Each entry gives two elements, its key and then its value, so an object with 3 keys has
        // elementCount 6 and indices 0 to 5.
        this.elementCount = this.keys.size() * 2;
        // It starts at -1 so that the first decodeElementIndex call returns 0; decodeTaggedElement
        // reads its parity only after that call.
        this.currentIndex = -1;
    }

    @Override
    public final void beginStructure(final FieldDescriptor2 descriptor) {
    }

    @Override
    public final JsonElementBase decodeTaggedElement(final String tag) {
        // Even indices are keys, odd indices are values
        if (this.currentIndex % 2 == 0) {
            return JsonPrimitives.of(tag);
        }
        return (JsonElementBase) kotlin.collections.b.O0ll(tag, map);
    }

    @Override
    public final String getTag(final FieldDescriptor2 descriptor, final int n) {
        // Both indices of an entry share one key, so n 4 and n 5 both give keys.get(2).
        return (String) this.keys.get(n / 2);
    }

    @Override
    public final JsonElementBase currentElement() {
        return map;
    }

    @Override
    public final JsonObjectNode getMap() {
        return map;
    }

    @Override
    public final int decodeElementIndex(final FieldDescriptor2 descriptor) {
        int currentIndex;
        // With elementCount 6 the calls return 0 through 5 and then -1 on every later call. An
        // empty object returns -1 at once, because -1 < -1 fails.
        if ((currentIndex = this.currentIndex) < this.elementCount - 1) {
            currentIndex = ++this.currentIndex;
        } else {
            currentIndex = -1;
        }
        return currentIndex;
    }
}
