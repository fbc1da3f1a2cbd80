/*
 * Sends an order-creation POST whose body is the given form fields, with a repeated query
 * parameter and the caller's headers. The request is built first, then logged as a curl command,
 * then executed on the service's HTTP client. The cast of that client to HttpClient throws if it
 * holds another type.
 */
package app.quote2

import app.curl.CurlRequestHelper
import app.forms.buildFormParameters
import app.request2.BaseApiRepository
import io.ktor.client.HttpClient
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.headers
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

internal class CreateOrderRequest(
    private val service: CreateOrderService,
    private val queryValues: List<String>,
    private val queryName: String,
    private val formFields: List<Pair<String, String>>,
    private val requestHeaders: Map<String, String>,
) {
    suspend operator fun invoke(): HttpResponse = CurlRequestHelper.create(
        "https://mobile.tours.example/api/v13/createOrder/",
    ).apply {
        method = HttpMethod.Post
        // Each entry of queryValues is appended under the same queryName, so the parameter repeats
        // once per value.
        url { parameters.appendAll(queryName, queryValues) }
        body = FormDataContent(
            buildFormParameters { formFields.forEach { (name, value) -> append(name, value) } },
        )
        bodyType = null
        headers { requestHeaders.forEach { (name, value) -> append(name, value) } }
    }.apply {
        // This runs after every field is set, so the logged curl command shows the final method,
        // query, body and headers.
        BaseApiRepository.logMessage("CURL createOrder", BaseApiRepository.buildCurlCommand(this))
    }.run { HttpStatement(this, service.httpClient as HttpClient).execute() }
}
