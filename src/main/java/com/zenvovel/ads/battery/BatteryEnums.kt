/*
 * Battery states, each with the BatteryManager constant it stands for and a serial name.
 */
package com.zenvovel.ads.battery

import android.os.BatteryManager
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class BatteryHealth(val value: Int) {
    @SerialName("unknown") UNKNOWN(BatteryManager.BATTERY_HEALTH_UNKNOWN),
    @SerialName("good") GOOD(BatteryManager.BATTERY_HEALTH_GOOD),
    @SerialName("overheat") OVERHEAT(BatteryManager.BATTERY_HEALTH_OVERHEAT),
    @SerialName("dead") DEAD(BatteryManager.BATTERY_HEALTH_DEAD),
    @SerialName("over_voltage") OVER_VOLTAGE(BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE),
    @SerialName("failure") UNSPECIFIED_FAILURE(BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE),
    @SerialName("cold") COLD(BatteryManager.BATTERY_HEALTH_COLD);

    companion object {
        fun fromValue(value: Int) = entries.firstOrNull { it.value == value }
    }
}

@Serializable
enum class BatteryPlugged(val value: Int) {
    @SerialName("none") NONE(0),
    @SerialName("ac") AC(BatteryManager.BATTERY_PLUGGED_AC),
    @SerialName("usb") USB(BatteryManager.BATTERY_PLUGGED_USB),
    @SerialName("wireless") WIRELESS(BatteryManager.BATTERY_PLUGGED_WIRELESS),
    @SerialName("dock") DOCK(8);

    companion object {
        fun fromValue(value: Int) = entries.firstOrNull { it.value == value }
    }
}

@Serializable
enum class BatteryStatus(val value: Int) {
    @SerialName("unknown") UNKNOWN(BatteryManager.BATTERY_STATUS_UNKNOWN),
    @SerialName("charging") CHARGING(BatteryManager.BATTERY_STATUS_CHARGING),
    @SerialName("discharging") DISCHARGING(BatteryManager.BATTERY_STATUS_DISCHARGING),
    @SerialName("not_charging") NOT_CHARGING(BatteryManager.BATTERY_STATUS_NOT_CHARGING),
    @SerialName("full") FULL(BatteryManager.BATTERY_STATUS_FULL);

    companion object {
        fun fromValue(value: Int) = entries.firstOrNull { it.value == value }
        fun fromInt(value: Int) = fromValue(value)
    }
}
