/*
 * Measures the wait left before another ad, from the last markShown time and the cooldown delay
 * (30 seconds when none is set); a zero timestamp means nothing was shown since creation or reset.
 */
package com.zenvovel.ads

import java.util.Date

class AdCooldownTracker {

    @Volatile
    private var lastShownAt: Long = 0L

    @Volatile
    private var cooldown: AdCooldown? = null

    private val cooldownMillis: Long
        get() = cooldown?.delay ?: DEFAULT_COOLDOWN_MILLIS

    fun markShown() {
        lastShownAt = Date().time
    }

    fun reset() {
        lastShownAt = 0L
    }

    fun setCooldown(cooldown: AdCooldown?) {
        this.cooldown = cooldown
    }

    fun isEnabled(): Boolean {
        return cooldown?.enabled != false
    }

    fun getRemainingMillis(): Long {
        if (!isEnabled() || lastShownAt == 0L) return 0L

        // With a 30000 ms delay and the ad shown 10000 ms ago, this gives 20000; once the delay
        // has passed, the result is clamped to 0.
        val remaining = cooldownMillis - (Date().time - lastShownAt)
        return if (remaining < 0L) 0L else remaining
    }

    fun isCoolingDown(): Boolean =
        getRemainingMillis() > 0L

    companion object {
        private const val DEFAULT_COOLDOWN_MILLIS = 30_000L
    }

}
