/*
 * Holds device properties as a kotlinx serializable value whose serial name is fixed by
 * @SerialName rather than taken from the Kotlin class name. Only os, emulator and type must always
 * be present.
 */
package com.zenvovel.ads

import com.zenvovel.ads.device.DeviceType
import com.zenvovel.ads.device.ScreenOrientation
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zenvovel.ads.api.submodels.Device")
internal data class Device(
    val brand: String?,
    val country: String?,
    val device: String?,
    val emulator: Boolean,
    val language: String?,
    val locale: String?,
    val model: String?,
    val orientation: ScreenOrientation?,
    val os: String,
    val osRelease: String?,
    val osVersion: Int?,
    val screen: Screen?,
    val timezone: String?,
    val type: DeviceType,
    val userAgent: String?
)
