/*
 * Wraps a coroutine context as a single element of another context. The companion acts as its key,
 * so the element can be looked up with context[CallContext].
 */
package app.coroutine

import kotlin.coroutines.CoroutineContext

internal class CallContext(val callContext: CoroutineContext) : CoroutineContext.Element {
    override val key: CoroutineContext.Key<CallContext> = CallContext

    companion object : CoroutineContext.Key<CallContext>

}
