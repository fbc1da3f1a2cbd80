package location

/** The connection check the search form waits on, under the name the search module resolves it by. */
typealias RegionRepository = app.request.ServiceRequestRepository
