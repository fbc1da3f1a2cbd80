/*
 * Shows a calendar of departure dates with the lowest tour price per day and reacts to the results
 * of the main hotel search. requestTours builds a query through buildSearchUrl and sends it with
 * RequestHelper. Parsed date prices arrive in onFiltersUpdated, which either replaces prices
 * (loadDirection 0) or adds a block before or after the loaded range (-1 or 1) and redraws
 * calendarView. refreshResults and onPageLoaded handle the hotel search outcome: they mark
 * searched dates as unavailable, then fall back to the cheapest remaining date, a search widened
 * by three days, or a similar-tours search. The flags criteriaApplied, skipNextUpdate and
 * expandedSearchPending are shared by these callbacks and decide whether a later callback is
 * ignored or redirected.
 */
package app.tours

import android.graphics.Point
import android.os.Handler
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.advert.ApiUrls
import app.analytics.EventTracker
import app.base.ResponseObject
import app.base.SearchCallback
import app.calendar.CalendarListener
import app.parsing.DataBaseHelper
import app.parsing.RequestHelper
import app.parsing.TourJsonParser
import app.prefs.Preferences
import app.search3.SearchPresenter
import com.google.android.gms.internal.measurement.E1_2
import com.google.android.gms.internal.measurement.Z1_2
import com.wang.avi.AVLoadingIndicatorView
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import ru.zalrorio.app.R
import ru.zalrorio.app.dataclasses.ABTest
import ru.zalrorio.app.dataclasses.DatePrice
import ru.zalrorio.app.dataclasses.Resort
import ru.zalrorio.app.dataclasses.TourCriteria
import ru.zalrorio.app.managers.UIManager
import ru.zalrorio.app.widgets.CalendarPriceViewNew

/**
 * Drives the low-price calendar of tour dates: loads date prices, switches between the empty,
 * loading and priced states and reports search statistics.
 */
class TourDatesPresenter : CalendarListener, SearchCallback {

    companion object {
        @JvmStatic
        fun resetCriteria(criterion: TourCriteria) {
            criterion.hotel = null
            criterion.maxPrice = 0
            criterion.minPrice = 0

            criterion.hotels = ArrayList<Any?>()
            criterion.cities = ArrayList<Any?>()
            criterion.isOneWay = false
            criterion.isBreakfast = false
            criterion.isRefundable = false
            criterion.includeHotels = false
            criterion.isAllInclusive = false
            criterion.regions = ArrayList<Any?>()
            criterion.mealTypes = ArrayList<Any?>()
            criterion.setOperators(ArrayList<Any?>())
            criterion.departureCities = ArrayList<Any?>()

            criterion.budget = 0.0
        }

        @JvmStatic
        fun isSameDay(d1: Date, d2: Date): Boolean {
            val format = SimpleDateFormat("dd.MM.yyyy")
            return format.format(d1) == format.format(d2)
        }

        @JvmStatic
        fun toDatePriceList(prices: ArrayList<*>): ArrayList<DatePrice> {
            val dateprices = ArrayList<DatePrice>()
            for (i in prices.indices) {
                dateprices.add(prices[i] as DatePrice)
            }
            return dateprices
        }
    }

    /**
     * Updates the bottom panel for the selected value with the same three branches that
     * scrollToSelectedDate applies to calendarView.getSelectedPrice(). A positive value shows the
     * choose button and fields, zero shows the search button with a no-information text, and a
     * negative value, as written by refreshResults for searched dates, hides the button and shows
     * the no-tours-on-this-date text.
     */
    override fun onIndexSelected(selectedIndex: Int) {
        val countText = countText
        // %,d groups digits with the separator of the default locale, so 45000 prints as 45,000
        // under an English locale.
        countText.text = String.format("%,d", selectedIndex)

        val serpDatesFragment = contentView
        if (selectedIndex > 0) {
            primaryButton.text = "Выбрать"

            primaryButton.visibility = View.VISIBLE
            serpDatesFragment.findViewById<View>(R.id.ll_choose_fields).visibility =
                    View.VISIBLE
            selectHint.visibility = View.VISIBLE

            emptyStateText.visibility = View.GONE
        }

        if (selectedIndex == 0) {

            primaryButton.visibility = View.VISIBLE
            primaryButton.text = "Найти туры"
            serpDatesFragment.findViewById<View>(R.id.ll_choose_fields).visibility =
                    View.GONE
            selectHint.visibility = View.GONE

            emptyStateText.visibility = View.VISIBLE
            emptyStateText.text = "Нет информации о доступных турах"
        }

        if (selectedIndex < 0) {

            primaryButton.visibility = View.GONE
            serpDatesFragment.findViewById<View>(R.id.ll_choose_fields).visibility =
                    View.GONE
            selectHint.visibility = View.GONE

            emptyStateText.visibility = View.VISIBLE
            emptyStateText.text = "Нет доступных туров на выбранную дату"
        }
    }

    /**
     * Starts loading date prices only when dateTo is not in the past, both night bounds are
     * positive, and the host activity and country are set. A past date shows the intro hint and a
     * message instead. A failed guard sends nothing and leaves loading unchanged.
     */
    fun requestTours() {
        val serpUi = searchController

        // Any dateTo instant before the current moment counts as past, including one earlier
        // today.
        if (serpUi.criteria.getDateTo().getTime() < System.currentTimeMillis()) {

            serpUi.serpUi.showIntroHint()
            serpUi.serpUi.activity?.let { UIManager.showMessage(it, "Выберите дату") }

        } else {
            val currentCriterion = serpUi.criteria
            if (currentCriterion != null && currentCriterion.minNights > 0 && currentCriterion.maxNights > 0) {
                val activity = hostActivity
                if (activity != null && currentCriterion.country != null) {
                    // Set before the request goes out; onPageLoaded and onFiltersUpdated clear it
                    // again.
                    loading = true

                    // buildSearchUrl also stores checkInFrom and checkInTo and may set the clamp
                    // flags as side effects, and it must run before the request because
                    // sendSearchStats later reads those fields.
                    val url = ApiUrls.DATE_PRICES + buildSearchUrl()
                    // Start time read by sendSearchStats for the request timestamp and for the
                    // elapsed seconds.
                    requestStartTime = System.currentTimeMillis()
                    RequestHelper.startGetRequest(this, activity, url, false)

                    progressContainer.visibility = View.VISIBLE
                    calendarView.startLoading()
                }
            }
        }
    }

    /**
     * Passes the raw response and its url to TourJsonParser for background parsing, with this
     * presenter as the receiver of the result.
     */
    override fun onTourSelected(url: String, str: String) {
        TourJsonParser.parseInBackground(this, url, str)
    }

    /**
     * Scans prices linearly and skips entries at or below zero, since zero means no information
     * and -1 marks a date already searched. The strict < keeps the first of equal prices: for [0,
     * 52000, -1, 48000, 48000] it returns the entry at index 3. It returns null when no entry is
     * positive, and prices at or above 100000000 are never chosen.
     */
    fun findCheapestPrice(): DatePrice? {
        var minPrice = 100000000
        var datePrice: DatePrice? = null
        for (i in prices.indices) {
            if (prices[i].price > 0 && prices[i].price < minPrice) {
                minPrice = prices[i].price
                datePrice = prices[i]
            }
        }
        return datePrice
    }

    /**
     * Returns the query part appended to ApiUrls.DATE_PRICES, with no leading separator. Direction
     * 0 asks for a window of 15 days on each side of selectedDate. Direction -1 asks for dayRange
     * days ending the day before the first loaded price, and direction 1 asks for the days after
     * the last one. Each window is clamped to minDate and maxDate.
     */
    fun buildSearchUrl(): String {
        var url: String
        val currentCriterion = searchController.criteria

        if (currentCriterion.getDateTo().getTime() < System.currentTimeMillis()) {

            searchController.serpUi.showIntroHint()
            searchController.serpUi.activity?.let { UIManager.showMessage(it, "Выберите дату") }

            // The empty string makes the caller request the bare DATE_PRICES address.
            return ""
        }

        val dateFormat = SimpleDateFormat("yyyy-MM-dd")

        url = "departureCity=" + currentCriterion.city.id

        val startDate = Date()
        val endDate = Date()

        if (loadDirection == 0) {
            // Worked case: with selectedDate on day D the window runs from D-15 to D+15; if
            // minDate is D-10, the start moves to D-10 and startClamped becomes true.
            startDate.time = selectedDate.getTime() - 15 * DateUtils.DAY_IN_MILLIS

            // The <= also flags the start when it lands exactly on minDate; the flag is only ever
            // set to true in this class.
            if (startDate.getTime() <= minDate.getTime()) {
                startDate.time = minDate.getTime()
                startClamped = true
            }

            endDate.time = selectedDate.getTime() + 15 * DateUtils.DAY_IN_MILLIS

            if (endDate.getTime() >= maxDate.getTime()) {
                endDate.time = maxDate.getTime()
                endClamped = true
            }
        }

        if (loadDirection == -1) {
            if (prices.size > 0) {
                endDate.time = prices[0].date.getTime() - DateUtils.DAY_IN_MILLIS
                // With dayRange 15 and the first loaded date on day F, the block runs from F-15 to
                // F-1, fifteen days that end just before the loaded range.
                startDate.time = prices[0].date.getTime() - dayRange * DateUtils.DAY_IN_MILLIS

                if (startDate.getTime() <= minDate.getTime()) {
                    startDate.time = minDate.getTime()
                    startClamped = true
                }

                if (endDate.getTime() >= maxDate.getTime()) {
                    endDate.time = maxDate.getTime()
                    endClamped = true
                }

            } else {
                // With nothing loaded there is no edge to extend from, so the call falls back to
                // the centred window; it recurses at most once because direction 0 never recurses.
                loadDirection = 0
                return buildSearchUrl()
            }

        }

        if (loadDirection == 1) {

            if (prices.size > 0) {

                // With the last loaded date on day L and dayRange 15, the block runs from L+1 to
                // L+15.
                startDate.time = prices[prices.size - 1].date.getTime() + DateUtils.DAY_IN_MILLIS
                endDate.time = prices[prices.size - 1].date.getTime() + dayRange * DateUtils.DAY_IN_MILLIS

                if (startDate.getTime() <= minDate.getTime()) {
                    startDate.time = minDate.getTime()
                    startClamped = true
                }

                if (endDate.getTime() >= maxDate.getTime()) {
                    endDate.time = maxDate.getTime()
                    endClamped = true
                }

            } else {
                // Same fallback as for direction -1 when no prices are loaded yet.
                loadDirection = 0
                return buildSearchUrl()
            }
        }

        // Kept for sendSearchStats, which reports the last requested window.
        checkInFrom = startDate
        checkInTo = endDate

        // Dates are formatted in the default time zone as year-month-day; the bracketed parameter
        // names and the ids are appended without URL encoding.
        url += "&checkInDateRange[from]=" + dateFormat.format(startDate)
        url += "&checkInDateRange[to]=" + dateFormat.format(endDate)
        url += "&nightRange[from]=" + currentCriterion.minNights
        url += "&nightRange[to]=" + currentCriterion.maxNights
        // Country is used without a null check here; requestTours checks it before calling.
        url += "&countries[]=" + currentCriterion.country.id
        url += "&touristGroup[adults]=" + searchController.criteria.adults
        url += "&touristGroup[kids]=" + searchController.criteria.children
        url += "&touristGroup[infants]=" + searchController.criteria.infants

        if (currentCriterion.getMeals() != null) {
            // Each entry becomes a repeated array parameter, so meals [2, 8] add
            // &meals[]=2&meals[]=8, and an empty list adds nothing.
            for (i in 0..currentCriterion.getMeals().size - 1) {
                url += "&meals[]=" + currentCriterion.getMeals().get(i)
            }
        }

        if (currentCriterion.getHotelCategories() != null) {
            for (i in 0..currentCriterion.getHotelCategories().size - 1) {
                url += "&hotelCategories[]=" + currentCriterion.getHotelCategories().get(i)
            }
        }

        if (currentCriterion.getResorts() != null) {
            // Every resort entry is cast to Resort; an entry of another type throws.
            for (i in 0..currentCriterion.getResorts().size - 1) {
                url +=
                        "&resorts[]=" + (currentCriterion.getResorts().get(i) as Resort).resortId
            }
        }

        return url
    }

    /**
     * Builds a Russian phrase for the travellers that the similar-tours summary uses. More than
     * one adult uses the count plus R.string.adult. Zero or one adult both give the fixed
     * one-adult phrase. Children and infants are counted together, so 2 adults, 1 child and 1
     * infant give the adult phrase followed by "с 2 детьми". It returns an empty string without an
     * activity.
     */
    fun describeTravelers(criterion: TourCriteria): String {
        var guests: String
        val activity = hostActivity

        if (activity != null) {

            if (criterion.adults > 1) {
                guests = criterion.adults.toString() + " " + activity.getString(R.string.adult)
            } else {
                guests = "1 взрослого"
            }

            val kids = criterion.children + criterion.infants

            if (kids != 0) {
                if (kids == 1) {
                    return guests + " c ребенком"
                }
                return guests + " с " + kids + " детьми"
            }

            return guests
        }

        return ""
    }

    /**
     * Switches to the no-tours state and starts a search on a broader copy of the criteria with 5
     * to 10 nights, the country's season dates when both are known, and no filters. The current
     * criteria is also changed: its nights become 5 to 10 and its cities are emptied.
     * criteriaApplied is set so that refreshResults ignores later callbacks.
     */
    fun showSimilarTours() {
        val serpUi = searchController
        val currentCriterion = serpUi.criteria

        emptyContainer.visibility = View.VISIBLE
        hintContainer.visibility = View.VISIBLE
        titleText.text = "Нет доступных туров"
        hintText.text = "Рекомендуем изменить критерии"

        filterBar.visibility = View.GONE
        actionContainer.visibility = View.VISIBLE

        filterContainer.visibility = View.VISIBLE
        similarButtonText.visibility = View.VISIBLE
        summaryText.visibility = View.VISIBLE
        similarButtonText.text = "Просмотрите похожие туры"

        val newCriterion = TourCriteria()
        newCriterion.copyFrom(currentCriterion)

        val dateFormat = SimpleDateFormat("d MMMM yyyy")

        newCriterion.minNights = 5
        newCriterion.maxNights = 10
        // Season dates replace the copied dates only when both ends exist; otherwise the copy
        // keeps the user's dates.
        if (currentCriterion.country.season.getStartDate() != null && currentCriterion.country.season.getEndDate() != null) {
            newCriterion.dateFrom = currentCriterion.country.season.getStartDate()
            newCriterion.dateTo = currentCriterion.country.season.getEndDate()
        }

        currentCriterion.minNights = newCriterion.minNights
        currentCriterion.maxNights = newCriterion.maxNights

        currentCriterion.cities = ArrayList<Any?>()

        // Filters are stripped after the nights and dates are set; resetCriteria does not touch
        // nights, dates or resorts.
        resetCriteria(newCriterion)
        criteriaApplied = true
        skipNextUpdate = false
        // restartSimilarSearch runs before the summary is built and before startSearch, which at
        // the end receives the same newCriterion object.
        serpUi.restartSimilarSearch(newCriterion)

        // Summary shape: country name, then each resort name followed by a comma, then the night
        // range, the dates in the default locale's long month names, and the travellers.
        var summaryStr = newCriterion.country.name + ", "

        for (i in 0..newCriterion.getResorts().size - 1) {
            summaryStr = summaryStr + (newCriterion.getResorts().get(i) as Resort).resortName + ", "
        }

        summaryStr = summaryStr + newCriterion.minNights + " - " + newCriterion.maxNights + " ночей " +
                "на " + dateFormat.format(newCriterion.getDateFrom()) + " - " +
                dateFormat.format(newCriterion.getDateTo()) + " и " +
                describeTravelers(currentCriterion)


        summaryText.text = summaryStr

        // The flag is set before startSearch so that the search already runs as a similar search.
        serpUi.isSimilarSearch = true
        serpUi.startSearch(newCriterion)
    }

    /**
     * Runs after the hotel search finishes and decides what the user sees when it found nothing to
     * show. A pending skipNextUpdate is consumed once and returns. A detached fragment or already
     * applied criteria also return. Otherwise the searched dates are marked -1 and the calendar is
     * redrawn. Then the method picks, in order: the filter-reset state, the cheapest remaining
     * date, a search widened to three extra days on each side for a single day, or similar tours.
     */
    fun refreshResults() {
        if (skipNextUpdate) {
            skipNextUpdate = false
            return
        }

        val serpDatesUi = searchController

        if (!serpDatesUi.serpUi.isAdded || criteriaApplied) {
            return
        }

        var calendarPrice: DatePrice?
        var selectedPrice: DatePrice?
        val currentCriterion = serpDatesUi.criteria

        // A range of zero days marks only the first entry that falls on dateTo, then stops.
        if (UIManager.getDaysBetween(currentCriterion.getDateFrom(), currentCriterion.getDateTo()) == 0) {
            for (i in prices.indices) {

                if (isSameDay(prices.get(i).date, currentCriterion.getDateTo())) {

                    calendarPrice =
                            calendarView.findPriceByDate(currentCriterion.getDateTo())
                    if (calendarPrice != null) {
                        // The calendar keeps its own DatePrice objects, so the value is set on the
                        // calendar's entry as well as on the list entry before redrawing.
                        calendarPrice.price = -1
                    }

                    prices.get(i).price = -1

                    // Очистили весь календарик

                    val root: ViewGroup? = calendarView.rootLayout
                    // The layout is emptied so renderPrices draws the updated list on a blank root
                    // instead of on top of the old cells.
                    root?.removeAllViews()

                    calendarView.renderPrices(prices)
                    break
                }
            }
        } else {
            for (i in prices.indices) {

                // Both ends are inclusive and compared as exact timestamps, so an entry on the
                // last day whose time is later than dateTo's is not marked.
                if (prices.get(i).date.getTime() >= currentCriterion.getDateFrom()
                                .getTime() &&
                                prices.get(i).date.getTime() <= currentCriterion.getDateTo()
                                        .getTime()) {

                    calendarPrice =
                            calendarView.findPriceByDate(currentCriterion.getDateTo())
                    if (calendarPrice != null) {
                        calendarPrice.price = -1
                    }

                    prices.get(i).price = -1
                }
            }

            // Очистили весь календарик

            val root: ViewGroup? = calendarView.rootLayout
            root?.removeAllViews()

            calendarView.renderPrices(prices)
        }

        // Because && binds tighter than ||, the resort check is one conjunction of its three
        // parts, and the whole alternative must also have serpDatesUi.hotelsLoaded true.
        if ((currentCriterion.getHotelCategories() != null && currentCriterion.getHotelCategories().size > 0 ||
                        currentCriterion.getMeals() != null && currentCriterion.getMeals().size > 0 ||
                        currentCriterion.getResorts() != null &&
                        currentCriterion.getResorts().size > 0 &&
                        serpDatesUi.criteria.getResorts().size <= 0) && serpDatesUi.hotelsLoaded) {

            emptyContainer.visibility = View.VISIBLE
            hintContainer.visibility = View.VISIBLE

            actionContainer.visibility = View.GONE
            filterBar.visibility = View.VISIBLE
            titleText.text = "Нет доступных туров"
            hintText.text = "Рекомендуем сбросить фильтры"

            filterContainer.visibility = View.VISIBLE

            calendarView.visibility = View.GONE

            contentView.findViewById<View>(R.id.calendar_button_open_bottom).visibility =
                    View.GONE

            summaryText.visibility = View.GONE
            resultsContainer.visibility = View.GONE

            val newCriterion: TourCriteria

            // Each chip is shown only for a filter that is set, so the user sees which filters
            // caused the empty result.
            if (currentCriterion.getHotelCategories() != null && currentCriterion.getHotelCategories().size > 0) {
                categoryChip.visibility = View.VISIBLE
            } else {
                categoryChip.visibility = View.GONE
            }
            if (currentCriterion.getMeals() != null && currentCriterion.getMeals().size > 0) {
                mealChip.visibility = View.VISIBLE
            } else {
                mealChip.visibility = View.GONE
            }
            if (currentCriterion.getResorts() != null &&
                    currentCriterion.getResorts().size > 0) {
                resortChip.visibility = View.VISIBLE
            } else {
                resortChip.visibility = View.GONE
            }

            // The stripped copy restarts the search without filters, and criteriaApplied blocks
            // any further refreshResults.
            newCriterion = TourCriteria()
            newCriterion.copyFrom(currentCriterion)
            resetCriteria(newCriterion)

            serpDatesUi.restartSimilarSearch(newCriterion)
            criteriaApplied = true
            return
        }

        // The cheapest date is searched after the marking above, so dates just searched (now -1)
        // cannot be chosen.
        selectedPrice = findCheapestPrice()

        if (selectedPrice != null) {
            showSelectedPrice(selectedPrice)
            return
        }

        // Only a single-day search is widened; a multi-day search that found nothing goes straight
        // to similar tours.
        if (isSameDay(currentCriterion.getDateFrom(), currentCriterion.getDateTo())) {
            // Repeat the search with three extra days on each side
            val similarCriterion = TourCriteria()
            similarCriterion.copyFrom(currentCriterion)

            // Cleared again by whichever response callback handles the widened search.
            serpDatesUi.detailsRequested = true
            val detailsHandler = Handler()
            // Handler() binds to the looper of the calling thread, so ReloadRunnable with argument
            // 1 runs on that thread half a second later.
            detailsHandler.postDelayed(ReloadRunnable(this, 1), 500)

            // Worked case: dateFrom and dateTo on day D become D-3 and D+3, a seven-day search.
            similarCriterion.dateFrom =
                    Date(currentCriterion.getDateFrom().getTime() - 3 * DateUtils.DAY_IN_MILLIS)
            similarCriterion.dateTo =
                    Date(currentCriterion.getDateTo().getTime() + 3 * DateUtils.DAY_IN_MILLIS)
            // Makes the next onPageLoaded, or onFiltersUpdated with direction 0, take the
            // follow-up branch and clear this flag.
            expandedSearchPending = true

            serpDatesUi.isSimilarSearch = true
            serpDatesUi.startSearch(similarCriterion)
        } else {
            showSimilarTours()
        }
    }

    /**
     * Clears the drawn calendar and the loaded prices, returns to a centred load and requests
     * again; if requestTours fails its guards, the calendar stays empty.
     */
    fun resetResults() {
        val rootLayout = calendarView.rootLayout
        rootLayout?.removeAllViews()

        prices = ArrayList()
        loadDirection = 0
        requestTours()

        resultsContainer.visibility = View.GONE
        emptyContainer.visibility = View.GONE
    }

    /**
     * Finds the available entry that falls on selectedDate by comparing both as strings in the
     * dateFormat field, which must be set first. It refreshes the same three-state panel as
     * onIndexSelected from the calendar's selected price. It then posts ScrollRunnable with a
     * pixel offset and the screen width. The loop does not break, so each matching entry posts its
     * own runnable.
     */
    fun scrollToSelectedDate() {
        val activity = hostActivity

        if (activity != null) {

            var selectedDate: String
            var priceDate: String

            for (i in prices.indices) {
                // The local String variables shadow the fields of the same name, so
                // this.selectedDate is needed to read the Date field.
                selectedDate = dateFormat.format(this.selectedDate)
                priceDate = dateFormat.format(prices.get(i).date)

                if (selectedDate == priceDate && prices.get(i).isAvailable) {

                    countText.text = String.format("%,d", calendarView.getSelectedPrice())

                    val serpDateFragment = contentView

                    if (calendarView.getSelectedPrice() > 0) {

                        primaryButton.text = "Выбрать"
                        primaryButton.visibility = View.VISIBLE
                        serpDateFragment.findViewById<View>(R.id.ll_choose_fields).visibility =
                                View.VISIBLE
                        selectHint.visibility = View.VISIBLE

                        emptyStateText.visibility = View.GONE
                    }

                    if (calendarView.getSelectedPrice() == 0) {

                        primaryButton.visibility = View.VISIBLE
                        primaryButton.text = "Найти туры"
                        serpDateFragment.findViewById<View>(R.id.ll_choose_fields).visibility =
                                View.GONE
                        selectHint.visibility = View.GONE

                        emptyStateText.visibility = View.VISIBLE
                        emptyStateText.text = "Нет информации о доступных турах"
                    }

                    if (calendarView.getSelectedPrice() < 0) {

                        primaryButton.visibility = View.GONE
                        serpDateFragment.findViewById<View>(R.id.ll_choose_fields).visibility =
                                View.GONE
                        selectHint.visibility = View.GONE

                        emptyStateText.visibility = View.VISIBLE
                        emptyStateText.text = "Нет доступных туров на выбранную дату"
                    }

                    // Offset in pixels from the entry's index: index 10 at density 2.0 gives 10 *
                    // 2.0 * 43 = 860, plus 21, which is 881.
                    val scrollX: Int = (i * activity.getResources().getDisplayMetrics().density * 43.0f).toInt() + 21

                    val display = activity.getWindowManager().getDefaultDisplay()
                    val size = Point()
                    // getSize fills the point with the display size in pixels; only the width is
                    // passed on.
                    display.getSize(size)
                    val screenWidth = size.x

                    val selectDateHandler = Handler()
                    // The scroll is delayed half a second on the current thread's looper.
                    selectDateHandler.postDelayed(ScrollRunnable(this, scrollX, screenWidth), 500)
                }
            }
        }
    }

    /**
     * Narrows the criteria to one date that has a price, selects that date in the calendar, resets
     * the search and shows the not-found message with the calendar and an "also found" note for
     * that date. selectedDate is assigned before scrollToSelectedDate at the end, which looks up
     * that field.
     */
    fun showSelectedPrice(datePrice: DatePrice) {
        val serpDatesUi = searchController

        val currentCriterion = serpDatesUi.criteria
        currentCriterion.dateFrom = datePrice.date
        currentCriterion.dateTo = datePrice.date

        // A new Date with the same time is passed, so the calendar does not hold the same instance
        // as the DatePrice.
        calendarView.setSelectedDate(Date(datePrice.date.getTime()))

        serpDatesUi.resetSearch()
        // Set together with the reset so that refreshResults ignores the callbacks that follow
        // this reset.
        criteriaApplied = true
        selectedDate = datePrice.date

        emptyContainer.visibility = View.VISIBLE
        resultsContainer.visibility = View.VISIBLE
        hintContainer.visibility = View.VISIBLE
        titleText.text = "Нам не удалось найти туры"
        hintText.text =
                "Воспользуетесь календарем низких цен для поиска доступных дат вылетов"

        filterBar.visibility = View.GONE
        actionContainer.visibility = View.GONE
        calendarView.visibility = View.VISIBLE
        contentView.findViewById<View>(R.id.calendar_button_open_bottom).visibility = View.VISIBLE
        filterContainer.visibility = View.GONE
        similarContainer.visibility = View.GONE

        alsoFoundText.visibility = View.VISIBLE

        alsoFoundText.text =
            "Также мы нашли предложения с вылетом " + SimpleDateFormat("d MMMM yyyy").format(
                datePrice.date
            ) +
            ", которые вы можете посмотреть ниже"

        scrollToSelectedDate()
    }

    override fun onDateSelected(dateIndex: Date) {

    }

    /**
     * Handles the hotel page response. On the normal path it may hide the calendar depending on
     * the loaded prices. After a widened same-day search it clears the pending flags and shows
     * similar tours. Both paths then report stats with error code 1 and zero coverage and clear
     * loading.
     */
    override fun onPageLoaded(serverCode: Int, message: String?) {
        progressContainer.visibility = View.GONE

        if (!expandedSearchPending) {
            // The calendar stays only when every loaded date is without a price
            var hideCalendar = true
            // The isInitialized check guards the lateinit list. Missing or empty prices hide the
            // calendar. [0, 0] keeps it visible, while [0, 50000] hides it.
            if (::prices.isInitialized && prices.size != 0) {
                hideCalendar = false
                for (i in prices.indices) {
                    if (prices.get(i).price > 0) {
                        hideCalendar = true
                        break
                    }
                }
            }

            if (hideCalendar) {
                calendarView.visibility = View.GONE
                contentView.findViewById<View>(R.id.calendar_button_open_bottom).visibility =
                        View.GONE
            }
        } else {
            // The widened search is handled once: the flag and detailsRequested are cleared before
            // similar tours are shown.
            expandedSearchPending = false
            searchController.detailsRequested = false
            skipNextUpdate = true
            showSimilarTours()
        }

        sendSearchStats(1, serverCode, 0)
        loading = false
    }

    /**
     * Window of the last request built by buildSearchUrl; it stays null until one is built and is
     * read by sendSearchStats.
     */
    var checkInFrom: Date? = null
    var checkInTo: Date? = null
    var requestStartTime: Long = 0

    /**
     * True while a widened same-day search is pending; set by refreshResults and cleared by the
     * response callbacks.
     */
    var expandedSearchPending: Boolean = false
    /**
     * When true, the next refreshResults call only clears it and returns.
     */
    var skipNextUpdate: Boolean = false
    /**
     * Set true when onFiltersUpdated handles a response for an attached fragment.
     */
    var responseReceived: Boolean = false
    /**
     * True from sending the date-price request until a response callback finishes.
     */
    var loading = false

    var hostActivity: FragmentActivity? = null
    var tracker: EventTracker? = null

    /**
     * Must be assigned before scrollToSelectedDate, which uses it to compare days.
     */
    lateinit var dateFormat: SimpleDateFormat

    /**
     * Centre of the first window; minDate and maxDate bound every requested window.
     */
    lateinit var selectedDate: Date
    lateinit var minDate: Date
    lateinit var maxDate: Date
    /**
     * Set to true when a window reaches minDate or maxDate; nothing in this class resets them.
     */
    var startClamped: Boolean = false
    var endClamped: Boolean = false

    /**
     * The first and last entries are taken as the edges of the loaded range, so blocks are
     * prepended or appended to keep the list in date order.
     */
    lateinit var prices: ArrayList<DatePrice>
    /**
     * Once true, refreshResults does nothing until it is set false again.
     */
    var criteriaApplied: Boolean = false
    /**
     * 0 loads a centred window, -1 the days before the loaded range, 1 the days after it.
     */
    var loadDirection: Int = 0
    /**
     * Length in days of each extra block; with 0 the backward window would start after its end.
     */
    var dayRange: Int = 0

    /**
     * Root that findViewById is called on for views without their own field.
     */
    lateinit var contentView: RelativeLayout
    /**
     * Source of the current criteria and of serpUi, whose isAdded state gates the response
     * handlers.
     */
    lateinit var searchController: SearchPresenter
    lateinit var emptyContainer: RelativeLayout
    lateinit var hintContainer: RelativeLayout
    lateinit var hintText: TextView
    lateinit var actionContainer: LinearLayout
    lateinit var filterBar: LinearLayout
    lateinit var titleText: TextView
    lateinit var subtitleText: TextView
    lateinit var noteText: TextView
    lateinit var categoryChip: TextView
    lateinit var mealChip: TextView
    lateinit var resortChip: TextView
    lateinit var filterContainer: RelativeLayout
    lateinit var similarButtonText: TextView
    lateinit var summaryText: TextView
    lateinit var calendarView: CalendarPriceViewNew
    lateinit var progressContainer: RelativeLayout
    lateinit var loadingIndicator: AVLoadingIndicatorView
    lateinit var resultsContainer: RelativeLayout
    lateinit var similarContainer: LinearLayout
    lateinit var countText: TextView
    lateinit var selectHint: TextView
    lateinit var primaryButton: TextView
    lateinit var alsoFoundText: TextView
    lateinit var emptyStateText: TextView

    /**
     * Builds a form-encoded record of the search (route, dates, nights, travellers, filters, A/B
     * tests) and its outcome, then posts it signed to ApiUrls.SEARCH_STATS. coverageRate is a
     * percentage, and errorCode is 0 from onFiltersUpdated and 1 from onPageLoaded.
     */
    fun sendSearchStats(errorCode: Int, serverCode: Int, coverageRate: Int) {

        val currentCriterion = searchController.criteria
        val activity = hostActivity

        val fromDate = checkInFrom
        val toDate = checkInTo
        val startTime = requestStartTime

        var statsData: String

        if (activity != null) {
            UIManager.getHotels(activity)
            // The start time contains a space and colons, so it is URL-encoded; the
            // single-argument encode uses the platform's default charset.
            statsData = "data[timestamp]=" + URLEncoder.encode(
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(startTime)))
            statsData += "&data[fromCity]=" + currentCriterion.city.id

            if (currentCriterion.country != null) {
                statsData += "&data[toCountry0]=" + currentCriterion.country.id
            }

            statsData += "&data[toCountry1]=0"
            statsData += "&data[toCountry2]=0"

            // Fills at most five slots, toCity0 to toCity4. With two resorts, slots 0 and 1 get
            // resort ids and the next loop writes 0 into slots 2 to 4.
            for (i in 0..currentCriterion.getResorts().size - 1) {
                statsData += "&data[toCity" + i + "]=" +
                        (currentCriterion.getResorts().get(i) as Resort).resortId
                if (i == 4) {
                    break
                }
            }

            // Additive binds tighter than the range operator, so this is size..4; with five or
            // more resorts the range is empty and no zero slots are added.
            for (i in currentCriterion.getResorts().size..5 - 1) {
                statsData += "&data[toCity" + i + "]=0"
                if (i == 4) {
                    break
                }
            }

            // All five hotel slots are always sent as 0.
            for (i in 0..5 - 1) {
                statsData += "&data[hotel" + i + "]=0"
            }

            val dateFormat = SimpleDateFormat("yyyy-MM-dd")
            statsData += "&data[dateFrom]=" + URLEncoder.encode(dateFormat.format(fromDate))
            statsData += "&data[dateTo]=" + URLEncoder.encode(dateFormat.format(toDate))
            statsData += "&data[nightFrom]=" + currentCriterion.minNights
            statsData += "&data[nightTo]=" + currentCriterion.maxNights
            statsData += "&data[adults]=" + currentCriterion.adults
            statsData += "&data[kids]=" + currentCriterion.children
            statsData += "&data[infants]=" + currentCriterion.infants

            if (Z1_2.J(activity)) {
                statsData += "&data[customer_hash]=" + Z1_2.I(activity)
            }

            statsData += "&data[advert_id]=" + Preferences.getStringPref(activity, "ADVERT_ID")

            // Each A/B test row adds its uuid, its slug and version b when its variant is 1,
            // otherwise a; with no rows nothing is added.
            val dalroMex: ArrayList<ABTest> = E1_2.q(DataBaseHelper(activity)
                    .getWritableDatabase())

            for (i in 0..dalroMex.size - 1) {
                statsData += "&data[ab_tests][" + i + "][uuid]=" + dalroMex.get(i).testGuid
                statsData += "&data[ab_tests][" + i + "][slug]=" + dalroMex.get(i).testValue
                statsData += "&data[ab_tests][" + i + "][version]=" +
                        if (dalroMex.get(i).getVariant() == 1) "b" else "a"
            }


            statsData += "&data[source]=android"

            // Elapsed whole seconds since requestStartTime; 2499 ms gives 2.
            statsData += "&data[timeFinished]=" + (System.currentTimeMillis() - startTime) / 1000
            statsData += "&data[percentCovered]=" + coverageRate
            statsData += "&data[error]=" + errorCode
            statsData += "&data[serverCode]=" + serverCode

            // Each category group is set to 1 when any of its ids is selected. hotelCategory_all
            // is 1 only when no group matched. Categories [3, 9] give _3=1, _4=1, all=0. contains
            // compares boxed values, so ids must be stored as Int to match.
            var hasHotels = false

            if (!currentCriterion.getHotelCategories()
                            .contains(7) && !currentCriterion.getHotelCategories()
                            .contains(8)) {
                statsData += "&data[hotelCategory_5]=0"
            } else {
                statsData += "&data[hotelCategory_5]=1"
                hasHotels = true
            }

            if (currentCriterion.getHotelCategories().contains(4)
                    || currentCriterion.getHotelCategories().contains(9)) {
                statsData += "&data[hotelCategory_4]=1"
                hasHotels = true
            } else {
                statsData += "&data[hotelCategory_4]=0"
            }

            if (currentCriterion.getHotelCategories().contains(3)) {
                statsData += "&data[hotelCategory_3]=1"
                hasHotels = true
            } else {
                statsData += "&data[hotelCategory_3]=0"
            }

            if (currentCriterion.getHotelCategories().contains(1)
                    || currentCriterion.getHotelCategories().contains(2)) {
                statsData += "&data[hotelCategory_2]=1"
                // Ids 1 or 2 set both the _2 and the _1 field together.
                statsData += "&data[hotelCategory_1]=1"
                hasHotels = true
            } else {
                statsData += "&data[hotelCategory_2]=0"
                statsData += "&data[hotelCategory_1]=0"
            }

            if (currentCriterion.getHotelCategories().contains(6)
                    || currentCriterion.getHotelCategories().contains(11)) {
                statsData += "&data[hotelCategory_villa]=1"
                hasHotels = true
            } else {
                statsData += "&data[hotelCategory_villa]=0"
            }

            if (currentCriterion.getHotelCategories().contains(5)) {
                statsData += "&data[hotelCategory_apartments]=1"
                hasHotels = true
            } else {
                statsData += "&data[hotelCategory_apartments]=0"
            }

            if (currentCriterion.getHotelCategories().contains(10)) {
                statsData += "&data[hotelCategory_hostel]=1"
                hasHotels = true
            } else {
                statsData += "&data[hotelCategory_hostel]=0"
            }

            if (currentCriterion.getHotelCategories().contains(12)) {
                statsData += "&data[hotelCategory_club_hotel]=1"
                hasHotels = true
            } else {
                statsData += "&data[hotelCategory_club_hotel]=0"
            }

            if (currentCriterion.getHotelCategories().contains(13)) {
                statsData += "&data[hotelCategory_aparthotel]=1"
                hasHotels = true
            } else {
                statsData += "&data[hotelCategory_aparthotel]=0"
            }

            if (currentCriterion.getHotelCategories().contains(14)) {
                statsData += "&data[hotelCategory_hotel_complex]=1"
                hasHotels = true
            } else {
                statsData += "&data[hotelCategory_hotel_complex]=0"
            }

            if (currentCriterion.getHotelCategories().contains(15)) {
                statsData += "&data[hotelCategory_resort_city]=1"
                hasHotels = true
            } else {
                statsData += "&data[hotelCategory_resort_city]=0"
            }

            if (currentCriterion.getHotelCategories().contains(16)) {
                statsData += "&data[hotelCategory_sanatorium]=1"
                hasHotels = true
            } else {
                statsData += "&data[hotelCategory_sanatorium]=0"
            }

            if (currentCriterion.getHotelCategories().contains(17)) {
                statsData += "&data[hotelCategory_pension]=1"
                hasHotels = true
            } else {
                statsData += "&data[hotelCategory_pension]=0"
            }

            if (currentCriterion.getHotelCategories().contains(18)) {
                statsData += "&data[hotelCategory_holiday_house]=1"
                hasHotels = true
            } else {
                statsData += "&data[hotelCategory_holiday_house]=0"
            }

            if (currentCriterion.getHotelCategories().contains(19)) {
                statsData += "&data[hotelCategory_restBase]=1"
                hasHotels = true
            } else {
                statsData += "&data[hotelCategory_restBase]=0"
            }

            if (currentCriterion.getHotelCategories().contains(20)) {
                statsData += "&data[hotelCategory_guest_house]=1"
                hasHotels = true
            } else {
                statsData += "&data[hotelCategory_guest_house]=0"
            }

            if (currentCriterion.getHotelCategories().contains(22)) {
                statsData += "&data[hotelCategory_boutique_hotel]=1"
                hasHotels = true
            } else {
                statsData += "&data[hotelCategory_boutique_hotel]=0"
            }

            if (currentCriterion.getHotelCategories().contains(21)) {
                statsData += "&data[hotelCategory_hotel]=1"
                hasHotels = true
            } else {
                statsData += "&data[hotelCategory_hotel]=0"
            }

            if (!hasHotels) {
                statsData += "&data[hotelCategory_all]=1"
            } else {
                statsData += "&data[hotelCategory_all]=0"
            }

            // Same scheme for meals: [3] gives meal_fb=1 and meal_all=0, and an empty list gives
            // meal_all=1.
            var hasFood = false


            if (currentCriterion.getMeals().contains(8)) {
                statsData += "&data[meal_uai]=1"
                hasFood = true
            } else {
                statsData += "&data[meal_uai]=0"
            }

            if (currentCriterion.getMeals().contains(1)) {
                statsData += "&data[meal_ai]=1"
                hasFood = true
            } else {
                statsData += "&data[meal_ai]=0"
            }

            if (currentCriterion.getMeals().contains(2)) {
                statsData += "&data[meal_bb]=1"
                hasFood = true
            } else {
                statsData += "&data[meal_bb]=0"
            }

            if (currentCriterion.getMeals().contains(3)
                    || currentCriterion.getMeals().contains(4)) {
                statsData += "&data[meal_fb]=1"
                hasFood = true
            } else {
                statsData += "&data[meal_fb]=0"
            }

            if (currentCriterion.getMeals().contains(5)
                    || currentCriterion.getMeals().contains(6)) {
                statsData += "&data[meal_hb]=1"
                hasFood = true
            } else {
                statsData += "&data[meal_hb]=0"
            }

            if (currentCriterion.getMeals().contains(7)) {
                statsData += "&data[meal_ro]=1"
                hasFood = true
            } else {
                statsData += "&data[meal_ro]=0"
            }

            if (currentCriterion.getMeals().contains(10)) {
                statsData += "&data[meal_lhb]=1"
                hasFood = true
            } else {
                statsData += "&data[meal_lhb]=0"
            }

            if (currentCriterion.getMeals().contains(11)) {
                statsData += "&data[meal_ai_no_alc]=1"
                hasFood = true
            } else {
                statsData += "&data[meal_ai_no_alc]=0"
            }

            if (!hasFood) {
                statsData += "&data[meal_all]=1"
            } else {
                statsData += "&data[meal_all]=0"
            }

            val clientUuid = Preferences.getStringPref(activity, "CLIENT_UUID")
            // The client uuid goes outside the data[] namespace and is added only when non-empty.
            if (!TextUtils.isEmpty(clientUuid)) {
                statsData += "&clientUuid=" + Preferences.getStringPref(activity, "CLIENT_UUID")
            }
        } else {
            statsData = ""
        }

        // Sent with no receiver for the reply.
        RequestHelper.startSignedPost(
                activity,
                null,
                ApiUrls.SEARCH_STATS,
                statsData,
                false
        )
    }

    override fun onDestinationChosen(response: ResponseObject, destination: String) {}

    /**
     * Receives the parsed date prices. With direction 0 it either finishes a pending widened
     * search or replaces the list and shows the calendar. With direction -1 or 1 it inserts the
     * new block before or after the loaded dates. Then it reports the share of priced dates.
     */
    override fun onFiltersUpdated(
            groupType: String,
            availableFilters: ArrayList<*>
    ) {

        val serpUi = searchController

        if (!serpUi.serpUi.isAdded) {
            return
        }

        // Runs only after the isAdded check, so a detached fragment's response changes nothing,
        // and loading keeps its value.
        responseReceived = true
        progressContainer.visibility = View.GONE

        // Ответ на первый запрос по всему диапазону дат
        if (loadDirection == 0) {

            // This branch picks from the prices already loaded and does not use availableFilters.
            if (expandedSearchPending) {
                expandedSearchPending = false
                serpUi.detailsRequested = false
                skipNextUpdate = true

                var hasPrice = false
                for (i in prices.indices) {
                    if (prices.get(i).price > 0) {
                        hasPrice = true
                        break
                    }
                }

                // With no positive entry the result is null and similar tours are shown instead.
                val cheapestPrice = if (hasPrice) findCheapestPrice() else null

                if (cheapestPrice != null) {
                    showSelectedPrice(cheapestPrice)
                } else {
                    showSimilarTours()
                }

            } else {
                // The first response replaces the whole list; an empty response hides the calendar
                // and its open button.
                prices = toDatePriceList(availableFilters)

                if (availableFilters.size > 0) {
                    calendarView.renderPrices(prices)

                    val calendarScrollHandler = Handler()
                    // ReloadRunnable with argument 0 runs half a second after the first render.
                    calendarScrollHandler.postDelayed(ReloadRunnable(this, 0), 500)

                    calendarView.visibility = View.VISIBLE
                    resultsContainer.visibility = View.VISIBLE
                    contentView.findViewById<View>(R.id.calendar_button_open_bottom).visibility =
                            View.VISIBLE
                    contentView.visibility = View.VISIBLE
                } else {
                    calendarView.visibility = View.GONE
                    contentView.findViewById<View>(R.id.calendar_button_open_bottom).visibility =
                            View.GONE
                }
            }
        } else {
            // Подгрузка дат до или после уже показанного диапазона
            val tempPrices = toDatePriceList(availableFilters)

            if (availableFilters.size > 0) {


                if (loadDirection == -1) {
                    // Inserted at index 0 because the block covers the days just before the first
                    // loaded date.
                    prices.addAll(0, tempPrices)

                    val root: ViewGroup? = calendarView.rootLayout
                    root?.removeAllViews()

                    calendarView.renderPrices(prices)

                    // Blocks of 15 or more entries go through InsertPricesRunnable after 300 ms,
                    // with 0 here and 1 for the forward case; smaller blocks scroll to the
                    // selected date at once.
                    if (tempPrices.size >= 15) {

                        val lazyPricesHandler = Handler()
                        lazyPricesHandler.postDelayed(InsertPricesRunnable(this, tempPrices, 0), 300)
                    } else {
                        scrollToSelectedDate()
                    }
                }

                if (loadDirection == 1) {
                    // Appended because the block covers the days after the last loaded date.
                    prices.addAll(tempPrices)

                    val root: ViewGroup? = calendarView.rootLayout
                    root?.removeAllViews()

                    calendarView.renderPrices(prices)

                    if (tempPrices.size >= 15) {

                        val lazyPricesHandler = Handler()
                        lazyPricesHandler.postDelayed(InsertPricesRunnable(this, tempPrices, 1), 300)
                    } else {
                        scrollToSelectedDate()
                    }
                }
            }
        }


        var priceCount = 0

        // Доля дат с ценой в процентах для статистики
        if (availableFilters.size > 0) {
            val collectedPrices = toDatePriceList(availableFilters)

            for (i in 0..collectedPrices.size - 1) {
                if (collectedPrices.get(i).price > 0) {
                    priceCount++
                }
            }
            // Integer percentage: 12 priced out of 30 gives 40, and 7 of 9 gives 77, since 700 / 9
            // rounds down.
            priceCount = priceCount * 100 / availableFilters.size
        } else {
            priceCount = 0
        }

        // A response that reaches this point is always reported with error code 0 and server code
        // 200.
        sendSearchStats(0, 200, priceCount)

        loading = false
    }


}
