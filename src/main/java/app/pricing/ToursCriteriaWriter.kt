/*
 * Carries a TourSearchRepository property and declares no methods of its own.
 */
package app.pricing

import app.cities.TourSearchRepository

class ToursCriteriaWriter(val toursCriteriaRepository: TourSearchRepository) {

}
