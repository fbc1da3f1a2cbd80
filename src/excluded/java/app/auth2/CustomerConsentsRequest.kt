/*
 * Performs one GET request for a customer's consents. It builds the request, sets the URL from
 * customerId and tokens, and adds the given headers. It then logs the request as a curl command,
 * runs it with the loader's client and returns what execute() yields.
 */
package app.auth2

import io.ktor.client.statement.HttpStatement
import app.request2.BaseApiRepository
import io.ktor.client.HttpClient
import app.request2.CurlRequest
import app.request2.configureHeaders
import app.mapping.CharAppender
import app.http.ApiServer

class CustomerConsentsRequest(
    val api: CustomerConsentsLoader,
    val tokens: List<String>,
    val customerId: String,
    val headers: Map<String, String>,
) {

    suspend operator fun invoke(
        ): Any? {
        val curl: CurlRequest =
            CharAppender.buildRequest("https://api-gateway.booking.example/mobile/customer/consents")
        curl.method = ApiServer.GET
        curl.url(
            SignedUrlLambda(
                4,
                customerId,
                tokens,
            ),
        )
        curl.configureHeaders(
            HeadersInitializer(3, headers),
        )
        BaseApiRepository.logMessage("CURL customerConsents", BaseApiRepository.buildCurlCommand(curl))
        // The cast throws ClassCastException if primaryDependency is not an HttpClient.
        return HttpStatement(
            curl,
            api.primaryDependency as HttpClient,
        )
            .execute()
    }
}
