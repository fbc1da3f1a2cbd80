package app.api

/** The reply envelope under the name the CDN request imports. */
typealias ResponseWrapper = app.request.ResponseEnvelope
