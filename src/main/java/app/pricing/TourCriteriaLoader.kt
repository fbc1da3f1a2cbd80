/*
 * Carries a TourSearchRepository, which countCriteria reads to count criteria.
 */
package app.pricing

import app.cities.TourSearchRepository

class TourCriteriaLoader(val tourCriteriaRepository: TourSearchRepository) {


}
