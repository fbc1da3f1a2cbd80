/*
 * Posts an activation-mail request and returns the HTTP response. email and headerList feed the
 * signed URL block, paramList becomes the form body, and bodyMap supplies the headers. invoke logs
 * a curl rendering before executing.
 */
package app.auth2

import app.cdn.HeadersInitializer
import app.cdn.SignedUrlLambda
import app.request2.BaseApiRepository
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.headers
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.parameters

internal class SendActivationMailAction(
    internal val api: AccountApi,
    internal val headerList: List<Pair<String, String>>,
    internal val email: String,
    internal val paramList: List<Pair<String, String>>,
    internal val bodyMap: Map<String, String>,
) {
    internal suspend operator fun invoke(): Any {
        val request = HttpRequestBuilder()
        request.url("https://mobile.tours.example/api/v12/sendActivationMail/")
        request.method = HttpMethod.Post
        request.url(SignedUrlLambda(8, email, headerList))
        // The form fields come from paramList, not bodyMap, and an empty list sends an empty form
        // body.
        request.setBody(FormDataContent(parameters { paramList.forEach { append(it.first, it.second) } }))
        request.headers(HeadersInitializer(7, bodyMap))
        // This is logged before execution, so the request still appears in the log if sending
        // fails.
        BaseApiRepository.log("CURL sendActivationMail", BaseApiRepository.toCurl(request))
        return HttpStatement(request, api.client as HttpClient).execute()
    }
}
