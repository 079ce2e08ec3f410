/*
 * Builds a CellSignalInfo snapshot from a CellSignalStrength, returning null instead of throwing
 * if reading any of its values fails.
 */
package com.zenvovel.ads

import android.telephony.CellSignalStrength
import com.zenvovel.ads.network.models.CellNetworkType

object CellSignalMapper {

    fun create(strength: CellSignalStrength, networkType: CellNetworkType?) = runCatching {
        CellSignalInfo(
            asuLevel = strength.asuLevel,
            asuLevelByRsrp = strength.asuLevelByRsrp(),
            asuLevelByRssi = strength.asuLevelByRssi(),
            asuLevelUnified = networkType?.let { strength.asuLevelUnified(it) },
            bars = strength.bars(),
            level = strength.level,
            rsrpCqi = strength.rsrpCqi(),
            rsrqCqi = strength.rsrqCqi(),
            signalStrengthDbm = strength.dbm,
            snrCqi = strength.snrCqi(),
            timingAdvance = strength.timingAdvance()
        )
    }.getOrNull()

}
