/*
 * Reads battery capacity, charge counter and status from the system BatteryManager, querying it
 * afresh on every property access.
 */
package com.zenvovel.ads

import android.content.Context
import android.os.BatteryManager
import com.zenvovel.ads.battery.BatteryStatus

internal class BatteryPropertyReader(context: Context) : BatteryReader(context) {

    private val manager by lazy { 
        getBatteryManager(context)
    }

    override val capacity: Int? get() = manager?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
    override val chargeCounter: Int? get() = manager?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER)

    override val status: BatteryStatus?
        get() {
            // The raw status int is passed to BatteryStatus.fromValue only when a manager exists.
            val status = manager?.getIntProperty(BatteryManager.BATTERY_PROPERTY_STATUS) ?: return null
            return BatteryStatus.fromValue(status)
        }

    companion object {
        private fun getBatteryManager(context: Context): BatteryManager? {
            // Any exception, or a service of another type, yields null, and every property then
            // returns null.
            return runCatching {
                context.getSystemService(Context.BATTERY_SERVICE) as? BatteryManager
            }.getOrNull()
        }
    }

}
