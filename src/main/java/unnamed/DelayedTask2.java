package unnamed;

// Posted tasks of VideoPlayerActivity: 0 page scan (re-runs the playlist hook), 1 probe-overlay timeout, 2 reload of the last page,
// 3 overlay dismissal once the page gave no stream.
import com.belvevio.global.VideoPlayerActivity;

public final class DelayedTask2 implements Runnable {
    public final VideoPlayerActivity activity;
    public final int kind;

    public DelayedTask2(VideoPlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        VideoPlayerActivity a = this.activity;
        if (a.isFinishing() || a.isDestroyed()) return;
        switch (kind) {
            case 0:
                a.injectM3u8Hook();
                return;
            case 2:
                a.loadPage(a.pageUrl, a.pageHeaders);
                return;
            default:
                a.dismissOverlay();
        }
    }
}
