/*
 * Fetches one hotel with a GET request. The URL comes from a signed-URL builder given the hotel id
 * and the id pairs, and the headers come from the query-param map. The request is logged as curl,
 * then run on the directory service's client.
 */
package app.quote2

import app.cdn.HeadersInitializer
import app.cdn.SignedUrlLambda
import app.quote2.PaymentRequests as CharAppender
import app.request2.BaseApiRepository
import io.ktor.client.HttpClient
import io.ktor.client.request.headers
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

internal class HotelByIdCall(
    private val directoryService: SearchRepository,
    private val ids: List<Pair<String, String>>,
    private val hotelId: String,
    private val queryParams: Map<String, String>,
) {
    suspend operator fun invoke(): Any {
        val request = CharAppender.curlRequest("https://api-gateway.tours.example/mobile/directory/hotels/")

        request.method = HttpMethod.Get

        request.url(SignedUrlLambda(15, hotelId, ids))

        request.headers(HeadersInitializer(14, queryParams))

        // This is logged before sending, so the curl text is written even when the call fails.
        BaseApiRepository.logMessage("CURL getHotelById", BaseApiRepository.buildCurlCommand(request))

        // The cast fails at runtime unless the dependency is an HttpClient.
        val client = directoryService.primaryDependency as HttpClient

        val statement = HttpStatement(request, client)

        return statement.execute()
    }
}
