/*
 * Sends one POST that removes upsells of a type. The URL is built from a base address plus a query
 * builder given the type and ids, the body is form data made from the hotel ids, and the headers
 * come from the query-param map. The request is logged as a curl command before it runs.
 */
package app.quote2

import app.auth2.FormParametersAppender
import app.mapping.CharAppender
import app.request2.BaseApiRepository
import app.tour.search.UiHelpers
import io.ktor.client.HttpClient
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.headers
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.utils.io.InternalAPI

internal class RemoveUpsellCall(
    private val upsellService: CustomerConsentsBackend,
    private val ids: List<String>,
    private val upsellType: String,
    private val hotelIds: List<String>,
    private val queryParams: Map<String, Any?>,
) {
    /**
     * Assigning request.body directly is an internal Ktor API, so this opt-in is needed.
     */
    @OptIn(InternalAPI::class)
    suspend operator fun invoke(): Any {
        val request = CharAppender.curlRequest("https://mobile.tours.example/api/v13/removeUpsellByType/")

        request.method = HttpMethod.Post

        request.url(SignedQueryBuilder(14, upsellType, ids))

        request.body = FormDataContent(UiHelpers.buildValues(FormParametersAppender(hotelIds, 29)))

        // A null bodyType attaches no type information, so the form content is not sent through
        // serialization.
        request.bodyType = null

        request.headers(HeadersApplier(12, queryParams))

        // This runs after the body and headers are set, so the logged curl text shows the whole
        // request.
        BaseApiRepository.logMessage("CURL removeUpsell", BaseApiRepository.buildCurlCommand(request))

        // The cast throws ClassCastException if the service's dependency is not an HttpClient.
        val client = upsellService.primaryDependency as HttpClient

        val statement = HttpStatement(request, client)

        return statement.execute()
    }
}
