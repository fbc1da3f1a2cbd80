package api.models

/** The tour reply under the name the tour request imports. */
typealias TourDto = TourDTO
