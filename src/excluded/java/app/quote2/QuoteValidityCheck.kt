// Coroutine internals are used directly.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.quote2

import app.request.ApiResponse
import app.util2.AppUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref
import kotlin.throwOnFailure

/**
 * Reads the response body into [resultHolder] and reports whether the status is
 * unsuccessful and not in [CustomerConsentsBackend.mindboxBridge].
 */
class QuoteValidityCheck(
    val resultHolder: Ref.ObjectRef<Any?>,
    val service: CustomerConsentsBackend,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<ApiResponse, Continuation<Unit>, Any?> {

    /**
     * Working copy of resultHolder, taken before the call that may suspend so the code after the
     * when can write it on either path.
     */
    var resultRef: Ref.ObjectRef<Any?>? = null
    /**
     * The ApiResponse to check, supplied through create and read at the top of every
     * invokeSuspend.
     */
    var value: Any? = null
    /**
     * 0 on first entry, 1 after resuming; anything else throws.
     */
    var state: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // A new instance per response so concurrent checks do not share resultRef or state.
        val result = QuoteValidityCheck(resultHolder, service, completion as Continuation<Any?>)
        result.value = value
        return result
    }

    override fun invoke(p1: ApiResponse, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as QuoteValidityCheck).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Read on every entry, so value must already hold an ApiResponse; create stores it before
        // invokeSuspend runs.
        val response = this.value as ApiResponse
        val suspendedMarker = COROUTINE_SUSPENDED
        // When resuming, result.value holds the suspended call's output, and it is stored from
        // here.
        var currentResult: Any? = result.value

        when (this.state) {
            0 -> {
                result.throwOnFailure()
                this.value = response
                this.resultRef = resultHolder
                // Set to 1 first, so a resume takes branch 1 and does not repeat the call.
                this.state = 1

                val bodyResult = android.support.v4.media.session.a_2.y(response, Charsets.UTF_8, this)
                if (bodyResult === suspendedMarker) {
                    return suspendedMarker
                }
                // No suspension happened, so the returned value is used straight away.
                currentResult = bodyResult
            }
            1 -> {
                result.throwOnFailure()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        // Both paths store the value here before the status decides the return.
        resultRef!!.element = currentResult

        // True only when the status is unsuccessful and not in the service's collection; an
        // unsuccessful status found there gives false.
        return !AppUtils.isSuccessful(response.errorType()) &&
               !service.mindboxBridge.contains(response.errorType())
    }
}
