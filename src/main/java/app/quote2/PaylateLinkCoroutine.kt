/*
 * Sends one GET to getPaylateLinkForOrder through the repository's client, adding the given query
 * pairs, a sign parameter and headers, and returns the raw HttpResponse without any retry, status
 * check or parsing.
 */
package app.quote2

import app.request2.BaseApiRepository
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod

/**
 * Выполняет запрос getPaylateLinkForOrder с подписанными параметрами и заголовками.
 */
suspend fun paylateLinkCoroutine(
    repository: BaseApiRepository,
    params: List<Pair<String, String>>,
    sign: String,
    headers: Map<String, String>,
): HttpResponse {
    val builder = HttpRequestBuilder().apply {
        url("https://mobile.booking-app.example/api/v12/getPaylateLinkForOrder/")
    }
    builder.method = HttpMethod.Get
    // The sign parameter is appended after all the given pairs, so any pair already named sign
    // stays as a second value.
    builder.url {
        params.forEach { (name, value) -> parameters.append(name, value) }
        parameters.append("sign", sign)
    }
    builder.headers {
        headers.forEach { (name, value) -> append(name, value) }
    }
    // The request is logged as curl before sending, so it appears in the log even when the request
    // throws.
    BaseApiRepository.log("CURL getPaylateLinkForOrder", BaseApiRepository.toCurl(builder))
    return repository.client.request(builder)
}
