package app.deeplink

import app.pricing.TourCriteriaLoader

import app.travel.model.TourCriteria2

/**
 * Lambda: loads data for the given criteria
 */
class PendingCallLambda(
    val source: TourCriteriaLoader,
    val criteria: TourCriteria2
) {
    /**
     * Loads through the loader's repository, using the criteria unchanged.
     */
    suspend fun resolve() = source.repository.loadByCriteria(criteria)
}
