/*
 * Fetches all nationalities with the same steps as AllDocumentsRequest, on the primary server and
 * with no body. It differs in using SignedUrlLambda kind 19 and setting headers through
 * HeadersInitializer with kind 17 and queryParams. The response from the fetcher's client is
 * returned unchanged.
 */
package app.quote2

import builders.RequestFactory
import app.cdn.HeadersInitializer
import app.cdn.SignedUrlLambda
import curl.CurlRequestHelper
import app.request.ApiResponse
import io.ktor.client.statement.HttpStatement
import model.ApiServer
import io.ktor.client.HttpClient
import app.request2.BaseApiRepository

class FindAllNationalitiesRequest(
    val client: ReferenceFetcher,
    val ids: List<String>,
    val token: String,
    val queryParams: Map<String, String>,
) {

    suspend fun fetch(): ApiResponse {
        val params = RequestFactory.create(SERVE_TYPE).also {
            val serv = ApiServer.primary
            it.setServer(serv)
        }
        // The token and ids feed only the URL step; no request body is built.
        params.configureUrl(SignedUrlLambda(19, token, ids))

        val curlHeaders = HeadersInitializer(17, queryParams)
        CurlRequestHelper.configure(params, curlHeaders)
        BaseApiRepository.logMessage("CURL getAllNationalities", BaseApiRepository.buildCurlCommand(params))
        // Throws if the fetcher's client is not a Ktor HttpClient.
        val httpClient = client.httpClient as HttpClient
        return HttpStatement(params, httpClient).execute()
    }

    companion object {
        private const val SERVE_TYPE = "https://mobile.booking.example/api/v13/findAllNationalities/"
    }
}
