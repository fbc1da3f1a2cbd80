/*
 * Rebuilds the current search type's criteria from an update's countries, resorts and hotel
 * categories, then applies country filters when a country exists and saves the result.
 */
package app.search4

internal suspend fun ConversationMapContinuation(owner: SearchViewModel, update: SearchUpdate) {
        val criteria = owner.getCriteriaFor(owner.mutableState.value.currentSearchType)
        val list = ArrayList<City>(update.countries.size)
        for (country in update.countries) {
            list.add(AppUtils.mapCity(country))
        }
        val draft = criteria.copy(
            countries = list,
            resorts = update.resorts,
            hotelsCategories = update.hotelsCategories
        )
        val country = update.countries.firstOrNull()
        // An empty country list saves the draft unfiltered; otherwise only the first country
        // drives filtering, e.g. with two countries both are mapped into the draft but only the
        // first reaches applyFilters.
        if (country == null) {
            owner.updateCriteria(draft, false)
            return
        }
        // A null from applyFilters keeps the unfiltered draft.
        val result = owner.applyFilters(draft, country) ?: draft
        owner.updateCriteria(result, false)
    }
