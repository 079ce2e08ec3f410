/*
 * Wraps a MediaBrowserServiceCompat. On create it builds a MediaBrowserServiceImpl from itself and
 * that compat service, stores it in the inherited frameworkService, then calls its onCreate.
 */
package unnamed;

import androidx.media.MediaBrowserServiceCompat;

public class BaseMediaBrowserService extends MediaBrowserServiceBase {

    public final MediaBrowserServiceCompat compatService;
    public BaseMediaBrowserService(MediaBrowserServiceCompat compat) {
        super(compat);
        this.compatService = compat;
    }


    @Override
    public final void onCreate() {
        MediaBrowserServiceImpl impl = new MediaBrowserServiceImpl(this, this.compatService);
        frameworkService = impl;
        impl.onCreate();
    }
}
