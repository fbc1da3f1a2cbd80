/*
 * Carries the float reference, result and label of one suspended SearchApi.animateBy call across
 * suspensions. On resumption it saves the value and re-enters animateBy, handing over this object.
 */
package app.checkout

/**
 * Continuation state for [SearchApi.animateBy].
 */
class SuspendCallState(
    completion: kotlin.coroutines.Continuation<Any?>?,
) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {
    @JvmField var final: kotlin.jvm.internal.Ref.FloatRef? = null
    @JvmField var result: Any? = null
    @JvmField var label = 0

    override fun invokeSuspend(state: Any?): Any? {
        result = state
        // marks the call as a resumption
        label = label or Int.MIN_VALUE
        return SearchApi.animateBy(null, 0f, null, this)
    }
}
