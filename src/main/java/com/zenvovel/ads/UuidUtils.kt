/*
 * Generates random UUID strings and recognizes UUIDs whose characters, with dashes removed, are
 * all zeros.
 */
package com.zenvovel.ads

import java.util.UUID

internal object UuidUtils {

    private val zeroUuidRegex = "^[0]+$".toRegex()

    /**
     * Checks if a UUID is empty (all zeros).
     */
    fun isZeroUuid(uuid: String) = uuid.replace("-", "").matches(zeroUuidRegex)

    fun generateUuid() = UUID.randomUUID().toString()

}
