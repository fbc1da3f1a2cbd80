package time

/** A flight's local departure or arrival date-time, as the flight models import it: a kotlinx-datetime value. */
typealias DateTime = kotlinx.datetime.LocalDateTime
