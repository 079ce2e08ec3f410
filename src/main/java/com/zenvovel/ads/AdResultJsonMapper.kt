/*
 * Converts an AdResult to and from JSON text, passing null through in both directions.
 */
package com.zenvovel.ads

import kotlinx.serialization.builtins.nullable

internal class AdResultJsonMapper {
    fun toJson(adResult: AdResult?) = adResult?.toJsonString()

    fun fromJson(json: String?): AdResult? =
        json?.let { com.zenvovel.ads.json.decodeFromString(AdResult.serializer().nullable, it) }
}
