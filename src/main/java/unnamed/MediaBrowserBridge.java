/*
 * Passes the given media browser service straight to BaseMediaBrowserService's constructor.
 */
package unnamed;

import androidx.media.MediaBrowserServiceCompat;

public final class MediaBrowserBridge extends BaseMediaBrowserService
{
    public MediaBrowserBridge(MediaBrowserServiceCompat initialService) {
        super(initialService);
    }
}
