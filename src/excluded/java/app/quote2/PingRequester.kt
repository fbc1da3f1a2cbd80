/*
 * Builds and sends one ping request. The request gets the ping server, a URL query from
 * SignedQueryBuilder, a form body built from queryParams, and the given headers, in that order. It
 * is then logged as a curl command and executed through an HttpStatement on the repository's
 * primaryDependency, and the response is returned as Any?.
 */
package app.quote2

import app.cdn.HeadersInitializer
import app.http.content.CurlBodyHolder
import app.http.request.CurlRequestHelper
import app.http.url.ApiServer
import app.request2.BaseApiRepository

class PingRequester(
    private val client: BaseApiRepository,
    private val params: List<Pair<String, String>>,
    private val sign: String,
    private val queryParams: List<Any>,
    private val headers: Map<String, String>,
) {
    suspend fun fetch(): Any? {
        val native = app.mapping.CharAppender.createCurlRequest("https://mobile.tours.example/api/ping/")
        native.setServer(ApiServer.ping)
        // Kind 0 appends each params pair in list order, then a trailing sign parameter.
        native.url(SignedQueryBuilder(0, params, sign))
        val form = app.auth2.FormParametersAppender(queryParams, 18)
        val values = app.tour.search.UiHelpers.buildValues(form)
        native.body = CurlBodyHolder(values)
        native.setRequestBody(null)
        CurlRequestHelper.applyHeaders(native, HeadersInitializer(28, headers))
        BaseApiRepository.logMessage("CURL ping", BaseApiRepository.buildCurlCommand(native))
        return io.ktor.client.statement.HttpStatement(native, client.primaryDependency).execute()
    }
}
