/*
 * Provides one shared Json instance, built lazily on first use, with tolerant decoding and
 * contextual serializers for Date and Extras.
 */
package com.zenvovel.ads

import com.zenvovel.ads.models.Extras
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.SerializersModule
import java.util.Date

internal val json by lazy { Json { applyJsonSettings(this) } }

private fun applyJsonSettings(builder: JsonBuilder) = builder.apply {
    ignoreUnknownKeys = true
    isLenient = true
    // Null properties are left out when encoding, and a missing nullable field decodes as null.
    explicitNulls = false
    // An explicit null for a non-null property that has a default falls back to that default
    // instead of failing.
    coerceInputValues = true
    encodeDefaults = true

    // Register contextual serializers
    serializersModule =
        SerializersModule {
            contextual(Date::class, DateSerializer)
            contextual(Extras::class, ExtrasSerializer)
        }
}
