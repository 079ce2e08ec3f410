package unnamed;

// Cast device listener of CastRemoteActivity: volume changes move the volume bar; a receiver app that quits closes the screen.
import com.belvevio.global.CastRemoteActivity;
import com.google.android.gms.cast.Cast;

public final class CastListener extends Cast.Listener {
    public final CastRemoteActivity activity;

    public CastListener(CastRemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVolumeChanged() {
        activity.syncVolumeUi();
    }

    @Override
    public void onApplicationDisconnected(int statusCode) {
        if (!activity.closing) activity.handler.postDelayed(activity.dismissRunnable, 1200L);
    }
}
