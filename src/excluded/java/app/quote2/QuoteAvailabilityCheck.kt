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
class QuoteAvailabilityCheck(
    val resultHolder: Ref.ObjectRef<Any?>,
    val service: CustomerConsentsBackend,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<ApiResponse, Continuation<Unit>, Any?> {

    /**
     * Working copy of resultHolder, set before the call that may suspend so the code after the
     * when can write it on either path.
     */
    var resultRef: Ref.ObjectRef<Any?>? = null
    /**
     * The ApiResponse being checked, put here by create and read whenever invokeSuspend runs.
     */
    var value: Any? = null
    /**
     * 0 on first entry, 1 after resuming; any other value throws.
     */
    var state: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // A new instance per response keeps resultRef and state from being shared between checks.
        val result = QuoteAvailabilityCheck(resultHolder, service, completion as Continuation<Any?>)
        result.value = value
        return result
    }

    override fun invoke(p1: ApiResponse, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as QuoteAvailabilityCheck).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The cast runs on every entry, so create must already have stored an ApiResponse in
        // value.
        val response = this.value as ApiResponse
        val suspendedMarker = COROUTINE_SUSPENDED
        // On resumption result.value carries what the suspended call produced, and it is stored
        // through this variable.
        var currentResult: Any? = result.value

        when (this.state) {
            0 -> {
                result.throwOnFailure()
                this.value = response
                this.resultRef = resultHolder
                // Set to 1 before calling, so a resume goes to branch 1 and does not call again.
                this.state = 1

                val bodyResult = android.support.v4.media.session.a_2.y(response, Charsets.UTF_8, this)
                if (bodyResult === suspendedMarker) {
                    return suspendedMarker
                }
                // The call returned without suspending, so its value is used directly.
                currentResult = bodyResult
            }
            1 -> {
                result.throwOnFailure()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        // Reached from both the immediate and the resumed path; the value is stored before the
        // status is checked.
        resultRef!!.element = currentResult

        // True only for an unsuccessful status that the service's collection does not contain; a
        // successful status always gives false.
        return !AppUtils.isSuccessful(response.errorType()) &&
               !service.mindboxBridge.contains(response.errorType())
    }
}
