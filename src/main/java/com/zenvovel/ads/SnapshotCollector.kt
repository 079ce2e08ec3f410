/*
 * Takes one snapshot of the device's cellular state through TelephonyManager and packs it into a
 * CellularInfo. It returns null if anything outside the inner guards throws. Consent from
 * ConsentManager gates the registered cell list and the SIM fields, while operator name, country
 * ISO, network type and MCC/MNC are read whether or not consent is given. Each risky platform call
 * has its own runCatching, so one failing read leaves only that field null.
 */
package com.zenvovel.ads

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.telephony.CellInfo
import android.telephony.TelephonyManager
import com.zenvovel.ads.consent.ConsentManager
import com.zenvovel.ads.network.models.CellNetworkType

object SnapshotCollector {

    @SuppressLint("MissingPermission")
    fun collectSnapshot(context: Context): CellularInfo? = runCatching {
        val hasConsent = ConsentManager.canCollectData(context)
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager

        // Only registered cells are kept. A failure here yields null, so cellTypes later becomes
        // null, unlike the empty list it becomes when no cell is registered.
        val neighbours: List<CellInfo>? = if (hasConsent && tm != null) {
            @Suppress("TooGenericExceptionCaught")
            runCatching {
                tm.allCellInfo.filter { cell -> cell.isRegistered }
            }.getOrNull()
        } else {
            null
        }

        val snapshotType: CellNetworkType? = tm?.let { manager ->
            @Suppress("TooGenericExceptionCaught", "DEPRECATION")
            runCatching {
                // API 30 (R) and up read dataNetworkType, and older releases fall back to the
                // deprecated networkType.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    manager.dataNetworkType
                } else {
                    manager.networkType
                }
            }.getOrNull()
                ?.let(CellNetworkType.Companion::fromNetworkType)
        }

        // Without a TelephonyManager, MCC and MNC come from MccMnc.empty() instead of being null.
        val mccMnc = tm?.let(MccMnc.Companion::fromManager) ?: MccMnc.empty()

        // A cell that fails to parse is dropped by mapNotNull, so one bad entry does not discard
        // the other cells.
        CellularInfo(
            cellTypes = neighbours?.mapNotNull { cell ->
                @Suppress("TooGenericExceptionCaught")
                runCatching { CellInfoParser.parse(cell, snapshotType) }.getOrNull()
            },
            mcc = mccMnc.mcc,
            mnc = mccMnc.mnc,
            operatorName = tm?.networkOperatorName,
            networkCountryIso = tm?.networkCountryIso,
            networkType = snapshotType,
            simCarrierIdName = if (hasConsent && tm != null) {
                @Suppress("TooGenericExceptionCaught")
                runCatching { tm.simCarrierIdName }.getOrNull()?.toString()
            } else null,
            simCarrierId = if (hasConsent && tm != null) {
                // takeIf turns non-positive carrier ids, such as 0 or -1, into null.
                @Suppress("TooGenericExceptionCaught")
                runCatching { tm.simCarrierId }.getOrNull()
                    ?.takeIf { id -> id > 0 }
            } else null,
            simCountryIso = if (hasConsent && tm != null) tm.simCountryIso else null,
        )
    }.getOrNull()
}
