package unnamed;

// The Chromecast side of CastRemoteActivity and the details screens: the shared CastContext (null when Google Play services' Cast is not there), the
// current session and its RemoteMediaClient, and the screen's callbacks for load results.
import android.content.Context;
import android.util.Log;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public final class CastHeaderManager {
    public final Context context;
    public final CastContext castContext;
    public CastSessionCallbacks listener;

    public CastHeaderManager(Context context) {
        this.context = context.getApplicationContext();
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

    /** A Cast session is connected. */
    public boolean isCasting() {
        CastSession session = getCastSession();
        return session != null && session.isConnected();
    }

    /** {position, duration} of the receiver while it plays this URL (the proxied original counts), else null. */
    public long[] getProgress(String url) {
        RemoteMediaClient rc = getRemoteMediaClient();
        if (rc == null || rc.getMediaInfo() == null || url == null) return null;
        String playing = rc.getMediaInfo().getContentId();
        org.json.JSONObject custom = rc.getMediaInfo().getCustomData();
        String target = custom == null ? null : custom.optString("targetUrl", null);
        if (!url.equals(playing) && !url.equals(target)) return null;
        return new long[]{rc.getApproximateStreamPosition(), rc.getStreamDuration()};
    }
}
