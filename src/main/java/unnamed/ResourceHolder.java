/*
 * Stores a final source and two volatile cache fields that start null; this class never fills
 * them.
 */
package unnamed;

public final class ResourceHolder {
	public volatile CodecHandle cachedPrimary;
	public volatile AppDataHub cachedSecondary;
	public final ResourceSource source;

	public ResourceHolder(ResourceSource source) {
		this.source = source;
	}
}
