/*
 * Loads by search type through the screen's sort repository; returns the untyped result.
 */
package app.tours

import app.travel.model.SearchType

suspend fun priceRepositoryCoroutine(screen: SerpFragment, type: SearchType): Any? {
    return screen.sortRepository.repository.load(type)
}
