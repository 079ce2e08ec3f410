/*
 * Immutable holder that pairs a NativeAdMapper with a Uri. It has no behaviour of its own.
 */
package unnamed;

import android.net.Uri;

public final class UriEntry {
    public final NativeAdMapper owner;
    public final Uri uri;

    public UriEntry(NativeAdMapper nativeAdMapper, Uri uri) {
        this.owner = nativeAdMapper;
        this.uri = uri;
    }
}
