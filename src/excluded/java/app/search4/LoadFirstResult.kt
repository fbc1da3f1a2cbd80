/*
 * Loads departure cities for a search type on the IO dispatcher and returns the first one, or
 * City.EMPTY when the list is empty.
 */
package app.search4

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.City
import app.travel.model.SearchType

class LoadFirstResult(
    val cache: TourSearchViewModel,
    val searchType: SearchType
) {

    suspend operator fun invoke(): City {
        return withContext(Dispatchers.IO) {
            LoadSearchTypeResults(
                cache = cache,
                searchType = searchType
            )()
        }.firstOrNull() ?: City.EMPTY
    }
}
