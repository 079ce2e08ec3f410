/*
 * Reads carrier, network type, MCC/MNC, registered cells and SIM details from the system
 * TelephonyManager into one CellularConfig. Each risky read has its own runCatching, so a failure
 * there nulls only that field; the outer runCatching returns null for anything else. Cells and SIM
 * fields are read only with data consent. The network type is resolved before the cells are mapped
 * because each mapping uses it.
 */
package com.zenvovel.ads

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import com.zenvovel.ads.consent.ConsentManager
import com.zenvovel.ads.network.models.CellNetworkType

/**
 * Utility class for retrieving telephony information from an Android device,
 * including cell network, SIM, and MCC/MNC details.
 */
internal object TelephonyInfoProvider {

    // Attempts to gather cellular network details, cell info list and SIM info.
    // Performs extra checks for consent before fetching sensitive info.
    // Returns null if fetching fails.
    fun getTelephonyInfo(context: Context): CellularConfig? = runCatching {
        // Sensitive data is only collected if consent is granted
        val shouldCollectData = ConsentManager.canCollectData(context)
        // If the service is missing or of another type, tm is null: every field that reads tm
        // becomes null and MCC/MNC falls back to MccMnc.empty.
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager

        // Gather registered cell infos if allowed
        val registeredCellInfo = if (shouldCollectData && tm != null) {
            runCatching {
                // If allCellInfo throws, for example a SecurityException without location
                // permission, cells becomes null and the rest of the config is still built.
                tm.allCellInfo.filter { cell -> cell.isRegistered }
            }.getOrNull()
        } else null

        // Get the network type, if available
        val type = tm?.let {
            runCatching {
                // API 30 and higher read the data network type, and older releases use the
                // deprecated general network type.
                if (Build.VERSION.SDK_INT >= 30)
                    tm.dataNetworkType
                else
                    @Suppress("DEPRECATION") tm.networkType
            }.getOrNull()
        }?.let { CellNetworkType.fromValue(it) }

        // Get MCC/MNC details
        val mccMnc = tm?.let { MccMnc.fromManager(tm) } ?: MccMnc.empty

        CellularConfig(
            carrier = tm?.networkOperatorName,
            cells = registeredCellInfo?.mapNotNull {
                // Safely convert cell info to internal cell model
                runCatching { CellInfoMapper.mapCellInfo(it, type) }.getOrNull()
            },
            mcc = mccMnc.mcc,
            mnc = mccMnc.mnc,
            networkCountryIso = tm?.networkCountryIso,
            networkType = type,
            simCarrierName = if (shouldCollectData && tm != null)
                runCatching { tm.simCarrierIdName }.getOrNull()?.toString()
            else null,
            simCarrierId = if (shouldCollectData && tm != null)
                runCatching { tm.simCarrierId }.getOrNull()?.takeIf { it > 0 }
            else null,
            simCountryIso = if (shouldCollectData && tm != null) tm.simCountryIso else null
        )
    }.getOrNull()

}
