package app.time

import org.threeten.bp.temporal.TemporalAccessor
import org.threeten.bp.temporal.TemporalField
import org.threeten.bp.temporal.TemporalQuery

/** ThreeTenBP's temporal accessor under the name the print context (MessengerClient 5) uses. */
typealias AccessorBase = TemporalAccessor

fun <R> TemporalAccessor.runQuery(query: TemporalQuery<R>): R? = query(query)

fun TemporalAccessor.supportsField(field: TemporalField): Boolean = isSupported(field)

fun TemporalAccessor.readLong(field: TemporalField): Long = getLong(field)
