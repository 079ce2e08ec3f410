/*
 * Completion callback of PlayerActivity's plugin favourites load (kind 1): redraws the favourite
 * star once the catalog holds the plugin's favourites, or on failure.
 */
package unnamed;

import com.belvevio.global.PlayerActivity;

public final class BoundsHolder implements ErrorCallback2<Object> {
    public final Object owner;
    public final int kind;

    public BoundsHolder(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object value) {
        ((PlayerActivity) owner).refreshFavoriteState();
    }

    @Override
    public void onError(String message) {
        ((PlayerActivity) owner).refreshFavoriteState();
    }
}
