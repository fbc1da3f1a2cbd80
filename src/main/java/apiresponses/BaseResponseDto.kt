package apiresponses

/** The reply envelope (success, data, message) under the name the auth requests import. */
typealias BaseResponseDto = app.request.ResponseEnvelope
