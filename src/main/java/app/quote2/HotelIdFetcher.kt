/*
 * Sends a GET request to the hotel-id-by-path endpoint. The URL is set through SignedUrlLambda
 * built from path and params, then the given headers are applied. The request is executed on the
 * repository's primaryDependency, cast to a Ktor HttpClient.
 */
package app.quote2

import app.cdn.HeadersInitializer
import app.cdn.SignedUrlLambda
import app.client.CurlRequestHelper
import app.net.ApiServer
import app.request2.BaseApiRepository

class HotelIdFetcher(
    private val client: BaseApiRepository,
    private val params: List<Pair<String, String>>,
    private val path: String,
    private val headers: Map<String, String>,
) {
    suspend fun fetch(): Any? {
        val native = PaymentRequests.curlRequest("https://mobile.tours.example/api/v12/getHotelIdByPath/")
        native.setMethod(ApiServer.GET)
        native.url(SignedUrlLambda(16, path, params))
        CurlRequestHelper.applyHeaders(native, HeadersInitializer(15, headers))
        // Logged after the method, URL and headers are set, so the printed curl command matches
        // what is sent.
        BaseApiRepository.logMessage("CURL getHotelById", BaseApiRepository.buildCurlCommand(native))
        // The cast throws ClassCastException if primaryDependency is not an HttpClient; otherwise
        // the executed response is returned as Any?.
        return io.ktor.client.statement.HttpStatement(native, client.primaryDependency as io.ktor.client.HttpClient).execute()
    }
}
