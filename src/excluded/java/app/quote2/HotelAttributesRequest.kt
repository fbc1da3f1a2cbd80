/*
 * Fetches hotel attributes for a list of hotel ids in one language from the gateway server. Unlike
 * the quote calls, it sets no body, only params and headers, then logs and runs the request.
 */
package app.quote2

import io.ktor.client.statement.HttpStatement
import io.ktor.client.HttpClient
import app.mapping.CharAppender
import app.protocol.ApiServer
import app.cdn.SignedUrlLambda
import app.cdn.HeadersInitializer
import app.request2.BaseApiRepository
import app.requestbuilder.applyHeaders

class HotelAttributesRequest(
    private val backend: HotelDirectoryService,
    private val hotelIds: List<Int>,
    private val language: String,
    private val headers: Map<String, String>
) {
    suspend operator fun invoke(): Any? {
        // Fails with ClassCastException if the directory service's primary dependency is not an
        // HttpClient.
        val client = backend.primaryDependency as HttpClient
        val request = CharAppender.createRequest("https://api-gateway.tourshop.example/mobile/directory/hotelAttributes/")
        request.setServer(ApiServer.GATEWAY)
        request.addParams(SignedUrlLambda(
            20,
            language,
            hotelIds
        ))
        request.applyHeaders(HeadersInitializer(18, headers))
        BaseApiRepository.logMessage("CURL getHotelAttributes", BaseApiRepository.buildCurlCommand(request))
        return HttpStatement(request, client).execute()
    }
}
