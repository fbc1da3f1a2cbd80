package app.search

/** The transfer texts of a tour, under the name this package's callers use. */
typealias CriteriaOptions = app.criteria.CriteriaOptions
