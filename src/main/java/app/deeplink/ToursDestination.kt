/*
 * Delayed action bundling tour criteria with an untyped list of tours.
 */
package app.deeplink

import app.travel.model.TourCriteria2

class ToursDestination(
    val criteria: TourCriteria2,
    val tours: List<*>
) : DelayedAction2()
