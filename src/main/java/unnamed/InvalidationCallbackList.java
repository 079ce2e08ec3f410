/*
 * Tracks remote invalidation callbacks for the service. When a callback's process dies, it removes
 * that callback's cookie, taken as an Integer, from the service's b.
 */
package unnamed;

import android.os.RemoteCallbackList;

import androidx.room.MultiInstanceInvalidationService;

public final class InvalidationCallbackList extends RemoteCallbackList<InvalidationCallback> {
    public final MultiInstanceInvalidationService service;

    public InvalidationCallbackList(MultiInstanceInvalidationService multiInstanceInvalidationService) {
        this.service = multiInstanceInvalidationService;
    }

    @Override // android.os.RemoteCallbackList
    public final void onCallbackDied(InvalidationCallback callback, Object cookie) {
        Preconditions.checkNotNullParameter(callback, "callback");
        Preconditions.checkNotNullParameter(cookie, "cookie");
        // The cookie must be the Integer supplied at registration, because any other type fails
        // this cast.
        this.service.b.remove((Integer) cookie);
    }
}
