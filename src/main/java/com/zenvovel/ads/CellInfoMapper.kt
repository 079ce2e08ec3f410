/*
 * Turns an Android CellInfo into CellData holding the connection status, identity, signal and cell
 * type. Each part is chosen by the CellInfo subclass, with API-level guards for newer fields and
 * classes. mapCellInfo wraps the whole build, so any exception yields null instead of a partial
 * result.
 */
package com.zenvovel.ads

import android.os.Build
import android.telephony.CellInfo
import android.telephony.CellInfoCdma
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoNr
import android.telephony.CellInfoTdscdma
import android.telephony.CellInfoWcdma
import com.zenvovel.ads.cellular.CellConnection
import com.zenvovel.ads.cellular.CellType
import com.zenvovel.ads.network.models.CellNetworkType

@Suppress("DEPRECATION")
internal object CellInfoMapper {

    private fun buildCellData(info: CellInfo, type: CellNetworkType): CellData {
        // Connection status exists only from Android P, so older devices leave the connection
        // null.
        val connectionStatus =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.cellConnectionStatus
            else null
        val connection = connectionStatus?.let { CellConnection.fromValue(it) }

        val identity = when {
            info is CellInfoCdma -> info.cellIdentity

            info is CellInfoGsm -> info.cellIdentity

            info is CellInfoLte -> info.cellIdentity

            // The NR and TD-SCDMA classes need Android Q; on older levels these branches are
            // skipped and the identity falls to null.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                info is CellInfoNr -> {
                info.cellIdentity
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                info is CellInfoTdscdma -> {
                info.cellIdentity
            }

            info is CellInfoWcdma -> info.cellIdentity

            else -> null
        }?.let { SafeBuilder.buildSafely(it) }

        // TD-SCDMA has no branch here, so its signal stays null while its identity and type are
        // still set.
        val signalStrength = when {
            info is CellInfoCdma -> info.cellSignalStrength

            info is CellInfoGsm -> info.cellSignalStrength

            info is CellInfoLte -> info.cellSignalStrength

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                info is CellInfoNr -> info.cellSignalStrength

            info is CellInfoWcdma -> info.cellSignalStrength

            else -> null
        }?.let { with(CellSignalInfoProvider) { it.getInfo(type) } }

        val cellType = when {
            info is CellInfoCdma -> CellType.CDMA
            info is CellInfoGsm -> CellType.GSM
            info is CellInfoLte -> CellType.LTE
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                info is CellInfoNr -> CellType.NR
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                info is CellInfoTdscdma -> CellType.TDSCDMA
            info is CellInfoWcdma -> CellType.WCDMA
            else -> null
        }

        return CellData(connection, identity, signalStrength, cellType)
    }

    /**
     * Any exception thrown while building the data makes the result null.
     */
    fun mapCellInfo(info: CellInfo, type: CellNetworkType): CellData? = runCatching {
        buildCellData(info, type)
    }.getOrNull()

}
