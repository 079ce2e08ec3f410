/*
 * Logo address of a plugin channel as the image loader reads it (the loader keeps its own cache).
 */
package unnamed;

import android.net.Uri;

public final class ImageCacheStore {
    private ImageCacheStore() {
    }

    public static Uri cacheUri(String pluginId, String url, boolean adult) {
        return Uri.parse(url);
    }
}
