package app.hotel

import app.logging2.AppHelpers
import ru.zalrorio.app.dataclasses.TourCriteria

/**
 * Whether the direct-flight filter (and the loyalty row beside it) is offered for the criteria: the departure city is
 * of type 1 or 2, the searched country is 68 and the remote "emirates" flag is on (TourCriteria.a); never for no
 * criteria. The hotel page's filter button asks it so (the filter screen asks the criteria itself).
 */
fun AppHelpers.Companion.isCriteriaDirectFlight(criteria: TourCriteria?): Boolean = criteria?.a() ?: false
