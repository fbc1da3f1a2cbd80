/*
 * Delayed action carrying tour criteria and an optional post-search filter.
 */
package app.deeplink

import app.travel.model.PostTourCriteria
import app.travel.model.TourCriteria2

class CriteriaDestination(
    val criteria: TourCriteria2,
    val filter: PostTourCriteria?,
) : DelayedAction2()
