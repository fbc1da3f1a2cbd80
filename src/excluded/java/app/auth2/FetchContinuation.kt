/*
 * Carries the state of PasswordRepository.requestPasswordChange across suspensions: that method is
 * called again with this object, and these fields keep the values it needs between calls.
 * invokeSuspend saves the awaited result in lastResult before re-entering it.
 */
package app.auth2

import app.net.ApiServer
import kotlin.jvm.internal.Ref

/** Continuation of [PasswordRepository.requestPasswordChange], holding its locals across suspensions. */
class FetchContinuation(
    private val owner: PasswordRepository,
    completion: kotlin.coroutines.jvm.internal.ContinuationImpl?
) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {
    @JvmField var service: PasswordRepository? = null
    @JvmField var url: String? = null
    @JvmField var token: String? = null
    @JvmField var request: ApiServer? = null
    @JvmField var cursorRef: kotlin.jvm.internal.TypeReference? = null
    @JvmField var pageRef: kotlin.jvm.internal.TypeReference? = null
    @JvmField var cursor: String? = null
    @JvmField var nextCursor: String? = null
    @JvmField var resultRef: Ref.ObjectRef<Any?>? = null
    @JvmField var attempt: Int = 0
    @JvmField var delayMillis: Long = 0
    @JvmField var lastResult: Any? = null
    /**
     * Int.MIN_VALUE is the sign bit, so OR-ing it in keeps any lower flag bits intact.
     */
    @JvmField var resumeFlags = 0

    override fun invokeSuspend(result: Any?): Any? {
        lastResult = result
        // marks the call as a resumption
        resumeFlags = resumeFlags or Int.MIN_VALUE
        return owner.requestPasswordChange(null, null, null, null, null, null, null, this)
    }
}
