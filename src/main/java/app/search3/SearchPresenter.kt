/*
 * Runs the hotel search results screen. startSearch resets the SearchCache lists, creates the
 * search UUIDs, posts a signed analytics request and starts an asynchronous search through
 * searchCallbackHelper. Later calls to requestPartialResults or onSearchCompleted ask the search
 * repository for a page of results with a row limit. Each page comes back through onItemsAdded,
 * which sorts the hotels, merges them into the cached list and hands them to the SerpFragment.
 * Shared mutable state links these calls: the UUIDs, the searchStarted and hotelsLoaded flags, and
 * the cached hotels. onSearchCompleted sets searchStarted, and onItemsAdded clears it, so only the
 * page that follows completion is handled as final.
 */
package app.search3

import app.analytics.Session
import analyticsparams.AnalyticsParamsBuilder
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.auth.CriteriaChecker
import comparison.CriteriaComparator
import app.advert.ApiUrls
import app.ui.listeners.IndexCallback as SearchCallback
import app.ui.listeners.TextProvider
import app.parsing.RequestHelper
import core.SearchCache
import dispatch.SearchCallbackHelper
import events.Api
import merging.HotelFilter
import merging.HotelMerger
import multisearch.ItemKey
import app.ordering.SortComparator
import app.search2.AsyncSearchRepository
import repository.SearchRepository
import app.search2.SolmeriaCallbackAdapter
import app.search.SearchRequestHelper
import app.search.TourSearchHelper
import singlesearch.SearchRunner
import sorting.HotelSorter
import strings.StringUtils
import tasks.DelayedAction2
import app.tours.AnalyticsTracker
import app.tours.DelayedUpdateTask
import tours.SerpClickListener
import app.tours.SerpFragment
import app.tours.TourDatesPresenter
import userdata.CriteriaOptions
import java.text.DateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.Timer
import java.util.UUID
import kotlin.jvm.internal.Ref
import ru.zalrorio.app.dataclasses.Country
import ru.zalrorio.app.dataclasses.DatePrice
import ru.zalrorio.app.dataclasses.FirstPayementDefinition
import ru.zalrorio.app.dataclasses.Hotel
import ru.zalrorio.app.dataclasses.Lottery
import ru.zalrorio.app.dataclasses.Operator
import ru.zalrorio.app.dataclasses.Tour
import ru.zalrorio.app.dataclasses.TourCriteria
import ru.zalrorio.app.managers.UIManager
import ru.zalrorio.app.widgets.CalendarPriceViewNew

/**
 * Receives search callbacks. onIndexSelected gets a status index, onItemsAdded gets hotel pages,
 * and onItemsRemoved gets a list that is stored as operators. The two criteria arguments are
 * compared once in init; after that only the first one is used.
 */
class SearchPresenter(
    _serpUIController: SerpFragment,
    _productType: TextProvider,
    _clientUuid: String,
    _customerUuid: String,
    _searchRepository: SearchRepository,
    _asyncSearchRepository: AsyncSearchRepository,
    _solmeriaRemoveRepository: SolmeriaCallbackAdapter,
    _getAnalyticsUserDataRepository: AnalyticsTracker,
    _sendAnalyticsUserDataRepository: CriteriaOptions,
    _criteria: TourCriteria,
    criteria: TourCriteria?,
    lottery: Lottery?
) : SearchCallback {
    /**
     * Set by applyCriteria when it neither shows a filtered view nor restarts. While it is true, a
     * later applyCriteria call with z false skips the filtered-view branch and goes to the restart
     * check.
     */
    var hasPendingSearch = false
    /**
     * Passed to every serpUi.showSearchResult call. startSimilarSearch sets it to true and
     * restartSearch sets it to false.
     */
    var detailsRequested = false
    /**
     * A new random UUID is created only by non-similar startSearch calls. A similar search keeps
     * it and gets its own similarSearchUuid, so analytics for both carry the UUID of the search
     * they came from. It is empty until the first search.
     */
    var searchUuid: String = ""
    /**
     * A new UUID is created each time applyCriteria shows a filtered view or restarts. A non-empty
     * value makes the final page in onItemsAdded send filtered-search analytics, and makes
     * sendHotelView add it to its request.
     */
    var filteredSearchUuid: String? = null
    /**
     * Only the page received after onSearchCompleted takes the final-results path in onItemsAdded.
     * onItemsAdded clears this flag again at its end.
     */
    var searchStarted = false
    /**
     * Set in startSearch. It is sent with every status report, together with firstResultTime.
     */
    var searchStartTime: Long = 0
    /**
     * Zero means no result has arrived yet. The first non-empty page stamps it, and it is reset to
     * 0 after the final status report, so the next search measures again.
     */
    var firstResultTime: Long = 0
    /**
     * Set when a non-empty page passes the country check in onItemsAdded.
     */
    var hasResults = false
    var isSimilarSearch = false
    /**
     * Records whether a page before completion already had hotels. When it is true, the final page
     * does not show the calendar's empty state or call showSearchResult again.
     */
    var hotelsLoaded = false
    var similarSearchUuid = ""
    /**
     * Replaced wholesale by onItemsRemoved. openHotel dereferences it with !!, so it starts as an
     * empty list rather than null.
     */
    var operators: ArrayList<Any>? = ArrayList()
    val hotelSorter = HotelSorter(3)
    val hotelFilter = HotelFilter(3)
    val hotelMerger = HotelMerger(3)
    val criteriaComparator = CriteriaComparator(3)
    /**
     * startSearch reads the repository and this presenter back out of the helper
     * (helper.repository, helper.presenter) to run the asynchronous search.
     */
    val searchCallbackHelper = SearchCallbackHelper(_asyncSearchRepository, this)
    /**
     * Starts true, and becomes false if init finds a change between the two constructor criteria,
     * or when applyCriteria or restartSearch restarts. It is passed on to serpUi.openHotel.
     */
    var isInitialSearch = true
    val serpUi: SerpFragment = _serpUIController
    /**
     * Typed as Any. requestResults casts it to SearchRepository before each call.
     */
    val searchRepository: Any = _searchRepository
    val asyncSearchRepository: AsyncSearchRepository = _asyncSearchRepository
    val solmeriaRemoveRepository: SolmeriaCallbackAdapter = _solmeriaRemoveRepository
    val productType: TextProvider = _productType
    val clientUuid: String = _clientUuid
    val customerUuid: String = _customerUuid
    /**
     * Criteria shown on screen. applyCriteria replaces it, and restartSearch, onItemsAdded and the
     * analytics calls read it.
     */
    var currentCriteria: TourCriteria = _criteria
    /**
     * Read only by init, to compare it with currentCriteria.
     */
    var savedCriteria: TourCriteria? = criteria
    val lottery: Lottery? = lottery
    /**
     * The criteria last passed to startSearch. onSearchCompleted and requestPartialResults request
     * pages with these, not with currentCriteria.
     */
    var initialCriteria: TourCriteria = _criteria
    /**
     * Optional. When it is set, onItemsAdded writes the selected day's price into it, and several
     * paths call showEmpty or reload on it.
     */
    var calendarController: TourDatesPresenter? = null
    val analyticsUserDataRepository: AnalyticsTracker = _getAnalyticsUserDataRepository
    /**
     * Built from both repositories and this presenter. startSearch reads tracker.presenter back as
     * a SearchPresenter to reach the UI, and reads tracker.sendRepository as CriteriaOptions for
     * the signed posts.
     */
    val analyticsTracker = Session(_getAnalyticsUserDataRepository, _sendAnalyticsUserDataRepository, this)

    /**
     * Runs once at construction. A change reported between the given and the saved criteria marks
     * the screen as not the initial search.
     */
    init {
        if (CriteriaComparator.hasChanges(currentCriteria, savedCriteria)) {
            isInitialSearch = false
        }
    }

    /**
     * Index 2 shows the no-connection layout, and every other index shows the error layout. Either
     * layout is shown only when no hotels are displayed. Status analytics report index 2 as code 0
     * and any other index as itself; for example, 5 is sent as 5.
     */
    override fun onIndexSelected(i: Int) {
        if (i == 2) {
            val adapter = serpUi.hotelsAdapter
            if (adapter == null || adapter.getCount() == 0) {
                serpUi.binding.errorLayout.setVisibility(View.GONE)
                serpUi.binding.noConnectionLayout.setVisibility(View.VISIBLE)
                serpUi.binding.hotelsList.setVisibility(View.GONE)
            }
            serpUi.updateViews()
            analyticsTracker.sendSearchStatus(
                1,
                0,
                currentCriteria,
                searchUuid,
                searchStartTime,
                firstResultTime,
                productType.text
            )
        } else {
            val adapter = serpUi.hotelsAdapter
            if (adapter == null || adapter.getCount() == 0) {
                serpUi.binding.noConnectionLayout.setVisibility(View.GONE)
                serpUi.binding.errorLayout.setVisibility(View.VISIBLE)
                serpUi.binding.hotelsList.setVisibility(View.GONE)
            }
            serpUi.updateViews()
            analyticsTracker.sendSearchStatus(
                1,
                i,
                currentCriteria,
                searchUuid,
                searchStartTime,
                firstResultTime,
                productType.text
            )
        }
        // If hotels are already listed, the error only refreshes views and sends analytics.
        // Otherwise, once completion has been signalled, showSearchResult ends the loading state.
        val adapter = serpUi.hotelsAdapter
        if (adapter != null && adapter.getCount() != 0) {
            return
        }
        if (searchStarted) {
            serpUi.showSearchResult(detailsRequested)
        }
    }

    /**
     * Handles one page of hotels. It updates the calendar price, checks the country, merges the
     * page into the cache, shows the list and, for the final page, sends status and filter
     * analytics.
     */
    override fun onItemsAdded(objects: ArrayList<Any>) {
        // Only the first non-empty page of a search sets this. A later page never overwrites it
        // until it is reset to 0.
        if (firstResultTime == 0L && objects.size > 0) {
            firstResultTime = System.currentTimeMillis()
        }
        // Each object must be a Hotel, or the cast throws. The page is copied and sorted with the
        // same comparator sortHotelsList uses for sortType 1. The first hotel in that order that
        // has tours gives the price of its first tour.
        val calendar = calendarController
        if (calendar != null) {
            val arrayList = ArrayList<Hotel>()
            for (i in 0 until objects.size) {
                arrayList.add(objects[i] as Hotel)
            }
            Collections.sort(arrayList, SortComparator(17))
            for (i in 0 until arrayList.size) {
                if (arrayList[i].tours != null && arrayList[i].tours.size > 0) {
                    val price = (arrayList[i].tours[0] as Tour).price
                    val datePrices = calendar.datePrices
                    // Every stored date entry whose formatted date equals the formatted selected
                    // date gets the price. Comparing the dateFormat strings means two dates that
                    // format alike count as the same day.
                    if (datePrices != null) {
                        for (i1 in 0 until datePrices.size) {
                            val format: DateFormat = calendar.dateFormat
                            if (format.format((datePrices[i1] as DatePrice).date) == format.format(calendar.selectedDate)) {
                                (datePrices[i1] as DatePrice).price = price
                            }
                        }
                    }
                    val prices: ArrayList<DatePrice>? = calendar.calendarView.getPrices()
                    if (prices != null) {
                        for (i1 in 0 until prices.size) {
                            val format: DateFormat = calendar.dateFormat
                            if (format.format(prices[i1].date) == format.format(calendar.selectedDate)) {
                                prices[i1].price = price
                            }
                        }
                    }
                    calendar.setPrice(price)
                    // Redraw the price column of the selected day
                    val calendarView: CalendarPriceViewNew = calendar.calendarView
                    val priceItems = calendarView.priceItems
                    if (priceItems != null) {
                        val position = calendarView.selectedPosition
                        if (priceItems.size > position) {
                            val datePrice = priceItems[position] as DatePrice
                            // Used for scaling the column height. A range of 0, where all prices
                            // are equal, gets a fixed height of 50.
                            val range = calendarView.maxPrice - calendarView.minPrice
                            val dayView = datePrice.view
                            val column = dayView.findViewById<View>(2131363125)
                            val priceText = dayView.findViewById<TextView>(2131363777)
                            val columnPrice = datePrice.price
                            // A price of 0 draws a full-height column with "?", and a negative
                            // price draws a full-height blank column. Both break out of the hotel
                            // loop.
                            if (columnPrice <= 0) {
                                if (columnPrice == 0) {
                                    calendarView.setColumnHeight(column, 100)
                                    val columnText = column as TextView
                                    columnText.setTextColor(calendarView.resources.getColor(2131100511))
                                    columnText.setText("?")
                                    column.setBackgroundResource(2131231879)
                                    break
                                }
                                calendarView.setColumnHeight(column, 100)
                                val columnText = column as TextView
                                columnText.setTextColor(-9253)
                                columnText.setText("")
                                column.setBackgroundResource(2131231879)
                                break
                            }
                            (column as TextView).setText("")
                            if (range != 0) {
                                // Heights run from 20 to 100. For example, min 10000, max 30000
                                // and price 20000 give 10000 / 20000 * 80 + 20 = 60.
                                calendarView.setColumnHeight(
                                    column,
                                    ((datePrice.price - calendarView.minPrice).toDouble() / range * 80.0 + 20.0).toInt()
                                )
                            } else {
                                calendarView.setColumnHeight(column, 50)
                            }
                            column.setBackgroundResource(2131231879)
                        }
                    }
                    // Only the first hotel with tours updates the calendar.
                    break
                }
            }
        }
        // Stays empty for an empty page, so the display code below still runs with no new hotels.
        var list = ArrayList<Any>()
        val size = objects.size
        val country: Country?
        if (size > 0) {
            val first = objects[0] as Hotel
            country = first.country
            // Drops the page, with no screen change and searchStarted left as is, when the first
            // hotel's country has a positive id that differs from the current criteria's country.
            // In multi-country mode, the comparison is with the first listed country. Countries
            // with id 0 or less skip this check.
            if (country != null && country.id > 0L && (!serpUi.isMultiCountry() && country.id != currentCriteria.country.id
                        || serpUi.isMultiCountry() && currentCriteria.countries.size > 0 && country.id != (currentCriteria.countries[0] as Country).id)
            ) {
                return
            }
            hasResults = true
            serpUi.binding.errorLayout.setVisibility(View.GONE)
            serpUi.binding.noConnectionLayout.setVisibility(View.GONE)
            serpUi.updateViews()
            // sortHotelsList sorts the page in place, then UIManager fills in the hotel
            // attributes.
            list = UIManager.setHotelsAllAttributes(sortHotelsList(objects, currentCriteria))
        } else {
            country = null
        }
        val criteria = currentCriteria
        // startSearch sets this list to an empty list. After a search has started, pages therefore
        // take the merge path, and the direct path is used only while the cache is null.
        val cachedHotels = SearchCache.getInstance().hotels as ArrayList<Any>?
        if (cachedHotels == null) {
            serpUi.showHotels(sortHotelsList(list, criteria))
            serpUi.onHotelsShown(criteria)
            sortHotelsOperators(list, criteria)
        } else {
            // Merge the new tours into the hotels already shown
            for (i in 0 until list.size) {
                val hotel = list[i] as Hotel
                val id = hotel.id
                var oldHotel: Hotel? = null
                for (i2 in 0 until cachedHotels.size) {
                    if ((cachedHotels[i2] as Hotel).id == id) {
                        oldHotel = cachedHotels[i2] as Hotel
                        break
                    }
                }
                if (oldHotel != null) {
                    if (hotel.tours.size > 0 && oldHotel.tours.size > 0) {
                        val toursCount = hotel.tours.size
                        for (i3 in 0 until toursCount) {
                            val indexOf = oldHotel.tours.indexOf(hotel.tours[i3])
                            if (indexOf >= 0) {
                                oldHotel.tours[indexOf] = hotel.tours[i3]
                            } else if ((hotel.tours[i3] as Tour).fullPrice < (oldHotel.tours[0] as Tour).fullPrice) {
                                oldHotel.tours.add(0, hotel.tours[i3])
                            } else {
                                oldHotel.tours.add(hotel.tours[i3])
                            }
                        }
                    }
                } else {
                    // An unknown hotel is added to the cached list itself, so the cache grows page
                    // by page within a search.
                    cachedHotels.add(hotel)
                }
            }
            val merged = sortHotelsList(cachedHotels, criteria)
            serpUi.showHotels(merged)
            serpUi.onHotelsShown(criteria)
            sortHotelsOperators(merged, criteria)
        }
        // Before completion, a non-empty page is shown at once and marks hotelsLoaded. After
        // completion, the final page sends status code 200 (except for similar searches) and shows
        // the result screen if nothing was loaded earlier.
        if (!searchStarted) {
            if (list.size != 0) {
                serpUi.showSearchResult(detailsRequested)
                hotelsLoaded = true
            } else {
                hotelsLoaded = false
            }
        } else {
            if (!isSimilarSearch) {
                analyticsTracker.sendSearchStatus(
                    0,
                    200,
                    currentCriteria,
                    searchUuid,
                    searchStartTime,
                    firstResultTime,
                    productType.text
                )
                firstResultTime = 0L
            }
            if (!hotelsLoaded) {
                val adapter = serpUi.hotelsAdapter
                if (adapter == null || adapter.getCount() == 0) {
                    calendarController?.showEmpty()
                }
                serpUi.showSearchResult(detailsRequested)
            }
            // Sent when the criteria carry filters or a filtered view was created since the UUID
            // was set. The count is the number of hotels currently on screen.
            if (UIManager.hasFilters(currentCriteria) || !TextUtils.isEmpty(filteredSearchUuid)) {
                analyticsTracker.sendFilteredSearch(
                    currentCriteria,
                    searchUuid,
                    similarSearchUuid,
                    filteredSearchUuid,
                    isSimilarSearch,
                    serpUi.currentHotels().size
                )
            }
        }
        // The event name depends on searchStarted, so it is chosen before the flag is cleared on
        // the next line.
        serpUi.sendEvent(if (searchStarted) "searchPageCount" else "searchPageCount0", currentCriteria, searchUuid)
        // Cleared here so that only one page per completion takes the final path.
        searchStarted = false
        val criteria1 = currentCriteria
        // Regions of the first hotel's country are copied into the criteria's country. The regions
        // button is then shown and wired; this happens only when a non-empty page carried regions.
        if (country != null) {
            val regions = country.regions
            if (regions != null && regions.size > 0) {
                val criteriaCountry = criteria1.country
                if (criteriaCountry != null) {
                    criteriaCountry.regions = country.regions
                    (serpUi.headerBinding.regionsLayout as RelativeLayout).setVisibility(View.VISIBLE)
                    (serpUi.headerBinding.regionsButton as LinearLayout).setVisibility(View.VISIBLE)
                    (serpUi.headerBinding.regionsLayout as RelativeLayout).setVisibility(View.VISIBLE)
                    (serpUi.headerBinding.regionsButton as LinearLayout).setOnClickListener(SerpClickListener(serpUi, 5))
                }
            }
        }
    }

    /**
     * Whatever list arrives becomes the operator list that openHotel scans. Its elements must be
     * Operator.
     */
    override fun onItemsRemoved(objects: ArrayList<Any>) {
        operators = objects
    }

    /**
     * Resets both SearchCache lists to empty lists, so later pages are merged instead of shown
     * directly. It posts the search analytics, then runs the asynchronous search for criteria
     * whose date is not in the past.
     */
    fun startSearch(criteria: TourCriteria) {
        initialCriteria = criteria
        searchStartTime = System.currentTimeMillis()
        SearchCache.getInstance().hotels = ArrayList<Any>()
        SearchCache.getInstance().objects = ArrayList<Any>()
        val tracker = analyticsTracker
        // A similar search gets a new similarSearchUuid but keeps searchUuid. It needs
        // criteria.country; without it, a toast appears and loading stops, and no analytics are
        // posted.
        if (isSimilarSearch) {
            similarSearchUuid = UUID.randomUUID().toString()
            val uuid = searchUuid
            val similarUuid = similarSearchUuid
            val type = productType.text
            if (criteria.country == null) {
                var message = ""
                val ui = (tracker.presenter as SearchPresenter).serpUi
                if (ui.isAdded) {
                    message = ui.getString(2131953023)
                }
                UIManager.showToast(ui.activity, message)
                ui.stopLoading()
            } else {
                val params = AnalyticsParamsBuilder.build(
                    criteria,
                    tracker.userDataRepository as AnalyticsTracker,
                    true,
                    similarUuid,
                    uuid,
                    type
                )
                val sendRepository = tracker.sendRepository as CriteriaOptions
                RequestHelper.startSignedPost(
                    sendRepository.context,
                    sendRepository,
                    ApiUrls.SIMILAR_SEARCH_ANALYTICS_URL,
                    params!!,
                    false
                )
            }
        } else {
            // A regular search resets the tracker's isSearchSent flag and gets a new searchUuid.
            // It needs either a country or a non-empty country list before analytics are posted.
            tracker.isSearchSent = false
            searchUuid = UUID.randomUUID().toString()
            val isSimilar = isSimilarSearch
            val uuid = searchUuid
            val similarUuid = similarSearchUuid
            val type = productType.text
            if (!isSimilar) {
                val countries = criteria.countries
                if (criteria.country == null && (countries == null || countries.size == 0)) {
                    var message = ""
                    val ui = (tracker.presenter as SearchPresenter).serpUi
                    if (ui.isAdded) {
                        message = ui.getString(2131953023)
                    }
                    UIManager.showToast(ui.activity, message)
                    ui.stopLoading()
                } else {
                    val params = AnalyticsParamsBuilder.build(
                        criteria,
                        tracker.userDataRepository as AnalyticsTracker,
                        isSimilar,
                        similarUuid,
                        uuid,
                        type
                    )
                    val sendRepository = tracker.sendRepository as CriteriaOptions
                    RequestHelper.startSignedPost(
                        sendRepository.context,
                        sendRepository,
                        ApiUrls.SEARCH_ANALYTICS_URL,
                        params!!,
                        false
                    )
                }
            }
        }
        val helper = searchCallbackHelper
        // Multi-country mode searches asynchronously only for the first listed country, so the
        // country list must not be empty here. onSearchStarted runs in both modes before the date
        // check.
        if (serpUi.isMultiCountry()) {
            val country = criteria.countries[0] as Country
            val uuid = searchUuid
            val presenter = helper.presenter as SearchPresenter
            presenter.onSearchStarted(criteria)
            // A date earlier than now starts no asynchronous search. The loading state set by
            // onSearchStarted stays on.
            if (criteria.date.time >= System.currentTimeMillis()) {
                val params = TourSearchHelper.build(
                    criteria,
                    country,
                    uuid,
                    clientUuid,
                    customerUuid
                )
                (helper.repository as AsyncSearchRepository).search(params, presenter)
                return
            }
        } else {
            val uuid = searchUuid
            val similarUuid = similarSearchUuid
            val isSimilar = isSimilarSearch
            val presenter = helper.presenter as SearchPresenter
            presenter.onSearchStarted(criteria)
            if (criteria.date.time >= System.currentTimeMillis()) {
                val params = SearchRequestHelper.build(
                    criteria,
                    uuid,
                    similarUuid,
                    clientUuid,
                    customerUuid,
                    isSimilar
                )
                (helper.repository as AsyncSearchRepository).search(params, presenter)
            }
        }
    }

    /**
     * searchStarted is set before the request, so the page that comes back is handled as final.
     * The limit is 500 for a multi-country search over more than one country, and 10000 otherwise.
     */
    fun onSearchCompleted() {
        searchStarted = true
        val limit = if (serpUi.isMultiCountry() && initialCriteria.countries != null && initialCriteria.countries.size > 1)
            500
        else
            10000
        requestResults(limit, initialCriteria)
        if (serpUi.isAdded) {
            serpUi.isLoading = false
            val displayMetrics = serpUi.resources.displayMetrics
            serpUi.binding.progressBar.setProgress(100)
            // The progress bar jumps to 100. A Timer then runs DelayedUpdateTask every 40 ms after
            // a 40 ms delay. Handler() binds to the calling thread's Looper, so this method needs
            // a thread that has one.
            val timer = Timer()
            val handler = Handler()
            // IntRef starts at 0. It becomes 74 only when the top panel is visible, and the update
            // task receives it.
            val offset = Ref.IntRef()
            if (serpUi.binding.topPanel.getVisibility() == View.VISIBLE) {
                offset.element = 74
            }
            timer.schedule(
                DelayedUpdateTask(
                    handler,
                    serpUi,
                    displayMetrics,
                    timer,
                    offset
                ),
                40L, 40L
            )
        }
        val calendar = calendarController
        if (calendar != null && calendar.isOpened) {
            calendar.reload()
        }
    }

    /**
     * Requests an intermediate page without setting searchStarted, so onItemsAdded shows it as
     * non-final. The limit is 200 for a multi-country search over more than one country, and 500
     * otherwise.
     */
    fun requestPartialResults() {
        val limit = if (serpUi.isMultiCountry() && initialCriteria.countries != null && initialCriteria.countries.size > 1)
            200
        else
            500
        requestResults(limit, initialCriteria)
    }

    /**
     * Hides both error layouts and sets loading. Screen type 1 sends a hot-search event. Types 2
     * and 3 and any other value send a search event labelled "hotel", "railway" or "main".
     */
    fun onSearchStarted(criteria: TourCriteria) {
        serpUi.binding.errorLayout.setVisibility(View.GONE)
        serpUi.binding.noConnectionLayout.setVisibility(View.GONE)
        serpUi.updateViews()
        serpUi.isLoading = true
        val screenType = serpUi.screenType
        if (screenType != 1) {
            Api.sendSearch(
                serpUi.presenter?.currentCriteria,
                when (screenType) {
                    1 -> "hot"
                    2 -> "hotel"
                    3 -> "railway"
                    else -> "main"
                },
                serpUi.activity
            )
            return
        }
        Api.sendHotSearch(serpUi.activity, serpUi.presenter?.currentCriteria)
    }

    /**
     * Stops loading and shows a fixed toast text. The toast is skipped when the fragment has no
     * activity.
     */
    fun showChooseDateError() {
        serpUi.stopLoading()
        val activity: FragmentActivity? = serpUi.activity
        if (activity != null) {
            UIManager.showToast(
                activity,
                "\u0412\u044b\u0431\u0435\u0440\u0438\u0442\u0435 \u0434\u0430\u0442\u0443"
            )
        }
    }

    /**
     * aEquals holds the value of CriteriaComparator.hasChanges. When z is false and no search is
     * pending, the filter panel closes and a filtered-view UUID and analytics are sent, without a
     * new search. Otherwise, a reported change restarts the search, and no change marks a search
     * as pending.
     */
    fun applyCriteria(newCriteria: TourCriteria, z: Boolean) {
        val aEquals = CriteriaComparator.hasChanges(currentCriteria, newCriteria)
        // These screen resets happen on every call, whichever branch follows.
        serpUi.filtersChanged = true
        serpUi.scrollOffset = 0
        if (aEquals) {
            serpUi.useSavedPosition = false
        }
        currentCriteria = newCriteria
        serpUi.setCriteria(newCriteria)
        serpUi.sendEvent("searchFilterCount", currentCriteria, searchUuid)
        if (!z && !hasPendingSearch) {
            serpUi.hideFilters()
            serpUi.updateFilters()
            val adapter = serpUi.hotelsAdapter
            if ((adapter == null || adapter.getCount() == 0) && calendarController != null && SearchCache.getInstance().hotels == null
                || (SearchCache.getInstance().hotels as ArrayList<*>).size == 0
            ) {
                calendarController?.showEmpty()
                serpUi.showSearchResult(z)
            }
            // Each filtered view gets its own UUID. It is sent together with the hotel count
            // currently shown.
            filteredSearchUuid = UUID.randomUUID().toString()
            analyticsTracker.sendFilteredSearch(
                currentCriteria,
                searchUuid,
                similarSearchUuid,
                filteredSearchUuid,
                isSimilarSearch,
                serpUi.currentHotels().size
            )
            return
        }
        // The restart clears the similar-search and pending flags first, so the new search runs as
        // a regular search with a fresh filtered-view UUID.
        if (aEquals) {
            isSimilarSearch = false
            filteredSearchUuid = UUID.randomUUID().toString()
            hasPendingSearch = false
            isInitialSearch = false
            restartSearch()
            serpUi.sendEvent("searchPageAppear", currentCriteria, searchUuid)
            calendarController?.reload()
            return
        }
        hasPendingSearch = true
        serpUi.hideFilters()
        serpUi.updateFilters()
    }

    /**
     * Opens the hotel at list position i and posts click analytics. minPercent becomes the
     * smallest first-payment percent below 1.0 among operators that have a tour in that hotel. For
     * example, 0.3 gives 30; with no match the percent stays 100.
     */
    fun openHotel(i: Int) {
        var minPercent: Double = 1.0
        val operatorList = operators
        if (operatorList != null && operatorList.size > 0) {
            val size = operators!!.size
            for (i1 in 0 until size) {
                val adapter = serpUi.hotelsAdapter
                // The hotel is looked up again for each operator. If the adapter has no item at i,
                // the method returns before opening anything or sending analytics.
                val hotel: Hotel? = if (adapter != null && adapter.getCount() > i) {
                    serpUi.hotelsAdapter!!.items[i] as Hotel
                } else {
                    null
                }
                if (hotel == null) {
                    return
                }
                val toursCount = hotel.tours.size
                var i2 = 0
                while (i2 < toursCount) {
                    if ((hotel.tours[i2] as Tour).operator.id != (operators!![i1] as Operator).id) {
                        i2++
                        continue
                    }
                    val definitionsCount = (operators!![i1] as Operator).firstPaymentDefinitions.size
                    for (i3 in 0 until definitionsCount) {
                        if (((operators!![i1] as Operator).firstPaymentDefinitions[i3] as FirstPayementDefinition).percent < minPercent) {
                            minPercent =
                                ((operators!![i1] as Operator).firstPaymentDefinitions[i3] as FirstPayementDefinition).percent.toDouble()
                        }
                    }
                    // One matching tour per operator is enough. The loop stops after that
                    // operator's definitions have been checked.
                    break
                }
            }
        }
        // toInt truncates the value. For example, 0.155 gives 15.
        val percent = (minPercent * 100).toInt()
        val firstPayDefOperators = operators!!
        val criteria = currentCriteria
        val uuid = searchUuid
        val initial = isInitialSearch
        if (i >= 0) {
            if (serpUi.hotelsAdapter!!.getCount() > i) {
                val hotel = serpUi.hotelsAdapter!!.items[i] as Hotel
                serpUi.openHotel(hotel, i, firstPayDefOperators, percent, criteria, uuid, initial)
            }
        }
        val criteria1 = currentCriteria
        val uuid1 = searchUuid
        val similarUuid = similarSearchUuid
        val type = productType.text
        val hotels = serpUi.currentHotels()
        val tracker = analyticsTracker
        // The click report lists hotels 0..i of the current list. Each entry carries its id, its
        // first tour's fullPrice (or 0), a 1-based position and click 0, except entry i, which has
        // click 1. For i = 2, positions 1 and 2 are sent unclicked and position 3 clicked.
        if (hotels.size > i) {
            val shownHotels = ArrayList<Hotel>()
            if (i >= 0) {
                var index = 0
                while (true) {
                    shownHotels.add(hotels[index] as Hotel)
                    if (index == i) {
                        break
                    }
                    index++
                }
            }
            var params = "data[searchUuid]=" + uuid1 + "&data[filteredSearchUuid]=" + similarUuid +
                    "&data[sortType]=" + criteria1.sortType + "&data[productType]=" + type
            for (position in 0 until i) {
                val hotel = shownHotels[position]
                val price = if (hotel.tours.size > 0) (hotel.tours[0] as Tour).fullPrice else 0
                params = params + "&data[hotels][" + position + "][id]=" + hotel.id +
                        "&data[hotels][" + position + "][price]=" + price +
                        "&data[hotels][" + position + "][position]=" + (position + 1) +
                        "&data[hotels][" + position + "][click]=0"
            }
            val hotel = shownHotels[i]
            val price = if (hotel.tours.size > 0) (hotel.tours[0] as Tour).fullPrice else 0
            val clickParams = params + "&data[hotels][" + i + "][id]=" + hotel.id +
                    "&data[hotels][" + i + "][price]=" + price +
                    "&data[hotels][" + i + "][position]=" + (i + 1) +
                    "&data[hotels][" + i + "][click]=1"
            val sendRepository = tracker.sendRepository as CriteriaOptions
            RequestHelper.startSignedPost(
                sendRepository.context,
                sendRepository,
                ApiUrls.HOTEL_CLICK_ANALYTICS_URL,
                clickParams,
                false
            )
        }
    }

    /**
     * Turns off the criteria option when CriteriaChecker reports it unavailable. It marks the list
     * as incomplete, resets the flags and the calendar, and clears the shown hotels. It then
     * requests a page (200 rows for multiple countries, 2000 otherwise) before startSearch creates
     * the new UUIDs.
     */
    fun restartSearch() {
        if (!CriteriaChecker.isOptionAvailable(currentCriteria)) {
            val criteria = currentCriteria
            criteria.isOptionEnabled = false
            serpUi.setCriteria(criteria)
        }
        val adapter = serpUi.hotelsAdapter
        if (adapter != null) {
            adapter.isComplete = false
            adapter.notifyDataSetChanged()
        }
        serpUi.binding.hotelsList.setVisibility(View.VISIBLE)
        isInitialSearch = false
        detailsRequested = false
        val calendar = calendarController
        if (calendar != null) {
            calendar.isLoaded = false
        }
        serpUi.clearHotels()
        val limit = if (serpUi.isMultiCountry() && currentCriteria.countries != null && currentCriteria.countries.size > 1)
            200
        else
            2000
        requestResults(limit, currentCriteria)
        startSearch(currentCriteria)
        serpUi.startProgress()
        serpUi.updateTitle(currentCriteria)
    }

    /**
     * Marks the search as similar before startSearch, so startSearch creates similarSearchUuid and
     * keeps searchUuid. The running progress timer and task are cancelled, and DelayedAction2 is
     * posted after 500 ms.
     */
    fun startSimilarSearch(c: TourCriteria) {
        detailsRequested = true
        isSimilarSearch = true
        serpUi.progressTimer?.cancel()
        serpUi.progressTask?.cancel()
        val limit = if (serpUi.isMultiCountry() && c.countries != null && c.countries.size > 1)
            200
        else
            2000
        requestResults(limit, c)
        startSearch(c)
        Handler().postDelayed(DelayedAction2(7, this), 500L)
        serpUi.startProgress()
    }

    /**
     * Appends "&limit=" and the limit to the request, so 500 gives "&limit=500". A criteria date
     * earlier than now shows the choose-date error and sends nothing.
     */
    fun requestResults(i: Int, criteria: TourCriteria) {
        val repository = searchRepository
        if (serpUi.isMultiCountry()) {
            // In multi-country mode, an ItemKey is the callback instead of this presenter. It
            // counts completed against the number of countries and collects results while one
            // request is sent per country.
            val multiSearch = ItemKey()
            multiSearch.results = ArrayList<Any>()
            multiSearch.repository = repository
            multiSearch.callback = this
            val uuid = searchUuid
            if (criteria.date.time < System.currentTimeMillis()) {
                (multiSearch.callback as SearchPresenter).showChooseDateError()
                return
            }
            multiSearch.completed = 0
            multiSearch.total = criteria.countries.size
            (multiSearch.results as ArrayList<*>).clear()
            for (country in criteria.countries) {
                val params = TourSearchHelper.build(
                    criteria,
                    country as Country,
                    uuid,
                    clientUuid,
                    customerUuid
                ) + "&limit=" + i
                (multiSearch.repository as SearchRepository).search(params, multiSearch)
            }
            return
        }
        SearchRunner(repository as SearchRepository, this)
        val uuid = searchUuid
        val similarUuid = similarSearchUuid
        val isSimilar = isSimilarSearch
        if (criteria.date.time < System.currentTimeMillis()) {
            showChooseDateError()
            return
        }
        // Single-country pages come back directly to this presenter, through onIndexSelected,
        // onItemsAdded or onItemsRemoved.
        repository.search(
            SearchRequestHelper.build(
                criteria,
                uuid,
                similarUuid,
                clientUuid,
                customerUuid,
                isSimilar
            ) + "&limit=" + i,
            this
        )
    }

    /**
     * Sorts the list in place and returns the same list. Sort types 0 to 3 pick a comparator; any
     * other value leaves the order unchanged. The sort label on screen is updated first.
     */
    fun sortHotelsList(
        hotels: ArrayList<Any>,
        criteria: TourCriteria
    ): ArrayList<Any> {
        serpUi.binding.sortText.setText(UIManager.getSortName(criteria.sortType, serpUi.activity))
        if (serpUi.isMultiCountry()) {
            try {
                when (criteria.sortType) {
                    // Type 0 catches any exception and prints it. The other types leave the list
                    // unsorted only on IllegalStateException.
                    0 -> try {
                        Collections.sort(hotels, SortComparator(19))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    1 -> Collections.sort(hotels, SortComparator(17))
                    2 -> Collections.sort(hotels, SortComparator(12))
                    3 -> Collections.sort(hotels, SortComparator(18))
                }
            } catch (e: IllegalStateException) {
                // the list is left unsorted
            }
            // Replace hotel countries without a name by the matching country of the criteria
            for (i in 0 until hotels.size) {
                // A hotel country with an empty name is replaced by the criteria country that has
                // the same id. Hotels with no country, or with no id match, keep theirs.
                if ((hotels[i] as Hotel).country != null) {
                    if (StringUtils.isEmpty((hotels[i] as Hotel).country.name)) {
                        val countriesCount = criteria.countries.size
                        for (i1 in 0 until countriesCount) {
                            if ((hotels[i] as Hotel).country.id == (criteria.countries[i1] as Country).id) {
                                (hotels[i] as Hotel).country = criteria.countries[i1] as Country
                                break
                            }
                        }
                    }
                }
            }
            return hotels
        }
        try {
            when (criteria.sortType) {
                0 -> try {
                    Collections.sort(hotels, SortComparator(19))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                1 -> Collections.sort(hotels, SortComparator(17))
                2 -> Collections.sort(hotels, SortComparator(12))
                3 -> Collections.sort(hotels, SortComparator(18))
            }
        } catch (e: IllegalStateException) {
            // the list is left unsorted
        }
        return hotels
    }

    /**
     * The argument is sent as data[hotelId] with the search UUID. The filtered-view UUID is added
     * only when it is non-empty.
     */
    fun sendHotelView(i: Int) {
        val uuid = searchUuid
        val filteredUuid = filteredSearchUuid
        val tracker = analyticsTracker
        var params = "data[searchUuid]=" + uuid + "&data[hotelId]=" + i
        if (!StringUtils.isEmpty(filteredUuid)) {
            params = params + "&data[filteredSearchUuid]=" + filteredUuid
        }
        val sendRepository = tracker.sendRepository as CriteriaOptions
        RequestHelper.startSignedPost(
            sendRepository.context,
            sendRepository,
            ApiUrls.HOTEL_VIEW_ANALYTICS_URL,
            params,
            false
        )
    }

    /** The criteria of the search on screen. */
    val tourCriteria: TourCriteria
        get() = currentCriteria

    /** The list position the screen keeps for the results. */
    val scrollPosition: Int
        get() = serpUi.scrollOffset

    /** Sorts [hotels] in place by the criteria's sort (sortHotelsList) and returns them. */
    @Suppress("UNCHECKED_CAST")
    fun <T> sortHotels(hotels: ArrayList<T>, criteria: TourCriteria): ArrayList<T> {
        // The cast succeeds at run time because JVM generics are erased. The same list object is
        // sorted and returned.
        sortHotelsList(hotels as ArrayList<Any>, criteria)
        return hotels
    }

    /** The status polling found the search done: the final results (onSearchCompleted). */
    fun startProgressAnimation() = onSearchCompleted()

    /** The status polling found first results: they are shown (requestPartialResults). */
    fun reloadResults() = requestPartialResults()

    /**
     * Static, so onItemsAdded calls it without an instance.
     */
    companion object {
        // Fills criteria operators without a name with the operator of a matching tour
        @JvmStatic
        fun sortHotelsOperators(hotels: ArrayList<Any>, criteria: TourCriteria) {
            // Only criteria operators with an empty name are looked up. Each one takes the
            // operator of the first tour, in hotel and tour order, that has the same id.
            val size = criteria.getOperators().size
            for (i in 0 until size) {
                val operator = criteria.operators[i] as Operator
                if (TextUtils.isEmpty(operator.name)) {
                    hotelsLoop@ for (hotel in hotels) {
                        for (tour in (hotel as Hotel).tours) {
                            val tourOperator = (tour as Tour).operator
                            if (tourOperator != null && tourOperator.id == operator.id) {
                                // This replaces the element in the criteria's own operator list,
                                // so the criteria passed in are changed. The labelled break stops
                                // at the first match, and an operator with no match keeps its
                                // empty name.
                                criteria.operators[i] = tour.operator
                                break@hotelsLoop
                            }
                        }
                    }
                }
            }
        }
    }
}
