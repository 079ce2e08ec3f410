/*
 * A resolved value kept for a plugin bundle hash until an elapsedRealtime expiry.
 */
package unnamed;

public final class ResolvedStreamCache {
    public final Object key;
    public final Object value;
    public final long expiresAt;

    public ResolvedStreamCache(Object key, Object value, long expiresAt) {
        this.key = key;
        this.value = value;
        this.expiresAt = expiresAt;
    }
}
