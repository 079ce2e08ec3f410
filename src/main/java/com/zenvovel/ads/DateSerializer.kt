/*
 * Makes java.util.Date serialize as an ISO date string through IsoDateUtils, and read back by
 * parsing from the start of the string.
 */
package com.zenvovel.ads

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.text.ParsePosition
import java.util.Date

object DateSerializer : KSerializer<Date> {

    /**
     * Declaring the value as a primitive string means a Date appears as a plain JSON string and
     * not as an object.
     */
    override val descriptor = PrimitiveSerialDescriptor(
        "java.util.Date",
        PrimitiveKind.STRING
    )

    override fun deserialize(decoder: Decoder): Date =
        IsoDateUtils.parse(decoder.decodeString(), ParsePosition(0))

    override fun serialize(encoder: Encoder, value: Date) =
        encoder.encodeString(IsoDateUtils.format(value, true))

}
