package com.zenvovel.ads

import java.lang.reflect.Type
import kotlinx.serialization.serializer

/**
 * Casts are unchecked, so a type mismatch only surfaces as ClassCastException where the caller
 * uses the result.
 */
@Suppress("UNCHECKED_CAST")
internal object JsonMapper {
    fun <T> fromJson(json: String, type: Type): T {
        // The parameter shadows the shared Json instance, so it is referenced by package
        val serializer = com.zenvovel.ads.json.serializersModule.serializer(type)
        return com.zenvovel.ads.json.decodeFromString(serializer, json) as T
    }

    /**
     * Without a type, the runtime class is used, which loses generic arguments such as list
     * element types.
     */
    fun toJson(obj: Any, type: Type? = null): String {
        val serializer = json.serializersModule.serializer(type ?: obj.javaClass)
        return json.encodeToString(serializer, obj)
    }
}
