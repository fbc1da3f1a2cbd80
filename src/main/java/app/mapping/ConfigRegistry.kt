package app.mapping

import app.travel.model.TourCriteria2
import ru.zalrorio.app.dataclasses.TourCriteria

/** The stored search criteria as the legacy screens take them (toTourCriteria). */
object ConfigRegistry {
    @JvmStatic
    fun toCriteria(criteria: TourCriteria2): TourCriteria = toTourCriteria(criteria)
}
