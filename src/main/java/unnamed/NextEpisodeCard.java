package unnamed;

// The "next episode" countdown card of the series player (SeriesPlayerListener shows it when an episode ends): the offered
// episode's thumbnail, title, season/episode line and synopsis, a progress strip clipped to the elapsed share of
// countdownSeconds, and a one-second tick that counts the seconds down. Its owner builds it from the card's views.
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class NextEpisodeCard {
    public final View rootView;
    public final ImageView thumbnailView;
    public final TextView titleView;
    public final TextView metaView;
    public final TextView synopsisView;
    /** Shows the seconds left; may be null. */
    public final TextView secondsView;
    /** The strip that fills while the countdown runs; may be null, as may its drawable. */
    public final View progressView;
    public final Drawable progressDrawable;
    public final Rect clipRect = new Rect();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable tickRunnable = this::tick;
    public boolean enabled = true;
    public boolean showing;
    public Object pendingEpisode;
    public int countdownSeconds = 10;
    public int remainingSeconds;
    public ValueAnimator progressAnimator;

    public NextEpisodeCard(View rootView, ImageView thumbnailView, TextView titleView, TextView metaView, TextView synopsisView,
                           TextView secondsView, View progressView) {
        this.rootView = rootView;
        this.thumbnailView = thumbnailView;
        this.titleView = titleView;
        this.metaView = metaView;
        this.synopsisView = synopsisView;
        this.secondsView = secondsView;
        this.progressView = progressView;
        this.progressDrawable = progressView == null ? null : progressView.getBackground();
    }

    public void updateCountdownText() {
        if (secondsView != null) {
            secondsView.setText(String.valueOf(Math.max(0, remainingSeconds)));
        }
    }

    public void cancelProgressAnimator() {
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }
    }

    /** Progress animator updates: the strip shows the elapsed share of the countdown. */
    public void onProgress(ValueAnimator animator) {
        if (progressView == null) {
            return;
        }
        float fraction = (Float) animator.getAnimatedValue();
        clipRect.set(0, 0, Math.round(progressView.getWidth() * fraction), progressView.getHeight());
        progressView.setClipBounds(clipRect);
        if (progressDrawable != null) {
            progressDrawable.setLevel(Math.round(fraction * 10000));
        }
    }

    /** Fades the card in after it was made visible at alpha 0. */
    public void fadeIn() {
        rootView.animate().alpha(1f).setDuration(200L).start();
    }

    /** Hides the card and stops its countdown. */
    public void hide() {
        handler.removeCallbacks(tickRunnable);
        cancelProgressAnimator();
        rootView.setVisibility(View.GONE);
        showing = false;
        pendingEpisode = null;
    }

    private void tick() {
        remainingSeconds--;
        updateCountdownText();
        if (remainingSeconds > 0 && showing) {
            handler.postDelayed(tickRunnable, 1000);
        }
    }
}
