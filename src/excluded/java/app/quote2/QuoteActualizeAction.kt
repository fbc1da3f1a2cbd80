/*
 * Builds one quote-actualization request from the constructor values, logs it as a curl command
 * and sends it through the session's client, returning the response unchanged.
 */
package app.quote2

import app.api.ApiServer
import app.api.ProductSource
import app.curl.CurlBodyHolder
import app.curl.CurlRequest
import app.curl.CurlRequestHelper
import app.request.ApiResponse
import io.ktor.client.statement.HttpStatement
import app.request2.BaseApiRepository
import app.tour.search.UiHelpers
import lc.D_2

internal class QuoteActualizeAction(
    private val session: ActualizeQuoteService,
    private val quoteId: String,
    private val products: List<String>,
    private val currency: String,
    private val productSource: D_2,
    private val options: Map<String, String>,
) {
    suspend fun execute(): ApiResponse<String> {
        val curlRequest = CurlRequest()
        CurlRequestHelper.addQuoteId(curlRequest, quoteId)
        curlRequest.server = ApiServer.DEFAULT
        curlRequest.setSignedQuery(SignedQueryBuilder(1, currency, products))
        // The constructor's productSource is wrapped in ProductSource and becomes the request
        // body.
        val productSourceValue = UiHelpers.buildValues {
            ProductSource(element = this@QuoteActualizeAction.productSource)
        }
        val bodyHolder = CurlBodyHolder(productSourceValue)
        curlRequest.bodyHolder = bodyHolder
        curlRequest.setFilter(null)
        // Every entry of options is appended as a header, in the map's iteration order.
        CurlRequestHelper.setHeaders(curlRequest) {
            options.forEach { (key, value) -> append(key, value) }
        }
        // The curl text is only logged; the request object itself is what gets sent.
        val curlCommand = BaseApiRepository.buildCurlCommand(curlRequest)
        BaseApiRepository.logMessage("CURL actualizeQuoteProduct", curlCommand)
        // The session's primaryDependency serves as the HTTP client.
        val httpClient = session.primaryDependency
        val statement = HttpStatement(curlRequest, httpClient)
        return statement.execute()
    }
}
