/*
 * Renders any value as the JSON text that JsonSerializer produces, for debugging.
 */
package com.zenvovel.ads

internal object ObjectFormatter {

    fun Any.toDebugString() = JsonSerializer.serialize(this)

}
