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
    INTERSTITIAL("interstitial");

    /**
     * This is the quoted JSON literal, so INLINE gives "inline" including its quote marks. It is
     * computed once per constant.
     */
    val lazyJson by lazy { JSONObject.quote(jsonValue) }

}
