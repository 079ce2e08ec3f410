/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). Nothing in the program creates one; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public class NextEpisodeCountdown {
    public NextEpisodeCountdown() {
    }
    public Rect clipRect;
    public int countdownSeconds;
    public boolean enabled;
    public Handler handler;
    public TextView metaView;
    public Object pendingEpisode;
    public Object progressAnimator;
    public Object progressDrawable;
    public View progressView;
    public Object remainingSeconds;
    public View rootView;
    public Object showing;
    public TextView synopsisView;
    public ImageView thumbnailView;
    public CountdownTick tickRunnable;
    public TextView titleView;
    public <R> R cancelProgressAnimator(Object... args) {
        return null;
    }
    public <R> R updateCountdownText(Object... args) {
        return null;
    }
}
