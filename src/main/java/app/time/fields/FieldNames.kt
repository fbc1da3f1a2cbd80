package app.time.fields

import org.threeten.bp.chrono.Chronology
import org.threeten.bp.temporal.TemporalQueries
import org.threeten.bp.temporal.TemporalQuery
import org.threeten.bp.ZoneId

/* ThreeTenBP's fields and queries. */
typealias DateField = org.threeten.bp.temporal.TemporalField
typealias DateQuery = TemporalQuery<*>
typealias StandardField = org.threeten.bp.temporal.ChronoField

/** The standard queries: a temporal's chronology and its zone. */
object Queries {
    @JvmField val CHRONOLOGY: TemporalQuery<Chronology> = TemporalQueries.chronology()
    @JvmField val ZONE: TemporalQuery<ZoneId> = TemporalQueries.zone()
}
