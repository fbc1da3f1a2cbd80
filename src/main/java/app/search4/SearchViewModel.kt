package app.search4

import androidx.lifecycle.viewModelScope
import api.models.CityDTO
import app.cities.DepartureCityRepository
import app.cities.SearchRepository
import app.core2.StateViewModel
import app.request.AppSettings
import app.request.ConfigHolder
import app.pricing.TourCriteriaWriter
import app.travel.model.City2
import app.travel.model.SearchType
import app.travel.model.TourCriteria2
import criteria.defaultTourCriteria
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The app's theme under the name the search screen's content provides it by. */
typealias ThemeProviders = ui.theme.ThemeProviders

/**
 * The main search form: one set of criteria per search type (tours, hot tours, hotels, railway
 * tours) and the type shown. With a criteria id it opens on those stored criteria.
 */
class SearchViewModel(
    private val criteriaId: Int?,
    private val getTourCriteriaByIdUseCase: TourCriteriaWriter,
    private val departureCities: DepartureCityRepository,
    private val settings: AppSettings,
    private val destinations: SearchRepository,
) : StateViewModel<MainSearchState>(
    MainSearchState(
        loading = false,
        currentSearchType = SearchType.Tours,
        enabledSearchTypes = SearchType.entries.toImmutableList(),
        banners = persistentListOf(),
        showInternetConnectionAlert = false,
        showEmptyDepartureCityAlert = false,
        showEmptyCountriesAlert = false,
        showNotificationPermissionRationale = false,
        error = null,
        toursCriteria = defaultTourCriteria(SearchType.Tours),
        hotToursCriteria = defaultTourCriteria(SearchType.HotTours),
        hotelToursCriteria = defaultTourCriteria(SearchType.Hotels),
        railwayToursCriteria = defaultTourCriteria(SearchType.RailwaysTours),
        toursHistoryExists = false,
        hotToursHistoryExists = false,
        hotelToursHistoryExists = false,
        railwaysToursHistoryExists = false,
        tourCalendarAbTestVersion = null,
        search = false,
        sendShowStoriesAnalytics = false,
    )
) {
    init {
        val id = criteriaId
        viewModelScope.launch {
            if (id != null) {
                val criteria = withContext(Dispatchers.IO) { getTourCriteriaByIdUseCase.tourCriteriaRepository.getTourCriteriaById(id) }
                if (criteria != null) {
                    changeSearchType(criteria.searchType)
                    setState(mutableState.value.withCriteria(criteria))
                }
            }
            loadDirectories()
        }
    }

    /**
     * Refreshes the departure cities, the user's region and the destination countries from the server, then gives each type whose
     * criteria have no departure city the region's city while its list holds it, else the list's first,
     * else City2.DEFAULT.
     */
    private suspend fun loadDirectories() {
        val region = withContext(Dispatchers.IO) {
            departureCities.refreshDepartureCities()
            departureCities.syncUserProfile()
            destinations.refreshDestinationCountries()
            settings.getString("region_key", "").takeIf { it.isNotEmpty() }
                ?.let { ConfigHolder.config.decodeFromString(CityDTO.serializer(), it) }
                ?.let { City2(id = it.id, name = it.name) }
        }
        for (type in mutableState.value.enabledSearchTypes) {
            if (mutableState.value.criteriaOf(type).departureCity != City2.EMPTY) continue
            val list = withContext(Dispatchers.IO) {
                if (type == SearchType.RailwaysTours) departureCities.getRailwaysDepartureCities() else departureCities.getDepartureCities()
            }
            val city = (if (region != null && list.any { it.id == region.id }) region else list.firstOrNull()) ?: City2.DEFAULT
            setState(mutableState.value.withCriteria(mutableState.value.criteriaOf(type).copy(departureCity = city)))
        }
    }

    private fun MainSearchState.criteriaOf(type: SearchType) = when (type) {
        SearchType.Tours -> toursCriteria
        SearchType.HotTours -> hotToursCriteria
        SearchType.Hotels -> hotelToursCriteria
        SearchType.RailwaysTours -> railwayToursCriteria
    }

    /** Shows the form of the search type. */
    fun changeSearchType(searchType: SearchType) {
        setState(mutableState.value.copy(currentSearchType = searchType))
    }

    /** Events of the form: a type chosen in the feed, or the current type's criteria reset. */
    fun handleViewEvent(viewEvent: CriteriaParams) {
        when (viewEvent) {
            is TypeFeedItem -> changeSearchType(viewEvent.type)
            ResetCriteriaEvent -> {
                val type = mutableState.value.currentSearchType
                setState(mutableState.value.withCriteria(defaultTourCriteria(type)))
            }
        }
    }

    /** The state with [criteria] in the slot of their search type. */
    private fun MainSearchState.withCriteria(criteria: TourCriteria2) = when (criteria.searchType) {
        SearchType.Tours -> copy(toursCriteria = criteria)
        SearchType.HotTours -> copy(hotToursCriteria = criteria)
        SearchType.Hotels -> copy(hotelToursCriteria = criteria)
        SearchType.RailwaysTours -> copy(railwayToursCriteria = criteria)
    }
}

