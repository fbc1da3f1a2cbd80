package app.auth

/**
 * A check of the search criteria; kind picks which one an instance makes (the tour page holds
 * kind 1).
 */
class CriteriaChecker(@JvmField val kind: Int) {

    companion object {
        /**
         * Whether the criteria allow their option (direct flights only): a flight needs a
         * departure city, so without one the search results switch the option off.
         */
        @JvmStatic
        fun isOptionAvailable(criteria: ru.zalrorio.app.dataclasses.TourCriteria): Boolean =
            criteria.city != null && criteria.city.id > 0
    }
}
