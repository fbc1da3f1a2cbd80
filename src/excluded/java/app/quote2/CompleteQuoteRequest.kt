// Coroutine internals are used directly.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.quote2

import app.auth2.FormParametersAppender
import app.body.CurlBodyHolder
import app.curl.CurlRequestHelper
import app.forms.FormParameterBuilder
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
 * completeQuote() fetcher
 */
class CompleteQuoteRequest(
    val service: CustomerConsentsBackend,
    completion: Continuation<Any?>,
    val passengers: List<*>,
    val quoteId: String,
    val rooms: List<*>,
    val options: Map<String, String>,
) : SuspendLambda(1, completion), Function1<Continuation<Unit>, Any?> {

    /**
     * Step of the state machine: 0 before the request is built and sent, 1 after resuming with its
     * outcome; any other value makes invokeSuspend throw.
     */
    var state: Int = 0

    /**
     * Returns a new instance bound to the given completion with the same captured arguments, so
     * each run starts from state 0 and never shares step state with another run.
     */
    override fun create(completion: Continuation<*>): Continuation<Unit> {
        return CompleteQuoteRequest(service, completion as Continuation<Any?>, passengers, quoteId, rooms, options)
    }

    override fun invoke(p1: Continuation<Unit>): Any? {
        // Runs the new copy from step 0 with a successful Unit result; the return value is either
        // the finished response or COROUTINE_SUSPENDED.
        return (create(p1) as CompleteQuoteRequest).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspendedMarker = COROUTINE_SUSPENDED

        when (this.state) {
            0 -> {
                // A failed incoming result is rethrown here, before any request is built.
                result.throwOnFailure()

                // Build completeQuote request
                val url = "https://mobile.booking-service.example/api/v13/completeQuote/"
                val req = CharAppender.createCurlRequest(url)
                req.setServer(ApiServer.MOBILE)

                // The passenger list and quoteId go into the request body; the rooms are encoded
                // separately below.
                val body = ProductParamsBody(7, quoteId, passengers)
                req.setBody(body)

                // Add rooms
                val formData = FormParameterBuilder.build(FormParametersAppender(rooms, 24))
                // The rooms become form parameters, which are wrapped in a body holder and
                // assigned to the request's body.
                req.body = CurlBodyHolder(formData)

                req.setProxy(null)
                // Headers are derived from the options map passed in by the caller.
                CurlRequestHelper.applyHeaders(req, QuoteHeadersInitializer(5, options))

                // Log request
                BaseApiRepository.logMessage("CURL completeQuote", BaseApiRepository.buildCurlCommand(req))

                // Execute
                val statement = HttpStatement(req, service.primaryDependency as HttpClient)

                // State must be 1 before executing, so that if the call suspends, resuming
                // re-enters invokeSuspend in the branch that returns the outcome rather than
                // sending the request again.
                this.state = 1
                // The let hands back the suspension marker as is when the call suspends; otherwise
                // the response returned at once goes straight to the caller.
                return statement.executeForResponse(this).let { if (it === suspendedMarker) suspendedMarker else it }
            }
            1 -> {
                // On resumption the outcome of executeForResponse arrives as result: a failure is
                // rethrown, a success is returned as the final value.
                result.throwOnFailure()
                return result.value
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
