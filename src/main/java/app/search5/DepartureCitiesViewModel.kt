/*
 * Loads, filters and picks departure cities. A DatesSelected event loads the cities for its search
 * type into the cities field, then resets the state with the full list and the given selected id.
 * QuerySubmitted narrows that list by the query, and CityPicked stores the picked id and emits
 * CityState through sendEvent. Queries only see cities from a load that has already finished.
 */
package app.search5

import androidx.lifecycle.viewModelScope
import app.collect.SharedList
import app.collect.impl.SharedListImpl
import app.collect.util.toSharedList
import app.core2.StateViewModel
import app.departure.GetEnabledDepartureCitiesUseCase
import app.departure.GetEnabledRailwaysDepartureCitiesUseCase
import app.travel.model.City2
import app.travel.model.SearchType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DepartureCitiesViewModel private constructor(
    private val getEnabledDepartureCitiesUseCase: GetEnabledDepartureCitiesUseCase,
    private val getEnabledRailwaysDepartureCitiesUseCase: GetEnabledRailwaysDepartureCitiesUseCase,
    private val initialState: DepartureCityChooserState,
) : StateViewModel<DepartureCityChooserState>(initialState) {

    constructor(
        getEnabledDepartureCitiesUseCase: GetEnabledDepartureCitiesUseCase,
        getEnabledRailwaysDepartureCitiesUseCase: GetEnabledRailwaysDepartureCitiesUseCase,
    ) : this(
        getEnabledDepartureCitiesUseCase,
        getEnabledRailwaysDepartureCitiesUseCase,
        initialDepartureCityChooserState(),
    )

    /**
     * Last loaded city list, replaced by each completed DatesSelected load and read by
     * filterCities. It stays empty until the first load finishes.
     */
    var cities: List<City2> = emptyList()

    /**
     * Case-insensitive substring match on the name that keeps the list order; an empty query keeps
     * every city.
     */
    fun filterCities(query: String): SharedList<City2> {
        return cities.filter {
            it.name.contains(query, true)
        }.toSharedList()
    }

    fun onEvent(viewEvent: Event2) {
        when (viewEvent) {
            is DatesSelected -> {
                val searchType = viewEvent.searchType
                val selectedCityId = viewEvent.selectedCityId
                viewModelScope.launch {
                    // The repository call runs on Dispatchers.IO, while the assignment and
                    // setState run back in the viewModelScope context.
                    cities = withContext(Dispatchers.IO) {
                        // RailwaysTours reads the railways departure cities; every other search
                        // type reads the regular ones.
                        if (searchType == SearchType.RailwaysTours)
                            getEnabledRailwaysDepartureCitiesUseCase.repository.getRailwaysDepartureCities()
                        else
                            getEnabledDepartureCitiesUseCase.repository.getDepartureCities()
                    }
                    // Built from the initial state, so the query starts empty again
                    setState(
                        initialState.copy(
                            searchType = searchType,
                            cities = filterCities(""),
                            selectedCityId = selectedCityId
                        )
                    )
                }
            }

            is QuerySubmitted -> {
                val query = viewEvent.query
                // Filters the full cities list afresh each time, not the previous result.
                setState(
                    mutableState.value.copy(
                        query = query,
                        cities = filterCities(query)
                    )
                )
            }

            is CityPicked -> {
                val city = viewEvent.city
                // The state records the id before CityState is sent.
                setState(
                    mutableState.value.copy(
                        selectedCityId = city.id
                    )
                )
                sendEvent(CityState(city))
            }
        }
    }
}

private fun initialDepartureCityChooserState() = DepartureCityChooserState(
    searchType = SearchType.Tours,
    cities = SharedListImpl.EMPTY,
    query = "",
    selectedCityId = -1
)
