/*
 * Reads battery capacity, charge counter and status from the system BatteryManager, which is
 * resolved once on first use; when that service can't be obtained, every getter returns null.
 */
package com.zenvovel.ads

import android.annotation.TargetApi
import android.content.Context
import android.os.BatteryManager
import com.zenvovel.ads.battery.BatteryStatus

internal class BatteryProperties(context: Context) : BaseBatteryProperties(context) {

    companion object {
        /**
         * Exceptions and a result that isn't a BatteryManager both turn into null.
         */
        private fun fetchBatteryManager(context: Context) = runCatching {
            context.getSystemService(Context.BATTERY_SERVICE) as? BatteryManager
        }.getOrNull()
    }

    private val batteryManager by lazy { fetchBatteryManager(context) }

    override fun getCapacity() = batteryManager?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)

    override fun getChargeCounter() = batteryManager?.getIntProperty(
        BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER
    )

    @TargetApi(26)
    override fun getStatus() = batteryManager?.let {
        // The raw status int is converted through BatteryStatus.fromInt.
        BatteryStatus.fromInt(it.getIntProperty(BatteryManager.BATTERY_PROPERTY_STATUS))
    }

}
