package app.request

/** A reply that could not be read (reason, body, url), under the name the password request uses. */
typealias ErrorInfo2 = ParseError
