/*
 * Runs a calendar date chooser: onViewEvent turns each CalendarViewEvent into a new
 * DateChooserState through setState. SelectionClicked ends the flow by emitting the chosen dates
 * and nights as a SearchRangeState through sendEvent. PreviousSearchState rebuilds the state from
 * the previous search and resets the click counter and the opened month. DateState clicks pick a
 * date range or, for the HOTEL chooser, a check-in date and a night count. RetryState switches a
 * flexible plus-or-minus days range on, changes it or switches it off. clickCount and monthOpened
 * live outside the state and feed analytics events.
 */
package app.search5

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.daysUntil
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import app.analytics3.ParamsEventForwarder
import app.core2.StateViewModel
import app.date.formatIso
import app.date.today
import app.date.tomorrow
import app.search7.ConfigMapper
import app.travel.model.DateRange
import app.travel.model.NightRange
import app.travel.model.SearchType

class CalendarViewModel private constructor(
    private val initialState: DateChooserState,
    private val analytics: ConfigMapper?,
) : StateViewModel<DateChooserState>(initialState) {

    /**
     * The public constructor always starts from initialDateChooserState. Leaving analytics null
     * turns off every ParamsEventForwarder report in onViewEvent, since analytics is only checked
     * for null.
     */
    constructor(analytics: ConfigMapper? = null) : this(initialDateChooserState(), analytics)

    /**
     * Counts date clicks since the last PreviousSearchState. It is reported as days_click, and
     * zero makes is_default true in CalendarSelect.
     */
    private var clickCount: Int = 0
    /**
     * Month reported as month_open. It starts at today and becomes the middle of the previous
     * check-in range on PreviousSearchState.
     */
    private var monthOpened: LocalDate = today()

    fun onViewEvent(viewEvent: CalendarViewEvent) {
        when (viewEvent) {
            is PreviousSearchState -> {
                val previousSearchType = viewEvent.searchType
                val dateChooserType = viewEvent.dateChooserType
                if (analytics != null) {
                    // product_type is HotelProduct only for SearchType.Hotels, and
                    // calendar_version is new for any chooser type other than DEFAULT. The other
                    // events derive both the same way from the current state.
                    val params = LinkedHashMap<String, Any>()
                    params["product_type"] =
                        if (previousSearchType == SearchType.Hotels) "HotelProduct" else "TourProduct"
                    params["calendar_version"] =
                        if (dateChooserType != DateChooserType.DEFAULT) "new" else "old"
                    ParamsEventForwarder.reportEvent("CalendarOpen", params)
                }
                val criteria = viewEvent.criteria
                // A missing criteria, city or country leaves an empty string, which RetryState
                // later reports as origin or destination.
                val departureName = criteria?.departureCity?.name ?: ""
                val countryName = criteria?.countries?.firstOrNull()?.name ?: ""
                val previousCheckInDateRange = viewEvent.previousCheckInDateRange
                monthOpened = previousCheckInDateRange.getMiddleDate()
                clickCount = 0
                // Copies initialState rather than the current state, so fields not set here return
                // to their initial values. The flexible range is whatever getDurationCategory
                // derives from the previous range.
                setState(
                    initialState.copy(
                        searchType = previousSearchType,
                        selectedDateRange = previousCheckInDateRange,
                        daysRange = previousCheckInDateRange.getDurationCategory(),
                        selectedNightsRange = viewEvent.previousNightsRange,
                        cityFrom = departureName,
                        countryTo = countryName,
                        dateChooserType = dateChooserType,
                    )
                )
            }

            is DateState -> {
                val clickedDate = viewEvent.date
                // One snapshot of the state; every branch below copies from it.
                val dateChooserState = mutableState.value
                // With daysRange set, the bounds come from minus and plus on the clicked date,
                // and the lower bound is never earlier than tomorrow. Without it, the range is the
                // single clicked day.
                val newDateRange = if (dateChooserState.daysRange != null) {
                    // Example: with daysRange 3 and clicked day D, the range runs from D minus 3
                    // days to D plus 3 days. Its start moves up to tomorrow when D minus 3 days
                    // falls earlier.
                    val currentDate = clickedDate.minus(dateChooserState.daysRange, DateTimeUnit.DAY).coerceAtLeast(tomorrow())
                    val futureDate = clickedDate.plus(dateChooserState.daysRange, DateTimeUnit.DAY)
                    DateRange(currentDate, futureDate)
                } else {
                    DateRange(clickedDate, clickedDate)
                }

                // Incremented before reporting, so the first click after PreviousSearchState
                // reports days_click 1.
                clickCount++
                if (analytics != null) {
                    val params = LinkedHashMap<String, Any>()
                    params["product_type"] =
                        if (dateChooserState.searchType != SearchType.Hotels) "TourProduct" else "HotelProduct"
                    params["calendar_version"] =
                        if (dateChooserState.dateChooserType != DateChooserType.DEFAULT) "new" else "old"
                    params["days_click"] = clickCount
                    params["month_open"] = monthOpened.formatIso()
                    params["month_selected"] = clickedDate.formatIso()
                    ParamsEventForwarder.reportEvent("CalendarSelectDates", params)
                }

                // The HOTEL chooser reads clicks in pairs: the first picks check-in and the second
                // sets the number of nights.
                if (dateChooserState.dateChooserType == DateChooserType.HOTEL) {
                    val currentNights = dateChooserState.selectedNightsRange
                    // A night count above zero or an empty selection means a new pair starts: the
                    // clicked range becomes the selection and nights drop to 0.
                    if (currentNights.middle() > 0 || dateChooserState.selectedDateRange.isEmpty) {
                        setState(
                            dateChooserState.copy(
                                selectedDateRange = newDateRange,
                                selectedNightsRange = NightRange(
                                    0, 0
                                )
                            )
                        )
                    } else {
                        // No nights yet: the clicked date sets them from the selected check-in date
                        val days = dateChooserState.selectedDateRange.getMiddleDate().daysUntil(clickedDate)
                        // A click on or before the check-in date clears the selection to
                        // DateRange.EMPTY, so the next click starts a new pair through the branch
                        // above.
                        if (days <= 0) {
                            setState(
                                dateChooserState.copy(
                                    selectedDateRange = DateRange.EMPTY,
                                )
                            )
                        } else {
                            // Example: a check-in middle date D and a click on D plus 5 days give
                            // NightRange(5, 5), and the selected dates are kept.
                            setState(
                                dateChooserState.copy(
                                    selectedNightsRange = NightRange(
                                        days,
                                        days
                                    )
                                )
                            )
                        }
                    }

                } else {
                    // Other chooser types only replace the dates and leave the night range as it
                    // is.
                    setState(dateChooserState.copy(selectedDateRange = newDateRange))
                }
            }

            is RetryState -> {
                // The attempt value is used as a number of days for the flexible range.
                val retryDate = viewEvent.attempt
                val dateChooserState = mutableState.value
                // False only when the same day count as the active daysRange arrives again, which
                // switches the flexible range off.
                val isNewRetry =
                    dateChooserState.daysRange == null || dateChooserState.daysRange != retryDate

                // Anchor date: with a range active, minus on the range end, never before tomorrow.
                // Otherwise it is the middle of the current selection.
                val currentDate: LocalDate = if (dateChooserState.daysRange != null) {
                    // Example: a range built from click D with daysRange 3 ends at D plus 3 days,
                    // so the anchor comes back to D unless it is moved up to tomorrow.
                    dateChooserState.selectedDateRange.to.minus(dateChooserState.daysRange, DateTimeUnit.DAY).coerceAtLeast(tomorrow())
                } else {
                    dateChooserState.selectedDateRange.getMiddleDate()
                }

                if (analytics != null) {
                    val params = LinkedHashMap<String, Any>()
                    params["product_type"] =
                        if (dateChooserState.searchType != SearchType.Hotels) "TourProduct" else "HotelProduct"
                    params["calendar_version"] =
                        if (dateChooserState.dateChooserType != DateChooserType.DEFAULT) "new" else "old"
                    // old_range and new_range report 0 when there is no flexible range before or
                    // after the change.
                    params["old_range"] = dateChooserState.daysRange ?: 0
                    params["new_range"] = if (isNewRetry) retryDate else 0
                    params["origin"] = dateChooserState.cityFrom
                    params["destination"] = dateChooserState.countryTo
                    ParamsEventForwarder.reportEvent("CalendarRangeChange", params)
                }

                // Example: anchor A with attempt 2 gives A minus 2 days to A plus 2 days, with the
                // start clamped to tomorrow. Switching off collapses the selection to the single
                // day A.
                val newDateRange = if (isNewRetry) {
                    val fromDate = currentDate.minus(retryDate, DateTimeUnit.DAY).coerceAtLeast(tomorrow())
                    val toDate = currentDate.plus(retryDate, DateTimeUnit.DAY)
                    DateRange(fromDate, toDate)
                } else {
                    DateRange(currentDate, currentDate)
                }
                setState(
                    dateChooserState.copy(
                        selectedDateRange = newDateRange,
                        daysRange = if (isNewRetry) retryDate else null
                    )
                )
            }

            SelectionClicked -> {
                val dateChooserState = mutableState.value
                if (analytics != null) {
                    val params = LinkedHashMap<String, Any>()
                    params["product_type"] =
                        if (dateChooserState.searchType != SearchType.Hotels) "TourProduct" else "HotelProduct"
                    params["calendar_version"] =
                        if (dateChooserState.dateChooserType != DateChooserType.DEFAULT) "new" else "old"
                    params["days_click"] = clickCount
                    params["month_open"] = monthOpened.formatIso()
                    params["month_selected"] = dateChooserState.selectedDateRange.getMiddleDate().formatIso()
                    // is_default is true when no date was clicked since the last
                    // PreviousSearchState.
                    params["is_default"] = clickCount == 0
                    ParamsEventForwarder.reportEvent("CalendarSelect", params)
                }

                // HOTEL selections collapse to the middle day of the date range and to the middle
                // of the night range, each used as both bounds.
                if (dateChooserState.dateChooserType == DateChooserType.HOTEL) {
                    val middleDate = dateChooserState.selectedDateRange.getMiddleDate()
                    setState(
                        newState = dateChooserState.copy(
                            selectedDateRange = DateRange(middleDate, middleDate),
                            selectedNightsRange = dateChooserState.selectedNightsRange.run {
                                val middle = middle()
                                NightRange(middle, middle)
                            }
                        )
                    )
                }
                // Re-reads mutableState instead of using dateChooserState, which still holds the
                // values from before the HOTEL collapse.
                with(mutableState.value) {
                    sendEvent(SearchRangeState(selectedDateRange, selectedNightsRange))
                }
            }
        }
    }

}

/**
 * Tours, starting today, no flexible range, 2 nights, DEFAULT chooser. The range end is plus
 * applied to today with 2.
 */
private fun initialDateChooserState(): DateChooserState {
    val dateRange = DateRange(today(), today().plus(2, DateTimeUnit.DAY))
    return DateChooserState(
        searchType = SearchType.Tours,
        selectedDateRange = dateRange,
        daysRange = null,
        selectedNightsRange = NightRange(2, 2),
        cityFrom = "",
        countryTo = "",
        dateChooserType = DateChooserType.DEFAULT
    )
}
