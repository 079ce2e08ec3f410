/*
 * Copies the readings of an Android CellSignalStrength into a SignalInfo.
 */
package com.zenvovel.ads

import android.telephony.CellSignalStrength
import com.zenvovel.ads.network.models.CellNetworkType

object CellSignalInfoProvider {

    private fun CellSignalStrength.collectInfo(cellNetworkType: CellNetworkType?): SignalInfo =
        SignalInfo(
            asuLevel = asuLevel,
            rssi = rssi,
            rsrq = rsrq,
            snr = if (cellNetworkType != null) snr(cellNetworkType) else null,
            rssnr = rssnr,
            level = level,
            cqi = cqi,
            timingAdvance = timingAdvance,
            dbm = dbm,
            rsrp = rsrp,
            bitErrorRate = bitErrorRate
        )

    fun CellSignalStrength.getInfo(cellNetworkType: CellNetworkType?): SignalInfo? =
        runCatching { collectInfo(cellNetworkType) }.getOrNull()
}
