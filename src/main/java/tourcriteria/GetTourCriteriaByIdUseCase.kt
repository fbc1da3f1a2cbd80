package tourcriteria

/** Reads stored tour search criteria by id. */
typealias GetTourCriteriaByIdUseCase = app.pricing.TourCriteriaWriter
