package unnamed;

// DetailsMovieActivity work by kind: 0 = load a URL in the embed WebView (UI thread), 1 = start this title's player-history row
// (position 0) if it has none yet (background thread).
import com.belvevio.global.DetailsMovieActivity;

public final class ActivityRunnable implements Runnable {
    public final DetailsMovieActivity activity;
    public final String value;
    public final int kind;

    public ActivityRunnable(DetailsMovieActivity activity, String value, int kind) {
        this.activity = activity;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void run() {
        DetailsMovieActivity a = activity;
        switch (kind) {
            case 0:
                if (a.webView != null && !a.isFinishing() && !a.isDestroyed()) a.webView.loadUrl(value);
                return;
            default:
                if (a.progressStore == null || value == null) return;
                if (a.progressStore.database.playerHistoryDao().getHistory(value) == null) a.progressStore.insert(value);
        }
    }
}
