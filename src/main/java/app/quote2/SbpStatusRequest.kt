/*
 * Requests the SBP payment status with a GET. The URL is configured from the key and item pairs
 * and the headers from the query map, and the request is logged as curl before it runs on the
 * payment client's HttpClient.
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

internal class SbpStatusRequest(
    private val repository: PaymentApiClient,
    private val items: List<Pair<String, String>>,
    private val key: String,
    private val queryParams: Map<String, String>
) : suspend () -> Any? {
    /** The request step as the payment client builds it (its continuation slot is unused). */
    constructor(repository: PaymentApiClient, continuation: Any?, items: List<Pair<String, String>>, key: String, queryParams: Map<String, String>) :
        this(repository, items, key, queryParams)
    /**
     * Builds a fresh request on each call, so the step can be invoked more than once, and returns
     * the executed response as Any?.
     */
    override suspend fun invoke(): Any? {
        val request = CharAppender.newRequest("https://api-gateway.company.example/mobile/payment/sbp/status/")
        request.setMethod(ApiServer.GET)
        request.configureUrl(SignedUrlLambda(28, key, items))
        CurlRequestHelper.applyHeaders(request, HeadersInitializer(26, queryParams))
        BaseApiRepository.logMessage("CURL getSbpPaymentStatus", BaseApiRepository.buildCurlCommand(request))
        // The cast fails if the client's primary dependency is not an HttpClient.
        return HttpStatement(
            request,
            repository.primaryDependency as HttpClient
        ).execute()
    }
}
