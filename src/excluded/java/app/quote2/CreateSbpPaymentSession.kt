/*
 * Builds a POST to the gateway's SBP payment endpoint, with parameters from paramB and paramA, a
 * form body from paramC and headers from paramD. It logs the request as curl, then runs it on the
 * shared client.
 */
package app.quote2

import app.cdn.HeadersInitializer
import app.cdn.SignedUrlLambda
import app.auth2.FormParametersAppender
import app.forms.FormBody
import io.ktor.client.statement.HttpStatement
import app.mapping.CharAppender
import app.protocol.ApiServer
import app.request.CurlRequestHelper
import io.ktor.client.HttpClient
import app.tour.search.UiHelpers

@Suppress("unused")
private suspend fun PaymentApiClient.createSbpPaymentSession(
    paramA: List<*>,
    paramB: String,
    paramC: List<*>,
    paramD: Map<*, *>
): Any? {
    val r = CharAppender.createRequest("https://api-gateway.example/mobile/payment/sbp/")
    r.setServer(ApiServer.Post)
    r.setParams(SignedUrlLambda(24, paramB, paramA)); r.body = FormBody(UiHelpers.buildValues(FormParametersAppender(paramC, 16)))
    // Prebuilt form content carries no body type.
    r.bodyType = null
    // Headers go on after the body, so the curl command on the next line is built from the
    // finished request.
    CurlRequestHelper.applyHeaders(r, HeadersInitializer(22, paramD))
    logMessage("CURL createSbpPaymentSession", buildCurlCommand(r))
    // If primaryDependency is not an HttpClient, the cast throws a ClassCastException.
    return HttpStatement(r, primaryDependency as HttpClient).execute()
}
