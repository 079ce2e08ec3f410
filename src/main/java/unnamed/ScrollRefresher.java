// Refreshes a list's live tags once a minute while its RecyclerView is attached and its window has
// focus: attach/detach come through ViewAttachStateListener 6, focus and layout through the tree
// observer; each tick runs the adapter's callback.
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollRefresher {
    public static final Object PAYLOAD_TICK = new Object();
    public static final long PERIOD_MS = 60_000L;

    public final RecyclerView.Adapter adapter;
    public final Runnable callback;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ViewAttachStateListener attachListener = new ViewAttachStateListener(this, 6);
    public final Runnable tickRunnable = this::tick;
    /** The same task under the name ViewAttachStateListener uses. */
    public final Runnable refreshTask = tickRunnable;
    public final ViewTreeObserver.OnWindowFocusChangeListener focusListener = hasFocus -> {
        handler.removeCallbacks(tickRunnable);
        if (hasFocus) handler.post(tickRunnable);
    };
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener = () -> { };
    public View attachedView;
    public long attachedAt;
    public ViewTreeObserver observer;

    public ScrollRefresher(RecyclerView.Adapter adapter, Runnable callback) {
        this.adapter = adapter;
        this.callback = callback;
    }

    private void tick() {
        callback.run();
        scheduleFrom(System.currentTimeMillis());
    }

    /** The next tick at the next full period counted from the given time. */
    public void scheduleFrom(long from) {
        handler.removeCallbacks(tickRunnable);
        long elapsed = Math.max(0L, System.currentTimeMillis() - from) % PERIOD_MS;
        handler.postDelayed(tickRunnable, PERIOD_MS - elapsed);
    }

    public void removeObservers() {
        if (observer != null && observer.isAlive()) {
            observer.removeOnWindowFocusChangeListener(focusListener);
            observer.removeOnGlobalLayoutListener(layoutListener);
        }
        observer = null;
    }

    public void unregisterListeners() {
        removeObservers();
    }
}
