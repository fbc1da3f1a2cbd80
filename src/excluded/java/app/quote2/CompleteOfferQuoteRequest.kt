/*
 * Completes a hotel offer quote for one order on the mobile server, in the same order as the other
 * quote calls: params from the order and quote ids, a body from the selections, headers, a logged
 * curl line, then the call itself.
 */
package app.quote2

import app.content.CurlBodyHolder
import io.ktor.client.statement.HttpStatement
import io.ktor.client.HttpClient
import app.mapping.CharAppender
import app.protocol.ApiServer
import app.tour.search.UiHelpers
import app.auth2.FormParametersAppender
import app.request2.BaseApiRepository
import app.requestbuilder.applyHeaders

class CompleteOfferQuoteRequest(
    private val backend: CustomerConsentsBackend,
    private val quotes: List<Int>,
    private val orderId: String,
    private val selections: List<SelectedOrganizationReference>,
    private val headers: Map<String, String>
) {
    suspend operator fun invoke(): Any? {
        val client = backend.primaryDependency as HttpClient
        val request = CharAppender.createRequest("https://mobile.tourshop.example/api/v13/completeHotelOfferQuote/")
        request.setServer(ApiServer.MOBILE)
        // The order id and quote ids go in the params; the selections go in the body instead.
        request.addParams(ProductParamsBody(
            6,
            orderId,
            quotes
        ))
        request.body = CurlBodyHolder(UiHelpers.buildValues(
            FormParametersAppender(
                selections,
                23
            )
        ))
        request.setBodyType(null)
        request.applyHeaders(HeadersApplier(4, headers))
        BaseApiRepository.logMessage("CURL completeHotelOfferQuote", BaseApiRepository.buildCurlCommand(request))
        // Returns whatever execute yields, typed here only as Any?.
        return HttpStatement(request, client).execute()
    }
}
