/*
 * Requests the SBP bank list with a GET, configuring the URL from the key and item pairs and the
 * headers from the query map. It then logs a curl command and returns the response executed on the
 * payment client's HttpClient.
 */
package app.quote2

import app.quote2.PaymentRequests as CharAppender
import app.request2.BaseApiRepository
import io.ktor.client.statement.HttpStatement
import io.ktor.client.HttpClient
import app.cdn.HeadersInitializer
import app.cdn.SignedUrlLambda
import app.net.ApiServer
import app.client.CurlRequestHelper

internal class SbpBanksRequest(
    private val repository: PaymentApiClient,
    private val items: List<Pair<String, String>>,
    private val key: String,
    private val queryParams: Map<String, String>
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val request = CharAppender.newRequest("https://api-gateway.company.example/mobile/sbp/banks/")
        request.setMethod(ApiServer.GET)
        request.configureUrl(SignedUrlLambda(27, key, items))
        CurlRequestHelper.applyHeaders(request, HeadersInitializer(25, queryParams))
        BaseApiRepository.logMessage("CURL getSpbBanks", BaseApiRepository.buildCurlCommand(request))
        // Each call builds a fresh request, so invoking the step again resends it.
        return HttpStatement(
            request,
            repository.primaryDependency as HttpClient
        ).execute()
    }
}
