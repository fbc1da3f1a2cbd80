package tourcriteria

/** Stores tour search criteria and gives their id (the same holder of the criteria repository as GetTourCriteriaByIdUseCase). */
typealias SaveTourCriteriaUseCase = app.pricing.TourCriteriaWriter
