/*
 * Builds an AdConfig from five values read through a BatteryInfoProvider, returning null if any
 * step throws.
 */
package com.zenvovel.ads

import android.content.Context

object ConfigLoader {

    fun loadConfig(context: Context): AdConfig? = runCatching {
        val source = BatteryInfoProvider(context)
        AdConfig(
            temperature = source.temperature,
            health = source.health,
            level = source.level,
            plugged = source.plugged,
            status = source.status,
        )
    }.getOrNull()
}
