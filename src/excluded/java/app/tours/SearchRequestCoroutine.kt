/*
 * Converts criteria to search parameters carrying the given search type and loads them through the
 * resort repository.
 */
package app.tours

import app.travel.mapping.toSearchParams
import app.travel.model.SearchType
import ru.zalrorio.app.dataclasses.TourCriteria

suspend fun searchRequestCoroutine(screen: SerpFragment, criteria: TourCriteria, type: SearchType) {
    val params = criteria.toSearchParams().copy(searchType = type)
    screen.resortRepository.repository.load(params)
}
