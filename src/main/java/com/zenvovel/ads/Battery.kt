/*
 * Serializable battery snapshot whose fields are all nullable, so a reading that could not be
 * taken stays absent instead of defaulting.
 */
package com.zenvovel.ads

import com.zenvovel.ads.battery.BatteryHealth
import com.zenvovel.ads.battery.BatteryPlugged
import com.zenvovel.ads.battery.BatteryStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zenvovel.ads.api.submodels.Battery")
data class Battery(
    val capacity: Int?,
    val health: BatteryHealth?,
    val level: Int?,
    val plugged: BatteryPlugged?,
    val status: BatteryStatus?
)
