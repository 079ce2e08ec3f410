/*
 * Serializable record of one cell's connection, identity, signal and type, each of which may be
 * null.
 */
package com.zenvovel.ads

import com.zenvovel.ads.cellular.CellConnection
import com.zenvovel.ads.cellular.CellType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit SerialName fixes the serialized type name, whatever this class's own package is.
 */
@Serializable
@SerialName("com.zenvovel.ads.api.submodels.CellData")
data class CellData internal constructor(
    private val connection: CellConnection?,
    private val identity: CellIdentity2?,
    private val signal: CellSignal?,
    private val type: CellType?
)
