package app.protocol

import io.ktor.http.HeadersBuilder

/** The headers builder that a request's headers { } block receives: Ktor's HeadersBuilder. */
typealias RequestHeadersBuilder = HeadersBuilder

/** Adds one value under the header name, keeping any values it already holds. */
fun HeadersBuilder.addHeader(name: String, value: String) = append(name, value)
