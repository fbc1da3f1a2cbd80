package app.result

/** Why an add-on request failed: no reason (GenericFailure) or the service's message. */
typealias UpsellFailure = app.request.BaseResult

typealias GenericFailure = app.request.CommonError

typealias MessageFailure = app.request.ErrorText
