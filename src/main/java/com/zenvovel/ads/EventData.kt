/*
 * Sealed marker type for event payloads, encoded and decoded by the custom EventDataSerializer.
 */
package com.zenvovel.ads

import kotlinx.serialization.Serializable

@Serializable(EventDataSerializer::class)
internal sealed interface EventData
