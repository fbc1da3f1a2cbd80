/*
 * Sends a GET to a directory endpoint, with the URL configured from the key and item pairs and the
 * headers from the query map. It logs the request as a curl command and returns the response
 * executed on the search repository's client.
 */
package app.quote2

import app.quote2.PaymentRequests as CharAppender
import app.request2.BaseApiRepository
import io.ktor.client.HttpClient
import io.ktor.client.statement.HttpStatement
import app.cdn.HeadersInitializer
import app.cdn.SignedUrlLambda
import app.net.ApiServer
import app.client.CurlRequestHelper

internal class CountriesRequest(
    private val repository: SearchRepository,
    private val items: List<Pair<String, String>>,
    private val key: String,
    private val queryParams: Map<String, String>
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val request = CharAppender.newRequest("https://mobile.company.example/api/v4/getDestinations/")
        request.setMethod(ApiServer.GET)
        request.configureUrl(SignedUrlLambda(13, key, items))
        CurlRequestHelper.applyHeaders(request, HeadersInitializer(12, queryParams))
        // Logged once the URL and headers are set, so the curl text matches what is sent.
        BaseApiRepository.logMessage("CURL getCountries", BaseApiRepository.buildCurlCommand(request))
        return HttpStatement(
            request,
            repository.primaryDependency as HttpClient
        ).execute()
    }
}
