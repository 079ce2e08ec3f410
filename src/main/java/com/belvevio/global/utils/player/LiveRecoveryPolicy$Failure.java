/*
 * Four kinds a live playback failure is sorted into, from behind-live-window to fatal.
 */
package com.belvevio.global.utils.player;

public enum LiveRecoveryPolicy$Failure {
    BEHIND_LIVE_WINDOW,
    EXPIRED_LINK,
    TRANSIENT,
    FATAL
}
