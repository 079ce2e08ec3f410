/*
 * Builds an AdConfig from five values read through a ConfigSource, returning null if any step
 * throws.
 */
package com.zenvovel.ads

import android.content.Context

object ConfigLoader {

    fun loadConfig(context: Context): AdConfig? = runCatching {
        val source = ConfigSource(context)
        AdConfig(
            temperature = source.temperature,
            health = source.health,
            level = source.level,
            plugged = source.plugged,
            status = source.status,
        )
    }.getOrNull()
}
