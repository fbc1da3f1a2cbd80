package app.request

/** The result of a use case's request, whatever its payload. */
typealias OperationResult = ApiResponse<*>
