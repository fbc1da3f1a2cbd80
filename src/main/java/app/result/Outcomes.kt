package app.result

import app.request.ApiResponse

/** A checked result with its status, value, error and code (the network layer's ApiResponse). */
typealias Outcome = ApiResponse<Any?>

typealias Status = app.request.ResultType

/** A failure with a message for the user. */
typealias Failure = app.request.CommonError

/** A success without a payload. */
fun successResult(): ApiResponse<Unit> = ApiResponse.successResult()
