/*
 * Sends a login form POST with URL parameters from a signed block and custom headers, then returns
 * the HTTP response. Each call to invoke builds a fresh request, so one instance can be invoked
 * again with the same inputs.
 */
package app.auth2

import app.cdn.HeadersInitializer
import app.cdn.SignedUrlLambda
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.headers
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.parameters

internal class LoginAction(
    internal val api: AuthApi,
    internal val paramList: List<Pair<String, String>>,
    internal val login: String,
    internal val tagList: List<Pair<String, String>>,
    internal val headersMap: Map<String, String>,
) {
    internal suspend operator fun invoke(): Any {
        val request = HttpRequestBuilder()
        request.url("https://mobile.tours.example/api/v12/login/")
        request.method = HttpMethod.Post
        request.url(SignedUrlLambda(2, login, paramList))
        // Each pair becomes a form field, in list order, and duplicate keys are kept as separate
        // values.
        request.setBody(FormDataContent(parameters { tagList.forEach { append(it.first, it.second) } }))
        request.headers(HeadersInitializer(1, headersMap))
        // The cast throws ClassCastException if the API's client is not an HttpClient.
        return HttpStatement(request, api.client as HttpClient).execute()
    }
}
