/*
 * Adds SharedPreferences helpers that store enums by name and objects as JSON via JsonMapper, and
 * read them back.
 */
package com.zenvovel.ads

import android.content.SharedPreferences

import java.lang.reflect.Type

import kotlin.reflect.KClass

internal fun <T : Any> SharedPreferences.getObject(key: String, clazz: KClass<T>): T? =
    getObjectByType(key, clazz.java)

internal fun <T : Any> SharedPreferences.getObjectByType(
    key: String,
    type: Type
): T? {
    // Any failure, such as a non-string value or unparseable JSON, yields null.
    return try {
        val data = getString(key, null) ?: return null
        JsonMapper.fromJson(data, type)
    } catch (_: Throwable) {
        null
    }
}

internal fun SharedPreferences.getStringOrPut(key: String, fallback: () -> String): String {
    var result = getString(key, null)
    if (result != null) return result

    // The fallback runs only when the key is absent; apply persists asynchronously.
    result = fallback()
    edit().putString(key, result).apply()
    return result
}

internal fun SharedPreferences.Editor.putEnum(key: String, value: Enum<*>?): SharedPreferences.Editor {
    return putString(key, value?.name)
}

/**
 * Null values or serialization failures write null, removing the key; type defaults to the runtime
 * class.
 */
internal fun SharedPreferences.Editor.putObject(
    key: String,
    value: Any?,
    type: Type? = null
): SharedPreferences.Editor = putString(
    key, value?.runCatching { JsonMapper.toJson(this, type ?: this.javaClass) }?.getOrNull()
)
