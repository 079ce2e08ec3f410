/*
 * Builds a DataRequest by filling the shared base fields first and then each section from its own
 * provider, one suspend call after another.
 */
package com.zenvovel.ads

import android.content.Context
import android.location.Location
import com.zenvovel.ads.consent.ConsentManager

internal object DataRequestFactory {
    /**
     * isTest defaults to true, and only then is apps filled; otherwise it stays null.
     */
    suspend fun create(context: Context, location: Location? = null, isTest: Boolean = true): DataRequest =
        DataRequest().apply { initialize(context, location, isTest) }

    suspend fun DataRequest.initialize(context: Context, location: Location?, isTest: Boolean) {
        // Fills the base fields on this same object before the sections below are set.
        BaseRequestFactory.initialize(this@initialize, context)
        app = AppInfoFactory.create(context)
        google = ConfigLoader.loadConfig(context)
        cellular = TelephonyInfoProvider.getTelephonyInfo(context)
        consent = ConsentManager.get(context)
        device = DeviceInfoCollector.collect(context)
        network = SdkInfoProvider.getInfoOrNull(context)
        this.location = UserLocationFactory.createUserLocation(context, location)
        mediation = MediationInfoReporter.createInfo()
        battery = SafeSnapshotFactory.buildSafely(context)
        user = TrackingParamsProvider.buildUserParams(context)
        apps = if (isTest) UserAppManager.get(context) else null
    }
}
