/*
 * Replaces the departure city in the current criteria, then re-applies destination filters when
 * the first country resolves to a destination country.
 */
package app.search4

import app.travel.model.City2
import app.travel.model.DestinationCountry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ReloadContinuation2(owner: SearchViewModel, request: City2) {
        owner.setLoading(false)
        var draft = owner.getCriteriaFor(owner.mutableState.value.currentSearchType)
            .copy(departureCity = request)
        val country = draft.countries.firstOrNull()
        var destinationCountry: DestinationCountry? = null
        if (country != null) {
            // The country lookup runs on the IO dispatcher, and this call suspends until it
            // returns.
            destinationCountry = withContext(Dispatchers.IO) {
                AuthApi(owner, country.id, draft.searchType)
            }
        }
        // No country, or a null lookup, saves the draft with only the new departure city changed.
        if (destinationCountry == null) {
            owner.updateCriteria(draft, false)
            return
        }
        draft = owner.applyFilters(draft, destinationCountry) ?: draft
        owner.updateCriteria(draft, false)
    }
