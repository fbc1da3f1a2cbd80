/*
 * Wraps the request in a suspend lambda, so nothing is built or sent until the caller invokes it,
 * and each invocation builds and sends a fresh request. The caller supplies the signature already
 * computed, and every input passes through as given.
 */
package app.quote2

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.headers
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.parameters

// Builds the POST request for the cancellation insurance call, logs it as curl and executes it
fun OptionsUpsellRequest.cancellationInsuranceRequest(
    queryParams: List<Pair<String, String>>,
    sign: String,
    formParams: List<Pair<String, String>>,
    headers: Map<String, String>,
): suspend () -> HttpResponse = {
    val builder = HttpRequestBuilder()
    builder.url("https://mobile.tours.example/api/v7/getCancellationInsurance/")
    builder.method = HttpMethod.Post
    builder.url {
        queryParams.forEach { (key, value) -> parameters.append(key, value) }
        // The sign pair is appended after all caller query pairs, so it comes last in the URL even
        // if a caller also passed a key named sign.
        parameters.append("sign", sign)
    }
    builder.setBody(FormDataContent(parameters {
        // FormDataContent URL-encodes these pairs into the body, keeping duplicate keys as
        // separate entries.
        formParams.forEach { (key, value) -> append(key, value) }
    }))
    builder.headers {
        headers.forEach { (key, value) -> append(key, value) }
    }

    logMessage(
        "CURL getCancellationInsurance",
        buildCurl(builder)
    )

    HttpStatement(builder, primaryDependency as HttpClient).execute()
}
