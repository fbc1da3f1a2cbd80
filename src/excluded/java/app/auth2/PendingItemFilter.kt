/*
 * Works as a two-argument suspend function: invoke builds a fresh instance bound to the given
 * response and continuation, then runs invokeSuspend once. That run reads the response body and
 * may suspend. On resume it continues at state 1 via savedRef, writes the body into the shared
 * resultRef, then checks the status.
 */
package app.auth2

import app.request.ApiResponse
import app.util2.AppUtils
import kotlin.jvm.internal.Ref

/**
 * Suspend lambda over a response: stores the awaited result in [resultRef] and returns true
 * only when the status is not a success and not one of the store's excluded statuses.
 */
class PendingItemFilter(
    private val resultRef: Ref.ObjectRef<Any?>,
    private val store: PasswordRepository,
    completion: kotlin.coroutines.Continuation<Any?>?
) : kotlin.coroutines.jvm.internal.SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var item: Any? = null; private set
    private var state = 0
    private var savedRef: Ref.ObjectRef<Any?>? = null

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Unit> {
        // Each call gets its own instance, so its state starts at 0, while resultRef and store are
        // shared with the creator, so every instance writes to the same ref.
        return PendingItemFilter(resultRef, store, completion as kotlin.coroutines.Continuation<Any?>).also { it.item = value } as kotlin.coroutines.Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as kotlin.coroutines.Continuation<*>) as PendingItemFilter).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val item = this.item as ApiResponse
        val suspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
        var value = result
        val key: Ref.ObjectRef<Any?>?
        // state 0: first run, state 1: resumed after the suspension below
        when (state) {
            0 -> {
                kc.p_2.b(result)
                this.item = item
                key = resultRef
                // Kept in a field because the local key does not survive a suspension, and state 1
                // reads it back from here.
                savedRef = key
                state = 1
                val body = android.support.v4.media.session.a_2.y(item, Charsets.UTF_8, this)
                if (body == suspended) return suspended
                value = body
            }
            1 -> {
                key = savedRef
                kc.p_2.b(result)
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        key!!.element = value
        // A non-success status listed in excludedStatuses gives false, and one not listed gives
        // true.
        return !AppUtils.isSuccess(item.status()) && item.status() !in (store.excludedStatuses as List<*>)
    }
}
