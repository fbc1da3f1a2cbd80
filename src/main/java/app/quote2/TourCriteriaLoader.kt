/*
 * Sends the GET request logged as getTourCriteriaByTourId. The request starts from the given url,
 * has SignedUrlLambda and HeadersInitializer applied, is logged as a curl command, and is executed
 * with the repository's HttpClient. The class extends the kotlin.coroutines.jvm.internal
 * SuspendLambda, which is what the suppressed visibility warnings allow. State 0 builds and starts
 * the request, and state 1 unwraps the Result that the execution resumes with.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.quote2

import io.ktor.client.statement.HttpStatement
import app.request2.BaseApiRepository
import io.ktor.client.HttpClient
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import app.cdn.HeadersInitializer
import app.cdn.SignedUrlLambda
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.functions.Function1

internal class TourCriteriaLoader(
    val repository: TourCriteriaRepository,
    val url: String,
    completion: Continuation<Any?>?,
    val parameterList: List<*>,
    val parameterValue: String,
    val headers: Map<*, *>
) : SuspendLambda(1, completion), Function1<Continuation<Any?>, Any?> {
    var label = 0

    override fun create(completion: Continuation<*>): Continuation<Unit> {
        return TourCriteriaLoader(repository, url, completion as Continuation<Any?>, parameterList, parameterValue, headers)
    }

    override fun invoke(p1: Continuation<Any?>): Any? {
        // Starts a fresh copy with a successful Unit result, so the getOrThrow at state 0 passes.
        return (create(p1) as TourCriteriaLoader).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(value: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                value.getOrThrow()
                val api: BaseApiRepository = repository
                val request = HttpRequestBuilder()
                request.url(url)
                request.method = HttpMethod.Get
                val list = parameterList as List<Pair<String, String>>
                val param = parameterValue
                val headerMap = headers as Map<String, String>
                // The signed-URL block is applied after the plain url, so it works on the url that
                // was already set.
                request.url(SignedUrlLambda(16, param, list))
                request.headers(HeadersInitializer(14, headerMap))
                // The curl text is built only after the url and headers are applied, so it shows
                // the request as it will be sent.
                BaseApiRepository.logMessage("CURL getTourCriteriaByTourId", BaseApiRepository.buildCurlCommand(request))
                val client = api.primaryDependency as HttpClient
                val statement = HttpStatement(request, client)
                // Must change before the call: if execute suspends, the resume enters state 1
                // instead of sending the request again.
                label = 1
                // Runs execute with this object as its continuation. It returns either the
                // response directly or COROUTINE_SUSPENDED, in which case the response comes later
                // through state 1.
                val response = suspend { statement.execute() }.startCoroutineUninterceptedOrReturn(this)
                if (response === suspended) {
                    return suspended
                }
                return response
            }
            1 -> {
                // Rethrows a failed execute; otherwise it returns the response it resumed with.
                return value.getOrThrow()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
