package app.time.format

import org.threeten.bp.ZoneId
import org.threeten.bp.chrono.ChronoLocalDate
import org.threeten.bp.chrono.Chronology
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.jdk8.DefaultInterfaceTemporalAccessor
import org.threeten.bp.temporal.TemporalAccessor
import org.threeten.bp.temporal.TemporalField
import org.threeten.bp.temporal.TemporalQueries
import org.threeten.bp.temporal.TemporalQuery
import org.threeten.bp.temporal.ValueRange

/** ThreeTenBP's formatter. */
typealias Formatter = DateTimeFormatter

/** The ISO chronology the formatter overrides the printed temporal's with (DateTimeFormatter.chronology), or null. */
val DateTimeFormatter.calendarSystem: org.threeten.bp.chrono.IsoChronology? get() = chronology as? org.threeten.bp.chrono.IsoChronology

/**
 * A temporal seen through an overriding chronology while it is printed: date-based fields come
 * from [date] (the temporal converted to that chronology) when there is one, the rest from the
 * temporal itself; the chronology and zone queries answer the override and the temporal's zone.
 */
class OverrideAccessor(
    private val date: ChronoLocalDate?,
    private val temporal: TemporalAccessor,
    private val chronology: Chronology,
    private val zone: ZoneId?,
) : DefaultInterfaceTemporalAccessor() {
    override fun isSupported(field: TemporalField): Boolean =
        if (date != null && field.isDateBased) date.isSupported(field) else temporal.isSupported(field)

    override fun range(field: TemporalField): ValueRange =
        if (date != null && field.isDateBased) date.range(field) else temporal.range(field)

    override fun getLong(field: TemporalField): Long =
        if (date != null && field.isDateBased) date.getLong(field) else temporal.getLong(field)

    @Suppress("UNCHECKED_CAST")
    override fun <R : Any?> query(query: TemporalQuery<R>): R? = when {
        query === TemporalQueries.chronology() -> chronology as R
        query === TemporalQueries.zoneId() -> zone as R?
        query === TemporalQueries.precision() -> temporal.query(query)
        else -> query.queryFrom(this)
    }
}
