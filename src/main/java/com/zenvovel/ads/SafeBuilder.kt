/*
 * Puts a platform object's cell id into a CellIdentity, giving null if anything throws.
 */
package com.zenvovel.ads

internal object SafeBuilder {

    internal fun buildSafely(androidCellIdentity: Any) = runCatching {
        CellIdentity(
            CellIdentityWrapper(androidCellIdentity).getCellId()
        )
    }.getOrNull()
}
