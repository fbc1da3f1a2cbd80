/*
 * Calls write with the query id on the tour search service repository; returns its untyped result.
 */
package app.tours

suspend fun searchLoadCoroutine(screen: SerpFragment, queryId: Int): Any? {
    return screen.tourSearchService.repository.write(queryId)
}
