package unnamed;

// RemoteMediaClient callback of CastRemoteActivity: every status or metadata change refreshes the screen.
import com.belvevio.global.CastRemoteActivity;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public final class RemoteCallback extends RemoteMediaClient.Callback {
    public final CastRemoteActivity activity;

    public RemoteCallback(CastRemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatusUpdated() {
        activity.updatePlaybackState();
    }

    @Override
    public void onMetadataUpdated() {
        activity.updateUi();
    }
}
