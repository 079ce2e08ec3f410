/*
 * Read-only view of battery state: level and temperature may be null, while plugged, health and
 * status cannot be.
 */
package com.zenvovel.ads

import com.zenvovel.ads.battery.BatteryHealth
import com.zenvovel.ads.battery.BatteryPlugged
import com.zenvovel.ads.battery.BatteryStatus

internal interface BatteryInfo2 {
    val plugged: BatteryPlugged
    val level: Int?
    val temperature: Int?
    val health: BatteryHealth
    val status: BatteryStatus
}
