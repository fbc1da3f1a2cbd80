package app.quote2.hotelnames

import app.request2.BaseApiRepository
import io.ktor.http.HttpMethod

/** The request event and the 403 report under the argument names the hotel directory requests pass. */
fun BaseApiRepository.reportRequestEvent(query: String, responseStatusCode: Int, responseBody: String, serverVariant: HttpMethod, requestTimeMs: Long, queryParams: String, postParams: String): Unit =
    BaseApiRepository.reportRequestEvent(this, query, responseStatusCode, responseBody, serverVariant, requestTimeMs, queryParams, postParams)

fun BaseApiRepository.reportError403(url: String, pcode: HttpMethod, queryParams: String, postParams: String): Unit =
    BaseApiRepository.reportError403(url, pcode, queryParams, postParams)
