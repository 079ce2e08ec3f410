package unnamed;

// Extraction retries of the current server on DetailsMovieActivity: attempts made, whether the last stream got prepared, and
// whether a retry may still run.
import com.google.android.exoplayer2.Player;

public final class RetryTracker {
    /** Retries allowed after the first extraction (attempt numbers 3 and 4). */
    public static final int MAX_ATTEMPTS = 4;

    public int attempts;
    public boolean playbackPrepared;

    public boolean canRetry() {
        return attempts < MAX_ATTEMPTS;
    }

    public void reset() {
        attempts = 0;
        playbackPrepared = false;
    }

    /** True while a retry is running on a player that is still buffering the swapped stream. */
    public boolean isRecovering(Player player) {
        return attempts > 0 && canRetry() && player != null && player.getPlaybackState() == Player.STATE_BUFFERING;
    }

    /**
     * A quick in-place retry for the first network errors of a stream (IO codes 2000-2008, timeout 1003): the same item is
     * prepared again. True when that retry was started; later errors go to re-extraction.
     */
    public boolean shouldRetry(Player player, com.google.android.exoplayer2.PlaybackException error) {
        if (player == null || error == null || attempts >= 2) return false;
        int code = error.errorCode;
        if (!(code >= 2000 && code <= 2008) && code != 1003) return false;
        attempts++;
        player.prepare();
        player.setPlayWhenReady(true);
        return true;
    }
}
