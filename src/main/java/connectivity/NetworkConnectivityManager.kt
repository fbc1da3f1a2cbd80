package connectivity

/** Whether the network is reachable, and a wait for it to come back. */
typealias NetworkConnectivityManager = app.request.ServiceRequestRepository
