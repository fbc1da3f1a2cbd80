/*
 * Holds the locals of the suspending AuthFeature.animate across its suspension points and calls it
 * again on resume.
 */
package app.bridge2

import kotlin.jvm.internal.Ref
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ContinuationState(completion: Continuation<Any?>) : ContinuationImpl(completion) {
    var owner: DraggableAnchorsState? = null
    var spec: EditorActionListener? = null
    var vectorRef: Ref.ObjectRef<*>? = null
    var mapper: ((Any?) -> Unit)? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Setting the sign bit of label marks the frame as resuming, so animate carries on from
        // the saved label instead of starting a new frame.
        label = label or Int.MIN_VALUE
        return AuthFeature.animate(null, null, 0L, null, this)
    }
}
