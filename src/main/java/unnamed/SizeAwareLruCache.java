/*
 * An image cache whose entries are weighed by each DecodedResource's getSize, with a null value
 * counted as 1. On eviction, a non-null value is passed with true to e.e.s on the engine field, if
 * that field is set.
 */
package unnamed;

public final class SizeAwareLruCache extends ImageCache {
    public com.bumptech.glide.load.engine.b engine;

    public SizeAwareLruCache(long maxSize) {
        super(maxSize);
    }

    @Override
    public final int sizeOf(Object value) {
        DecodedResource resource = (DecodedResource) value;
        // Null still costs 1, so it takes up part of the size budget.
        if (resource == null) {
            return 1;
        } else {
            return resource.getSize();
        }
    }

    @Override
    public final void onItemEvicted(Object key, Object value) {
        CacheKey ck = (CacheKey) key;
        DecodedResource res = (DecodedResource) value;
        com.bumptech.glide.load.engine.b e = this.engine;
        if (e != null && res != null) {
            e.e.s(res, true);
        }
    }
}
