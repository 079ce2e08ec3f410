/*
 * Reports whether Google Play services is usable on the device by asking GoogleApiAvailability;
 * only a SUCCESS result counts as available.
 */
package com.zenvovel.ads

import android.content.Context
import com.google.android.gms.common.GoogleApiAvailability

internal object PlayServicesChecker {

    private val googleApiAvailability: GoogleApiAvailability
        get() = GoogleApiAvailability.getInstance()

    fun isPlayServicesAvailable(context: Context): Boolean =
        googleApiAvailability.isGooglePlayServicesAvailable(context) == com.google.android.gms.common.ConnectionResult.SUCCESS
}
