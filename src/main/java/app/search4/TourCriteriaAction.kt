/*
 * Wraps a TourCriteria2 value in a SearchAction subclass.
 */
package app.search4

import app.travel.model.TourCriteria2

class TourCriteriaAction(
    val tourCriteria: TourCriteria2
) : SearchAction()
