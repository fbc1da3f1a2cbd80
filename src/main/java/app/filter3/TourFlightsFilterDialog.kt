/*
 * Shows the flight options of the tours held in an activity-scoped FlightsViewModel as a
 * full-screen dialog fragment, with quick filter chips, a loading progress block and analytics for
 * filter use. onCreate copies the tours from the view model. collectRoutes flattens each tour's
 * routes, stamps tour data onto them, ranks them with markRouteKinds and filters them by the
 * shared criteria into visibleRoutes, which TourRouteAdapter displays. Each chip click mutates
 * criteria and calls applyFilters, which rebuilds the adapter, refreshes every chip through
 * updateFilterButtons and reports the active filters. refreshTours reruns this path against the
 * view model's current tours and, once loadIncremental is true, relaxes the preset filters that
 * came in the arguments when they match nothing. The views are bound in onCreateView, so methods
 * that touch them assume it has already run.
 */
package app.filter3

import android.app.Dialog
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.activity.result.contract.ActivityResultContracts
import tours.ui.TourRouteAdapter
import app.base.TourCallback
import app.booking.CommonUtils
import app.common.input.LayoutUtils
import remoteconfig.RemoteConfig
import app.dialogs.PromotionDialog
import app.dispatch6.DelegateHolder
import app.loading.MediaHelper
import app.messaging.DeliveryMode
import app.ordering.SortComparator
import app.parsing.PromotionCache
import app.ui.behavior.BaseFragment
import androidx.lifecycle.ViewModelProvider
import app.util7.WireFormatUtil
import app.flights.FiltersViewModel
import app.flights.FlightsViewModel as SharedFiltersViewModel
import io.appmetrica.analytics.AppMetrica
import java.util.Collections
import java.util.Timer
import app.dispatch8.P_2
import ru.zalrorio.app.R
import ru.zalrorio.app.dataclasses.FlightsCriteria
import ru.zalrorio.app.dataclasses.Hotel
import ru.zalrorio.app.dataclasses.Leg
import ru.zalrorio.app.dataclasses.Route
import ru.zalrorio.app.dataclasses.Tour
import ru.zalrorio.app.dataclasses.TourCriteria
import ru.zalrorio.app.managers.UIManager
import ru.zalrorio.app.modules.checkout.activities.HotelCheckoutActivity

/**
 * Handles clicks for all of its own chips and buttons, and is passed to TourRouteAdapter and
 * FlightFiltersFragment so that their tour selections reach onTourClicked.
 */
class TourFlightsFilterDialog : BaseFragment(), View.OnClickListener, TourCallback {

    /**
     * Fetched from the activity's ViewModelStore, so it is shared with the other fragments of the
     * same activity; it supplies tours, hotel, tour criteria, loadIncremental and requestTime.
     */
    lateinit var sharedViewModel: SharedFiltersViewModel

    lateinit var closableBanner: View
    /**
     * Shown when at least one quick filter chip would narrow the list; otherwise the bottom
     * filters button is shown in its place.
     */
    lateinit var noFilterHint: View
    lateinit var notGuaranteedBanner: View
    lateinit var closeBannerButton: View
    lateinit var adviceText: TextView
    lateinit var regularFlightsFilter: TextView
    /**
     * Chip that toggles criteria.adults between 0 and 2 and reports tp_only_direct_flights.
     */
    lateinit var talvoBexFilter: TextView
    lateinit var oneStopFilter: TextView
    lateinit var luggageIncludedFilter: TextView
    lateinit var transferIncludedFilter: TextView
    /**
     * Chip that toggles criteria.nonstop; it is evaluated after the no-filter hint is decided.
     */
    lateinit var extraFilter: TextView
    /**
     * Chip that toggles criteria.withBaggage; it only shows while the cached promotion is active
     * and has filter text.
     */
    lateinit var promoFilter: View
    /**
     * This button and emiratesDisableButton are never both visible; which one shows follows
     * criteria.charter.
     */
    lateinit var emiratesEnableButton: View
    lateinit var emiratesDisableButton: View
    lateinit var businessFlightsFilter: TextView
    lateinit var guaranteedFilter: TextView
    lateinit var progressBar: ProgressBar
    lateinit var progressText: TextView
    lateinit var filterCountTop: TextView
    lateinit var filterCountBottom: TextView
    lateinit var openFiltersButton: View
    lateinit var openFiltersButtonBottom: View
    lateinit var promotionInfoButton: ImageView
    lateinit var promotionText: TextView
    /**
     * Its adapter is replaced, not updated, each time applyFilters runs.
     */
    lateinit var routesList: ListView
    // Stays null until the view is created; the progress timer checks for it
    var progressContainer: View? = null
    /**
     * Inflated in onCreateView and returned even when tours is null, in which case none of the
     * other lateinit views get bound.
     */
    lateinit var rootView: View

    /**
     * Created once in onCreateView together with uiHandler, so a recreated view reuses the same
     * instance.
     */
    @JvmField
    var refreshTick: VisibilityRunnable? = null
    @JvmField
    var progressTick: VisibilityRunnable? = null

    /**
     * Replaced rather than rescheduled: a Timer cannot take new tasks once cancelled, so each
     * change cancels the old one and builds a new one. It is cancelled in onDestroy.
     */
    var progressTimer: Timer? = null
    @JvmField
    var uiHandler: Handler? = null
    val mainHandler = Handler()

    var directFlightFilter = false
    var blockFilter = false
    /**
     * Limits the emirates_banner_view event to once per fragment instance, however often
     * updateFilterButtons runs.
     */
    var emiratesBannerSent = false
    /**
     * Set only after an impressions event with at least one visible chip has been sent; until then
     * each updateFilterButtons call tries again.
     */
    var impressionsSent = false
    var isMiles = false

    /**
     * A private copy of the view model's list; refreshTours refills it in place whenever the view
     * model holds a different list object.
     */
    var tours: ArrayList<Tour>? = null
    /**
     * The same list instance is always cleared and refilled, never reassigned, because it is
     * handed to each new TourRouteAdapter.
     */
    val visibleRoutes: ArrayList<Route> = ArrayList()

    var routesAdapter: TourRouteAdapter? = null
    /**
     * Carries the key of the selected route across adapter rebuilds; it starts as the empty ROUTE
     * argument.
     */
    var routeName: String? = null
    var tourId: String? = null
    /**
     * Counts the quick filter chips whose option changes the unfiltered result; it is reset at the
     * start of every updateFilterButtons call.
     */
    var unmatchedFilterCount = 0
    /**
     * Starts far above any expected sum so that the first route price found in onCreateView
     * replaces it.
     */
    var minTotalPrice = 10000000
    /**
     * One-shot notice for the next adapter: refreshTours fills it in, applyFilters passes it on
     * and then clears it to empty strings.
     */
    var infoTitle: String? = null
    var infoMessage: String? = null
    /**
     * The single criteria object that every chip mutates; updateFilterButtons changes single
     * fields on it temporarily and restores each one before it returns.
     */
    lateinit var criteria : FlightsCriteria
    /**
     * Loaded from R.array.progress2 in onCreateView; startProgressTimer shows entry 0 when the
     * progress block appears.
     */
    lateinit var progressMessages: Array<String>
    /**
     * Registered in onCreate, as the Activity Result API requires registration before the fragment
     * is started; the null check keeps it to a single registration per instance.
     */
    var hotelCheckoutLauncher: androidx.activity.result.ActivityResultLauncher<Intent>? = null

    companion object {
        /**
         * Builds the fragment with its three preset flags; the route and tour id arguments are
         * always empty strings here.
         */
        @JvmStatic
        fun newInstance(
            directFlightFilter: Boolean,
            blockFilter: Boolean, isMilesOffer: Boolean
        ): TourFlightsFilterDialog {
            val fragment = TourFlightsFilterDialog()
            val arguments = Bundle()
            arguments.putString("ROUTE", "")
            arguments.putString("TOUR_ID", "")
            arguments.putBoolean("DIRECT_FLIGHT_FILTER", directFlightFilter)
            arguments.putBoolean("BLOCK_FILTER", blockFilter)
            arguments.putBoolean("IS_MILES", isMilesOffer)
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * Requests a dialog without a title bar; requestFeature must run before the window gets its
     * content, which is why it happens here instead of in onStart.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        window!!.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    /**
     * Returns the attached activity, or null while the fragment is detached; callers force it with
     * !!.
     */
    fun getHostActivity(): FragmentActivity? {
        if (activity != null) {
            return activity
        }
        return null
    }

    /**
     * Reads the arguments and the shared tours and registers the checkout launcher. Without
     * arguments, tours stays null, which is what onCreateView and onResume check before dismissing
     * the dialog.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments == null) {
            val dialog = getDialog()
            dialog?.dismiss()
            return
        }
        val owner = requireActivity()
        // Scoped to the activity, not the fragment, so the instance outlives this dialog and is
        // the one other fragments of the activity see.
        val provider = ViewModelProvider(owner.viewModelStore, owner.defaultViewModelProviderFactory, owner.defaultViewModelCreationExtras)
        val modelClass = SharedFiltersViewModel::class
        val className = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The key is built the same way ViewModelProvider.get(Class) builds its default key, so a
        // plain get of this class from the same activity returns the same instance.
        sharedViewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + className, modelClass)
        // Observing with this fragment as owner ties the observer to the fragment's lifecycle, so
        // LiveData removes it once the fragment is destroyed.
        sharedViewModel.tours.observe(this, DelegateHolder(13, this))
        tours = arrayListOf()
        // The view model may not have emitted yet, in which case the copy starts empty.
        val sharedTours = sharedViewModel.tours.getValue() as ArrayList<Tour>?
        if (sharedTours != null) {
            tours!!.addAll(sharedTours)
        }
        routeName = arguments!!.getString("ROUTE")
        tourId = arguments!!.getString("TOUR_ID")
        directFlightFilter = arguments!!.getBoolean("DIRECT_FLIGHT_FILTER")
        blockFilter = arguments!!.getBoolean("BLOCK_FILTER")
        isMiles = arguments!!.getBoolean("IS_MILES")
        // Starts with an empty criteria; the preset flags are applied to it later in onCreateView.
        System.currentTimeMillis(); criteria = FlightsCriteria()
        // routesAdapter is still null at this point, so refreshTours only rebuilds visibleRoutes
        // and tries the progress timer, which finds no progress container yet; no lateinit view is
        // touched.
        refreshTours()
        if (hotelCheckoutLauncher == null) {
            hotelCheckoutLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), P_2(6, this))
        }
    }

    /**
     * Flattens the routes of every tour into one list, ranks them and returns the subset that
     * matches s. The tours' own route lists are modified in place, both by the insert below and by
     * the stamped fields.
     */
    fun collectRoutes(s: FlightsCriteria): ArrayList<Route> {
        val routes = ArrayList<Route>()
        for (j in tours!!.indices) {
            val routes1 = tours!![j].routes
            var canCube = false

            // Only a tour with a positive rank, legs in both directions and a passenger limit of
            // exactly 1 gets an extra route.
            if (tours!![j].nonNegativeRank > 0 && tours!![j].returnLegs != null && tours!![j].outboundLegs != null &&
                    !tours!![j].outboundLegs.isEmpty() && !tours!![j].returnLegs.isEmpty() &&
                    tours!![j].passengerLimit == 1) {
                // The inserted route's key equals the tour code, which the loop below also writes
                // into departureCode; markRouteKinds treats routes whose key equals their
                // departure code as a separate case.
                val free = Route()
                free.routeKey = tours!![j].code
                routes1.add(0, free)
                canCube = true
            }
            // Copies tour fields onto each route so that UIManager.filterRoutes and the sort can
            // judge routes without going back to their tour.
            for (i in 0 until routes1.size) {
                routes1[i].departureCode = tours!![j].code
                routes1[i].adults = tours!![j].operatorOrNew.id
                routes1[i].direct = tours!![j].synced
                routes1[i].refundable = tours!![j].isSpecialOffer
                routes1[i].flexible = tours!![j].isPromoAvailable
                routes1[i].children = tours!![j].bookingType
                routes1[i].infants = tours!![j].passengerLimit
                routes1[i].roundTrip = tours!![j].checked
                // Holds the tour price sum, for example basePrice 80000 plus serviceFee 1500 gives
                // 81500.
                routes1[i].durationMinutes = tours!![j].basePrice + tours!![j].serviceFee
                // Index 0 is the inserted route, so only the real routes get this product; for
                // example 2 adults, 1 child and a rank of 500 give (2 + 1) * 500 = 1500.
                if (i > 0 && canCube) {
                    routes1[i].transferCount = (tours!![j].adultCount + tours!![j].childCount) * tours!![j].nonNegativeRank
                }
            }
            routes.addAll(routes1)
        }
        // Sorted before marking, because markRouteKinds gives each kind to the first qualifying
        // route in list order.
        Collections.sort(routes, SortComparator(22))

        markRouteKinds(routes)

        // Sorted again after the sortOrder values have been rewritten by markRouteKinds.
        Collections.sort(routes, SortComparator(22))

        // Filtering comes last, so the kinds were assigned over all routes, not only over the ones
        // that pass the filter.
        return UIManager.filterRoutes(routes, s)
    }

    /**
     * Shows the progress block and starts the tick timer, but only while loading is not finished
     * (loadIncremental false) and only if the block exists and is still GONE; repeated calls while
     * it is visible do nothing.
     */
    fun startProgressTimer() {
        if ((sharedViewModel.loadIncremental.getValue() as Boolean))
            return
        val container = progressContainer
        if (container != null && container.visibility == View.GONE) {
            container.visibility = View.VISIBLE
            // The start value counts the 800 ms steps already elapsed since the request, the same
            // interval the timer ticks at; for example 4000 ms elapsed gives 4000 / 800 = 5.
            progressBar.progress = ((System.currentTimeMillis() - sharedViewModel.requestTime.getValue() as Long) / 800).toInt()
            progressText.text = progressMessages[0]
            // A running timer is cancelled first so that two tick tasks never run side by side.
            progressTimer?.cancel()
            progressTimer = Timer()
            progressTimer!!.schedule(RunnableTask(this, 0), 800, 800)
        }
    }

    /**
     * Makes s the current criteria and rebuilds everything that depends on it: the filter count
     * labels, visibleRoutes, a new adapter, the chips and the TourPageUpdateFlights analytics
     * event.
     */
    fun applyFilters(s: FlightsCriteria) {
        criteria = s
        // The labels read the base text alone when no filter is set, and the base text plus the
        // count otherwise.
        if (UIManager.countFilters(criteria) > 0) {
            filterCountTop.text = "Фильтры: " + UIManager.countFilters(criteria)
            filterCountBottom.text = "Фильтры: " + UIManager.countFilters(criteria)
        } else {
            filterCountTop.text = "Фильтры"
            filterCountBottom.text = "Фильтры"
        }

        // Takes the key of the route selected in the old adapter so that the new adapter gets the
        // same selection; an empty key leaves routeName unchanged.
        if (routesAdapter != null && !TextUtils.isEmpty(routesAdapter!!.findSelectedRoute().routeKey)) {
            routeName = routesAdapter!!.findSelectedRoute().routeKey
        }

        visibleRoutes.clear()
        visibleRoutes.addAll(collectRoutes(criteria))
        // The adapter receives the current infoTitle and infoMessage; they are cleared right
        // after, so a notice set by refreshTours is passed to one adapter only.
        routesAdapter = TourRouteAdapter(
            getHostActivity()!!, targetFragment, tours!!, activity!!.intent.getParcelableArrayListExtra<Tour>(
            "HOTEL_OFFERS"
        ), visibleRoutes, routeName, minTotalPrice, criteria, tourId, infoTitle, infoMessage, sharedViewModel.hotel.getValue() as Hotel, this
        )
        startProgressTimer()
        routesList.adapter = routesAdapter
        infoTitle = ""
        infoMessage = ""
        updateFilterButtons()
        // The event needs tours[0] for its hotel parameters, so nothing is reported without tours.
        if (tours!!.size > 0) {
            val s = criteria
            val props = HashMap<String, Any>()
            // A sortMode of 0 or below is reported as all, 1 as charter and any other value as
            // regular.
            when {
                s.sortMode <= 0 -> props["filter_flight_type"] = "all"
                s.sortMode == 1 -> props["filter_flight_type"] = "charter"
                else -> props["filter_flight_type"] = "regular"
            }
            // Creating an empty list here also leaves criteria with a non-null cabinClasses list
            // for later calls.
            if (s.cabinClasses == null)
                s.cabinClasses = ArrayList()
            // Parallel arrays: the name and id of each cabin class entry share an index.
            val touroparators = arrayOfNulls<String>(s.cabinClasses.size)
            val touroperator_ids = arrayOfNulls<Int>(s.cabinClasses.size)
            for (i1 in 0 until s.cabinClasses.size) {
                touroparators[i1] = s.cabinClasses[i1].name
                touroperator_ids[i1] = s.cabinClasses[i1].id
            }
            props["filter_touroperator_name"] = touroparators
            props["filter_touroperator_id"] = touroperator_ids

            // Uses the enum position, not the value: position 1 is reported as to_approve, 2 as
            // in_stock and anything else as all.
            when (s.scope.ordinal) {
                1 -> props["filter_approve_type"] = "to_approve"
                2 -> props["filter_approve_type"] = "in_stock"
                else -> props["filter_approve_type"] = "all"
            }

            // Tag 3 maps to without, 1 to included and 2 to available; any other tag value leaves
            // a null slot at its index, and no tags at all give the single value all.
            var arr = arrayOfNulls<String>(s.tags.size)
            if (s.tags == null)
                s.tags = ArrayList()
            if (s.tags.size > 0) {
                for (i in 0 until s.tags.size) {
                    when(s.tags[i] as Int) {
                        3 -> arr[i] = "without"
                        1 -> arr[i] = "included"
                        2 -> arr[i] = "available"
                    }
                }
            } else {
                arr = arrayOf("all")
            }
            props["filter_transfer"] = arr


            if (s.returnFlight) {
                props["filter_flight_class"] = "business"
            } else {
                props["filter_flight_class"] = "all"
            }

            // Two flags give four cases: both set give [check_in_luggage, carry_on], only
            // flexibleDates gives [check_in_luggage], only includeTransfers gives [carry_on] and
            // neither gives [all].
            val isLuggage = s.flexibleDates
            val isTransfer = s.includeTransfers
            val luggageArray = arrayOfNulls<String>(if (isLuggage && isTransfer) 2 else 1)
            if (isLuggage || isTransfer) {
                if (isLuggage) {
                    luggageArray[0] = "check_in_luggage"
                    if (isTransfer)
                        luggageArray[1] = "carry_on"
                } else {
                    luggageArray[0] = "carry_on"
                }
            } else {
                luggageArray[0] = "all"
            }
            props["filter_luggage"] = luggageArray

            // Matches the chip toggles below: adults 0 is reported as direct, 1 as one connection
            // and the value 2 those toggles use otherwise as all.
            props["filter_connection"] = when (s.adults) {
                0 -> "direct_flight"
                1 -> "one_connection"
                else -> "all"
            }
            val filter_airlines = arrayOfNulls<String>(s.airlines.size)
            for (i in filter_airlines.indices) {
                filter_airlines[i] = s.airlines[i].toString()
            }
            props["filter_airlines"] = filter_airlines
            val firstDepDepartureAirports = arrayOfNulls<String>(s.departureAirports.size)
            for (i in firstDepDepartureAirports.indices) {
                firstDepDepartureAirports[i] = s.departureAirports[i].code
            }
            props["filter_first_flight_departure_airport"] = firstDepDepartureAirports
            val firstDepArrivalAirports = arrayOfNulls<String>(s.arrivalAirports.size)
            for (i in firstDepArrivalAirports.indices) {
                firstDepArrivalAirports[i] = s.arrivalAirports[i].code
            }
            props["filter_first_flight_arrival_airport"] = firstDepArrivalAirports

            // The departureTimes and arrivalTimes entries are read for their codes and reported as
            // the second flight's airports.
            val secondDepDepartureAirports = arrayOfNulls<String>(s.departureTimes.size)
            for (i in secondDepDepartureAirports.indices) {
                secondDepDepartureAirports[i] = s.departureTimes[i].code
            }
            props["filter_second_flight_departure_airport"] = secondDepDepartureAirports
            val secondDepArrivalAirports = arrayOfNulls<String>(s.arrivalTimes.size)
            for (i in secondDepArrivalAirports.indices) {
                secondDepArrivalAirports[i] = s.arrivalTimes[i].code
            }
            props["filter_second_flight_arrival_airport"] = secondDepArrivalAirports
            // Values 1 to 4 map to times of day; an empty list is reported as all, and any other
            // value leaves a null slot.
            var arr2 = arrayOfNulls<String>(s.stops.size)
            if (s.stops.size > 0) {
                for (i in 0 until s.stops.size) {
                    when(s.stops[i] as Int) {
                        1 -> arr2[i] = "morning"
                        2 -> arr2[i] = "afternoon"
                        3 -> arr2[i] = "evening"
                        4 -> arr2[i] = "night"
                    }
                }
            } else {
                arr2 = arrayOf("all")
            }
            props["filter_first_flight_time"] = arr2

            // Same mapping as above, taken from aircrafts and reported as the second flight's
            // time.
            var arr3 = arrayOfNulls<String>(s.aircrafts.size)
            if (s.aircrafts.size > 0) {
                for (i in 0 until s.aircrafts.size) {
                    when(s.aircrafts[i] as Int) {
                        1 -> arr3[i] = "morning"
                        2 -> arr3[i] = "afternoon"
                        3 -> arr3[i] = "evening"
                        4 -> arr3[i] = "night"
                    }
                }
            } else {
                arr3 = arrayOf("all")
            }
            props["filter_second_flight_time"] = arr3

            // For example, three visible routes of which one is isCheapest give alternative_offer
            // true and only_one_way_flight_flag false; an empty list gives false for both.
            var alternateOffer = false
            var onlyOneWay = true
            for (route in visibleRoutes) {
                if (route.isCheapest) {
                    alternateOffer = true
                } else {
                    onlyOneWay = false
                }
            }

            props["alternative_offer"] = alternateOffer
            props["only_one_way_flight_flag"] = onlyOneWay && visibleRoutes.isNotEmpty()
            props["flights_count"] = visibleRoutes.size
            WireFormatUtil.putTourHotelParams(props, tours!![0], sharedViewModel.hotel.getValue() as Hotel?)
            AppMetrica.reportEvent("TourPageUpdateFlights", props)


        }
    }

    /**
     * Sends one tourPageFastFilters event whose single entry names the chip that was tapped.
     */
    fun reportFastFilter(type: String) {
        val p = CommonUtils.createSingleEntryMap("tour_page_fast_filter_type", type)
        WireFormatUtil.logAnalyticsEvent(activity, "tourPageFastFilters", p)
    }

    /**
     * Recomputes every quick filter chip. For visibility, each chip compares all routes against
     * the routes that pass a fresh criteria with only its option set: a chip whose option matches
     * nothing or changes nothing is hidden, and one that changes the result is shown and counted.
     * For enabled, its option is added on top of the current criteria and the chip is disabled if
     * nothing would remain. For activated, it reads the current criteria.
     */
    fun updateFilterButtons() {
        // Builds a plain, unsorted list of the tours' current routes with the tour fields stamped
        // on; unlike collectRoutes it inserts nothing and sets no transferCount.
        val routes = ArrayList<Route>()
        for (j in tours!!.indices) {
            val cnt = routes.size
            routes.addAll(tours!![j].routes)

            for (i in cnt until routes.size) {
                routes[i].departureCode = tours!![j].code
                routes[i].adults = tours!![j].operatorOrNew.id
                routes[i].direct = tours!![j].synced
                routes[i].refundable = tours!![j].isSpecialOffer
                routes[i].flexible = tours!![j].isPromoAvailable
                routes[i].children = tours!![j].bookingType
                routes[i].infants = tours!![j].passengerLimit
                routes[i].roundTrip = tours!![j].checked
                routes[i].durationMinutes = tours!![j].basePrice + tours!![j].serviceFee
            }
        }

        unmatchedFilterCount = 0

        // The emirates test copies what the enable button does: reset the criteria, keep nonstop
        // and turn charter on.
        val application = FlightsCriteria()
        val all = UIManager.filterRoutes(routes, application)
        val currentNonstop = application.nonstop
        application.reset()
        application.nonstop = currentNonstop
        application.charter = true
        val emiratesRoutes = UIManager.filterRoutes(routes, application)

        val tourCriteria = (sharedViewModel.criteria.getValue() as TourCriteria?)

        // The buttons are hidden unless remote config enables emirates and the tour criteria's
        // city has id 1 or 2.
        if (!RemoteConfig.getInstance().getBoolean("emirates") || tourCriteria == null || tourCriteria.city == null || (tourCriteria.city.id != 1 && tourCriteria.city.id != 2)) {
            emiratesEnableButton.visibility = View.GONE
            emiratesDisableButton.visibility = View.GONE
        } else if (emiratesRoutes.size != 0 && !emiratesRoutes[0].isCheapest) {
            // Results of the same size still count as different when any route key differs at the
            // same position.
            if (all.size != emiratesRoutes.size) {
                if (criteria.charter) {
                    emiratesDisableButton.visibility = View.VISIBLE
                    emiratesEnableButton.visibility = View.GONE
                } else {
                    emiratesDisableButton.visibility = View.GONE
                    emiratesEnableButton.visibility = View.VISIBLE
                }
                // The view event is sent the first time either button becomes visible and never
                // again for this instance.
                if (!emiratesBannerSent) {
                    val params = hashMapOf<String, Any>()
                    params["page_type"] = "tour"
                    AppMetrica.reportEvent("emirates_banner_view", params)
                    emiratesBannerSent = true
                }
                unmatchedFilterCount++
            } else {
                var has = false
                for (i in all.indices) {
                    if (all[i].routeKey != emiratesRoutes[i].routeKey) {
                        if (criteria.charter) {
                            emiratesDisableButton.visibility = View.VISIBLE
                            emiratesEnableButton.visibility = View.GONE
                        } else {
                            emiratesDisableButton.visibility = View.GONE
                            emiratesEnableButton.visibility = View.VISIBLE
                        }
                        if (!emiratesBannerSent) {
                            val params = hashMapOf<String, Any>()
                            params["page_type"] = "tour"
                            AppMetrica.reportEvent("emirates_banner_view", params)
                            emiratesBannerSent = true
                        }
                        unmatchedFilterCount++
                        has = true
                        break
                    }
                }
                if (!has) {
                    emiratesEnableButton.visibility = View.GONE
                    emiratesDisableButton.visibility = View.GONE
                }
            }
        } else {
            emiratesEnableButton.visibility = View.GONE
            emiratesDisableButton.visibility = View.GONE
        }

        // Fresh criteria give the unfiltered reference list, and sortMode 2 is the option of the
        // chip whose click toggles between 0 and 2.
        val regularCriteria = FlightsCriteria()
        val regularAll = UIManager.filterRoutes(routes, regularCriteria)
        regularCriteria.sortMode = 2
        val regular = UIManager.filterRoutes(routes, regularCriteria)
        if (regular.size == 0) {
            regularFlightsFilter.visibility = View.GONE
        } else {
            if (regularAll.size != regular.size) {
                regularFlightsFilter.visibility = View.VISIBLE
                unmatchedFilterCount++
            } else {
                var has = false
                for (i in regularAll.indices) {
                    if (regularAll[i].routeKey != regular[i].routeKey) {
                        regularFlightsFilter.visibility = View.VISIBLE
                        unmatchedFilterCount++
                        has = true
                        break
                    }
                }
                if (!has) regularFlightsFilter.visibility = View.GONE
            }
        }

        // Each enabled test sets one field on the shared criteria, filters, then writes the saved
        // value back; skipping the restore would leave the option on for every later filter.
        val currentSortMode = criteria.sortMode

        criteria.sortMode = 2
        val regularTest = UIManager.filterRoutes(routes, criteria)
        if (regularTest.size == 0) {
            regularFlightsFilter.isEnabled = false
        } else {
            regularFlightsFilter.isEnabled = true
        }

        regularFlightsFilter.isActivated = (currentSortMode == 2)

        criteria.sortMode = currentSortMode

        // Fresh criteria with adults 0 are the direct chip's option.
        val directCriteria = FlightsCriteria()
        val directAll = UIManager.filterRoutes(routes, directCriteria)
        directCriteria.adults = 0
        val direct = UIManager.filterRoutes(routes, directCriteria)

        if (direct.size == 0) {
            talvoBexFilter.visibility = View.GONE
        } else {
            if (directAll.size != direct.size) {
                unmatchedFilterCount++
                talvoBexFilter.visibility = View.VISIBLE
            } else {
                var has = false
                for (i in directAll.indices) {
                    if (directAll[i].routeKey != direct[i].routeKey) {
                        unmatchedFilterCount++
                        talvoBexFilter.visibility = View.VISIBLE
                        has = true
                        break
                    }
                }
                if (!has) talvoBexFilter.visibility = View.GONE
            }
        }

        val currentAdults = criteria.adults
        criteria.adults = 0
        val directTest = UIManager.filterRoutes(routes, criteria)
        if (directTest.size == 0) {
            talvoBexFilter.isEnabled = false
        } else {
            talvoBexFilter.isEnabled = true
        }
        talvoBexFilter.isActivated = (currentAdults == 0)
        criteria.adults = currentAdults

        // flexibleDates set is the luggage chip's option.
        val luggageCriteria = FlightsCriteria()
        val luggageAll = UIManager.filterRoutes(routes, luggageCriteria)
        luggageCriteria.flexibleDates = true
        val luggage = UIManager.filterRoutes(routes, luggageCriteria)

        if (luggage.size == 0) {
            luggageIncludedFilter.visibility = View.GONE
        } else {
            if (luggageAll.size != luggage.size) {
                unmatchedFilterCount++
                luggageIncludedFilter.visibility = View.VISIBLE
            } else {
                var has = false
                for (i in luggageAll.indices) {
                    if (luggageAll[i].routeKey != luggage[i].routeKey) {
                        unmatchedFilterCount++
                        luggageIncludedFilter.visibility = View.VISIBLE
                        has = true
                        break
                    }
                }
                if (!has) luggageIncludedFilter.visibility = View.GONE
            }
        }

        val currentLuggage = criteria.flexibleDates
        criteria.flexibleDates = true
        val luggageTest = UIManager.filterRoutes(routes, criteria)
        if (luggageTest.size == 0) {
            luggageIncludedFilter.isEnabled = false
        } else {
            luggageIncludedFilter.isEnabled = true
        }
        luggageIncludedFilter.isActivated = currentLuggage
        criteria.flexibleDates = currentLuggage


        // A tag of 1 is the transfer chip's option.
        val transferCriteria = FlightsCriteria()
        val transferAll = UIManager.filterRoutes(routes, transferCriteria)
        transferCriteria.getTags().add(1)
        val transfer = UIManager.filterRoutes(routes, transferCriteria)

        if (transfer.size == 0) {
            transferIncludedFilter.visibility = View.GONE
        } else {
            if (transferAll.size != transfer.size) {
                transferIncludedFilter.visibility = View.VISIBLE
                unmatchedFilterCount++
            } else {
                var has = false
                for (i in transferAll.indices) {
                    if (transferAll[i].routeKey != transfer[i].routeKey) {
                        unmatchedFilterCount++
                        transferIncludedFilter.visibility = View.VISIBLE
                        has = true
                        break
                    }
                }
                if (!has) transferIncludedFilter.visibility = View.GONE
            }
        }

        // The saved list is copied into a new list before tag 1 is added, so the test never
        // changes the saved list, which is put back afterwards.
        val currentTransfer = criteria.getTags()
        criteria.tags = ArrayList()
        criteria.getTags().addAll(currentTransfer)
        if (!criteria.getTags().contains(1))
            criteria.getTags().add(1)
        val transferTest = UIManager.filterRoutes(routes, criteria)
        if (transferTest.size == 0) {
            transferIncludedFilter.isEnabled = false
        } else {
            transferIncludedFilter.isEnabled = true
        }
        transferIncludedFilter.isActivated = currentTransfer.contains(1)
        criteria.tags = currentTransfer

        // returnFlight set is the business chip's option.
        val businessCriteria = FlightsCriteria()
        val businessAll = UIManager.filterRoutes(routes, businessCriteria)
        businessCriteria.returnFlight = true
        val business = UIManager.filterRoutes(routes, businessCriteria)

        if (business.size == 0) {
            businessFlightsFilter.visibility = View.GONE
        } else {
            if (businessAll.size != business.size) {
                unmatchedFilterCount++
                businessFlightsFilter.visibility = View.VISIBLE
            } else {
                var has = false
                for (i in businessAll.indices) {
                    if (businessAll[i].routeKey != business[i].routeKey) {
                        unmatchedFilterCount++
                        businessFlightsFilter.visibility = View.VISIBLE
                        has = true
                        break
                    }
                }
                if (!has) businessFlightsFilter.visibility = View.GONE
            }
        }

        val currentBusiness = criteria.returnFlight
        criteria.returnFlight = true
        val businessTest = UIManager.filterRoutes(routes, criteria)
        if (businessTest.size == 0) {
            businessFlightsFilter.isEnabled = false
        } else {
            businessFlightsFilter.isEnabled = true
        }
        businessFlightsFilter.isActivated = currentBusiness
        criteria.returnFlight = currentBusiness

        // adults 1 is the one-stop chip's option; its enabled test runs further down, after the
        // guaranteed visibility check.
        val oneStepCriteria = FlightsCriteria()
        val oneStepAll = UIManager.filterRoutes(routes, oneStepCriteria)
        oneStepCriteria.adults = 1
        val oneStep = UIManager.filterRoutes(routes, oneStepCriteria)

        if (oneStep.size == 0) {
            oneStopFilter.visibility = View.GONE
        } else {
            if (oneStepAll.size != oneStep.size) {
                unmatchedFilterCount++
                oneStopFilter.visibility = View.VISIBLE
            } else {
                var has = false
                for (i in oneStepAll.indices) {
                    if (oneStepAll[i].routeKey != oneStep[i].routeKey) {
                        unmatchedFilterCount++
                        oneStopFilter.visibility = View.VISIBLE
                        has = true
                        break
                    }
                }
                if (!has) oneStopFilter.visibility = View.GONE
            }
        }

        // A scope of GUARANTEED is the guaranteed chip's option.
        val guaranteedCriteria = FlightsCriteria()
        val guaranteedAll = UIManager.filterRoutes(routes, guaranteedCriteria)
        guaranteedCriteria.scope = DeliveryMode.GUARANTEED

        val anyGuaranteed = UIManager.filterRoutes(routes, guaranteedCriteria)

        if (anyGuaranteed.size == 0) {
            guaranteedFilter.visibility = View.GONE
        } else {
            if (guaranteedAll.size != anyGuaranteed.size) {
                unmatchedFilterCount++
                guaranteedFilter.visibility = View.VISIBLE
            } else {
                var has = false
                for (i in guaranteedAll.indices) {
                    if (guaranteedAll[i].routeKey != anyGuaranteed[i].routeKey) {
                        unmatchedFilterCount++
                        guaranteedFilter.visibility = View.VISIBLE
                        has = true
                        break
                    }
                }
                if (!has) guaranteedFilter.visibility = View.GONE
            }
        }

        val currentOneStop = criteria.adults
        criteria.adults = 1
        val oneStepTest = UIManager.filterRoutes(routes, criteria)
        if (oneStepTest.size == 0) {
            oneStopFilter.isEnabled = false
        } else {
            oneStopFilter.isEnabled = true
        }
        oneStopFilter.isActivated = currentOneStop == 1
        criteria.adults = currentOneStop

        val guaranteed = criteria.scope
        criteria.scope = DeliveryMode.GUARANTEED
        val guaranteedTest = UIManager.filterRoutes(routes, criteria)
        if (guaranteedTest.size == 0) {
            guaranteedFilter.isEnabled = false
        } else {
            guaranteedFilter.isEnabled = true
        }
        guaranteedFilter.isActivated = guaranteed == DeliveryMode.GUARANTEED
        criteria.scope = guaranteed

        // Decided at this point, so the nonstop and promotion chips counted below never affect the
        // hint or the bottom button.
        if (unmatchedFilterCount > 0) {
            noFilterHint.visibility = View.VISIBLE
            openFiltersButtonBottom.visibility = View.GONE
        } else {
            noFilterHint.visibility = View.GONE
            openFiltersButtonBottom.visibility = View.VISIBLE
        }

        // Same visibility test for the nonstop chip.
        val flightsCriteria = FlightsCriteria()
        val all2 = UIManager.filterRoutes(routes, flightsCriteria)
        flightsCriteria.setNonstop(true)
        val directTest2 = UIManager.filterRoutes(routes, flightsCriteria)
        if (directTest2.size == 0) {
            extraFilter.visibility = View.GONE
        } else {
            if (all2.size != directTest2.size) {
                extraFilter.visibility = View.VISIBLE
                unmatchedFilterCount++
            } else {
                var has = false
                for (i in all2.indices) {
                    if (all2[i].routeKey != directTest2[i].routeKey) {
                        extraFilter.visibility = View.VISIBLE
                        unmatchedFilterCount++
                        has = true
                        break
                    }
                }
                if (!has) extraFilter.visibility = View.GONE
            }
        }
        // Works on a copy, so the enabled test leaves criteria untouched.
        val chk = FlightsCriteria()
        chk.copyFrom(criteria)
        chk.setNonstop(true)
        val chkRoutes = UIManager.filterRoutes(routes, chk)
        if (chkRoutes.isEmpty()) {
            extraFilter.isEnabled = false
        } else {
            extraFilter.isEnabled = true
        }
        if (criteria.nonstop)
            extraFilter.isActivated = true
        else
            extraFilter.isActivated = false

        // Without a cached promotion, an active flag and non-empty filter text the chip stays
        // hidden, and no count is added.
        val promotion = PromotionCache.getInstance().promotion
        if (promotion == null) {
            promoFilter.visibility = View.GONE
        } else if (!promotion.active) {
            promoFilter.visibility = View.GONE
        } else {
            val textPromotion = promotion.tourPageFilterText
            if (TextUtils.isEmpty(textPromotion)) {
                promoFilter.visibility = View.GONE
            } else {
                promotionText.text = textPromotion
                val crit = FlightsCriteria()
                val routes1 = UIManager.filterRoutes(routes, crit)
                crit.withBaggage = true
                val chkRoutes1 = UIManager.filterRoutes(routes, crit)
                if (chkRoutes1.size == 0) {
                    promoFilter.visibility = View.GONE
                } else {
                    if (routes1.size != chkRoutes1.size) {
                        promoFilter.visibility = View.VISIBLE
                        unmatchedFilterCount++
                    } else {
                        var has = false
                        for (i in routes1.indices) {
                            if (routes1[i].routeKey != chkRoutes1[i].routeKey) {
                                promoFilter.visibility = View.VISIBLE
                                unmatchedFilterCount++
                                has = true
                                break
                            }
                        }
                        if (!has) promoFilter.visibility = View.GONE
                    }
                }
            }
        }
        // The enabled state is set even when the chip is hidden.
        val promoCrit = FlightsCriteria()
        promoCrit.copyFrom(criteria)
        promoCrit.withBaggage = true
        val routes2 = UIManager.filterRoutes(routes, promoCrit)
        if (routes2.isEmpty()) {
            promoFilter.isEnabled = false
        } else {
            promoFilter.isEnabled = true
        }
        // While withBaggage is on, the info button is tinted with the accent text colour;
        // otherwise the tint is removed.
        if (criteria.withBaggage) {
            promotionInfoButton.setColorFilter(resources.getColor(R.color.accentTextColor), PorterDuff.Mode.SRC_ATOP)
            promoFilter.isActivated = true
        } else {
            promotionInfoButton.clearColorFilter()
            promoFilter.isActivated = false
        }

        // Reports which of seven chips are visible, leaving out the promotion, nonstop and
        // emirates buttons; nothing is sent while none of them is visible.
        if (!impressionsSent) {
            val oneStopMap = HashMap<String, Any>()
            if (oneStopFilter.visibility == View.VISIBLE) {
                oneStopMap["tp_impr_0_or_1_stops"] = 1
            }
            if (guaranteedFilter.visibility == View.VISIBLE) {
                oneStopMap["tp_impr_guaranteed"] = 1
            }
            if (businessFlightsFilter.visibility == View.VISIBLE) {
                oneStopMap["tp_impr_only_business_flights"] = 1
            }
            if (transferIncludedFilter.visibility == View.VISIBLE) {
                oneStopMap["tp_impr_transfer_included"] = 1
            }
            if (luggageIncludedFilter.visibility == View.VISIBLE) {
                oneStopMap["tp_impr_luggage_included"] = 1
            }
            if (talvoBexFilter.visibility == View.VISIBLE) {
                oneStopMap["tp_impr_only_direct_flights"] = 1
            }
            if (regularFlightsFilter.visibility == View.VISIBLE) {
                oneStopMap["tp_impr_only_regular_flights"] = 1
            }
            if (oneStopMap.size > 0) {
                val p = hashMapOf<String, Any>()
                p["tour_page_impressions_fast_filter_type"] = oneStopMap
                WireFormatUtil.logAnalyticsEvent(activity, "tourPageImpressionsFastFilters", p)
                impressionsSent = true
            }
        }
        // Both filter buttons stay disabled until loadIncremental is true.
        if (sharedViewModel.loadIncremental.getValue() as Boolean) {
            openFiltersButton.isEnabled = true
            openFiltersButtonBottom.isEnabled = true
        } else {
            openFiltersButton.isEnabled = false
            openFiltersButtonBottom.isEnabled = false
        }
    }

    /**
     * Does nothing until loadIncremental is true. Every route is first reset to kind 1; then, in
     * list order, the first qualifying route of each kind gets kind 2 or 3, and at most one gets
     * kind 4 or takes over kind 2. The sums saved in duration, standardDuration and total are -1
     * while their kind is still unassigned.
     */
    fun markRouteKinds(routes: ArrayList<Route>) {
        if (!(sharedViewModel.loadIncremental.getValue() as Boolean)) return

        var duration = -1
        var standardDuration = -1
        var total = -1
        for (k in 0 until routes.size) {
            val route = routes[k]
            route.sortOrder = 1

            // Handles routes with legs in both directions that are not isCheapest; other routes
            // are handled in the else branch.
            if (route.outboundLegs.isNotEmpty() && route.inboundLegs.isNotEmpty() && !route.isCheapest) {
                // The first such route gets kind 2, and its sum is kept for comparison.
                if (duration < 0) {
                    route.sortOrder = 2
                    duration = route.durationMinutes + route.seatCount + route.transferCount
                }
                // The first route with exactly one leg each way gets kind 3 unless it has just
                // been given kind 2; both can fall on one route.
                if (standardDuration < 0 && route.inboundLegs.size == 1 && route.outboundLegs.size == 1) {
                    if (route.sortOrder == 1)
                        route.sortOrder = 3
                    standardDuration = route.durationMinutes + route.seatCount + route.transferCount
                }
                // Runs only while no route with one leg each way has been seen. Each direction
                // must have one leg, or two legs whose second leg has a seatCount from 180 to 300
                // inclusive; for example a second leg of 240 passes and one of 120 fails.
                if (total < 0 && standardDuration < 0 && (route.inboundLegs.size == 1 || ((route.inboundLegs.size == 2) && (route.inboundLegs[1] as Leg).seatCount >= 3*60 && (route.inboundLegs[1] as Leg).seatCount <= 5*60)) && (route.outboundLegs.size == 1 || ((route.outboundLegs.size == 2) && (route.outboundLegs[1] as Leg).seatCount >= 3*60 && (route.outboundLegs[1] as Leg).seatCount <= 5*60))) {
                    if (route.sortOrder == 1) {
                        // The kind-2 sum includes transferCount while this one leaves it out, so
                        // the two match only when they agree on that difference; on a match this
                        // route takes over kind 2 from the earlier routes, otherwise it gets kind
                        // 4.
                        if (duration == (route.durationMinutes + route.seatCount)) {
                            for (n1 in 0 until k) if (routes[n1].sortOrder == 2) routes[n1].sortOrder = 1
                            route.sortOrder = 2
                        } else {
                            route.sortOrder = 4
                        }
                    }
                    total = route.durationMinutes + route.seatCount + route.transferCount
                }
            } else {
                // A route whose key equals its departure code, ignoring case, can take kinds 2 and
                // 3 when they are still free; its kind-2 sum leaves out transferCount.
                if (route.routeKey != null && route.routeKey.equals(route.departureCode, true)) {
                    if (duration < 0) {
                        route.sortOrder = 2
                        duration = route.durationMinutes + route.seatCount
                    }
                    if (standardDuration < 0) {
                        if (route.sortOrder == 1)
                            route.sortOrder = 3
                        standardDuration = route.durationMinutes + route.seatCount + route.transferCount
                    }
                }
            }
        }
    }

    /**
     * Brings tours in line with the view model and rebuilds visibleRoutes. Once the view exists it
     * also refreshes the banners, chips and adapter, and once loadIncremental is true it relaxes
     * preset filters that match nothing, through applyFilters.
     */
    fun refreshTours() {
        if (tours == null) {
            tours = ArrayList()
        }
        // Identity check: only a different list object is copied, and the private list instance
        // stays the same.
        if (tours !== sharedViewModel.tours.getValue()) {
            tours!!.clear()
            tours!!.addAll(sharedViewModel.tours.getValue() as Collection<Tour>)
        }

        if (tours != null) {
            visibleRoutes.clear()
            visibleRoutes.addAll(collectRoutes(criteria))
            // While loading, the progress block is started; after loading, a visible block gets
            // its timer swapped for a faster 100 ms task of the other kind.
            if (!(sharedViewModel.loadIncremental.getValue() as Boolean)) {
                startProgressTimer()
            } else {
                val container = progressContainer
                if (container != null && container.visibility == View.VISIBLE) {
                    progressTimer!!.cancel()
                    progressTimer = Timer()
                    progressTimer!!.schedule(RunnableTask(this, 1), 100, 100)
                }
            }

            // routesAdapter is set only in onCreateView and applyFilters, so this guards every
            // lateinit view below.
            if (routesAdapter != null) {
                // The banner shows when at least one tour is not GUARANTEED.
                notGuaranteedBanner.visibility = if (tours!!.any { it.bookingMode != DeliveryMode.GUARANTEED }) View.VISIBLE else View.GONE
                updateFilterButtons()
                routesAdapter.let {
                    it!!.visibleRoutes.clear()
                    // Refilters the adapter's own routes with its own criteria and tours, instead
                    // of building a new adapter.
                    it.visibleRoutes.addAll(MediaHelper.filterRoutesByTours(routesAdapter!!.routes, routesAdapter!!.criteria, routesAdapter!!.tours))
                    it.notifyDataSetChanged()
                }
                if (sharedViewModel.loadIncremental.getValue() as Boolean) {
                    closableBanner.visibility = View.VISIBLE
                    // Any leg of flight type 2 switches the advice to the regular flights text
                    var hasRegular = false
                    val adapterRoutes = routesAdapter!!.visibleRoutes
                    if (adapterRoutes != null) {
                        for (r in adapterRoutes) {
                            if (r.outboundLegs.any { it.transferCount == 2 } || (r.inboundLegs.any { it.transferCount == 2 })) {
                                hasRegular = true
                                break
                            }
                        }
                    }
                    if (hasRegular) {
                        adviceText.text = "Советуем покупать туры с регулярными рейсами. На таких рейсах очень редко меняют время вылета."
                    } else {
                        adviceText.text = "Советуем среди чартерных рейсов выбирать относительно дешёвые варианты. Время вылета, аэропорт, рейс изменятся с вероятностью 80% для большинства вылетов."
                    }
                    // The direct preset is checked only while criteria.adults is still 0;
                    // applyFilters then passes the chosen notice to the new adapter.
                    if (directFlightFilter && criteria.adults == 0) {
                        val directRoutes = collectRoutes(criteria)
                        // No direct route left: the direct filter is dropped by setting adults to
                        // 2 and a notice explains why.
                        if (directRoutes.isEmpty()) {
                            criteria.adults = 2
                            infoTitle = "Предложения с прямыми перелётами закончились"
                            infoMessage = "К сожалению, по данному туру, предложения с прямыми перелётами закончились на выбранные даты. Вы можете ознакомиться с альтернативными вариантами перелета или попробовать выбрать другой тур."
                        } else {
                            // Filters once without the direct restriction and restores adults to
                            // 0; if the two first routes differ in title, a notice says a cheaper
                            // option is hidden by the filter.
                            criteria.adults = 2
                            val candidate2 = collectRoutes(criteria)
                            criteria.adults = 0
                            if (directRoutes[0].title != candidate2[0].title) {
                                infoTitle = "Цена на тур выше"
                                infoMessage = "Выбран фильтр «Прямые рейсы». Если хотите ознакомиться со всеми предложениями, включая более дешёвые варианты, уберите этот фильтр."
                            }
                        }
                        applyFilters(criteria)
                    }
                    // The charter preset from blockFilter is dropped only when it leaves no
                    // routes.
                    if (blockFilter && criteria.charter && collectRoutes(criteria).isEmpty()) {
                        criteria.charter = false
                        applyFilters(criteria)
                    }
                    // The nonstop preset from isMiles is dropped the same way.
                    if (isMiles && criteria.nonstop && collectRoutes(criteria).isEmpty()) {
                        criteria.nonstop = false
                        applyFilters(criteria)
                    }
                }
            }
        }
    }

    /**
     * Opens hotel checkout for the selected tour; the hotel sent along carries only that tour in
     * its tours list.
     */
    override fun onTourClicked(tour: Tour) {
        val hotel = (sharedViewModel.hotel.getValue() as Hotel).copyLight()
        hotel.tours.clear()
        hotel.tours.add(tour)
        val checkoutIntent = Intent(activity, HotelCheckoutActivity::class.java)
        checkoutIntent.putExtra("HOTEL", hotel)
        checkoutIntent.putExtra("TOUR", tour.secondaryTour)
        checkoutIntent.putExtra("IS_B_VERSION", true)
        checkoutIntent.putExtra("FROM_BANNER", true)
        checkoutIntent.putExtra("TOUR_CRITERIA", sharedViewModel.criteria.getValue() as Parcelable?)

        // Set in onCreate, so it is present once the fragment is created.
        hotelCheckoutLauncher!!.launch(checkoutIntent)

        val analyticsParams = HashMap<String, Any>()
        analyticsParams["hotel_id"] = hotel.hotelId
        analyticsParams["price"] = tour.basePrice
        AppMetrica.reportEvent("hotel_checkout_opened", analyticsParams)
    }

    /**
     * Dispatches clicks by view id. Ids without a branch, including the root view, reach the final
     * else and dismiss the dialog; every filter toggle ends with applyFilters.
     */
    override fun onClick(view: View) {
        when (view.id) {
            // Hides the advice banner shown by refreshTours.
            R.id.clearFilters -> {
                closableBanner.visibility = View.GONE
            }
            R.id.promotionInfoButton -> {
                val promotionDialog = PromotionDialog()
                val tor1 = activity!!.supportFragmentManager
                val tor2 = tor1.beginTransaction()
                tor2.add(0, promotionDialog, "promotionBottomSheetDialog")
                promotionDialog.setCancelable(true)
                tor2.commitAllowingStateLoss()
            }
            R.id.btn_expand -> {
                // Clicks on the content area must not close the dialog
            }
            // The raw id is the one openFiltersButtonBottom is looked up by, so both filter
            // buttons take this branch.
            R.id.selectTourDetailsDialog, 2131362780 -> {
                // A fragment already present under the tag filters blocks a second one from
                // opening.
                if (getHostActivity()!!.supportFragmentManager.findFragmentByTag("filters") == null) {
                    // The filters screen gets copies of the tours, and the criteria object itself
                    // in its arguments.
                    val flightsInfo = ArrayList<Any?>()
                    for (tour in tours!!) {
                        flightsInfo.add(tour.copy())
                    }
                    val fragmentManager1 = getHostActivity()!!.supportFragmentManager
                    val fragmentTransaction1 = fragmentManager1.beginTransaction()
                    val currentCriteria = criteria
                    // The city names are taken from the first tour only.
                    val cityFrom = tours!![0].cityOrNew.name
                    val cityTo = tours!![0].resortOrNew.name
                    val dialogFragment = FlightFiltersFragment()
                    val bundle = Bundle()
                    bundle.putParcelable("CRITERIA", currentCriteria)
                    bundle.putString("CITY_FROM", cityFrom)
                    bundle.putString("CITY_TO", cityTo)
                    dialogFragment.arguments = bundle

                    val newFragmentManagerId = requireActivity()

                    val commonViewModelFactory = ViewModelProvider(
                        newFragmentManagerId.viewModelStore,
                        newFragmentManagerId.defaultViewModelProviderFactory,
                        newFragmentManagerId.defaultViewModelCreationExtras)

                    val modelClass = FiltersViewModel::class
                    val className = modelClass.qualifiedName
                        ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                    val currentSharedViewModel = commonViewModelFactory.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + className, modelClass)

                    // Builds the same ranked list as collectRoutes but leaves it unfiltered, so
                    // the filters screen sees every route.
                    val t = ArrayList<Route>()
                    for (j in tours!!.indices) {
                        val routes1 = tours!![j].routes
                        var canCube = false

                        if (tours!![j].nonNegativeRank > 0 && tours!![j].returnLegs != null && tours!![j].outboundLegs != null &&
                                !tours!![j].outboundLegs.isEmpty() && !tours!![j].returnLegs.isEmpty() &&
                                tours!![j].passengerLimit == 1) {
                            val free = Route()
                            free.routeKey = tours!![j].code
                            routes1.add(0, free)
                            canCube = true
                        }
                        for (i in 0 until routes1.size) {
                            routes1[i].departureCode = tours!![j].code
                            routes1[i].adults = tours!![j].operatorOrNew.id
                            routes1[i].direct = tours!![j].synced
                            routes1[i].refundable = tours!![j].isSpecialOffer
                            routes1[i].flexible = tours!![j].isPromoAvailable
                            routes1[i].children = tours!![j].bookingType
                            routes1[i].infants = tours!![j].passengerLimit
                            routes1[i].roundTrip = tours!![j].checked
                            routes1[i].durationMinutes = tours!![j].basePrice + tours!![j].serviceFee
                            if (i > 0 && canCube) {
                                routes1[i].transferCount = (tours!![j].adultCount + tours!![j].childCount) * tours!![j].nonNegativeRank
                            }
                        }
                        t.addAll(routes1)
                    }
                    Collections.sort(t, SortComparator(22))

                    markRouteKinds(t)

                    Collections.sort(t, SortComparator(22))
                    // The filters screen reads its data from this activity-scoped view model, so
                    // both values are set before the fragment transaction runs.
                    currentSharedViewModel.routes.setValue(t)
                    currentSharedViewModel.tours.setValue(flightsInfo)
                    fragmentTransaction1.add(0, dialogFragment, "filters")
                    dialogFragment.listener = this
                    fragmentTransaction1.commitAllowingStateLoss()
                    dialogFragment.setTargetFragment(this, 0)
                }
            }
            // Turns charter off without touching any other field.
            R.id.disableEmmitates -> {
                criteria.charter = false
                applyFilters(criteria)
                val analyticsParams = java.util.HashMap<String, Any>()
                analyticsParams["page_type"] = "tour"
                analyticsParams["enable"] = false
                AppMetrica.reportEvent("emirates_banner_click", analyticsParams)
            }
            // Turning charter on clears every other filter except nonstop, as the emirates test in
            // updateFilterButtons assumes.
            R.id.enableEmmitates -> {
                val currentNonstop = criteria.nonstop
                criteria.reset()
                criteria.nonstop = currentNonstop
                criteria.charter = true
                applyFilters(criteria)
                val analyticsParams = java.util.HashMap<String, Any>()
                analyticsParams["page_type"] = "tour"
                analyticsParams["enable"] = true
                AppMetrica.reportEvent("emirates_banner_click", analyticsParams)
            }
            // Each toggle below flips one field and rebuilds through applyFilters.
            R.id.itemLayoutWithIcon -> {
                criteria.withBaggage = !criteria.withBaggage
                applyFilters(criteria)
            }
            R.id.check_in_luggage -> {
                criteria.flexibleDates = !criteria.flexibleDates
                applyFilters(criteria)

                reportFastFilter("tp_luggage_included")
            }
            R.id.itemLayout -> {
                criteria.returnFlight = !criteria.returnFlight
                applyFilters(criteria)

                reportFastFilter("tp_only_business_flights")
            }
            R.id.notification -> {
                criteria.scope =
                    if (criteria.scope == DeliveryMode.ALL) DeliveryMode.GUARANTEED else DeliveryMode.ALL
                applyFilters(criteria)

                reportFastFilter("tp_guaranteed")
            }
            // Direct and one-stop share criteria.adults: direct toggles 0 and 2, one-stop toggles
            // 1 and 2, so enabling one turns the other off.
            R.id.icon -> {
                if (criteria.adults == 0)
                    criteria.adults = 2
                else
                    criteria.adults = 0
                applyFilters(criteria)

                reportFastFilter("tp_only_direct_flights")
            }
            R.id.button_1111 -> {
                criteria.setNonstop(!criteria.nonstop)
                applyFilters(criteria)
            }
            R.id.tv_effect_filter_1111 -> {
                if (criteria.adults == 1)
                    criteria.adults = 2
                else
                    criteria.adults = 1
                applyFilters(criteria)

                reportFastFilter("tp_0_or_1_stops")
            }
            // Toggles between 2 and 0 only; a sortMode of 1 set elsewhere becomes 2 on the first
            // tap.
            R.id.check_in_legend_1 -> {
                if (criteria.sortMode == 2)
                    criteria.sortMode = 0
                else
                    criteria.sortMode = 2
                applyFilters(criteria)

                reportFastFilter("tp_only_regular_flights")
            }
            // Tag 1 is added once or removed, and the other tags are left as they are.
            R.id.check_in_flight -> {
                if (criteria.getTags().contains(1)) {
                    LayoutUtils.removeInteger(1, criteria.getTags())
                } else {
                    criteria.getTags().add(1)
                }
                applyFilters(criteria)

                reportFastFilter("tp_transfer_included")
            }
            else -> dialog!!.dismiss()
        }
    }

    /**
     * Dismisses the dialog when onCreate returned early without tours.
     */
    override fun onResume() {
        super.onResume()
        if (tours == null) {
            val dialog: Dialog? = dialog
            dialog?.dismiss()
        }
    }

    /**
     * Inflates the layout, binds the views, computes the lowest price, builds the first adapter,
     * applies the preset flags to criteria and wires the clicks. Without tours it returns the bare
     * layout and dismisses.
     */
    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.fragment_filter2, container, false)
        if (tours == null) {
            val dialog = dialog
            dialog?.dismiss()
        }

        progressMessages = resources.getStringArray(R.array.progress2)

        // Returning here leaves every lateinit view unbound, so no later method may run that
        // touches them.
        if (tours == null) return rootView

        noFilterHint = rootView.findViewById(R.id.hintNoFilters)
        filterCountTop = rootView.findViewById(R.id.filterCountTop)
        filterCountBottom = rootView.findViewById(R.id.filterCountBottom)
        routesList = rootView.findViewById(R.id.routes)
        closableBanner = rootView.findViewById(R.id.closable_banner)
        closeBannerButton = rootView.findViewById(R.id.clearFilters)
        adviceText = rootView.findViewById(R.id.adviceText)
        regularFlightsFilter = rootView.findViewById(R.id.check_in_legend_1)
        extraFilter = rootView.findViewById(R.id.button_1111)
        promoFilter = rootView.findViewById(R.id.itemLayoutWithIcon)
        promotionText = rootView.findViewById(R.id.promotionText)
        promotionInfoButton = rootView.findViewById(R.id.promotionInfoButton)
        emiratesEnableButton = rootView.findViewById(R.id.enableEmmitates)
        emiratesDisableButton = rootView.findViewById(R.id.disableEmmitates)
        talvoBexFilter = rootView.findViewById(R.id.icon)
        luggageIncludedFilter = rootView.findViewById(R.id.check_in_luggage)
        transferIncludedFilter = rootView.findViewById(R.id.check_in_flight)
        businessFlightsFilter = rootView.findViewById(R.id.itemLayout)
        oneStopFilter = rootView.findViewById(R.id.tv_effect_filter_1111)
        guaranteedFilter = rootView.findViewById(R.id.notification)
        openFiltersButton = rootView.findViewById(R.id.selectTourDetailsDialog)
        openFiltersButtonBottom = rootView.findViewById(2131362780)
        progressBar = rootView.findViewById(2131363125)
        progressText = rootView.findViewById(2131364090)
        progressContainer = rootView.findViewById(R.id.progressContainer)
        this.notGuaranteedBanner = rootView.findViewById(R.id.notGuaranteedBanner)


        // Lowest sum of tour price and route seatCount over all routes; for example 50000 + 2000 +
        // 3000 gives 55000 if nothing else is lower.
        for (i in tours!!.indices) {
            val lst = tours!![i].routes
            if (lst.size > 0) {
                for (j in lst.indices) {
                    val num: Int = tours!![i].basePrice + tours!![i].serviceFee + lst[j].seatCount
                    if (num < minTotalPrice) {
                        minTotalPrice = num
                    }
                }
            }
        }

        // The first adapter gets empty notice strings; notices only arrive through applyFilters.
        routesAdapter = TourRouteAdapter(
            getHostActivity()!!, targetFragment, tours!!, activity!!.intent.getParcelableArrayListExtra<Tour>(
            "HOTEL_OFFERS"
        ), visibleRoutes, routeName, minTotalPrice, criteria, tourId, "", "", sharedViewModel.hotel.getValue() as Hotel, this
        )

        startProgressTimer()

        routesList.adapter = routesAdapter
        filterCountTop.text = "Фильтры"
        filterCountBottom.text = "Фильтры"

        // The presets change criteria after the adapter has been built; updateFilterButtons below
        // reflects them in the chips.
        if (directFlightFilter) {
            criteria.adults = 0
        }

        // Same effect as the enable emirates button: reset the criteria, keep nonstop, turn
        // charter on.
        if (blockFilter) {
            val fc = criteria
            val curNonStop = fc.nonstop
            fc.reset()
            fc.nonstop = curNonStop
            fc.charter = true
        }

        if (isMiles) {
            criteria.setNonstop(true)
        }
        if (UIManager.countFilters(criteria) > 0) {
            filterCountTop.text = "Фильтры: " + UIManager.countFilters(criteria)
            filterCountBottom.text = "Фильтры: " + UIManager.countFilters(criteria)
        } else {
            filterCountTop.text = "Фильтры"
            filterCountBottom.text = "Фильтры"
        }

        // btn_expand has an empty branch in onClick, so taps on the content are consumed, while
        // taps on the root view fall through to dismiss.
        rootView.findViewById<View>(R.id.btn_expand).setOnClickListener(this)
        rootView.setOnClickListener(this)
        closeBannerButton.setOnClickListener(this)

        regularFlightsFilter.setOnClickListener(this)
        extraFilter.setOnClickListener(this)
        promoFilter.setOnClickListener(this)
        promotionInfoButton.setOnClickListener(this)
        emiratesEnableButton.setOnClickListener(this)
        emiratesDisableButton.setOnClickListener(this)

        talvoBexFilter.setOnClickListener(this)
        luggageIncludedFilter.setOnClickListener(this)
        transferIncludedFilter.setOnClickListener(this)
        businessFlightsFilter.setOnClickListener(this)
        openFiltersButton.setOnClickListener(this)
        openFiltersButtonBottom.setOnClickListener(this)
        oneStopFilter.setOnClickListener(this)
        guaranteedFilter.setOnClickListener(this)

        // The handler and both ticks are made once; a recreated view keeps the existing ones.
        if (uiHandler == null) {
            uiHandler = Handler()
            progressTick = VisibilityRunnable(this, 0)
            refreshTick = VisibilityRunnable(this, 1)
        }

        routesList.setOnScrollListener(FilterScrollListener(this, 0))

        // Runs after the presets, so the chips and the hint already reflect them;
        // startProgressTimer then shows the progress block while loading.
        updateFilterButtons()
        startProgressTimer()
        return rootView
    }

    /**
     * Stops the tick task, which would otherwise keep running after the fragment is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        progressTimer?.cancel()
    }

    /**
     * Stretches the dialog window over the whole screen each time the fragment starts.
     */
    override fun onStart() {
        super.onStart()
        val dialog = getDialog()
        if (dialog != null) {
            val window = dialog.window!!
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            // A colour of 0 is fully transparent, so only the inflated layout draws a background.
            window.setBackgroundDrawable(ColorDrawable(0))
            dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }
}
