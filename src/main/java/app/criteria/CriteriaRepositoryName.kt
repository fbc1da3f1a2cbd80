package app.criteria

/** The saved search criteria under the name the search results' deep links take them by. */
typealias CriteriaRepository = app.cities.CriteriaRepository
