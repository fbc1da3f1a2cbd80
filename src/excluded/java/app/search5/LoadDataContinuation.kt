/*
 * Continuation for applyFilters on ToursViewModel. It keeps the value it is resumed with and a
 * label, and invokeSuspend calls applyFilters again with itself.
 */
package app.search5

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class LoadDataContinuation(private val owner: ToursViewModel, completion: ContinuationImpl) : ContinuationImpl(completion) {
    var refA: Ref.ObjectRef<Any?>? = null
    var refB: Ref.ObjectRef<Any?>? = null
    var refC: Ref.ObjectRef<Any?>? = null
    var refD: Ref.ObjectRef<Any?>? = null

    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Stores the incoming result first, then sets the sign bit of label while leaving its
        // lower bits unchanged, before re-entering applyFilters.
        this.label = label or Integer.MIN_VALUE
        // Re-enters the suspend function with this continuation holding its state
        @Suppress("UNCHECKED_CAST")
        return (owner::applyFilters as (Continuation<Any?>) -> Any?).invoke(this)
    }


}
