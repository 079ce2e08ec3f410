/*
 * Optional targeting sent with an ad request: keywords the app attaches to the request.
 */
package com.zenvovel.ads

import androidx.annotation.Keep

@Keep
class RequestParameters @JvmOverloads constructor(
    val keywords: Map<String, String> = emptyMap(),
)
