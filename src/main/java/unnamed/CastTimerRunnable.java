package unnamed;

// Timers of CastRemoteActivity: 0 = no Cast session within the connect timeout, 1 = the one retry after an early receiver
// error, 2 = close the screen after the session ended.
import com.belvevio.global.CastRemoteActivity;

public final class CastTimerRunnable implements Runnable {
    public final CastRemoteActivity activity;
    public final int kind;

    public CastTimerRunnable(CastRemoteActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        CastRemoteActivity a = activity;
        if (a.isFinishing() || a.isDestroyed()) return;
        switch (kind) {
            case 0:
                if (a.castSession == null || !a.castSession.isConnected()) {
                    a.handleLoadFailure(-1, "connect timeout", false);
                }
                return;
            case 1:
                a.retryScheduled = false;
                a.loadMedia(!a.fallbackUsed);
                return;
            default:
                a.closing = true;
                a.finish();
        }
    }
}
