/*
 * start shows the overlay and countdown at COUNTDOWN_SECONDS and schedules countdownRunnable on
 * the main looper. Each run takes one second off, shows the number and reschedules itself until
 * the count reaches zero. At zero it hides both views and clears active. Any view may be null and
 * is touched only when present.
 */
package unnamed;

// Overlay shown while DetailsMovieActivity plays a server's own embed page after extraction failed: a short countdown, then it
// hides; its "change server" button stays usable meanwhile.
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

public final class EmbedFallbackOverlay {
    private static final int COUNTDOWN_SECONDS = 8;

    public final View overlay;
    public final View countdownView;
    public final TextView secondsView;
    public final View changeServerButton;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean active;
    public int secondsLeft;
    public View.OnClickListener listener;

    public final Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Clearing active stops the chain at its next tick, without removing the posted
            // callback.
            if (!active) return;
            secondsLeft--;
            // Starting from 8, the eighth tick reaches 0. The overlay hides about 8 s after start,
            // and the number shown never goes below 1.
            if (secondsLeft <= 0) {
                if (countdownView != null) countdownView.setVisibility(View.GONE);
                if (overlay != null) overlay.setVisibility(View.GONE);
                active = false;
                return;
            }
            if (secondsView != null) secondsView.setText(String.valueOf(secondsLeft));
            handler.postDelayed(this, 1000L);
        }
    };

    public EmbedFallbackOverlay(View overlay, View countdownView, TextView secondsView, View changeServerButton) {
        this.overlay = overlay;
        this.countdownView = countdownView;
        this.secondsView = secondsView;
        this.changeServerButton = changeServerButton;
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
        if (changeServerButton != null) changeServerButton.setOnClickListener(listener);
    }

    public void start() {
        active = true;
        secondsLeft = COUNTDOWN_SECONDS;
        if (overlay != null) overlay.setVisibility(View.VISIBLE);
        if (countdownView != null) countdownView.setVisibility(View.VISIBLE);
        if (secondsView != null) secondsView.setText(String.valueOf(secondsLeft));
        // Removing any pending tick first means a restart runs one chain, not two counting down at
        // double speed.
        handler.removeCallbacks(countdownRunnable);
        handler.postDelayed(countdownRunnable, 1000L);
    }
}
