/*
 * Asks the mobile server to change the payment type for the given quotes of one order. invoke puts
 * params, a body of selections and headers on one request, logs a curl rendering, and suspends
 * until the backend's client runs it.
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

class ChangePaymentTypeRequest(
    private val backend: CustomerConsentsBackend,
    private val quotes: List<Int>,
    private val orderId: String,
    private val selections: List<SelectedOrganizationReference>,
    private val headers: Map<String, String>
) {
    suspend operator fun invoke(): Any? {
        // A backend whose primary dependency is not an HttpClient fails here with
        // ClassCastException, before any request is built.
        val client = backend.primaryDependency as HttpClient
        val request = CharAppender.createRequest("https://mobile.tourshop.example/api/v13/changeQuotePaymentType/")
        request.setServer(ApiServer.MOBILE)
        request.addParams(ProductParamsBody(
            5,
            orderId,
            quotes
        ))
        request.body = CurlBodyHolder(UiHelpers.buildValues(
            FormParametersAppender(
                selections,
                22
            )
        ))
        request.setBodyType(null)
        request.applyHeaders(HeadersApplier(3, headers))
        // Logged after every setter, so the curl text is built from the finished request.
        BaseApiRepository.logMessage("CURL changeQuotePaymentType", BaseApiRepository.buildCurlCommand(request))
        return HttpStatement(request, client).execute()
    }
}
