/*
 * Converts an AdResult to and from a JSON string, passing null through unchanged in both
 * directions.
 */
package com.zenvovel.ads

internal class AdResultCodec {

    fun parseAdResult(serialized: String?): AdResult? =
        serialized?.let { JsonSerializer.deserialize<AdResult>(it, AdResult::class.java) }

    fun serializeAdResult(adResult: AdResult?): String? =
        adResult?.let { JsonSerializer.serialize(it) }
}
