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
 * Reads the meals response body into [resultHolder] and reports whether the status is
 * unsuccessful and not in [MealsRequest.mindboxBridge].
 */
class MealsAvailabilityCheck(
    val resultHolder: Ref.ObjectRef<Any?>,
    val service: MealsRequest,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<ApiResponse, Continuation<Unit>, Any?> {

    /**
     * Working copy of resultHolder, taken before the call that may suspend so that the code after
     * the when can write it on either path.
     */
    var resultRef: Ref.ObjectRef<Any?>? = null
    /**
     * The ApiResponse under check, filled in by create and read on every entry to invokeSuspend.
     */
    var value: Any? = null
    /**
     * 0 on first entry, 1 after resuming; other values throw.
     */
    var state: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // A new instance per call keeps resultRef and state separate for each response being
        // checked.
        val s = MealsAvailabilityCheck(resultHolder, service, completion as Continuation<Any?>)
        s.value = value
        return s
    }

    override fun invoke(p1: ApiResponse, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as MealsAvailabilityCheck).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The cast runs on every entry, so value must already hold an ApiResponse; create sets it
        // before invokeSuspend runs.
        val response = this.value as ApiResponse
        val suspendedMarker = COROUTINE_SUSPENDED
        // On resumption result.value is what the suspended call produced, so it reaches the holder
        // through this variable.
        var currentResult: Any? = result.value

        when (this.state) {
            0 -> {
                result.throwOnFailure()
                this.value = response
                this.resultRef = resultHolder
                // State becomes 1 before the call, so a resume skips straight to storing the
                // value.
                this.state = 1

                val bodyResult = android.support.v4.media.session.a_2.y(response, kotlin.text.Charsets.UTF_8, this)
                if (bodyResult === suspendedMarker) {
                    return suspendedMarker
                }
                // The call finished without suspending, so its value is used at once.
                currentResult = bodyResult
            }
            1 -> {
                result.throwOnFailure()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        // Both the direct and the resumed path end here, storing the value before the status is
        // checked.
        resultRef!!.element = currentResult

        // True only when the status is unsuccessful and absent from the service's collection; an
        // unsuccessful status listed there gives false.
        return !AppUtils.isSuccessful(response.errorType()) &&
               !service.mindboxBridge.contains(response.errorType())
    }
}
