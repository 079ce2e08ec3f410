package unnamed;

// Cast session listener of PlayerActivity (the cast role, kind 4, of the MultiRoleDelegate hub): a starting, started, resuming
// or resumed session hands over to the activity's pending cast launch; an ended or failed session clears the pending launch and
// ends the activity's cast state while it is casting (castState 1).
import android.util.Log;

import com.belvevio.global.PlayerActivity;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;

public final class PlayerCastSessionListener implements SessionManagerListener<CastSession> {
    public final PlayerActivity activity;

    public PlayerCastSessionListener(PlayerActivity activity) {
        this.activity = activity;
    }

    private void ended() {
        activity.castLaunchPending = false;
        if (activity.castState == 1) {
            activity.endCastSession();
        }
    }

    @Override
    public void onSessionStarting(CastSession session) {
        activity.consumePendingCastLaunch();
    }

    @Override
    public void onSessionStarted(CastSession session, String sessionId) {
        activity.consumePendingCastLaunch();
    }

    @Override
    public void onSessionStartFailed(CastSession session, int error) {
        Log.w("PlayerActivity", "Cast session start failed code=" + error);
        ended();
    }

    @Override
    public void onSessionEnding(CastSession session) {
    }

    @Override
    public void onSessionEnded(CastSession session, int error) {
        ended();
    }

    @Override
    public void onSessionResuming(CastSession session, String sessionId) {
        activity.consumePendingCastLaunch();
    }

    @Override
    public void onSessionResumed(CastSession session, boolean wasSuspended) {
        activity.consumePendingCastLaunch();
    }

    @Override
    public void onSessionResumeFailed(CastSession session, int error) {
        ended();
    }

    @Override
    public void onSessionSuspended(CastSession session, int reason) {
    }
}
