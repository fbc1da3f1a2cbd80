@file:OptIn(FormatStringsInDatetimeFormats::class)

package app.schedule

import kotlinx.datetime.format.DateTimeFormatBuilder
import kotlinx.datetime.format.FormatStringsInDatetimeFormats
import kotlinx.datetime.format.byUnicodePattern

/**
 * The date format builder that a LocalDate.Format { } block receives (kotlinx-datetime), under the name the
 * format lambdas cast it to. (app/schedule/ValueListener.java is a decompiled copy of that interface and stays
 * out of the build.)
 */
typealias ValueListener = DateTimeFormatBuilder.WithDate

/** Fills a date format builder from a Unicode pattern such as "dd.MM.yyyy". */
object FormatHelper {
    @JvmStatic
    fun format(property: DateTimeFormatBuilder, format: String) = property.byUnicodePattern(format)

    @JvmStatic
    fun applyPattern(builder: DateTimeFormatBuilder, pattern: String) = builder.byUnicodePattern(pattern)

    @JvmStatic
    fun formatValue(builder: DateTimeFormatBuilder, pattern: String) = builder.byUnicodePattern(pattern)
}
