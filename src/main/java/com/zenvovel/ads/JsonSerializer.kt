/*
 * Encodes and decodes JSON by a runtime java.lang.reflect.Type through the shared jsonFormat,
 * looking up the serializer in its serializers module.
 */
package com.zenvovel.ads

import kotlinx.serialization.serializer
import java.lang.reflect.Type

internal object JsonSerializer {

    fun serialize(value: Any, type: Type? = null): String {
        // Without an explicit type the runtime class is used, so generic type arguments such as a
        // List's element type are not available for the lookup.
        val finalType = type ?: value::class.java
        val serializer = com.zenvovel.ads.json.serializersModule.serializer(finalType)
        return com.zenvovel.ads.json.encodeToString(serializer, value)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> deserialize(json: String, type: Type): T {
        val serializer = com.zenvovel.ads.json.serializersModule.serializer(type)
        return com.zenvovel.ads.json.decodeFromString(serializer, json) as T
    }

}
