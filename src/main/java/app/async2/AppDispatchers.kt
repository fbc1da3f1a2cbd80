package app.async2

import app.scheduler.CacheStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/** The shared default dispatcher that app.config2.ServiceHolder takes as its cacheStore. */
object AppDispatchers {
    @JvmField
    val cacheStore: CacheStore = CacheStore()
}

/** Runs blocks on the main thread (Dispatchers.Main), where view state is applied. */
class CoroutineContext2 : CoroutineDispatcher() {
    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        Dispatchers.Main.isDispatchNeeded(context)

    override fun dispatch(context: CoroutineContext, block: Runnable) =
        Dispatchers.Main.dispatch(context, block)
}
