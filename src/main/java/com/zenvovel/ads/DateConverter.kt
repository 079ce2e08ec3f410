/*
 * Room converters that map Date to epoch milliseconds and back, passing null through.
 */
package com.zenvovel.ads

import androidx.room.TypeConverter
import java.util.Date

internal class DateConverter {

    @TypeConverter fun toDate(value: Long?): Date? = value?.let(::Date)

    @TypeConverter fun toLong(value: Date?): Long? = value?.time

}
