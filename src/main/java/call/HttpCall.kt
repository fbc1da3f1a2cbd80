package call

/** Ktor's client call under the shrunk name app.util2.AppUtils uses. */
typealias HttpCall = io.ktor.client.call.HttpClientCall
