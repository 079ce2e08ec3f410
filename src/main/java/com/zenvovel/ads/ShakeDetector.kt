/*
 * Counts accelerometer readings whose overall magnitude is at least 2.7 times standard gravity and
 * calls onShake after three such readings within one window. Readings closer than 500 ms to the
 * last counted one are ignored. The window starts at the first counted reading and lasts 3000 ms,
 * and a reading after that starts a new window.
 */
package com.zenvovel.ads

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

/**
 * Lightweight shake detector using the accelerometer.
 * Works for both portrait and landscape orientations.
 *
 * Detection criteria:
 * - Acceleration magnitude (in G) reaches the threshold
 * - Several such events within a time window
 * - Debounced between consecutive events
 */
internal class ShakeDetector(
    private val onShake: () -> Unit
) : SensorEventListener {

    private companion object {
        private const val SHAKE_THRESHOLD_G = 2.7F
        private const val SHAKE_WINDOW_MS = 3000L
        private const val SHAKE_COOLDOWN_MS = 500L
        private const val SHAKE_REQUIRED_COUNTS = 3
    }

    private var shakeCount = 0
    private var lastShakeTime = 0L
    private var lastEventTime = 0L

    override fun onSensorChanged(event: SensorEvent) {
        val values = event.values
        val x = values[0]
        val y = values[1]
        val z = values[2]
        // The magnitude includes gravity, so a phone at rest reads about 1 G and the threshold
        // needs roughly 2.7 times that.
        val value = sqrt(x * x + y * y + z * z)
        val acceleration = value / SensorManager.GRAVITY_EARTH // G

        if (acceleration < SHAKE_THRESHOLD_G)
            return

        // Wall-clock time; on the first reading both timestamps are 0, so the cooldown passes and
        // a new window starts.
        val now = System.currentTimeMillis()
        val timeSinceLastEvent = now - lastEventTime

        if (timeSinceLastEvent < SHAKE_COOLDOWN_MS)
            return

        // Counted readings at 0, 600 and 1200 ms trigger a shake. With readings at 0, 1000 and
        // 3500 ms, the third opens a new window, so the count restarts at 1.
        if (now - lastShakeTime > SHAKE_WINDOW_MS) {
            lastShakeTime = now
            shakeCount = 0
        }

        lastEventTime = now
        shakeCount++

        if (shakeCount >= SHAKE_REQUIRED_COUNTS) {
            // Setting the time to zero forces the next counted reading to open a fresh window.
            lastShakeTime = 0L
            shakeCount = 0
            onShake.invoke()
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit

}
