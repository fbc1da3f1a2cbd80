/*
 * Lets package result name the shared response type and build one by named arguments. Each field
 * is forwarded as given, and any field not passed stays null or zero.
 */
package result

/**
 * Only an alias: a result.ApiResponse is an app.request.ApiResponse, with no conversion.
 */
typealias ApiResponse<T> = app.request.ApiResponse<T>

/** Builds a response from named arguments (see app.request.ApiResponse's factory). */
fun <T> ApiResponse(
    status: app.request.ResultType? = null,
    retryCount: Int = 0,
    error: app.request.BaseResult? = null,
    errorInfo: app.request.BaseResult? = null,
    result: app.request.ResultType? = null,
    resultType: app.request.ResultType? = null,
    state: app.request.ResultType? = null,
    type: app.request.ResultType? = null,
    value: T? = null,
    data: T? = null,
    httpCode: Int = 0,
    attempt: Int = 0,
    retries: Int = 0,
): app.request.ApiResponse<T> = app.request.ApiResponse(
    status = status, retryCount = retryCount, error = error, errorInfo = errorInfo, result = result,
    resultType = resultType, state = state, type = type, value = value, data = data,
    httpCode = httpCode, attempt = attempt, retries = retries,
)
