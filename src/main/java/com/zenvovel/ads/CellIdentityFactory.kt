/*
 * Builds a CellIdentity from an untyped object by reading cellId through CellIdentityWrapper.
 */
package com.zenvovel.ads

internal object CellIdentityFactory {

    fun createCellIdentity(identity: Any): CellIdentity? {
        // Any exception thrown while wrapping or reading cellId turns into a null result instead
        // of propagating.
        return runCatching {
            val wrapper = CellIdentityWrapper(identity)
            val cellId = wrapper.cellId

            CellIdentity(
                cellId = cellId
            )
        }.getOrNull()
    }

}
