package app.checkout2

import ru.zalrorio.app.dataclasses.Country

/*
 * Names the checkout's Kotlin screens read on the legacy data classes.
 */

/** The country's id (its countryId field). */
val Country.id: Long get() = countryId

/** The tour's nights (its duration field). */
val ru.zalrorio.app.dataclasses.Tour.nights: Int get() = duration
