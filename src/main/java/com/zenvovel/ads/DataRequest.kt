/*
 * Serializable request body that groups optional app, device, network, location, consent and user
 * data, each null until set.
 */
package com.zenvovel.ads

import com.zenvovel.ads.api.submodels.AppInfo
import com.zenvovel.ads.consent.models.ConsentData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fixes the serial name that identifies this type when serialized, independent of the Kotlin class
 * name.
 */
@Serializable
@SerialName("com.zenvovel.ads.api.requests.DataRequest")
open class DataRequest : BaseRequest() {

    var app: App? = null
    var apps: List<AppInfo>? = null
    var battery: Battery? = null
    var cellular: CellularConfig? = null
    var consent: ConsentData? = null
    var device: Device? = null
    var google: GoogleSubmodel? = null
    var location: UserLocation? = null
    var mediation: Mediation? = null
    var network: NetworkInfo2? = null
    var user: UserData? = null

}
