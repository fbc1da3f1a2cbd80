/*
 * Sends a signed form POST to the add-notification-target endpoint and returns the HTTP response.
 * invoke builds a new request from the constructor inputs on each call, logs it as curl, then runs
 * it on the API's client.
 */
package app.auth2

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
import java.util.LinkedHashMap

internal class AddNotificationTargetAction(
    internal val api: AuthApi,
    internal val paramList: List<Pair<String, String>>,
    internal val targetId: String,
    internal val tagList: List<Pair<String, String>>,
    internal val headersMap: LinkedHashMap<String, String>,
) {
    internal suspend operator fun invoke(): Any {
        val request = HttpRequestBuilder()
        request.url("https://mobile.tours.example/api/v12/addSolmeRiaNotificationTarget/")
        request.method = HttpMethod.Post
        // This runs after the fixed URL string is set, so the block works on that URL instead of
        // replacing it.
        request.url(SignedUrlLambda(1, targetId, paramList))
        request.setBody(FormDataContent(parameters { tagList.forEach { append(it.first, it.second) } }))
        request.headers(HeadersAppender(0, headersMap))
        // This is logged after the body and headers are set, so the curl text shows the complete
        // request.
        BaseApiRepository.log("CURL addNotificationTarget", BaseApiRepository.toCurl(request))
        return HttpStatement(request, api.client as HttpClient).execute()
    }
}
