package app.scheduler

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/*
 * The coroutine dispatchers that app.config2.ServiceHolder hands to the view models, each a
 * dispatcher of kotlinx.coroutines under the name the holder reads.
 */

/** Runs blocks on kotlinx.coroutines' IO dispatcher (requests, storage). */
object IoDispatcher : CoroutineDispatcher() {
    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        Dispatchers.IO.isDispatchNeeded(context)

    override fun dispatch(context: CoroutineContext, block: Runnable) =
        Dispatchers.IO.dispatch(context, block)
}

/** Runs blocks on kotlinx.coroutines' default (computation) dispatcher. */
class CacheStore : CoroutineDispatcher() {
    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        Dispatchers.Default.isDispatchNeeded(context)

    override fun dispatch(context: CoroutineContext, block: Runnable) =
        Dispatchers.Default.dispatch(context, block)
}
