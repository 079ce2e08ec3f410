package unnamed;

// Posted work of CastRemoteActivity: 0 = status poll, 1 = close after a failed load, 2 = close after the media ended,
// 3 = re-attach to the current session on resume.
import com.belvevio.global.CastRemoteActivity;

public final class CastRunnable implements Runnable {
    public final CastRemoteActivity activity;
    public final int kind;

    public CastRunnable(CastRemoteActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        CastRemoteActivity a = activity;
        if (a.isFinishing() || a.isDestroyed()) return;
        switch (kind) {
            case 0:
                a.updatePlaybackState();
                return;
            case 3:
                if (a.castManager == null) return;
                a.castSession = a.castManager.getCastSession();
                a.updateUi();
                a.registerClientCallbacks();
                a.updatePlaybackState();
                return;
            default:
                a.closing = true;
                a.finish();
        }
    }
}
