package app.quote2.paymentnames

import app.request2.BaseApiRepository
import io.ktor.http.HttpMethod

/** The request event and the 403 report under the argument names the payment requests pass. */
fun BaseApiRepository.reportRequestEvent(url: String, responseCode: Int, responseBody: String, variant: HttpMethod, requestTime: Long, debugGetMessage: String, debugPostMessage: String): Unit =
    BaseApiRepository.reportRequestEvent(this, url, responseCode, responseBody, variant, requestTime, debugGetMessage, debugPostMessage)

fun BaseApiRepository.reportError403(url: String, variant: HttpMethod, debugGetMessage: String, debugPostMessage: String): Unit =
    BaseApiRepository.reportError403(url, variant, debugGetMessage, debugPostMessage)
