/*
 * Google Cast access for PlayerActivity: the shared CastContext when Play services provide one.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;

/**
 * Looks up the shared CastContext once and answers availability and session questions from it.
 */
public final class CastHelper {
    public final CastContext castContext;

    public CastHelper(Context context) {
        CastContext shared;
        try {
            shared = CastContext.getSharedInstance(context.getApplicationContext());
        } catch (RuntimeException e) {
            // Only a RuntimeException from the lookup is caught. It leaves castContext null, and
            // both checks then return false.
            shared = null;
        }
        castContext = shared;
    }

    public final boolean isAvailable() {
        return castContext != null;
    }

    public final boolean isSessionActive() {
        if (castContext == null) return false;
        CastSession session = castContext.getSessionManager().getCurrentCastSession();
        // A session that is still connecting counts as active, not only a connected one.
        return session != null && (session.isConnected() || session.isConnecting());
    }
}
