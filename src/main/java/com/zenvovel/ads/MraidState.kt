/*
 * Lists the MRAID states, each exposing its name as a quoted JSON string literal computed once on
 * first use.
 */
package com.zenvovel.ads

import org.json.JSONObject

internal enum class MraidState(private val value: String) {

    // region States

    DEFAULT("default"),
    EXPANDED("expanded"),
    HIDDEN("hidden"),
    LOADING("loading"),
    RESIZED("resized");

    // endregion

    // region Properties

    val jsonValue: String by lazy { JSONObject.quote(value) }

    // endregion
}
