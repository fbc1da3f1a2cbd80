package app.quote2

import io.ktor.client.statement.HttpStatement
import app.request2.BaseApiRepository
import io.ktor.client.HttpClient
import kotlin.coroutines.Continuation
import coroutineimpl.SuspendLambda
import curl.CurlRequest
import curl.CurlRequestHelper
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.functions.Function1
import results.ResultUtils
import server.ApiServer

/**
 * Builds the tour-criteria request from the captured url, parameters and headers. It returns
 * whatever executeForResponse yields, without inspecting it.
 */
class TourCriteriaLoader(
    val repository: TourCriteriaRepository,
    val url: String,
    completion: Continuation<Any?>?,
    val parameterList: List<*>,
    val parameterValue: String,
    val headers: Map<*, *>
) : SuspendLambda(1, completion), Function1<Continuation<Any?>, Any?> {
    var label = 0

    override fun create(completion: Continuation<*>): Continuation<Any?> {
        // Passes every captured argument through, so each invocation starts at label 0 with
        // identical inputs.
        return TourCriteriaLoader(repository, url, completion as Continuation<Any?>, parameterList, parameterValue, headers)
    }

    override fun invoke(p1: Continuation<Any?>): Any? {
        return (create(p1) as TourCriteriaLoader).invokeSuspend(Unit)
    }

    override fun invokeSuspend(value: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultUtils.throwOnFailure(value)
                val api: BaseApiRepository = repository
                val request = CurlRequest()
                CurlRequestHelper.url(request, url)
                request.setServer(ApiServer.DEFAULT)
                val list = parameterList
                val param = parameterValue
                val headerMap = headers
                request.configureUrl(SignedQueryBuilder(16, param, list))
                CurlRequestHelper.headers(request, RequestHeadersLambda(14, headerMap))
                // Logged before primaryDependency is cast, so the curl line appears even if the
                // cast or execution fails.
                BaseApiRepository.log("CURL getTourCriteriaByTourId", BaseApiRepository.toCurl(request))
                val client = api.primaryDependency as HttpClient
                val statement = HttpStatement(request, client)
                // Must be set before executeForResponse. A suspended call then resumes in branch
                // 1, which returns the delivered value unchanged.
                label = 1
                val response = statement.executeForResponse(this)
                if (response === suspended) {
                    return suspended
                }
                return response
            }
            1 -> {
                // A failure delivered on resume is rethrown here instead of being returned as a
                // response.
                ResultUtils.throwOnFailure(value)
                return value
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
