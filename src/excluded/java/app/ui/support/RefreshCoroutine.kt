package app.ui.support

/**
 * Suspends until Nc.H_2.m completes for the given cache.
 */
suspend fun refresh(cache: c0.k_2) {
    Nc.H_2.m(c0.j_2(cache, null))
}
