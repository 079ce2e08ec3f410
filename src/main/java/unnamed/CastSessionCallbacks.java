/*
 * Cast session callbacks and DLNA reports both write into fields of the one CastRemoteActivity
 * held here, then ask it to redraw, so both remotes share isPlaying, positionMs, durationMs and
 * the status line. A started or resumed session goes through onConnected. An ended session or a
 * failed resume goes through onDisconnected. A suspend only shows the connecting state. On
 * connect, the connect timeout is cancelled before any media load, and loadSubmitted limits
 * loading to once per connection.
 */
package unnamed;

// Listener of CastRemoteActivity for both remotes: Cast session events (SessionManagerListener) and the DlnaController's
// reports, each turned into the screen's state, status text and controls.
import android.view.View;

import com.belvevio.global.CastRemoteActivity;
import com.belvevio.global.R;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;

public final class CastSessionCallbacks implements SessionManagerListener<CastSession> {
    public final CastRemoteActivity activity;

    public CastSessionCallbacks(CastRemoteActivity activity) {
        this.activity = activity;
    }

    private void onConnected(CastSession session) {
        CastRemoteActivity a = activity;
        // Once the screen is closing or finishing, a late connect is ignored, so it neither stores
        // the session nor starts a load.
        if (a.closing || a.isFinishing()) return;
        a.castSession = session;
        // Removing the pending connect timeout keeps it from reporting a failure for a session
        // that did connect.
        a.handler.removeCallbacks(a.connectTimeoutRunnable);
        a.updateUi();
        a.addCastListener();
        a.scheduleProgressPolls();
        // loadSubmitted stops a second load when a session resumes after one was already sent;
        // onDisconnected resets it so the next connection loads again.
        if (!a.loadSubmitted) a.loadMedia(true);
    }

    private void onDisconnected() {
        CastRemoteActivity a = activity;
        // The flags are cleared before the closing check, so even a disconnect during closing
        // leaves isPlaying and loadSubmitted false.
        a.isPlaying = false;
        a.loadSubmitted = false;
        if (a.closing || a.isFinishing()) return;
        a.setStatusText(a.getString(R.string.cast_remote_status_ended));
        a.setLoadingVisible(false);
        // The screen is dismissed 1.2 seconds later, leaving the ended status visible meanwhile.
        a.handler.postDelayed(a.dismissRunnable, 1200L);
    }

    @Override
    public void onSessionStarting(CastSession session) {
    }

    @Override
    public void onSessionStarted(CastSession session, String sessionId) {
        onConnected(session);
    }

    @Override
    public void onSessionStartFailed(CastSession session, int error) {
        // A start failure is reported as a load failure carrying the Cast error code.
        activity.handleLoadFailure(error, "session start failed", false);
    }

    @Override
    public void onSessionEnding(CastSession session) {
        // Progress is saved while the session is ending, before onSessionEnded clears the playing
        // state.
        activity.persistProgress();
    }

    @Override
    public void onSessionEnded(CastSession session, int error) {
        onDisconnected();
    }

    @Override
    public void onSessionResuming(CastSession session, String sessionId) {
    }

    @Override
    public void onSessionResumed(CastSession session, boolean wasSuspended) {
        onConnected(session);
    }

    @Override
    public void onSessionResumeFailed(CastSession session, int error) {
        onDisconnected();
    }

    @Override
    public void onSessionSuspended(CastSession session, int reason) {
        // castSession is kept; the spinner and connecting text stay until a resume calls
        // onConnected or a failed resume calls onDisconnected.
        activity.setLoadingVisible(true);
        activity.setStatusText(activity.getString(R.string.cast_remote_status_connecting));
    }

    // DLNA reports (main thread).

    public void onDlnaConnected() {
        CastRemoteActivity a = activity;
        // A connected DLNA renderer is taken as already playing, so all four flags turn on
        // together.
        a.dlnaStarted = true;
        a.dlnaConnected = true;
        a.dlnaPlaying = true;
        a.isPlaying = true;
        a.setLoadingVisible(false);
        a.setStatusText(a.getString(R.string.cast_remote_status_playing));
        a.refreshProgressUi();
    }

    public void onDlnaStatus(boolean playing, String transportState, long positionMs, long durationMs, int volume) {
        CastRemoteActivity a = activity;
        a.dlnaPlaying = playing;
        a.isPlaying = playing;
        // While the user is seeking, the reported position is dropped so the thumb does not jump
        // back; the duration is still taken.
        if (!a.seeking) a.positionMs = positionMs;
        a.durationMs = durationMs;
        // TRANSITIONING shows buffering, any other non-null state shows playing or paused from the
        // flag, and a null state leaves the spinner and status text as they were.
        if ("TRANSITIONING".equals(transportState)) {
            a.setLoadingVisible(true);
            a.setStatusText(a.getString(R.string.cast_remote_status_buffering));
        } else if (transportState != null) {
            a.setLoadingVisible(false);
            a.setStatusText(a.getString(playing ? R.string.cast_remote_status_playing : R.string.cast_remote_status_paused));
        }
        // A negative volume means none was reported; the slider is also left alone while it is
        // absent or being dragged.
        if (volume >= 0 && a.volumeSeekBar != null && !a.volumeDragging) a.volumeSeekBar.setProgress(volume);
        a.refreshProgressUi();
        a.broadcastProgressThrottled();
    }

    public void onDlnaProgress(long positionMs, long durationMs) {
        // Unlike onDlnaStatus, this stores the position even while the user is seeking.
        activity.positionMs = positionMs;
        activity.durationMs = durationMs;
        activity.refreshProgressUi();
    }

    public void onDlnaEnded() {
        CastRemoteActivity a = activity;
        a.isPlaying = false;
        a.dlnaPlaying = false;
        a.setStatusText(a.getString(R.string.cast_remote_status_ended));
        a.broadcastEnded();
        // After the end is broadcast, a runnable of kind 2 runs on the activity's handler 900 ms
        // later.
        a.handler.postDelayed(new CastRunnable(a, 2), 900L);
    }

    public void onDlnaError(String message) {
        CastRemoteActivity a = activity;
        a.dlnaConnected = false;
        a.loadFailed = true;
        a.setLoadingVisible(false);
        // With a null message the status is the bare error text; otherwise the message follows
        // after ": ".
        a.setStatusText(a.getString(R.string.cast_remote_status_error) + (message == null ? "" : ": " + message));
        if (a.playPauseButton != null) a.playPauseButton.setVisibility(View.VISIBLE);
    }

    public void onDlnaStopped() {
        // Stopping only clears the flags; the status text and progress are left unchanged.
        activity.dlnaConnected = false;
        activity.dlnaPlaying = false;
        activity.isPlaying = false;
    }
}
