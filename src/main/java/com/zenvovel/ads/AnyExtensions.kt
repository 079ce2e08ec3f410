/*
 * Serializes any receiver to a JSON string by delegating to JsonMapper.toJson.
 */
package com.zenvovel.ads

fun Any.toJsonString() = JsonMapper.toJson(this)
