package app.response

/** The reply envelope under the names the directory requests import. */
typealias BasicResponse = app.request.ResponseEnvelope
typealias ChangeUpsellResponseEnvelope = app.request.ResponseEnvelope
