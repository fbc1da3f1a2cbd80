package dto

/** The reply envelope under the name the tour request imports. */
typealias BaseResponseDto = app.request.ResponseEnvelope
