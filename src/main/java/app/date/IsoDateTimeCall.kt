package app.date

import kotlinx.datetime.Instant

/** The moment [instant] as the requests stamp it (the call form of Instant.formatIsoDateTime). */
fun formatIsoDateTime(instant: Instant): String = instant.formatIsoDateTime()
