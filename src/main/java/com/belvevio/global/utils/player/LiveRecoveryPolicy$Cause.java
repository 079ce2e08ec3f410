/*
 * Four causes a live recovery can be attributed to, with NONE for none.
 */
package com.belvevio.global.utils.player;

public enum LiveRecoveryPolicy$Cause {
    NONE,
    STUCK,
    LICENSE_REQUEST,
    DRM_SESSION
}
