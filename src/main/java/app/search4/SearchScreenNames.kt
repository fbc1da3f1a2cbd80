package app.search4

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.core2.StateViewModel
import app.data.BannersRepository
import app.data.RecentSearchesRepository
import app.search7.FeatureFlagsSync
import app.search7.SearchLauncher
import app.search7.SearchTypeChecks
import app.travel.model.City2
import app.travel.model.DateRange
import app.travel.model.DateVariant
import app.travel.model.KBanner
import app.travel.model.KHotelCategory
import app.travel.model.Meal2
import app.travel.model.NightRange
import app.travel.model.PriceRange
import app.travel.model.SearchType
import app.travel.model.TourCriteria2
import app.travel.model.TouristGroup
import app.ui.sheet.BottomSheetController
import app.util.hasValue
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.datetime.daysUntil

/*
 * The search screens' composables (SearchComposables.kt) under the names their fragments call, and
 * the names those composables read from the search view models, their states and the criteria.
 */

/** The criteria form of the results screen (TourCriteriaFragment): one criteria set and its choosers. */
typealias SearchParamsViewModel = TourSearchViewModel

/** The events the criteria form takes, as the sheet's fields send them. */
typealias SearchParamsEvent = RangeHolderBase

val RangeHolderBase.Companion.DepartureCityClicked: RangeHolderBase get() = OpenOriginEvent
val RangeHolderBase.Companion.DestinationClicked: RangeHolderBase get() = OpenDestinationEvent
val RangeHolderBase.Companion.DatesClicked: RangeHolderBase get() = OpenDatesEditorEvent
val RangeHolderBase.Companion.StayDatesClicked: RangeHolderBase get() = OpenDatesEditorEvent
val RangeHolderBase.Companion.NightsClicked: RangeHolderBase get() = OpenNightsEvent
val RangeHolderBase.Companion.TouristsClicked: RangeHolderBase get() = Link

/** The search button: the form hands its criteria back (TourCriteriaAction). */
val RangeHolderBase.Companion.SearchClicked: RangeHolderBase get() = OpenTouristGroupEvent

/** The events the main search form (SearchViewModel) takes from its pages and dialogs. */
sealed class SearchEvent : CriteriaParams() {
    class TypeSelected(val type: SearchType) : SearchEvent()
    object DepartureCityClicked : SearchEvent()
    object DestinationClicked : SearchEvent()
    object DatesClicked : SearchEvent()
    object StayDatesClicked : SearchEvent()
    object NightsClicked : SearchEvent()
    object TouristsClicked : SearchEvent()
    object FiltersClicked : SearchEvent()
    object SearchClicked : SearchEvent()
    object SecondarySearchClicked : SearchEvent()
    object ProgressDialogDismissed : SearchEvent()
    object WarningConfirmed : SearchEvent()
    object WarningDismissed : SearchEvent()
    object ConfirmationAccepted : SearchEvent()
    object ConfirmationDeclined : SearchEvent()
    object InfoConfirmed : SearchEvent()
    object InfoDismissed : SearchEvent()
    object ErrorDismissed : SearchEvent()
    class RecentSearchClicked(val criteria: TourCriteria2) : SearchEvent()
    class BannerClicked(val banner: KBanner) : SearchEvent()
}

/** What a form asks its screen to open: a chooser on the criteria shown, or the search itself. */
sealed class ChooserRequest(val criteria: TourCriteria2)
class DepartureCityRequest(criteria: TourCriteria2) : ChooserRequest(criteria)
class DestinationRequest(criteria: TourCriteria2) : ChooserRequest(criteria)
class DatesRequest(criteria: TourCriteria2) : ChooserRequest(criteria)
class StayDatesRequest(criteria: TourCriteria2) : ChooserRequest(criteria)
class NightsRequest(criteria: TourCriteria2) : ChooserRequest(criteria)
class TouristsRequest(criteria: TourCriteria2) : ChooserRequest(criteria)
class FiltersRequest(criteria: TourCriteria2) : ChooserRequest(criteria)

/** The hotel chooser of a hotel search. */
class HotelSearchRequest(criteria: TourCriteria2) : ChooserRequest(criteria)

/** A previous search was picked: the form takes its criteria. */
class RecentSearchRequest(criteria: TourCriteria2) : ChooserRequest(criteria)

/** The search button of the main form: the criteria are stored and their results opened. */
class SearchRequest(criteria: TourCriteria2) : ChooserRequest(criteria)

/** A banner of the main screen was tapped: its offer is shown. */
class PromoRequest(val banner: KBanner)

/** A message the form shows once (a toast). */
class MessageRequest(val text: String)

/* ---- the main form's state ---- */

/** The criteria of the search type shown. */
val MainSearchState.params: TourCriteria2
    get() = when (currentSearchType) {
        SearchType.Tours -> toursCriteria
        SearchType.HotTours -> hotToursCriteria
        SearchType.Hotels -> hotelToursCriteria
        SearchType.RailwaysTours -> railwayToursCriteria
    }
val MainSearchState.selectedType: SearchType get() = currentSearchType
val MainSearchState.searchTypes: ImmutableList<SearchType> get() = enabledSearchTypes
val MainSearchState.isLoading: Boolean get() = loading
val MainSearchState.isProgressDialogVisible: Boolean get() = search
val MainSearchState.isConfirmationDialogVisible: Boolean get() = showInternetConnectionAlert
val MainSearchState.isWarningDialogVisible: Boolean get() = showEmptyDepartureCityAlert || showEmptyCountriesAlert
val MainSearchState.isInfoDialogVisible: Boolean get() = showNotificationPermissionRationale
val MainSearchState.errorMessage: String? get() = error

/** The state with [criteria] in the slot of their search type. */
fun MainSearchState.withParams(criteria: TourCriteria2): MainSearchState = when (criteria.searchType) {
    SearchType.Tours -> copy(toursCriteria = criteria)
    SearchType.HotTours -> copy(hotToursCriteria = criteria)
    SearchType.Hotels -> copy(hotelToursCriteria = criteria)
    SearchType.RailwaysTours -> copy(railwayToursCriteria = criteria)
}

/* ---- the criteria form's state ---- */

val SearchParamsState.params: TourCriteria2 get() = toursCriteria
val SearchParamsState.isLoading: Boolean get() = loading
val SearchParamsState.isProgressDialogVisible: Boolean get() = showInternetConnectionAlert == null
val SearchParamsState.errorMessage: String? get() = error

/* ---- the criteria, as the form's fields read them ---- */

val TourCriteria2.type: SearchType get() = searchType
val TourCriteria2.dates: DateRange get() = checkInDateRange
val TourCriteria2.nights: NightRange get() = nightRange
val TourCriteria2.tourists: TouristGroup get() = touristGroup
val TourCriteria2.dateVariant: DateVariant get() = hotDateVariant
val TourCriteria2.hotelCategories: List<KHotelCategory> get() = hotelsCategories
val TourCriteria2.mealTypes: List<Meal2> get() = meals

/** The first day of the range (the departure date). */
val DateRange.date get() = from
val DateRange.dateFrom get() = from
val DateRange.dateTo get() = to

/** How many days the departure may move after [date]; null for a single day. */
val DateRange.daysCount: Int? get() = if (isSingleDay) null else from.daysUntil(to)

/** The nights of a stay: the range's lower end. */
val NightRange.nights: Int get() = from

/** No price limit was chosen. */
val PriceRange.isAny: Boolean get() = isDefault

val TouristGroup.adults: Int get() = adultsCount
val TouristGroup.children: Int get() = kidsCount
val TouristGroup.infants: Int get() = infantsCount

/** Hotel searches give a check-in date and an exact number of nights instead of a date and night range. */
fun SearchTypeChecks.usesExactNights(type: SearchType): Boolean = isHotelSearch(type)

/* ---- the view models, as the composables observe them ---- */

@Composable
fun <T> StateViewModel<T>.collectState(): State<T> = observeState()

/** Collects the flow while the caller is composed. */
@Composable
fun <T> Flow<T>.Collect(action: suspend (T) -> Unit) {
    LaunchedEffect(Unit) { collect { action(it) } }
}

/** The main form's events that are not chooser requests (the search button among them). */
@Composable
fun SearchViewModel.CollectEvents(action: suspend (Any?) -> Unit) {
    ObserveEffect { event -> if (event !is ChooserRequest || event is SearchRequest) action(event) }
}

/** The criteria form hands the criteria back when its search button is pressed. */
@Composable
fun TourSearchViewModel.CollectEvents(action: suspend (TourCriteria2) -> Unit) {
    ObserveEffect { event -> if (event is TourCriteriaAction) action(event.tourCriteria) }
}

private inline fun <reified R> StateViewModel<*>.requests(): Flow<R> = events.filterIsInstance<R>()

val SearchViewModel.openDepartureCity: Flow<DepartureCityRequest> get() = requests()
val SearchViewModel.openDestination: Flow<DestinationRequest> get() = requests()
val SearchViewModel.openDates: Flow<DatesRequest> get() = requests()
val SearchViewModel.openStayDates: Flow<StayDatesRequest> get() = requests()
val SearchViewModel.openNights: Flow<NightsRequest> get() = requests()
val SearchViewModel.openTourists: Flow<TouristsRequest> get() = requests()
val SearchViewModel.openFilters: Flow<FiltersRequest> get() = requests()
val SearchViewModel.showMessage: Flow<MessageRequest> get() = requests()

val SearchViewModel.openHotelSearch: Flow<HotelSearchRequest> get() = requests()
val SearchViewModel.openResults: Flow<RecentSearchRequest> get() = requests()
val SearchViewModel.openPromo: Flow<PromoRequest> get() = requests()

/** Messages of the main form (errors the form reports). */
val SearchViewModel.messages: Flow<MessageRequest> get() = requests()

/** The criteria form's choosers, from the events it sends. */
val TourSearchViewModel.openDepartureCity: Flow<DepartureCityRequest>
    get() = events.filterIsInstance<IndexedTypeEvent>().map { DepartureCityRequest(mutableState.value.toursCriteria) }
val TourSearchViewModel.openNights: Flow<NightsRequest>
    get() = events.filterIsInstance<PreviousRangeEvent>().map { NightsRequest(mutableState.value.toursCriteria) }
val TourSearchViewModel.openTourists: Flow<TouristsRequest>
    get() = events.filterIsInstance<PreviousGroupAction>().map { TouristsRequest(mutableState.value.toursCriteria) }
val TourSearchViewModel.openDestination: Flow<DestinationRequest> get() = requests()
val TourSearchViewModel.openDates: Flow<DatesRequest> get() = requests()
val TourSearchViewModel.showMessage: Flow<MessageRequest> get() = requests()

/* ---- the main form's events ---- */

fun SearchViewModel.onEvent(event: SearchEvent) {
    val state = mutableState.value
    val criteria = state.params
    when (event) {
        is SearchEvent.TypeSelected -> changeSearchType(event.type)
        SearchEvent.DepartureCityClicked -> sendEvent(DepartureCityRequest(criteria))
        SearchEvent.DestinationClicked -> sendEvent(
            if (criteria.searchType == SearchType.Hotels) HotelSearchRequest(criteria) else DestinationRequest(criteria)
        )
        is SearchEvent.RecentSearchClicked -> sendEvent(RecentSearchRequest(event.criteria))
        is SearchEvent.BannerClicked -> sendEvent(PromoRequest(event.banner))
        SearchEvent.DatesClicked -> sendEvent(DatesRequest(criteria))
        SearchEvent.StayDatesClicked -> sendEvent(StayDatesRequest(criteria))
        SearchEvent.NightsClicked -> sendEvent(NightsRequest(criteria))
        SearchEvent.TouristsClicked -> sendEvent(TouristsRequest(criteria))
        SearchEvent.FiltersClicked -> sendEvent(FiltersRequest(criteria))
        SearchEvent.SearchClicked, SearchEvent.SecondarySearchClicked -> when {
            !hasValue(criteria.departureCity.id) && criteria.searchType != SearchType.Hotels ->
                setState(state.copy(showEmptyDepartureCityAlert = true))
            criteria.countries.isEmpty() && criteria.hotel == null -> setState(state.copy(showEmptyCountriesAlert = true))
            else -> sendEvent(SearchRequest(criteria))
        }
        SearchEvent.ProgressDialogDismissed -> setState(state.copy(search = false))
        SearchEvent.WarningConfirmed, SearchEvent.WarningDismissed ->
            setState(state.copy(showEmptyDepartureCityAlert = false, showEmptyCountriesAlert = false))
        SearchEvent.ConfirmationAccepted, SearchEvent.ConfirmationDeclined ->
            setState(state.copy(showInternetConnectionAlert = false))
        SearchEvent.InfoConfirmed, SearchEvent.InfoDismissed ->
            setState(state.copy(showNotificationPermissionRationale = false))
        SearchEvent.ErrorDismissed -> setState(state.copy(error = null))
    }
}

/** A chooser's result: the criteria of the type shown take it. */
fun SearchViewModel.applyParams(criteria: TourCriteria2) {
    setState(mutableState.value.withParams(criteria))
}

fun SearchViewModel.onCreate() {}
fun SearchViewModel.onResume() {}

/** Leaving the screen closes its progress dialog. */
fun SearchViewModel.onPause() {
    if (mutableState.value.search) setState(mutableState.value.copy(search = false))
}

/** The sheet's events go to the form; the dates and destinations choosers, which the form opens on its
 * own view models, also show in the sheet. */
fun TourSearchViewModel.onEvent(event: RangeHolderBase) {
    onViewEvent(event)
    val criteria = mutableState.value.toursCriteria
    when (event) {
        OpenDatesEditorEvent -> sendEvent(DatesRequest(criteria))
        OpenDestinationEvent -> if (criteria.countries.isNotEmpty()) sendEvent(DestinationRequest(criteria))
    }
}

/** The form loads its criteria when it is made; creating the view shows them again. */
fun TourSearchViewModel.onCreate() {}

/** A chooser's result for the criteria form. */
fun TourSearchViewModel.applyParams(criteria: TourCriteria2) {
    val old = mutableState.value.toursCriteria
    when {
        criteria.departureCity != old.departureCity -> onViewEvent(CityState2(criteria.departureCity))
        criteria.touristGroup != old.touristGroup -> onViewEvent(TouristGroupItem(criteria.touristGroup))
        criteria.checkInDateRange != old.checkInDateRange ->
            onViewEvent(DateNightState(criteria.checkInDateRange, criteria.nightRange))
        criteria.nightRange != old.nightRange -> onViewEvent(NightRangeHolder(criteria.nightRange))
        else -> setState(mutableState.value.copy(toursCriteria = criteria))
    }
}

/* ---- the screen's navigation ---- */

/** The main form's navigation events: its search button stores the criteria and opens their results. */
fun CheckoutNavigator.handle(
    event: Any?,
    context: Context,
    typeChecks: SearchTypeChecks,
    vm: SearchViewModel,
    sheetState: BottomSheetController,
) {
    if (event is SearchRequest) {
        sheetState.hide()
        vm.setState(vm.mutableState.value.copy(search = true))
        val launcher = koinGet<SearchLauncher>()
        val navigator = this
        vm.viewModelScope.launch {
            try {
                launcher.launch(vm.mutableState.value, navigator, context)
            } finally {
                vm.setState(vm.mutableState.value.copy(search = false))
            }
        }
    }
}

/** The criteria form's sheet closes once its criteria are handed back. */
fun BottomSheetController.close(vm: TourSearchViewModel, typeChecks: SearchTypeChecks) = hide()

/** A message of a form, shown once. */
fun BottomSheetController.showMessage(message: MessageRequest, vm: StateViewModel<*>, context: Context) {
    Toast.makeText(context, message.text, Toast.LENGTH_SHORT).show()
}

/* ---- the screens, as their fragments call them ---- */

object SearchComposables {
    /** The main search screen of TourFragment; null parts are taken from the app's container. */
    @Composable
    @JvmStatic
    fun searchScreen(
        vm: SearchViewModel,
        navigatorBridge: CheckoutNavigator,
        isVisibleState: MutableState<Boolean>,
        typeChecks: SearchTypeChecks?,
        featureFlags: FeatureFlagsSync?,
        banners: BannersRepository?,
        recentSearches: RecentSearchesRepository?,
        searchLauncher: SearchLauncher?,
    ) = SearchScreen(
        vm,
        navigatorBridge,
        isVisibleState,
        typeChecks ?: koinGet(),
        featureFlags ?: koinGet(),
        banners ?: koinGet(),
        recentSearches ?: koinGet(),
        searchLauncher ?: koinGet(),
    )

    /** The criteria sheet of TourCriteriaFragment; [onApply] gets the criteria of its search button. */
    @Composable
    @JvmStatic
    fun searchHost(
        vm: TourSearchViewModel,
        navigatorBridge: CheckoutNavigator,
        onApply: (TourCriteria2) -> Unit,
        typeChecks: SearchTypeChecks? = null,
        featureFlags: FeatureFlagsSync? = null,
    ) = SearchParamsSheet(vm, navigatorBridge, onApply, typeChecks ?: koinGet(), featureFlags ?: koinGet())
}

/** The departure city of a chooser's result, in the criteria. */
fun TourCriteria2.withCity(city: City2) = copy(departureCity = city)
