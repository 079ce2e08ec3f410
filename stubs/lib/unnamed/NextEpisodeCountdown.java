/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public class NextEpisodeCountdown {
    public NextEpisodeCountdown() {
    }
    public android.graphics.Rect clipRect;
    public int countdownSeconds;
    public boolean enabled;
    public android.os.Handler handler;
    public android.widget.TextView metaView;
    public java.lang.Object pendingEpisode;
    public java.lang.Object progressAnimator;
    public java.lang.Object progressDrawable;
    public android.view.View progressView;
    public java.lang.Object remainingSeconds;
    public android.view.View rootView;
    public java.lang.Object showing;
    public android.widget.TextView synopsisView;
    public android.widget.ImageView thumbnailView;
    public CountdownTick tickRunnable;
    public android.widget.TextView titleView;
    public <R> R cancelProgressAnimator(Object... args) {
        return null;
    }
    public <R> R updateCountdownText(Object... args) {
        return null;
    }
}
