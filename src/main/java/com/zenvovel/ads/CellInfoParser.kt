/*
 * Turns a platform CellInfo into a CellData made of connection status, identity, signal and radio
 * type, and returns null if any step throws. The private helper checks the concrete CellInfo
 * subclass once per field. It hands the identity to CellIdentityFactory and the signal, together
 * with the caller's network type, to CellSignalMapper. Version checks limit connection status to
 * API 28+ and NR / TD-SCDMA to API 29+.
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
import android.telephony.CellSignalStrength
import com.zenvovel.ads.cellular.CellConnection
import com.zenvovel.ads.cellular.CellType
import com.zenvovel.ads.network.models.CellNetworkType

/**
 * Parses Android's [CellInfo] into our internal [CellData] shape (incl. LTE / NR / WCDMA / GSM /
 * CDMA / TDSCDMA variants).
 */
object CellInfoParser {

    // ── API ─────────────────────────────────────────────────────────────

    fun parse(info: CellInfo, networkType: CellNetworkType?): CellData? = runCatching {
        // runCatching turns any exception from the platform getters, the factory or the mapper
        // into null, so callers get either a whole CellData or nothing.
        parseCellInfo(info, networkType)
    }.getOrNull()

    // ── Helpers ─────────────────────────────────────────────────────────

    private fun parseCellInfo(info: CellInfo, networkType: CellNetworkType?): CellData {
        // The status getter is only called from API 28; on older devices connection stays null.
        val cellConnectionStatus = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            info.cellConnectionStatus else null

        val connection = cellConnectionStatus?.let { CellConnection.fromValue(it) }

        // NR and TD-SCDMA classes are only checked where the platform provides them
        val cellIdentity = when {
            // A subclass with no matching branch gives null here, so CellIdentityFactory is
            // skipped for it.
            info is CellInfoCdma -> info.cellIdentity
            info is CellInfoGsm -> info.cellIdentity
            info is CellInfoLte -> info.cellIdentity
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && info is CellInfoNr -> info.cellIdentity
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && info is CellInfoTdscdma -> info.cellIdentity
            info is CellInfoWcdma -> info.cellIdentity
            else -> null
        }
            ?.let { CellIdentityFactory.createCellIdentity(it) }

        val cellSignal = when {
            info is CellInfoCdma -> info.cellSignalStrength
            info is CellInfoGsm -> info.cellSignalStrength
            info is CellInfoLte -> info.cellSignalStrength
            // The cast widens NR's signal type to the common CellSignalStrength. TD-SCDMA has no
            // branch here, so such a cell gets a null signal while its identity and type are still
            // set.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && info is CellInfoNr -> info.cellSignalStrength as CellSignalStrength?
            info is CellInfoWcdma -> info.cellSignalStrength
            else -> null
        }
            ?.let { CellSignalMapper.create(it, networkType) }

        // On API below 29, an NR or TD-SCDMA cell matches no branch and gets a null type.
        val type = when {
            info is CellInfoCdma -> CellType.CDMA
            info is CellInfoGsm -> CellType.GSM
            info is CellInfoLte -> CellType.LTE
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && info is CellInfoNr -> CellType.NR
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && info is CellInfoTdscdma -> CellType.TDSCDMA
            info is CellInfoWcdma -> CellType.WCDMA
            else -> null
        }

        // Any of the four fields may be null, and a CellData is returned anyway.
        return CellData(
            connection = connection,
            identity = cellIdentity,
            signal = cellSignal,
            type = type
        )
    }

}
