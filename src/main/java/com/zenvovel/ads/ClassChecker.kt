/*
 * Reports whether a named class loads; any thrown failure yields false.
 */
package com.zenvovel.ads

internal fun isClassAvailable(className: String): Boolean {
    return runCatching {
        Class.forName(className)
    }.isSuccess
}
