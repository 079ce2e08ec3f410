/*
 * Splits an operator code into country and network parts.
 */
package com.zenvovel.ads

import android.telephony.TelephonyManager

internal data class MccMnc(
    val mcc: String?,
    val mnc: String?
) {

    companion object {

        private val EMPTY = MccMnc(null, null)

        val empty: MccMnc
            get() = EMPTY

        /**
         * Any exception while reading or parsing yields the shared all-null pair.
         */
        fun fromTelephonyManager(manager: TelephonyManager): MccMnc = runCatching {
            parse(manager.networkOperator)
        }.getOrDefault(empty)

        fun parse(data: String) = data.let {
            // The split point is capped at the length so short input doesn't throw: "310260"
            // splits into "310" and "260".
            val index = minOf(3, it.length)
            MccMnc(
                mcc = it.substring(0, index),
                mnc = it.substring(index)
            )
        }

    }

}
