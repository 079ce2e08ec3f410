package com.zenvovel.ads

import org.json.JSONObject

/**
 * Holds constants for ad format
 */
enum class AdFormat constructor(private val jsonValue: String) {

    /**
     * The inline format
     */
    INLINE("inline"),

    /**
     * The interstitial format
     */
    INTERSTITIAL("interstitial"),

    /** Formats of an ad response: Google, HTML, image, or a mediation network. */
    GOOGLE("google"),
    HTML("html"),
    IMAGE("image"),
    NETWORK("network");

    /** Served by another SDK (Google or a mediation network) rather than rendered here. */
    val isThirdParty get() = this == GOOGLE || this == NETWORK

    /**
     * This is the quoted JSON literal, so INLINE gives "inline" including its quote marks. It is
     * computed once per constant.
     */
    val lazyJson by lazy { JSONObject.quote(jsonValue) }

}
