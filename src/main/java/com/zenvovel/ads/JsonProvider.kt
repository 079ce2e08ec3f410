/*
 * Shares one configured Json instance for the SDK's serialization.
 */
package com.zenvovel.ads

import com.zenvovel.ads.models.Extras
import java.util.Date
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.SerializersModule

internal object JsonProvider {

    val json = Json {
        applyConfig(this)
    }

    private fun applyConfig(builder: JsonBuilder) {
        with (builder) {
            encodeDefaults = true
            useAlternativeNames = true
            // Unknown input keys raise an error instead of being skipped.
            ignoreUnknownKeys = false
            prettyPrint = true
            // Null or unknown enum values for non-nullable fields fall back to the property
            // defaults.
            coerceInputValues = true

            serializersModule = SerializersModule {
                // Date and Extras fields marked contextual use these custom serializers.
                contextual(Date::class, DateSerializer)
                contextual(Extras::class, ExtrasSerializer)
            }
        }
    }

}
