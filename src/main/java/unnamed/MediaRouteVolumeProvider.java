/*
 * Volume provider that forwards absolute settings and relative adjustments to a
 * MediaRouter.RouteInfo. The route is stored as Object and cast on each call, so any other type
 * throws ClassCastException.
 */
package unnamed;

import android.media.MediaRouter;

public final class MediaRouteVolumeProvider extends VolumeProviderCompat {
    public final Object routeInfo;

    public MediaRouteVolumeProvider(Object routeInfo) {
        this.routeInfo = routeInfo;
    }

    @Override
    public final void setVolume(int volume) {
        ((MediaRouter.RouteInfo) routeInfo).requestSetVolume(volume);
    }

    @Override
    public final void updateVolume(int delta) {
        ((MediaRouter.RouteInfo) routeInfo).requestUpdateVolume(delta);
    }
}
