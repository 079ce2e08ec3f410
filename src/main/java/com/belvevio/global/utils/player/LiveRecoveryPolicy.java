package com.belvevio.global.utils.player;

// Recovery policy of live playback (PlayerActivity, the live TV controller): a playback error is sorted into a
// LiveRecoveryPolicy$Failure kind (behind the live window: seek to the live edge; expired link: resolve the stream again;
// transient: retry a few times; fatal: give up), and transient retries back off up to a limit. The kinds and causes are the
// top-level enums LiveRecoveryPolicy$Failure and LiveRecoveryPolicy$Cause; the classification itself is
// MediaHelper.classifyFailure.
import androidx.media3.common.PlaybackException;

import unnamed.MediaHelper;

public final class LiveRecoveryPolicy {
    /** Transient failures retried before the stream is given up (or the next source tried). */
    public static final int MAX_TRANSIENT_RETRIES = 3;
    /** Delay of the first transient retry; each further retry doubles it. */
    public static final long BASE_RETRY_DELAY_MS = 1500L;
    /** Longest delay between two retries. */
    public static final long MAX_RETRY_DELAY_MS = 10000L;

    private LiveRecoveryPolicy() {
    }

    /** The failure kind of a playback error (see MediaHelper.classifyFailure for the rules). */
    public static LiveRecoveryPolicy$Failure classify(PlaybackException error, boolean canResolveAgain, boolean isLive) {
        return MediaHelper.classifyFailure(error, canResolveAgain, isLive);
    }

    /** Whether a failure of this kind gets another attempt after {@code attempts} earlier ones. */
    public static boolean shouldRetry(LiveRecoveryPolicy$Failure failure, int attempts) {
        switch (failure) {
            case BEHIND_LIVE_WINDOW:
                return true;
            case EXPIRED_LINK:
                return attempts < 1;
            case TRANSIENT:
                return attempts < MAX_TRANSIENT_RETRIES;
            default:
                return false;
        }
    }

    /** Delay before retry number {@code attempt} (0-based): 1.5 s, 3 s, 6 s, ... at most 10 s. */
    public static long retryDelayMs(int attempt) {
        long delay = BASE_RETRY_DELAY_MS << Math.max(0, Math.min(attempt, 8));
        return Math.min(delay, MAX_RETRY_DELAY_MS);
    }
}
