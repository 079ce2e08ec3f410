/*
 * Reports whether Google Play services is usable on this device; any status other than
 * ConnectionResult.SUCCESS, such as a missing or outdated install, counts as unavailable.
 */
package com.zenvovel.ads

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

internal object GooglePlayServicesChecker {

    /**
     * Checks if the Google Play Services is properly available in the Device
     */
    fun isAvailable(context: Context) =
        getApiAvailability().isGooglePlayServicesAvailable(context) ==
                ConnectionResult.SUCCESS

    private fun getApiAvailability() = GoogleApiAvailability.getInstance()

}
