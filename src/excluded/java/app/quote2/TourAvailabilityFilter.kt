/*
 * Runs as a suspend predicate over one ApiResponse. It stores whatever a_2.y returns for that
 * response (with UTF-8) into the shared resultRef, then checks the status against the repository's
 * mindboxBridge list. State 0 starts a_2.y; if that suspends, state 1 takes the resumed value, and
 * both paths then reach the same status check.
 */
package app.quote2

import app.request.ApiResponse
import app.util2.AppUtils
import kotlin.coroutines.Continuation
import coroutineimpl.SuspendLambda
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref
import results.ResultUtils

class TourAvailabilityFilter(
    val resultRef: Ref.ObjectRef<Any?>,
    val filterSource: TourCriteriaRepository,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<ApiResponse, Continuation<Any?>, Any?> {
    var label = 0
    var tourValue: Any? = null
    /**
     * Keeps resultRef across a suspension so that state 1 can still write into it after resuming.
     */
    var result: Ref.ObjectRef<Any?>? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Any?> {
        val source = this.filterSource
        val cont = TourAvailabilityFilter(resultRef, source, completion as Continuation<Any?>)
        cont.tourValue = value
        return cont
    }

    override fun invoke(p1: ApiResponse, p2: Continuation<Any?>): Any? {
        return (create(p1, p2) as TourAvailabilityFilter).invokeSuspend(Unit)
    }

    override fun invokeSuspend(value: Any?): Any? {
        var result: Ref.ObjectRef<Any?>
        val tourValue = this.tourValue as ApiResponse
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultUtils.throwOnFailure(value)
                // Saved so that, after resuming, the cast on this.tourValue still finds the same
                // response.
                this.tourValue = tourValue
                this.result = resultRef
                result = resultRef
                label = 1
                val body = android.support.v4.media.session.a_2.y(tourValue, Charsets.UTF_8, this)
                if (body === suspended) {
                    return suspended
                }
                // The shared ref is filled whether the call finished at once or after resuming, so
                // the caller can read it once the predicate returns.
                result.element = body
            }
            1 -> {
                result = this.result!!
                ResultUtils.throwOnFailure(value)
                result.element = value
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // True only for an unsuccessful status that is not in the repository's status list
        var matches = !AppUtils.isSuccessful(tourValue.status())
        // A successful status ends as false without reading mindboxBridge at all.
        if (matches) {
            val statuses = filterSource.mindboxBridge as List<*>
            matches = !statuses.contains(tourValue.status())
        } else matches = false
        return matches
    }
}
