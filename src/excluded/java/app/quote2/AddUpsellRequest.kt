/*
 * Sends an add-upsell call for one order to the mobile server: invoke puts the order id, upsell
 * ids, selections and headers on one request, logs it as a curl line and runs it with the
 * backend's HTTP client.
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

class AddUpsellRequest(
    private val backend: CustomerConsentsBackend,
    private val upsells: List<Int>,
    private val orderId: String,
    private val selections: List<SelectedOrganizationReference>,
    private val headers: Map<String, String>
) {
    suspend operator fun invoke(): Any? {
        // Throws ClassCastException if the backend's primary dependency is not a Ktor HttpClient.
        val client = backend.primaryDependency as HttpClient
        val request = CharAppender.createRequest("https://mobile.tourshop.example/api/v13/addUpsell/")
        request.setServer(ApiServer.MOBILE)
        request.addParams(ProductParamsBody(
            4,
            orderId,
            upsells
        ))
        // The selections go in the body, while the order id and upsell ids go in the params.
        request.body = CurlBodyHolder(UiHelpers.buildValues(
            FormParametersAppender(
                selections,
                21
            )
        ))
        request.setBodyType(null)
        request.applyHeaders(HeadersApplier(2, headers))
        BaseApiRepository.logMessage("CURL addUpsell", BaseApiRepository.buildCurlCommand(request))
        return HttpStatement(request, client).execute()
    }
}
