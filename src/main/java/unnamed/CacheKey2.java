/*
 * Pooled key that matches a cached entry by arrayType and size. release hands the instance back to
 * the KeyPool it was built with.
 */
package unnamed;

public final class CacheKey2 implements Poolable {
    public final KeyPool pool;
    public Class arrayType;
    public int size;

    public CacheKey2(KeyPool keyPool) {
        this.pool = keyPool;
    }

    @Override
    // unnamed.Poolable
    public final void release() {
        this.pool.offer(this);
    }

    @Override
    // java.lang.Object
    public final boolean equals(Object object) {
        if (object instanceof CacheKey2) {
            CacheKey2 c2 = (CacheKey2)object;
            if (this.size == c2.size) {
                if (this.arrayType == c2.arrayType) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    @Override
    // java.lang.Object
    public final int hashCode() {
        // The hash is 31 times size plus the class hash, or plus 0 for a null type; for example,
        // size 4 with a null type gives 124. equals compares the type by identity.
        int size = this.size * 31;
        Class cls = this.arrayType;
        return size + (cls != null ? cls.hashCode() : 0);
    }

    @Override
    // java.lang.Object
    public final String toString() {
        return "Key{size=" + this.size + "array=" + this.arrayType + "}";
    }
}
