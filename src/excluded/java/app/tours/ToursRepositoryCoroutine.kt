/*
 * Reads by search type from the country repository; returns the untyped result.
 */
package app.tours

import app.travel.model.SearchType

suspend fun toursRepositoryCoroutine(screen: SerpFragment, type: SearchType): Any? {
    return screen.countryRepository.repository.read(type)
}
