/*
 * Holds the tour search form state and keeps its criteria in step with loaded data and with user
 * events. When the view model is created, one coroutine loads stored criteria for tourId, if there
 * is one. It then refreshes departure cities and destination countries, and fills an empty
 * departure city or an empty country list with the first item the use cases return. Every change
 * to the criteria goes through applyState, which moves a past check-in range forward to today and
 * writes the state from a coroutine on the main dispatcher. onViewEvent turns each view event into
 * a criteria update, a coroutine-based reload, an analytics report followed by a call on another
 * view model, or a one-off event sent to the view.
 */
package app.search4

import androidx.lifecycle.viewModelScope
import app.core2.StateViewModel
import app.date.today
import app.destinations.GetDestinationPageUseCase
import app.destinations.GetDestinationToursUseCase
import app.request.BaseResult
import app.request.CommonError
import app.request.ServiceRequestRepository
import app.brarobex.ReadDalroMexUseCase
import app.analytics3.ParamsEventForwarder
import app.pricing.TourCriteriaWriter
import app.travel.model.City2
import app.travel.model.DateRange
import app.travel.model.DestinationCountry
import app.travel.model.SearchType
import app.travel.model.TourCriteria2
import criteria.defaultTourCriteria
import app.search5.CalendarViewModel
import app.search5.DepartureCitiesViewModel
import app.search5.MealsViewModel2
import app.search5.PreviousDestinationsSelection
import app.search5.PriceRangeViewModel
import app.search5.ResortsViewModel
import app.search5.ToursViewModel
import departures.DepartureInteractor
import departures.DepartureSearchUseCase
import departures.DepartureSorter
import dalromex.ServiceLocator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.plus
import mappers.mapCity
import utils.asPersistentSet

/**
 * Starts with loading off, the default Tours criteria, no error, the alert flag false and no
 * calendar test version. A null tourId means no stored criteria are loaded.
 */
@Suppress("HardCodedStringLiteralInspection")
class TourSearchViewModel constructor(
    private val tourId: Int?,
    private val destinationsController: ToursViewModel,
    private val resortsController: ResortsViewModel,
    private val departureCityController: DepartureCitiesViewModel,
    private val dateController: CalendarViewModel,
    private val nightsChooserController: PriceRangeViewModel,
    private val touristGroupChooserController: MealsViewModel2,
    private val connectivityManager: ServiceRequestRepository,
    private val refreshDestinationCountriesUseCase: GetDestinationToursUseCase,
    private val refreshDepartureCitiesUseCase: DepartureInteractor,
    private val getEnabledDepartureCitiesUseCase: DepartureSorter,
    private val getEnabledRailwaysDepartureCitiesUseCase: DepartureSearchUseCase,
    private val getTourCriteriaByIdUseCase: TourCriteriaWriter,
    private val getDestinationsCountriesUseCase: GetDestinationPageUseCase,
    private val getABTestBySlugUseCase: ReadDalroMexUseCase,
    private val dalroMexSlugs: ServiceLocator,
) : StateViewModel<SearchParamsState>(initialState = SearchParamsState(
    loading = false,
    toursCriteria = defaultTourCriteria(SearchType.Tours),
    error = null,
    showInternetConnectionAlert = false,
    tourCalendarAbTestVersion = null
)) {
    /** The form for the criteria with the given id (null for new criteria), its parts taken from the app's container. */
    constructor(tourId: Int?) : this(
        tourId, koinGet(), koinGet(), koinGet(), koinGet(), koinGet(), koinGet(), koinGet(), koinGet(),
        koinGet(), koinGet(), koinGet(), koinGet(), koinGet(), koinGet(), koinGet(),
    )

    init {
        // Both steps run one after the other in a single coroutine, so the refresh starts only
        // after the stored criteria lookup has returned.
        viewModelScope.launch {
            loadTour()
            refreshData()
        }
    }

    private suspend fun loadTour() {
        // A null tourId skips the lookup and keeps the default criteria.
        val r = tourId ?: return
        val criteria = withContext(Dispatchers.IO) {
            getTourCriteriaByIdUseCase(r)
        }
        // A null result leaves the current criteria unchanged.
        criteria?.let { applyState(it) }
    }

    internal suspend fun refreshData() {
        // When hasFailed() returns false, nothing is refreshed here. The alert flag is set to null
        // and execute receives a block that calls refreshData again.
        if (!connectivityManager.hasFailed()) {
            hideLoading()
            connectivityManager.execute { refreshData() }

            return
        }

        // Both refresh use cases run before the two selection steps, which then fill only the
        // parts of the criteria that are still empty.
        runWithLoading()
        refreshSelectedCity()
        loadDestinationItems()
    }


    /**
     * Refreshes departure cities and then fills an empty departure city. It is reached when the
     * origin editor is opened with no city chosen.
     */
    private suspend fun loadDestinations() {
        if (!connectivityManager.hasFailed()) {

            hideLoading()
            return
        }
        // Loading is set to true here and back to false at the end, even when the refresh returns
        // an error.
        setState(mutableState.value.copy(loading = true))

        val data = withContext(Dispatchers.IO) {
            refreshDepartureCitiesUseCase()
        }


        // An error result only sets the message. The city selection below still runs.
        if (data.isError()) {
            val message = titleOrDefault(data.error)

            // The error is written on the main dispatcher, while the refresh itself ran on IO.
            withContext(Dispatchers.Main) {
                setErrorMessage(message)
            }
        }

        refreshSelectedCity()
        setState(mutableState.value.copy(loading = false))
    }

    /**
     * Refreshes destination countries and then fills an empty country list with the first item. It
     * is reached when the destination editor is opened with no countries chosen.
     */
    private suspend fun loadResorts() {
        if (!connectivityManager.hasFailed()) {
            hideLoading()

            return
        }

        setState(mutableState.value.copy(loading = true))
        withContext(Dispatchers.IO) {
            refreshDestinationCountriesUseCase()
        }

        this.loadDestinationItems()

        setState(mutableState.value.copy(loading = false))
    }

    /**
     * Replaces the error in the state. Passing null clears it.
     */
    fun setErrorMessage(errorMessage: String?) {
        setState(state = mutableState.value.copy(error = errorMessage))
    }

    private suspend fun refreshSelectedCity() {
        val currentCriteria = mutableState.value.toursCriteria
        // Only a missing city is filled. Any departure city other than City2.EMPTY is kept as it
        // is.
        if (currentCriteria.departureCity != City2.EMPTY) {
            return
        }

        val type = mutableState.value.toursCriteria.searchType
        val departureCity = withContext(Dispatchers.IO) {
            // A railway search reads the railway city list, and every other search type reads the
            // general list.
            val cities = if (type == SearchType.RailwaysTours) {
                getEnabledRailwaysDepartureCitiesUseCase()
            } else {
                getEnabledDepartureCitiesUseCase()
            }
            // An empty list leaves the city as EMPTY, so a later call tries again.
            cities.firstOrNull() ?: City2.EMPTY
        }
        // The state is read again after the IO call instead of reusing currentCriteria.
        val criteria = mutableState.value.toursCriteria.copy(departureCity = departureCity)
        applyState(criteria)
    }

    /**
     * If destination items list was not loaded yet, then we should load and show this data
     */
    private suspend fun loadDestinationItems() {
        val criteria = mutableState.value.toursCriteria
        // Countries that are already chosen are never replaced.
        if (criteria.countries.isNotEmpty()) {
            return
        }

        val items = fetchItemsForType(type = criteria.searchType)
        // An empty result leaves the criteria unchanged.
        if (items.isNotEmpty()) {
            val selectedItems = items.map { it.mapCity() }
            val newCriteria = criteria.copy(countries = selectedItems)
            applyState(newCriteria)
        }
    }


    private suspend fun fetchItemsForType(type: SearchType): List<DestinationCountry> {
        val items = withContext(Dispatchers.IO) {
            getDestinationsCountriesUseCase(type)
        }

        // Returns at most one country. If the use case returns five countries, only the first is
        // kept, so the form starts with a single destination.
        return items.take(1)
    }


    @Suppress("HardCodedStringLiteral")
    private fun productTypeSlug() = when (mutableState.value.toursCriteria.searchType) {
        SearchType.Hotels -> "hotels"
        SearchType.Tours -> "tours"
        SearchType.HotTours -> "hotTours"
        SearchType.RailwaysTours -> "railwayTours"
    }

    @Suppress("HardCodedStringLiteral")
    fun onViewEvent(viewEvent: RangeHolderBase) {
        when (viewEvent) {
            is ApplyCalendarEvent -> {
                viewModelScope.launch {
                    refreshData()
                }
            }

            is CityState2 -> {
                // The city is read from the event before launching, and the launched block copies
                // it into the current criteria.
                val city = viewEvent.city
                viewModelScope.launch {
                    applyState(mutableState.value.toursCriteria.copy(departureCity = city))
                }
            }

            is DateNightState -> {
                val dateRange = viewEvent.dateRange
                val criteria = mutableState.value.toursCriteria
                // The check-in range and the night range are replaced together. applyState may
                // still move the range if it starts in the past.
                val newCriteria = criteria.copy(
                    checkInDateRange = dateRange,
                    nightRange = viewEvent.nightRange
                )
                this.applyState(criteria = newCriteria)
            }

            is NightRangeHolder -> {
                val criteria = mutableState.value.toursCriteria
                val nightRange = viewEvent.nightRange
                val newCriteria = criteria.copy(nightRange = nightRange)
                this.applyState(criteria = newCriteria)
            }

            is TouristGroupItem -> {
                val group = viewEvent.touristGroup
                val criteria = mutableState.value.toursCriteria
                val newCriteria = criteria.copy(touristGroup = group)
                this.applyState(criteria = newCriteria)
            }

            is OpenTouristGroupEvent -> {
                val criteria = mutableState.value.toursCriteria

                // Sends the current criteria unchanged to the view.
                sendEvent(TourCriteriaAction(criteria))
            }

            is SelectTourEvent -> {
                val tourCriteria = viewEvent.selection

                viewModelScope.launch {
                    // destinationsController combines the current criteria with the event's
                    // selection, and the result passes through applyState.
                    applyState(destinationsController.applySelection(mutableState.value.toursCriteria, tourCriteria))
                }
            }

            is OpenDatesEditorEvent -> {
                // The analytics event is reported before the date controller is opened.
                val params = mapOf("entrypoint" to "dates", "product_type" to productTypeSlug())
                ParamsEventForwarder.reportEvent("params_editor_open", params)

                viewModelScope.launch {
                    dateController.open(mutableState.value.toursCriteria)
                }
            }

            is OpenDestinationEvent -> {
                val params = mapOf("entrypoint" to "destination", "productType" to productTypeSlug())
                ParamsEventForwarder.reportEvent("params_editor_open", params)

                val tourCriteria = mutableState.value.toursCriteria

                // With countries chosen, the editor opens with the previous countries, resorts and
                // hotel as its selection. With none, loadResorts loads and sets the first country,
                // and no editor is opened from this branch.
                if (tourCriteria.countries.isNotEmpty()) {
                    val selection = PreviousDestinationsSelection(
                        countryIds = tourCriteria.countries.map { it.id }.asPersistentSet(),
                        resortIds = tourCriteria.resorts.asPersistentSet(),
                        hotelId = tourCriteria.hotel
                    )

                    viewModelScope.launch {
                        destinationsController.open(tourCriteria, selection)
                    }
                    return
                }

                viewModelScope.launch {
                    loadResorts()
                }
            }

            is OpenNightsEvent -> {
                val params = mapOf("entrypoint" to "nights", "productType" to productTypeSlug())
                ParamsEventForwarder.reportEvent("params_editor_open", params)

                val tourCriteria = mutableState.value.toursCriteria
                sendEvent(PreviousRangeEvent(previousRange = tourCriteria.nightRange))
            }

            is OpenOriginEvent -> {
                val params = mapOf("entrypoint" to "origin", "productType" to productTypeSlug())
                ParamsEventForwarder.reportEvent("params_editor_open", params)

                val tourCriteria = mutableState.value.toursCriteria

                // With no departure city, cities are loaded and the first one is picked, and no
                // event is sent this time.
                if (tourCriteria.departureCity == City2.EMPTY) {
                    viewModelScope.launch {
                        loadDestinations()
                    }
                    return
                }

                // The event carries the chosen city's id and the current search type.
                sendEvent(
                    IndexedTypeEvent(
                        tourCriteria.departureCity.id,
                        tourCriteria.searchType,
                    )
                )
            }

            is Link -> {
                val params = mapOf("entrypoint" to "pax", "productType" to productTypeSlug())
                ParamsEventForwarder.reportEvent("params_editor_open", params)

                val tourCriteria = mutableState.value.toursCriteria
                // Sends the current tourist group to the view.
                sendEvent(
                    PreviousGroupAction(
                        previousGroup = tourCriteria.touristGroup
                    )
                )
            }
        }
    }

    /**
     * Both refreshes run in order on IO, cities first, with the loading flag wrapped around them.
     * Their results are not checked.
     */
    private suspend fun runWithLoading() {
        setState(state = mutableState.value.copy(loading = true))
        withContext(Dispatchers.IO) {
            refreshDepartureCitiesUseCase()
            refreshDestinationCountriesUseCase()
        }

        setState(state = mutableState.value.copy(loading = false))
    }

    private fun hideLoading() {
        // Only sets the alert flag to null. The loading flag is left as it is.
        setState(state = mutableState.value.copy(showInternetConnectionAlert = null))
    }


    companion object {
        /** Falls back to the connection error when there is no error or its message is empty. */
        fun titleOrDefault(error: BaseResult?): String =
            (if (error == null || error.message.isEmpty()) CommonError.connectionFailed else error).message
    }

    /** Moves a check-in range that starts in the past so that it starts today. */
    private fun applyState(criteria: TourCriteria2) {
        val today = today()

        val dateCriteria = criteria.checkInDateRange

        // For example, if today is the 10th and the range starts on the 8th, the range becomes the
        // 10th to the 12th, or the 10th to the 10th if isSingleDay. The old end date is dropped,
        // and a range starting today or later is kept as it is.
        val dateRange = if (dateCriteria.from < today) {
            val to = if (dateCriteria.isSingleDay) today else today.plus(2, DateTimeUnit.DAY)

            DateRange(today, to)
        } else dateCriteria


        val correctCriteria = criteria.copy(checkInDateRange = dateRange)

        // The state write happens in a launched coroutine, so a read of mutableState right after
        // applyState may still see the old criteria.
        viewModelScope.launch(Dispatchers.Main) {
            setState(mutableState.value.copy(toursCriteria = correctCriteria))
        }
    }
}
