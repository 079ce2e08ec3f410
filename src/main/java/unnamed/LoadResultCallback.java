package unnamed;

// Result of a Cast load request: a refused load goes back to the screen (on its handler) as a load failure.
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

public final class LoadResultCallback implements ResultCallback<RemoteMediaClient.MediaChannelResult> {
    public final CastHeaderManager manager;
    public final boolean usedProxy;

    public LoadResultCallback(CastHeaderManager manager, boolean usedProxy) {
        this.manager = manager;
        this.usedProxy = usedProxy;
    }

    @Override
    public void onResult(RemoteMediaClient.MediaChannelResult result) {
        Status status = result.getStatus();
        if (status.isSuccess()) return;
        CastSessionCallbacks callbacks = manager.listener;
        if (callbacks != null) {
            callbacks.activity.handler.post(new LoadFailureRunnable(callbacks, status.getStatusCode(), status.getStatusMessage(), usedProxy));
        }
    }
}
