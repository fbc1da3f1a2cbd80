/*
 * Holds the state of a suspended loadSearchResult call. Its fields keep values between suspension
 * points, and each resume stores the outcome and calls loadSearchResult again with this object so
 * the call can go on from where it stopped. The suppressions let it extend the Kotlin runtime's
 * internal ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.search4

import kotlin.coroutines.jvm.internal.ContinuationImpl
import app.travel.model.SearchType

/**
 * Continuation state of [SearchViewModel.loadSearchResult].
 */
class ResumableCall(
    @JvmField val owner: SearchViewModel,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    @JvmField
    var query: SearchType? = null

    @JvmField
    var result: List<*>? = null

    @JvmField
    var dispatcherScope: kotlin.jvm.internal.Ref.ObjectRef<Any?>? = null

    @JvmField
    var ownerScope: kotlin.jvm.internal.Ref.ObjectRef<Any?>? = null

    @JvmField
    var resultState: Any? = null

    @JvmField
    var resumeState: Int = 0

    /**
     * The query argument is null on re-entry, so loadSearchResult has to take what it needs from
     * the fields saved here.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Stores the raw payload of the Result, which for a failure is the internal failure box
        // and not a plain value.
        this.resultState = result.value
        // Sets only the sign bit and leaves the lower bits intact: a resumeState of 2 becomes
        // -2147483646.
        resumeState = resumeState or Int.MIN_VALUE
        return owner.loadSearchResult(null, this)
    }
}
