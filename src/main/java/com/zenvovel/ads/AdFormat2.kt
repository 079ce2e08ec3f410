/*
 * Ad formats, each exposing its value as a lazily quoted JSON string.
 */
package com.zenvovel.ads

import org.json.JSONObject

enum class AdFormat(private val value: String) {

    INLINE("inline"),
    INTERSTITIAL("interstitial");

    val json: String by lazy { JSONObject.quote(value) }

}
