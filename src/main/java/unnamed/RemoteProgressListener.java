package unnamed;

// Progress of the Cast receiver (every 500 ms): position and duration to the screen, saved and broadcast at most every 2 s.
import com.belvevio.global.CastRemoteActivity;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public final class RemoteProgressListener implements RemoteMediaClient.ProgressListener {
    public final CastRemoteActivity activity;

    public RemoteProgressListener(CastRemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressUpdated(long progressMs, long durationMs) {
        if (!activity.seeking && progressMs >= 0) activity.positionMs = progressMs;
        if (durationMs > 0) activity.durationMs = durationMs;
        activity.refreshProgressUi();
        activity.broadcastProgressThrottled();
    }
}
