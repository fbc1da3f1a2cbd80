/*
 * Fetches the main banner parameters with a GET that carries a repeated query parameter and the
 * caller's headers. The request is logged as a curl command before it runs on the repository's
 * HTTP client.
 */
package app.quote2

import app.curl.CurlRequestHelper
import app.request2.BaseApiRepository
import io.ktor.client.HttpClient
import io.ktor.client.request.headers
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

internal class MainBannerRequest(
    private val client: BaseApiRepository,
    private val queryValues: List<String>,
    private val queryName: String,
    private val requestHeaders: Map<String, String>,
) {
    suspend operator fun invoke(): HttpResponse = CurlRequestHelper.create(
        "https://mobile.tours.example/api/v13/getMainBannerParams/",
    ).apply {
        method = HttpMethod.Get
        // The parameter is repeated once for each value in queryValues.
        url { parameters.appendAll(queryName, queryValues) }
        headers { requestHeaders.forEach { (name, value) -> append(name, value) } }
    }.apply {
        // Logging comes after configuration, so the curl text matches what is sent.
        BaseApiRepository.logMessage("CURL getMainBanner", BaseApiRepository.buildCurlCommand(this))
    }.run { HttpStatement(this, client.httpClient as HttpClient).execute() }
}
