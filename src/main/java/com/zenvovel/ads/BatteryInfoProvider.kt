/*
 * For each battery property, it asks BatteryPropertyReader first and then BatteryIntentInfo, and
 * returns the first non-null answer. Every access reads the sources again; nothing is cached. Each
 * reader object wraps its access in runCatching, so a source that throws counts as having no value
 * and the next source is tried.
 */
package com.zenvovel.ads

import android.content.Context
import com.zenvovel.ads.battery.BatteryHealth
import com.zenvovel.ads.battery.BatteryPlugged
import com.zenvovel.ads.battery.BatteryStatus

/**
 * A composite battery info provider that returns the first value available
 * from multiple sources.
 */
internal class BatteryInfoProvider(context: Context) : BatteryInfo {

    /**
     * List order sets priority: the property reader wins whenever it gives a value. If every
     * source gives null or throws, the property is null.
     */
    private val providers = listOf(
        BatteryPropertyReader(context),
        BatteryIntentInfo(context)
    )

    //region Information

    override val plugged: BatteryPlugged? get() =
        providers.firstNotNullOfOrNull(PluggedReader)

    override val level: Int? get() =
        providers.firstNotNullOfOrNull(LevelReader)

    override val temperature: Int? get() =
        providers.firstNotNullOfOrNull(TemperatureReader)

    override val health: BatteryHealth? get() =
        providers.firstNotNullOfOrNull(HealthReader)

    override val status: BatteryStatus? get() =
        providers.firstNotNullOfOrNull(StatusReader)

    //endregion

    //region Readers

    private object PluggedReader : (BatteryInfo) -> BatteryPlugged? {
        // Example: if the first provider throws for plugged and the second returns a value, that
        // second value is used.
        override fun invoke(info: BatteryInfo) = runCatching { info.plugged }.getOrNull()
    }

    private object LevelReader : (BatteryInfo) -> Int? {
        override fun invoke(info: BatteryInfo) = runCatching { info.level }.getOrNull()
    }

    private object TemperatureReader : (BatteryInfo) -> Int? {
        override fun invoke(info: BatteryInfo) = runCatching { info.temperature }.getOrNull()
    }

    private object HealthReader : (BatteryInfo) -> BatteryHealth? {
        override fun invoke(info: BatteryInfo) = runCatching { info.health }.getOrNull()
    }

    private object StatusReader : (BatteryInfo) -> BatteryStatus? {
        override fun invoke(info: BatteryInfo) = runCatching { info.status }.getOrNull()
    }

    //endregion

}
