package network

import app.request.BaseResult
import app.request.ParseError
import app.request.serverError
import kotlinx.serialization.json.Json

/** The network layer's pieces under the names the tour-criteria and auth requests import. */
typealias ApiEnvelope = app.request.ResponseEnvelope
typealias ApiResponse<T> = app.request.ApiResponse<T>

val networkJson: Json get() = app.request.ConfigHolder.config

fun errorFromMessage(message: String): BaseResult = serverError(message)

fun ParsingError(body: String, url: String): BaseResult = ParseError(null, body, url)

fun ResponseParseError(reason: Any?, body: String, url: String): BaseResult = ParseError(reason, body, url)

/** The reason a reply could not be read, as the auth requests name it. */
object ResponseParsing

/** Runs block up to maxAttempts times while shouldRetry says so; the last result and the count. */
suspend fun <T> retryRequest(maxAttempts: Int, block: suspend () -> T, shouldRetry: suspend (T) -> Boolean): Pair<T, Int> =
    app.network.RequestRetry.retry(maxAttempts, block, shouldRetry)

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
