package unnamed;

// The Chromecast side of CastRemoteActivity: the shared CastContext (null when Google Play services' Cast is not there), the
// current session and its RemoteMediaClient, and the screen's callbacks for load results.
import android.content.Context;
import android.util.Log;

import com.belvevio.global.CastRemoteActivity;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public final class CastHeaderManager {
    public final Context context;
    public final CastContext castContext;
    public CastSessionCallbacks listener;

    public CastHeaderManager(CastRemoteActivity activity) {
        this.context = activity.getApplicationContext();
        CastContext cc = null;
        try {
            cc = CastContext.getSharedInstance(context);
        } catch (Throwable t) {
            Log.w("CastHeaderManager", "Cast no disponible: " + t.getMessage());
        }
        this.castContext = cc;
    }

    public boolean isCastAvailable() {
        return castContext != null;
    }

    public CastSession getCastSession() {
        try {
            return castContext == null ? null : castContext.getSessionManager().getCurrentCastSession();
        } catch (Throwable t) {
            return null;
        }
    }

    public RemoteMediaClient getRemoteMediaClient() {
        CastSession session = getCastSession();
        return session == null || !session.isConnected() ? null : session.getRemoteMediaClient();
    }
}
