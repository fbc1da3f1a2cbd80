/*
 * Sends one POST request to refresh a token. The URL comes from refreshToken and tokens, the body
 * from cookies and the headers from the given map. The request is logged as a curl command before
 * it is run with AuthApi's client.
 */
package app.auth2

import io.ktor.client.statement.HttpStatement
import app.request2.BaseApiRepository
import io.ktor.client.HttpClient
import app.request2.CurlBodyHolder
import app.request2.CurlRequest
import app.request2.configureHeaders
import app.mapping.CharAppender
import app.tour.search.UiHelpers
import app.http.ApiServer

class RefreshTokenRequest(
    val api: AuthApi,
    val tokens: List<String>,
    val refreshToken: String,
    val cookies: List<String>,
    val headers: Map<String, String>,
) {

    suspend operator fun invoke(
        ): Any? {
        val curl: CurlRequest =
            CharAppender.buildRequest("https://mobile.booking.example/api/v12/refreshToken/")
        curl.method = ApiServer.POST
        curl.url(
            SignedUrlLambda(
                3,
                refreshToken,
                tokens,
            ),
        )
        // The body is the values that UiHelpers.buildValues produces from cookies, wrapped in a
        // CurlBodyHolder.
        curl.body =
            CurlBodyHolder(
                UiHelpers.buildValues(
                    ItemKey(cookies, 2),
                ),
            )
        curl.bodyType = null
        curl.configureHeaders(
            HeadersInitializer(2, headers),
        )
        BaseApiRepository.logMessage("CURL refreshToken", BaseApiRepository.buildCurlCommand(curl))
        // execute() performs the call. If primaryDependency is not an HttpClient, the cast fails
        // before any request is sent.
        return HttpStatement(
            curl,
            api.primaryDependency as HttpClient,
        )
            .execute()
    }
}
