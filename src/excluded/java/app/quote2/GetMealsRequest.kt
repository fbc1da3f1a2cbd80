// Coroutine internals are used directly.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.quote2

import app.cdn.HeadersInitializer
import app.cdn.SignedUrlLambda
import app.curl.CurlRequestHelper
import io.ktor.client.statement.HttpStatement
import app.mapping.CharAppender
import app.network.ApiServer
import app.request2.BaseApiRepository
import io.ktor.client.HttpClient
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function1
import kotlin.throwOnFailure

/**
 * getMeals() fetcher
 */
class GetMealsRequest(
    val service: MealsRequest,
    completion: Continuation<Any?>,
    val ids: List<String>,
    val language: String,
    val params: Map<String, String>,
) : SuspendLambda(1, completion), Function1<Continuation<Unit>, Any?> {

    /**
     * Step of the state machine: 0 before the meals request is sent, 1 after resuming with its
     * outcome; any other value throws.
     */
    var state: Int = 0

    override fun create(completion: Continuation<*>): Continuation<Unit> {
        // Each invoke gets its own copy bound to the new completion, carrying the same ids,
        // language and params, so its state starts at 0.
        return GetMealsRequest(service, completion as Continuation<Any?>, ids, language, params)
    }

    override fun invoke(p1: Continuation<Unit>): Any? {
        // Starts the copy at step 0 with a successful Unit result; the return is the response or
        // COROUTINE_SUSPENDED.
        return (create(p1) as GetMealsRequest).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspendedMarker = COROUTINE_SUSPENDED

        when (this.state) {
            0 -> {
                // A failed incoming result stops the run before any request is built.
                result.throwOnFailure()

                // Build meals endpoint request
                val mealsUrl = "https://api-gateway.booking-service.example/mobile/directory/meals/"
                val req = CharAppender.createCurlRequest(mealsUrl)
                req.setServer(ApiServer.GATEWAY)

                // The language and the list of ids make up the request body.
                val bodyData = SignedUrlLambda(22, language, ids)
                req.setBody(bodyData)

                // Add headers
                CurlRequestHelper.applyHeaders(req, HeadersInitializer(20, params))

                // Log request
                BaseApiRepository.logMessage("CURL getMeals", BaseApiRepository.buildCurlCommand(req))

                // Execute
                val statement = HttpStatement(req, service.primaryDependency as HttpClient)

                // Setting state to 1 before executing ensures a later resume takes branch 1 and
                // does not rebuild or resend the request.
                this.state = 1
                // Either the suspension marker is passed up unchanged or the response returned at
                // once becomes the result.
                return statement.executeForResponse(this).let { if (it === suspendedMarker) suspendedMarker else it }
            }
            1 -> {
                // Resumed with the outcome of the request: a failure is rethrown, otherwise its
                // value is returned to the completion.
                result.throwOnFailure()
                return result.value
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
