/*
 * Posts a form built from paramC to the medical insurance endpoint, with query parameters from
 * paramB and paramA and headers from paramD, then logs it as curl and executes it.
 */
package app.quote2

import app.auth2.FormParametersAppender
import app.forms.FormBody
import io.ktor.client.statement.HttpStatement
import app.mapping.CharAppender
import app.protocol.ApiServer
import app.request.CurlRequestHelper
import io.ktor.client.HttpClient
import app.tour.search.UiHelpers

@Suppress("unused")
private suspend fun CustomerConsentsBackend.fetchMedicalInsurance(
    paramA: List<*>,
    paramB: String,
    paramC: List<*>,
    paramD: Map<*, *>
): Any? {
    val r = CharAppender.createRequest("https://mobile.example/api/v7/getMedicalInsurance/")
    r.setServer(ApiServer.Post)
    // Unlike the gateway calls, parameters go through SignedQueryBuilder and headers through
    // HeadersApplier.
    r.setParams(SignedQueryBuilder(9, paramB, paramA)); r.body = FormBody(UiHelpers.buildValues(FormParametersAppender(paramC, 26)))
    // Prebuilt form content carries no body type.
    r.bodyType = null
    CurlRequestHelper.applyHeaders(r, HeadersApplier(7, paramD))
    logMessage("CURL getMedicalInsurance", buildCurlCommand(r))
    // Throws a ClassCastException if primaryDependency is not an HttpClient.
    return HttpStatement(r, primaryDependency as HttpClient).execute()
}
