package app.util

import app.request.BaseResult
import app.request.serverError
import app.request2.Requests

/** The error a server's text stands for (see app.request.serverError). */
fun String.parseCouponError(): BaseResult = serverError(this)

suspend fun <T> retryRequest(maxAttempts: Int, block: suspend () -> T, shouldRetry: suspend (T) -> Boolean): Pair<T, Int> =
    app.network.RequestRetry.retry(maxAttempts, block, shouldRetry)

/** The request helpers under the name the hotel directory requests import. */
object AppUtils {
    fun buildDefaultSessionEvents(key: String, time: String, version: String, platform: String) =
        Requests.defaultParams(key, time, version, platform)
}
