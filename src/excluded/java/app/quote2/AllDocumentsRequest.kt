/*
 * Fetches all documents. It builds request parameters for the endpoint on the primary server and
 * fills the URL through SignedUrlLambda from the token and document ids. It passes queryParams to
 * HeadersAppender for the header step, logs a curl command and executes on the fetcher's client.
 * Unlike the coupon requests, it sets no body.
 */
package app.quote2

import app.auth2.HeadersAppender
import builders.RequestFactory
import app.cdn.SignedUrlLambda
import curl.CurlRequestHelper
import app.request.ApiResponse
import io.ktor.client.statement.HttpStatement
import model.ApiServer
import io.ktor.client.HttpClient
import app.request2.BaseApiRepository

class AllDocumentsRequest(
    val client: ReferenceFetcher,
    val documentIds: List<String>,
    val token: String,
    val queryParams: LinkedHashMap<String, String>,
) {
    suspend fun fetch(): ApiResponse {
        val params = RequestFactory.create(SERVE_TYPE).also {
            val serv = ApiServer.primary
            it.setServer(serv)
        }
        params.configureUrl(SignedUrlLambda(18, token, documentIds))

        val curlHeaders = HeadersAppender(queryParams, 1)
        CurlRequestHelper.configure(params, curlHeaders)
        BaseApiRepository.logMessage("CURL getAllDocuments", BaseApiRepository.buildCurlCommand(params))
        // Throws if the fetcher's client is not a Ktor HttpClient.
        val httpClient = client.httpClient as HttpClient
        return HttpStatement(params, httpClient).execute()
    }

    companion object {
        private const val SERVE_TYPE = "https://mobile.booking.example/api/v13/getAllDocuments/"
    }
}
