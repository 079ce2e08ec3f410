/*
 * Extracts a cell id as a Long from any platform CellIdentity object, whatever its radio type, and
 * returns null for unrecognised objects. The first matching branch wins.
 */
package com.zenvovel.ads

import android.os.Build
import android.telephony.CellIdentityCdma
import android.telephony.CellIdentityGsm
import android.telephony.CellIdentityLte
import android.telephony.CellIdentityNr
import android.telephony.CellIdentityTdscdma
import android.telephony.CellIdentityWcdma

internal class CellIdentityWrapper(private val identity: Any) {
    val cellId: Long?
        get() = when {
            identity is CellIdentityCdma -> identity.basestationId.toLong()
            identity is CellIdentityGsm -> identity.cid.toLong()
            identity is CellIdentityLte -> identity.ci.toLong()
            // The SDK check comes before the type test so that the NR class (API 29+) and the
            // TDSCDMA class (API 28+) are only referenced on devices that have them. nci is
            // already a Long.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && identity is CellIdentityNr -> identity.nci
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && identity is CellIdentityTdscdma -> identity.cid.toLong()
            identity is CellIdentityWcdma -> identity.cid.toLong()
            else -> null
        }
}
