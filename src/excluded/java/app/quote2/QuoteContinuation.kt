// Coroutine internals are used directly.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.quote2

import app.network.ApiServer
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.TypeReference
import kotlin.jvm.internal.Ref

/**
 * Synthetic continuation wrapper
 */
class QuoteContinuation(
    val owner: CustomerConsentsBackend,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    /**
     * Fields that keep values between suspensions of the owner's fetchCompleteQuote; this class
     * only holds them.
     */
    var service: CustomerConsentsBackend? = null
    var sessionId: String? = null
    var currency: String? = null
    var environment: ApiServer? = null
    var firstList: TypeReference? = null
    var secondList: TypeReference? = null
    var url: String? = null
    var method: String? = null
    var resultRef: Ref.ObjectRef<*>? = null
    var index: Int = 0
    var startTime: Long = 0
    var result: Any? = null
    /**
     * Step label of fetchCompleteQuote; its sign bit is set on each resume.
     */
    var state: Int = 0

    override fun invokeSuspend(value: Result<Any?>): Any? {
        this.result = value.value
        // Setting the sign bit flags a resumption and keeps the step in the low bits: state 2
        // becomes -2147483646.
        this.state = this.state or Int.MIN_VALUE
        // Every other argument is null, so the resumed call relies only on this continuation's
        // fields and result.
        return this.owner.fetchCompleteQuote(null, null, null, null, null, null, null, this)
    }
}
