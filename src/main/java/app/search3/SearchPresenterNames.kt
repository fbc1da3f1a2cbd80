package app.search3

import android.view.View
import app.analytics.Session
import app.search.SearchRequestHelper
import app.tours.TourDatesPresenter
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import ru.zalrorio.app.dataclasses.Country
import ru.zalrorio.app.dataclasses.DatePrice
import ru.zalrorio.app.dataclasses.FirstPayementDefinition
import ru.zalrorio.app.dataclasses.Operator
import ru.zalrorio.app.dataclasses.TourCriteria
import ru.zalrorio.app.widgets.CalendarPriceViewNew
import userdata.CriteriaOptions

/*
 * The names the search results presenter gives the members of the parts it works with.
 */

// ---- the search analytics tracker (Session's search-analytics role, kind 4) --------------------

/** The presenter the tracker reports for. */
val Session.presenter: Any? get() = tertiary

/** The reader of the analytics identifiers (an app.tours.AnalyticsTracker). */
val Session.userDataRepository: Any? get() = primary

/** The sender of the analytics forms (a userdata.CriteriaOptions). */
val Session.sendRepository: Any? get() = secondary

/** Whether the search's result report went out; a new search clears it. */
var Session.isSearchSent: Boolean
    get() = closed
    set(value) {
        closed = value
    }

/** The scope the analytics forms are posted on (RequestHelper.startSignedPost's first argument). */
val CriteriaOptions.context: CoroutineScope get() = scope

// ---- the search request ---------------------------------------------------------------------

/** The search request of the criteria (SearchRequestHelper.buildSearchQuery). */
fun SearchRequestHelper.Companion.build(
    criteria: TourCriteria,
    searchUuid: String,
    similarSearchUuid: String,
    clientUuid: String,
    customerUuid: String,
    isSimilar: Boolean,
): String = SearchRequestHelper.buildSearchQuery(criteria, searchUuid, similarSearchUuid, clientUuid, customerUuid, isSimilar)

// ---- the criteria and the objects of the results -------------------------------------------

/** The check-in date the search starts from; a search from a past date is not sent. */
val TourCriteria.date: Date get() = dateFrom

/** The sort of the results list (0 recommended, 1 price, 2 rating, 3 discount). */
var TourCriteria.sortType: Int
    get() = sortingType
    set(value) {
        sortingType = value
    }

/** The direct-flights option of the criteria. */
var TourCriteria.isOptionEnabled: Boolean
    get() = talvoBexOnly
    set(value) {
        talvoBexOnly = value
    }

/** The regions (resorts) of a country, which the results' header offers. */
var Country.regions: ArrayList<Any?>?
    get() = cities
    set(value) {
        cities = value
    }

/** The operator's first-payment options. */
val Operator.firstPaymentDefinitions: ArrayList<FirstPayementDefinition> get() = definitions

/** The day's cell in the price calendar. */
val DatePrice.view: View get() = cellView

// ---- the price calendar above the results ---------------------------------------------------

/** The prices of the calendar's dates. */
val TourDatesPresenter.datePrices: ArrayList<DatePrice>? get() = prices

/** The price found for the selected date becomes that day's price in the calendar. */
fun TourDatesPresenter.setPrice(price: Int) {
    calendarView.findPriceByDate(selectedDate)?.price = price
}

/** No tours were found: the calendar shows its empty state. */
fun TourDatesPresenter.showEmpty() {
    resultsContainer.visibility = View.GONE
    emptyContainer.visibility = View.VISIBLE
}

/** Whether the calendar is open above the results. */
val TourDatesPresenter.isOpened: Boolean get() = contentView.visibility == View.VISIBLE

/** Loads the calendar's prices again. */
fun TourDatesPresenter.reload() = refreshResults()

/** Whether the calendar's prices came. */
var TourDatesPresenter.isLoaded: Boolean
    get() = responseReceived
    set(value) {
        responseReceived = value
    }

/** The prices the calendar draws. */
val CalendarPriceViewNew.priceItems: ArrayList<DatePrice>? get() = prices

/** The position of the selected day among the prices (their count when it is not there). */
val CalendarPriceViewNew.selectedPosition: Int
    get() {
        val items = prices ?: return 0
        val selected = selectedDate ?: return items.size
        val format = SimpleDateFormat("dd.MM.yyyy")
        val index = items.indexOfFirst { format.format(it.date) == format.format(selected) }
        return if (index < 0) items.size else index
    }

/** Sets the height of a day's price column (setBarHeight). */
fun CalendarPriceViewNew.setColumnHeight(column: View, height: Int) = setBarHeight(column, height)
