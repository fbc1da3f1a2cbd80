/*
 * Sends one signed form POST that finishes registration and returns the raw response without
 * checking its status. The sign parameters and the given signature go into the query string. The
 * credential pairs go into a form-encoded body, and every header in the map is added. The request
 * is logged as a curl command before it runs.
 */
package app.auth2

import app.request2.BaseApiRepository
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.headers
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters

class FinishRegistrationRequest(
    private val api: AuthNetworkClient,
    private val paramsWithCredentials: List<Pair<String, String>>,
    private val signature: String,
    private val signParams: List<Pair<String, String>>,
    private val headersMap: Map<String, String>
) {
    suspend operator fun invoke(): HttpResponse {
        val requestUrl = "https://mobile.tours.example/api/v12/finishRegister/"

        val request = HttpRequestBuilder().apply {
            url(requestUrl)
            method = HttpMethod.Post
            url {
                signParams.forEach { (key, value) -> parameters.append(key, value) }
                // "sign" is appended after all sign parameters, so it is always the last query
                // parameter.
                parameters.append("sign", signature)
            }
            setBody(FormDataContent(Parameters.build {
                paramsWithCredentials.forEach { (key, value) -> append(key, value) }
            }))
            headers { headersMap.forEach { (key, value) -> append(key, value) } }
        }

        BaseApiRepository.logMessage(
            "CURL finishRegistration",
            BaseApiRepository.buildCurlCommand(request)
        )

        // The cast throws ClassCastException if primaryDependency is not an HttpClient.
        return HttpStatement(request, api.primaryDependency as HttpClient).execute()
    }
}
