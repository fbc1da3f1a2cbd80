/*
 * Sends a POST that removes a coupon from a quote. The URL is built from the key and items, the
 * form body from the extra items, and the headers from the query map, and the executed response is
 * returned.
 */
package app.quote2

import app.mapping.CharAppender
import app.request2.BaseApiRepository
import app.tour.search.UiHelpers
import app.auth2.FormParametersAppender
import io.ktor.client.statement.HttpStatement
import io.ktor.client.HttpClient
import app.net.ApiServer
import app.net.ProductSource
import app.content.CurlBodyHolder
import app.client.CurlRequestHelper

internal class RemoveCouponRequest2(
    private val repository: ActualizeQuoteService,
    private val items: List<String>,
    private val key: String,
    private val extraItems: List<*>,
    private val queryParams: Map<String, String>
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val request = CharAppender.newRequest("https://mobile.company.example/api/v13/removeQuoteCoupon/")
        request.setMethod(ApiServer.POST)
        request.configureUrl(ProductParamsBody(13, key, items))
        val formParameters: ProductSource = UiHelpers.buildValues(FormParametersAppender(extraItems, 28))
        val holder = CurlBodyHolder(formParameters)
        request.body = holder
        request.setBodyType(null)
        CurlRequestHelper.applyHeaders(request, HeadersApplier(11, queryParams))
        // Built after the body and headers are set, so the logged curl command shows the full
        // request.
        BaseApiRepository.logMessage("CURL removeQuoteCoupon", BaseApiRepository.buildCurlCommand(request))
        // The cast fails if the repository's primary dependency is not an HttpClient.
        return HttpStatement(
            request,
            repository.primaryDependency as HttpClient
        ).execute()
    }
}
