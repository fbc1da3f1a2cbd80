package tracking

/** The stored-criteria reader the search form opens on, under the name the search module resolves it by. */
typealias SearchTracker = app.pricing.TourCriteriaWriter
