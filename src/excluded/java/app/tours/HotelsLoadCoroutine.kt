/*
 * Fetches by search id through the screen's filter repository; returns the untyped result.
 */
package app.tours

suspend fun hotelsLoadCoroutine(screen: SerpFragment, searchId: Int): Any? {
    return screen.filterRepository.repository.fetch(searchId)
}
