package event

/** The view events of the flight details screen (search.SearchParams), under the name PaymentRouteViewModel uses. */
typealias ViewEvent = search.SearchParams
