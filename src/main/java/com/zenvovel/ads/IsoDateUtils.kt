/*
 * ISO 8601 dates in UTC, as the ad server writes them: "2024-05-01T12:30:00Z", optionally with
 * milliseconds.
 */
package com.zenvovel.ads

import java.text.ParseException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal object IsoDateUtils {

    private fun formatter(pattern: String) =
        SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

    fun format(date: Date, millis: Boolean): String =
        formatter(if (millis) "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" else "yyyy-MM-dd'T'HH:mm:ss'Z'").format(date)

    fun parse(date: String, pos: ParsePosition): Date {
        // Patterns are tried from the most to the least specific; XXX accepts Z or an offset like
        // +02:00, and the date-only form is read as midnight UTC.
        for (pattern in listOf("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd")) {
            // Each attempt parses from a copy of the position, so a failed pattern leaves the
            // caller's index alone; on success pos moves past the text consumed.
            val p = ParsePosition(pos.index)
            val parsed = formatter(pattern).parse(date, p)
            if (parsed != null) {
                pos.index = p.index
                return parsed
            }
        }
        throw ParseException("Not an ISO 8601 date: $date", pos.index)
    }
}
