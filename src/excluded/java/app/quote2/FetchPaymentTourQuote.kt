/*
 * Sends a GET to the URL path the caller gives in paramA, not to a fixed endpoint, with query
 * parameters from paramC and paramB and headers from paramD, and logs it as curl before executing.
 */
package app.quote2

import io.ktor.client.statement.HttpStatement
import app.protocol.ApiServer
import app.request.CurlRequest
import app.request.CurlRequestHelper
import io.ktor.client.HttpClient

@Suppress("unused")
private suspend fun CustomerConsentsBackend.fetchPaymentTourQuote(
    paramA: String,
    paramB: List<*>,
    paramC: String,
    paramD: Map<*, *>
): Any? {
    val r = CurlRequest()
    CurlRequestHelper.setUrlPath(r, paramA); r.setServer(ApiServer.Get); r.setParams(SignedQueryBuilder(10, paramC, paramB))
    CurlRequestHelper.applyHeaders(r, HeadersApplier(8, paramD))
    logMessage("CURL getPaymentTourQuoteByUuid", buildCurlCommand(r))
    return HttpStatement(r, primaryDependency as HttpClient).execute()
}
