/*
 * Who serves an ad, named by its label in revenue reports: Google, or the mediation network of the
 * response's network parameters.
 */
package com.zenvovel.ads

import com.zenvovel.ads.mediation.models.NetworkParams

open class AdSource(val label: String) {

    constructor(network: NetworkParams) : this(network.name)

    class Network(network: NetworkParams) : AdSource(network.name)

    class AdapterNetworkId(network: NetworkParams) : AdSource(network.name)

    object Type {
        val GOOGLE = AdSource("google")
    }
}
