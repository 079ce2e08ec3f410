/*
 * Exposes a read-only battery snapshot. Every property is nullable, so an implementation may leave
 * any value unset.
 */
package com.zenvovel.ads

import com.zenvovel.ads.battery.BatteryHealth
import com.zenvovel.ads.battery.BatteryPlugged
import com.zenvovel.ads.battery.BatteryStatus

interface BatteryInfo {
    val plugged: BatteryPlugged?
    val level: Int?
    val temperature: Int?
    val health: BatteryHealth?
    val status: BatteryStatus?
}
