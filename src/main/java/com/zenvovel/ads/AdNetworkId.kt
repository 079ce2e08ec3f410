/*
 * Gives each ad network a string id, taken from a mediation adapter or fixed for two built-in
 * networks.
 */
package com.zenvovel.ads

import com.zenvovel.ads.mediation.models.NetworkAdapter

internal sealed class AdNetworkId(val id: String) {

    class AdapterNetworkId(network: NetworkAdapter) : AdNetworkId(network.id)

    object GoogleNetworkId : AdNetworkId("google")

    object ZenvovelNetworkId : AdNetworkId("zenvovel")

}
