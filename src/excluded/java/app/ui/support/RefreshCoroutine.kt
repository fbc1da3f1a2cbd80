package app.ui.support

/**
 * Suspends until coroutineScope completes for the given cache.
 */
suspend fun refresh(cache: c0.k_2) {
    kotlinx.coroutines.coroutineScope(c0.j_2(cache, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?)
}
