/*
 * Sends a GET to the customer consents endpoint, with signed parameters from paramB and paramA and
 * headers from paramC, then returns the executed response.
 */
package app.quote2

import app.cdn.HeadersInitializer
import app.cdn.SignedUrlLambda
import io.ktor.client.statement.HttpStatement
import app.mapping.CharAppender
import app.protocol.ApiServer
import app.request.CurlRequestHelper
import io.ktor.client.HttpClient

@Suppress("unused")
private suspend fun CustomerConsentsClient.fetchCustomerConsents(
    paramA: List<*>,
    paramB: String,
    paramC: Map<*, *>
): Any? {
    val r = CharAppender.createRequest("https://api-gateway.example/mobile/customer/consents/")
    r.setServer(ApiServer.Get); r.setParams(SignedUrlLambda(10, paramB, paramA))
    CurlRequestHelper.applyHeaders(r, HeadersInitializer(9, paramC))
    // Logging runs before execution, so a call that later fails has still been logged.
    logMessage("CURL getCustomerConsents", buildCurlCommand(r))
    return HttpStatement(r, primaryDependency as HttpClient).execute()
}
