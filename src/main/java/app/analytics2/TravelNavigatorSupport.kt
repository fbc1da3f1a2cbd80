package app.analytics2

import app.pricing.TourCriteriaWriter

/** The criteria repository that the writer holds. */
internal val TourCriteriaWriter.repository get() = tourCriteriaRepository
