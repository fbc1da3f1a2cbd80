package app.bridge

import ru.zalrorio.app.dataclasses.TourCriteria

/**
 * The filters chosen on the results screen (option ids such as -250, the price-watched hotels),
 * which the criteria keep among their regions.
 */
@Suppress("UNCHECKED_CAST")
val TourCriteria.selectedFilters: ArrayList<Any?>
    get() {
        if (regions == null) {
            regions = ArrayList<Any?>()
        }
        return regions as ArrayList<Any?>
    }
