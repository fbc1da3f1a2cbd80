package app.search

/** The view events of the flight details screen (search.SearchParams), under the name SearchRouteParams uses. */
typealias SearchParams = search.SearchParams
