package unnamed;

import com.belvevio.global.R;

import android.widget.Toast;

import com.belvevio.global.TvDetailsActivity;
import com.belvevio.global.VideoPlayerActivity;


import java.util.concurrent.ExecutorService;

// Runs one of several small deferred tasks, selected by type, on the two stored objects.
public final class TaskRunnable3 implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    public TaskRunnable3(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 1: {
                Runnable runnable = (Runnable) this.first;
                SerialExecutor serialExecutor = (SerialExecutor) this.second;
                try {
                    runnable.run();
                    return;
                } finally {
                    serialExecutor.scheduleNext();
                }
            }
            case 8: {
                DelegatingCallback delegatingCallback = (DelegatingCallback) this.first;
                String message = (String) this.second;
                TvDetailsActivity tvDetailsActivity = (TvDetailsActivity) delegatingCallback.owner;
                int messageId = R.string.cinema_playback_error;
                boolean enabled = TvDetailsActivity.playerActive;
                Toast.makeText(tvDetailsActivity, TvDetailsActivity.errorMessage(tvDetailsActivity, message, messageId), 0).show();
                return;
            }
            case 14: {
                VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) this.first;
                String url = (String) this.second;
                ExecutorService executorService = VideoPlayerActivity.executor;
                videoPlayerActivity.loadPage(url, videoPlayerActivity.baseHeaders);
                return;
            }
            case 18: {
                DispatchWrapper dispatchWrapper = (DispatchWrapper) this.first;
                VideoDimensions videoSize = (VideoDimensions) this.second;
                DispatchListener dispatchListener = (DispatchListener) dispatchWrapper.target;
                int sdkInt = PlayerBaseInfo.SDK_INT;
                PlayerBase playerBase = dispatchListener.player;
                playerBase.videoSize = videoSize;
                playerBase.listeners.sendEvent(25, new VideoDimensionsEvent(videoSize));
                return;
            }
            default:
                return;
        }
    }
}
