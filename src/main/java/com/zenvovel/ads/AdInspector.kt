/*
 * Turns a shake-to-open ad inspector on and off. When enabled, it switches ZenvovelLog to verbose
 * and follows the activity lifecycle. The accelerometer listener is registered while an activity
 * is resumed and removed on pause. A detected shake opens InspectorActivity over the current
 * activity. setEnabled and refresh are synchronized and both go through applyEnabled, which acts
 * only when the state actually changes.
 */
package com.zenvovel.ads

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import com.zenvovel.ads.extensions.startActivity
import com.zenvovel.ads.inspector.InspectorActivity
import com.zenvovel.ads.lifecycle.ActivityLifecycle

internal object AdInspector {

    /**
     * OR-ed with every requested state. While it is false, refresh always leads to the disabled
     * state.
     */
    private const val alwaysOn = false

    private var enabled = false

    private var sensorManager: SensorManager? = null
    /**
     * Prevents a second registration, for example when enable registers for the current activity
     * and an onResume follows.
     */
    private var sensorRegistered = false

    //region Sensor

    private val lifecycleListener = object : ActivityLifecycle.Listener {
        override fun onPause(activity: Activity) {
            unregisterSensor()
        }

        override fun onResume(activity: Activity) {
            registerSensor(activity)
        }
    }

    private val shakeDetector = ShakeDetector {
        openInspector()
    }

    @Synchronized
    private fun registerSensor(context: Context) {
        if (sensorRegistered) return

        // With no sensor service or no accelerometer, nothing is registered and the flag stays
        // false, so a later resume tries again.
        val manager = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager ?: return
        val sensor = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) ?: return

        manager.registerListener(
            shakeDetector,
            sensor,
            SensorManager.SENSOR_DELAY_UI
        )
        sensorManager = manager
        sensorRegistered = true
    }

    //endregion

    //region Internal methods

    private fun openInspector() {
        val activity = ActivityLifecycle.current ?: return
        // Does nothing when the inspector is already on top, so repeated shakes do not stack
        // copies.
        if (activity is InspectorActivity) return

        ZenvovelLog.d("Opening ad inspector")
        val intent = Intent(activity, InspectorActivity::class.java)
        intent.startActivity(activity)
    }

    //endregion

    //region Enablement

    private fun enable() {
        ZenvovelLog.isVerbose = true
        ZenvovelLog.d("Ad inspector enabled")

        ActivityLifecycle.addListener(lifecycleListener)
        // The current activity may already be resumed and will not fire onResume again, so
        // registration happens here as well.
        ActivityLifecycle.current?.let(::registerSensor)
    }

    private fun disable() {
        ZenvovelLog.d("Ad inspector disabled")
        ZenvovelLog.isVerbose = false

        ActivityLifecycle.removeListener(lifecycleListener)
        unregisterSensor()
    }

    @Synchronized
    private fun unregisterSensor() {
        if (!sensorRegistered) return

        sensorManager?.unregisterListener(shakeDetector)
        sensorManager = null
        sensorRegistered = false
    }

    @Synchronized
    fun setEnabled(enabled: Boolean) {
        applyEnabled(alwaysOn || enabled)
    }

    fun isEnabled() = enabled

    private fun applyEnabled(newValue: Boolean) {
        // Repeating the current value does nothing, which keeps listener additions and removals
        // balanced.
        if (enabled == newValue) return
        enabled = newValue

        if (enabled) enable()
        else disable()
    }

    @Synchronized
    fun refresh() {
        applyEnabled(alwaysOn)
    }

    //endregion

}
