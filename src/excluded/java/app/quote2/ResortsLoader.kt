/*
 * Builds the resorts directory request, applies SignedUrlLambda and the caller's headers, logs it
 * as a curl command, and runs it through the repository's HttpClient, returning the response.
 * State 0 builds and starts the request; state 1 is entered only when the suspended call resumes
 * and passes that result through.
 */
package app.quote2

import app.cdn.HeadersInitializer
import app.cdn.SignedUrlLambda
import io.ktor.client.statement.HttpStatement
import app.mapping.CharAppender
import app.request2.BaseApiRepository
import io.ktor.client.HttpClient
import kotlin.coroutines.Continuation
import coroutineimpl.SuspendLambda
import curl.CurlRequestHelper
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.functions.Function1
import results.ResultUtils
import server.ApiServer

class ResortsLoader(
    val repository: SearchRepository,
    completion: Continuation<Any?>?,
    val parameterList: List<*>,
    val parameterValue: String,
    val headers: Map<*, *>
) : SuspendLambda(1, completion), Function1<Continuation<Any?>, Any?> {
    /**
     * Resume point: 0 before the request is started, 1 once it has been handed to
     * executeForResponse; any other value makes invokeSuspend throw.
     */
    var label = 0

    override fun create(completion: Continuation<*>): Continuation<Any?> {
        return ResortsLoader(repository, completion as Continuation<Any?>, parameterList, parameterValue, headers)
    }

    override fun invoke(p1: Continuation<Any?>): Any? {
        // Every invoke runs on a fresh copy, so a label left by an earlier run never carries into
        // a new one.
        return (create(p1) as ResortsLoader).invokeSuspend(Unit)
    }

    override fun invokeSuspend(value: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultUtils.throwOnFailure(value)
                val api: BaseApiRepository = repository
                val request = CharAppender.createRequest("https://api-gateway.tours.example/mobile/directory/resorts/")
                request.setServer(ApiServer.DEFAULT)
                val list = parameterList
                val param = parameterValue
                request.configureUrl(SignedUrlLambda(17, param, list))
                CurlRequestHelper.headers(request, HeadersInitializer(16, headers))
                BaseApiRepository.log("CURL getResorts", BaseApiRepository.toCurl(request))
                val client = api.primaryDependency as HttpClient
                val statement = HttpStatement(request, client)
                // Set before the call so that a later resume enters state 1 instead of building
                // and sending the request again.
                label = 1
                val response = statement.executeForResponse(this)
                if (response === suspended) {
                    return suspended
                }
                return response
            }
            1 -> {
                // A failure of the suspended call arrives as the resumed value and is rethrown
                // here.
                ResultUtils.throwOnFailure(value)
                return value
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
