package app.search5

import app.core2.StateViewModel
import app.travel.model.KHotelCategory
import app.travel.model.KResort
import app.travel.model.Meal2
import app.travel.model.SearchType
import kotlinx.collections.immutable.ImmutableList

// The events and side effects of the search form's chooser view models, under the names the view
// models use. Where a chooser's event exists under another name, the name below points at it.

/** The kinds of date chooser: the old calendar, the tour calendar and the hotel calendar. */
enum class DateChooserType {
    DEFAULT,
    TOUR,
    HOTEL,
}

/** Events of the date chooser (CalendarViewModel). */
abstract class CalendarViewEvent

/** The chosen dates are confirmed. */
object SelectionClicked : CalendarViewEvent()

/** A meal chooser is opened with the meal ids chosen before. */
typealias LoadMealsEvent = PreviousMealsState2

/** One meal id is switched on or off. */
typealias ToggleMealEvent = TimeoutState

val TimeoutState.mealId: Int get() = timeoutMillis

object ApplyMealsEvent : NetworkState()

object ClearMealsEvent : NetworkState()

object ResetMealsEvent : NetworkState()

object CloseMealsEvent : NetworkState()

/** The meal chooser is to close (sent by MealsViewModel). */
object NavigationTarget

/** A meal of the chosen list. */
typealias MealInfoExtended = Meal2

/** Side effects that carry a chooser's result back to the search form. */
abstract class AnchorEntry

/** A hotel category of the chosen list. */
typealias HotelCategoryInfoExtended = KHotelCategory

object ClearSelectionEvent : SyncState()

object ResetSelectionEvent : SyncState()

object NavigateBackEvent : SyncState()

object ApplyCategoriesEvent : SyncState()

/** The category chooser is to close (sent by CategoriesViewModel). */
object KeyboardActionsProvider

/** The nights chooser is opened with the nights chosen before. */
typealias NightRangeSet = PreviousNightRangeState

val PreviousNightRangeState.range get() = previousRange

/** The nights chooser is asked for its range. */
object NightRangeRequested : CacheState()

/** The tourists are confirmed. */
object ConfirmEvent : UiState()

/** Events of the price chooser (PriceRangeViewModel2). */
typealias PriceRangeViewEvent = FilterState

object ResetPriceRange : FilterState()

object RefreshPriceRange : FilterState()

object ConfirmPriceRange : FilterState()

/** The price chooser is to close. */
object ClosePriceRange

/** Events of the resort chooser (ResortsViewModel). */
typealias ResortsViewEvent = LoadState

/** The resorts of the country at [position] (its id) are loaded, [previousSelection] kept chosen. */
class LoadResorts(
    val searchType: SearchType,
    val position: Int,
    val previousSelection: List<KResort>,
) : LoadState()

typealias QueryResorts = SearchQueryEvent

typealias SelectResort = ResortSelected

object ClearSelection : LoadState()

object ConfirmResorts : LoadState()

object ConfirmSelection : LoadState()

/** The resort list is loading. */
object ShowLoading

/** The chosen resorts go back to the search form. */
class ShowResortsDialog(val resorts: Collection<KResort>)

/** The resort chooser is dismissed. */
object ResortsDismissed

/** A chooser could not load its list: the text to show. */
class ChooserErrorMessage(val message: String)

fun ErrorState(message: String) = ChooserErrorMessage(message)

/** A resort's full name (the name as it is shown and searched). */
val String.full: String get() = this

/** The state a view model holds now. */
val <T> StateViewModel<T>.currentState: T get() = state.value

fun <T> StateViewModel<T>.setState(newState: T) = setState(state = newState)

/** An immutable copy of the items, in their order. */
fun <T> asPersistentSet(items: Collection<T>): ImmutableList<T> =
    app.prefs.AbstractUntypedDecoder.asPersistentSet(items)
