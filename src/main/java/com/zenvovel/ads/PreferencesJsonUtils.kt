/*
 * SharedPreferences extensions that store enums by name and arbitrary values as JSON strings, plus
 * a read-or-initialise helper for strings.
 */
package com.zenvovel.ads

import android.content.SharedPreferences
import androidx.core.content.edit
import java.lang.reflect.Type
import kotlin.reflect.KType
import kotlin.reflect.javaType

@InternalZenvovelApi
fun SharedPreferences.Editor.putEnum(key: String, value: Enum<*>?) = putString(key, value?.name)

/**
 * Computes and persists the default only on the first miss. Later calls return the stored value
 * without invoking defaultValue.
 */
fun SharedPreferences.getOrPutString(key: String, defaultValue: () -> String): String {
    var value = getString(key, null)
    if (value == null) {
        value = defaultValue()
        edit { putString(key, value) }
    }
    return value
}

/**
 * A null value or a serialization failure stores null, which SharedPreferences treats as removing
 * the key.
 */
@InternalZenvovelApi
fun SharedPreferences.Editor.putJson(
    key: String,
    value: Any?,
    type: Type? = null
) = putString(key, runCatching {
    value?.let { JsonSerializer.serialize(it, type ?: it.javaClass) }
}.getOrNull())

/**
 * A missing key and a deserialization failure both return null.
 */
@InternalZenvovelApi
fun <T> SharedPreferences.getJson(
    key: String,
    type: Type
) = runCatching {
    getString(key, null)?.run { JsonSerializer.deserialize<T>(this, type) }
}.getOrNull()

@InternalZenvovelApi
@OptIn(ExperimentalStdlibApi::class)
fun <T> SharedPreferences.getJsonByType(
    key: String,
    type: KType
) = getJson<T>(key, type.javaType)
