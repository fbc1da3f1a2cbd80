/*
 * Keeps the float reference, result and label of one suspended SearchApi.moveBy call between
 * suspensions. On each resumption it stores the delivered value and calls moveBy again with this
 * object.
 */
package app.checkout

/**
 * Continuation state for [SearchApi.moveBy].
 */
class ResultState(
    completion: kotlin.coroutines.Continuation<Any?>?,
) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {
    @JvmField var ref: kotlin.jvm.internal.Ref.FloatRef? = null
    @JvmField var result: Any? = null
    @JvmField var label = 0

    override fun invokeSuspend(state: Any?): Any? {
        result = state
        // marks the call as a resumption
        label = label or Int.MIN_VALUE
        return SearchApi.moveBy(null, 0f, this)
    }
}
