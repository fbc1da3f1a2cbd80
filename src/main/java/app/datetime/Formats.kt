/*
 * Opts in to kotlinx-datetime's format-string API, which byUnicodePattern needs, and gives its
 * format builders and ISO formats shorter names.
 */
@file:OptIn(kotlinx.datetime.format.FormatStringsInDatetimeFormats::class)
package app.datetime

import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import kotlinx.datetime.format.DateTimeFormat
import kotlinx.datetime.format.DateTimeFormatBuilder
import kotlinx.datetime.format.byUnicodePattern

/** kotlinx-datetime's format builders and ISO formats under the shrunk names. */
typealias DateTimeBuilder = DateTimeFormatBuilder.WithDateTime
typealias ComponentsBuilder = DateTimeFormatBuilder.WithDateTimeComponents
typealias TimeFormat = DateTimeFormat<LocalTime>

object PatternFormats {
    fun byPattern(builder: DateTimeFormatBuilder, pattern: String) = builder.byUnicodePattern(pattern)
}

object IsoDate {
    /**
     * Each call returns LocalDate's ISO format (yyyy-MM-dd).
     */
    fun format(): DateTimeFormat<LocalDate> = LocalDate.Formats.ISO
}

object IsoTime {
    /**
     * LocalTime's ISO format is fetched on the first read of value and then reused.
     */
    val format: Lazy<DateTimeFormat<LocalTime>> = lazy { LocalTime.Formats.ISO }
}
