/*
 * Fetches all criteria of a search type, passes hot-tour lists through a_2.F, and hands the rest
 * to u9.u0_2.s0.
 */
package app.pricing

import app.cities.TourSearchRepository
import app.travel.model.SearchType

class TourLoader(val toursCriteriaRepository: TourSearchRepository) {

    // Criteria without countries are dropped
    suspend fun loadTours(criteriaType: SearchType) =
        u9.u0_2.s0(with(toursCriteriaRepository.getAllCriteria(criteriaType)) {
            // Other search types pass through unchanged.
            if (criteriaType == SearchType.HotTours) android.support.v4.media.session.a_2.F(this) else this
        }.filter { it.countries.isNotEmpty() })
}
