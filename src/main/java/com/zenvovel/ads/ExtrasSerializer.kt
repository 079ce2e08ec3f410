/*
 * Writes Extras as a flat JSON object of their values as strings, and reads such an object back
 * into Extras of strings.
 */
package com.zenvovel.ads

import com.zenvovel.ads.models.Extras
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object ExtrasSerializer : KSerializer<Extras> {

    private val map = MapSerializer(String.serializer(), String.serializer())

    override val descriptor = map.descriptor

    override fun serialize(encoder: Encoder, value: Extras) {
        @Suppress("DEPRECATION")
        val entries = value.keySet().mapNotNull { key -> value.get(key)?.let { key to it.toString() } }
        encoder.encodeSerializableValue(map, entries.toMap())
    }

    override fun deserialize(decoder: Decoder): Extras =
        Extras().apply { decoder.decodeSerializableValue(map).forEach { (k, v) -> putString(k, v) } }
}
