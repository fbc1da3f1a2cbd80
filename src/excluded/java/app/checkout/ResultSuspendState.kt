/*
 * Holds the state, long reference, delivered result and label of one suspended
 * BookingFormFragment.awaitPointer call between suspensions. When resumed, it records the value
 * and calls awaitPointer again, passing itself as the continuation.
 */
package app.checkout

/**
 * Continuation state for [BookingFormFragment.awaitPointer].
 */
class ResultSuspendState(
    completion: kotlin.coroutines.Continuation<Any?>?,
) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {
    @JvmField var state: Q0.E_2? = null
    @JvmField var ref: kotlin.jvm.internal.Ref.LongRef? = null
    @JvmField var result: Any? = null
    @JvmField var label = 0

    override fun invokeSuspend(state: Any?): Any? {
        result = state
        // marks the call as a resumption
        label = label or Int.MIN_VALUE
        return BookingFormFragment.awaitPointer(null, 0L, this)
    }
}
