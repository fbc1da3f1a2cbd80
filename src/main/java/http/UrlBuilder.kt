package http

/** The URL builder that a request's url { } block receives: Ktor's URLBuilder. */
typealias UrlBuilder = io.ktor.http.URLBuilder
