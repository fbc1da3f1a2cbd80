package app.period

import kotlinx.datetime.LocalDate
import kotlinx.datetime.daysUntil

/** Spans between dates. */
object PeriodMath {
    /** The span from start to end; length is its days (negative when end comes first). */
    class Span(val length: Int)

    @JvmStatic
    fun between(end: LocalDate, start: LocalDate): Span = Span(start.daysUntil(end))
}
