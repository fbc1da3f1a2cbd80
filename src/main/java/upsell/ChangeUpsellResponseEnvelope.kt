package upsell

/** The reply envelope under the name the requests of this package import. */
typealias ChangeUpsellResponseEnvelope = app.request.ResponseEnvelope
