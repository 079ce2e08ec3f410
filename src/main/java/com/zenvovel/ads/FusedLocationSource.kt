/*
 * Supplies the last known location from the Google Play services fused provider. It is enabled
 * only when the base checks pass and Play services is available. The client is created lazily on
 * first use, and getLastLocation suspends on the returned task.
 */
package com.zenvovel.ads

import android.content.Context
import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.tasks.await

@ExcludedApi
internal class FusedLocationSource(context: Context) : LocationContextWrapper(context) {

    companion object

    private val client by lazy { LocationServices.getFusedLocationProviderClient(context) }

    /* Methods */
    
    // The client method is looked up reflectively; any failure yields no task
    private fun requestLastLocation() = runCatching {
        getClientClass().getMethod("getLastLocation").invoke(client) as Task<Location>
    }.getOrNull()

    private fun getClientClass() = FusedLocationProviderClient::class.java

    override val isEnabled: Boolean
        get() = super.isEnabled && GooglePlayServicesChecker.isAvailable(this)

    /**
     * A null task returns null without suspending, and await rethrows a failed task's exception to
     * the caller.
     */
    override suspend fun getLastLocation() = requestLastLocation()?.await()
}
