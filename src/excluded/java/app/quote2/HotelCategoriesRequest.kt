/*
 * Fetches hotel categories for a list of region ids in one language from the gateway server. It
 * builds only params and headers, logs the request as curl and runs it.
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

class HotelCategoriesRequest(
    private val backend: HotelDirectoryService,
    private val regionIds: List<Int>,
    private val language: String,
    private val headers: Map<String, String>
) {
    suspend operator fun invoke(): Any? {
        val client = backend.primaryDependency as HttpClient
        val request = CharAppender.createRequest("https://api-gateway.tourshop.example/mobile/directory/hotelCategories/")
        request.setServer(ApiServer.GATEWAY)
        // The region ids here take the place the hotel ids have in the attributes request, and the
        // language goes with them in the same params object.
        request.addParams(SignedUrlLambda(
            21,
            language,
            regionIds
        ))
        request.applyHeaders(HeadersInitializer(19, headers))
        BaseApiRepository.logMessage("CURL getHotelCategories", BaseApiRepository.buildCurlCommand(request))
        return HttpStatement(request, client).execute()
    }
}
