package app.hotel

import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ToggleButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.a_2
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.auth.CriteriaChecker
import app.common.builders.UiHelpers
import app.common.text.TextHelpers
import app.compat.CompatUtils
import app.data.DatabaseUtils
import app.destinations.PushHostProvider
import app.dialogs.ListenerClickSpan
import app.filter3.GuaranteeFragment
import app.filter3.TourFlightsFilterDialog
import app.hotel.state.HotelDetailsState
import app.listeners.RouteSelectionListener
import app.listeners.RouteUpdateListener
import app.listeners.TourPriceListener
import app.mapping.CharAppender
import app.messaging.DeliveryMode
import app.navigation.BackClicked
import app.pricing.TourCriteriaKey
import app.search.FlagSupplier
import app.util.StringUtils
import app.viewmodels.RouteTariffsViewModel
import com.github.ybq.android.spinkit.SpinKitView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import talvobex.ScreenCaptureHandler
import java.net.MalformedURLException
import java.net.URL
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Timer
import java.util.regex.Pattern
import ru.zalrorio.app.dataclasses.FirstPayementDefinition
import ru.zalrorio.app.dataclasses.Hotel
import ru.zalrorio.app.dataclasses.Leg
import ru.zalrorio.app.dataclasses.Review
import ru.zalrorio.app.dataclasses.Route
import ru.zalrorio.app.dataclasses.TopHotelsReviewsInfo
import ru.zalrorio.app.dataclasses.Tour
import ru.zalrorio.app.dataclasses.TourCriteria
import ru.zalrorio.app.widgets.ScrollViewExt

class TourPageFragment : Fragment(), RouteSelectionListener, RouteUpdateListener, TourPriceListener {

    lateinit var titleText: TextView
    var displayHeight = 0
    lateinit var subtitleText: TextView
    lateinit var hotelNameText: TextView
    var screenHeight = 0
    lateinit var hotelLocationText: TextView
    lateinit var hotelRatingText: TextView
    lateinit var cityContainer: View
    lateinit var reviewsCountText: TextView
    lateinit var departureDateText: TextView
    lateinit var detailsContainer: View
    lateinit var agreementCheckBox: CheckBox
    lateinit var departureDayText: TextView
    lateinit var hotelImage: ImageView
    lateinit var consentCheckBox: CheckBox
    lateinit var returnDateText: TextView
    lateinit var emptyView: View
    lateinit var offersCheckBox: CheckBox
    lateinit var returnDayText: TextView
    lateinit var emailInput: TextInputEditText
    lateinit var contentView: View
    lateinit var bottomText: TextView
    lateinit var nightsText: TextView
    lateinit var emailLayout: TextInputLayout
    lateinit var buttonContainer: View
    lateinit var filterState: ScreenCaptureHandler
    lateinit var touristsText: TextView
    lateinit var phoneInput: TextInputEditText
    lateinit var roomTypeText: TextView
    lateinit var sortState: HotelDetailsState
    lateinit var container: RelativeLayout
    lateinit var firstPaymentDefinition: FirstPayementDefinition
    lateinit var favoriteIcon: ImageView
    lateinit var contentLayout: RelativeLayout
    lateinit var routeList: ArrayList<Any?>
    lateinit var changeRouteContainer: View
    lateinit var loadingSpinner: SpinKitView
    lateinit var emptyLayout: RelativeLayout
    lateinit var shareIcon: ImageView
    lateinit var hotel: Hotel
    lateinit var contentContainer: RelativeLayout
    lateinit var mealText: TextView
    lateinit var criteria: TourCriteria
    lateinit var divider: View
    lateinit var bookingPanel: View
    lateinit var refreshHandler: Handler
    lateinit var reviewsInfo: TopHotelsReviewsInfo
    lateinit var operatorText: TextView
    lateinit var flightPanel: View
    lateinit var dialogListener: DelayedAction
    lateinit var tours: ArrayList<Tour>
    lateinit var closeIcon: ImageView
    lateinit var hotelPanel: View
    var currentQuery: String? = null
    lateinit var selectedTour: Tour
    lateinit var arrowIcon: ImageView
    lateinit var reviewsPanel: View
    lateinit var fallbackTour: Tour
    lateinit var infoIcon: ImageView
    lateinit var infoPanel: View
    lateinit var infoText: TextView
    lateinit var operatorLogo: ImageView
    lateinit var flightInfoText: TextView
    lateinit var scrollView: ScrollViewExt
    lateinit var airlineLogo: ImageView
    lateinit var outboundFlightText: TextView
    lateinit var loadingLayout: RelativeLayout
    lateinit var container2: RelativeLayout
    lateinit var inboundFlightText: TextView
    var lastUpdateTime: Long = 0
    var tourResultsFragment: TourResultsFragment? = null
    lateinit var emptyText: TextView
    lateinit var outboundArrow: ImageView
    lateinit var flightsDialog: TourFlightsFilterDialog
    lateinit var refreshTimer: Timer
    lateinit var airlineText: TextView
    lateinit var baggageText: TextView
    lateinit var backClicked: BackClicked
    lateinit var transferText: TextView
    lateinit var favoriteToggle: ToggleButton
    var currentPage = 0
    lateinit var headerView: View
    lateinit var contentLayout3: RelativeLayout
    lateinit var addServiceLayout: RelativeLayout
    lateinit var insuranceText: TextView
    lateinit var rootView: View
    lateinit var priceLabel: TextView
    lateinit var totalPriceText: TextView
    lateinit var oldPriceText: TextView
    var pagerTop: ViewPager? = null
    lateinit var bottomText2: TextView
    lateinit var pricePerPersonText: TextView
    var bottomPager: ViewPager? = null
    lateinit var firstPaymentText: TextView
    lateinit var paymentInfoText: TextView
    lateinit var inboundArrow: ImageView
    var legType = 0
    lateinit var emailErrorText: TextView
    lateinit var ratingIcon: ImageView
    lateinit var phoneLayout: TextInputLayout
    var lastRequestTime: Long = 0
    lateinit var phoneErrorText: TextView
    lateinit var mealIcon: ImageView
    lateinit var contentLayout2: LinearLayout
    lateinit var agreementText: TextView
    lateinit var offerText: TextView
    lateinit var leftLegContainer: LinearLayout
    lateinit var availabilityText: TextView
    lateinit var warningText: TextView
    var discountText: TextView? = null
    lateinit var statusText: TextView
    lateinit var timerText: TextView
    lateinit var currentCity: String
    lateinit var fuelChargeText: TextView
    lateinit var surchargeText: TextView
    lateinit var arrivalCity: String
    lateinit var cityText: TextView
    lateinit var countryText: TextView
    lateinit var footerView: View
    lateinit var resortText: TextView
    lateinit var checkInText: TextView
    lateinit var uiHandler: Handler
    lateinit var loadingView: View
    lateinit var checkOutText: TextView
    var searchParams: DelayedAction? = null
    lateinit var separatorView: View
    lateinit var durationText: TextView
    lateinit var seatsText: TextView
    lateinit var priceBlock: View
    lateinit var promoText: TextView
    lateinit var bonusText: TextView
    lateinit var cashbackText: TextView
    lateinit var datesBlock: View
    lateinit var installmentText: TextView
    lateinit var creditText: TextView
    lateinit var touristsBlock: View
    lateinit var roomBlock: View
    lateinit var mealBlock: View
    lateinit var supportText: TextView
    lateinit var transferBlock: View
    lateinit var insuranceBlock: View
    lateinit var errorText: TextView
    lateinit var retryText: TextView
    lateinit var operatorBlock: View
    lateinit var contentView2: View
    lateinit var inboundContainer: LinearLayout
    lateinit var paymentBlock: View
    lateinit var descriptionText: TextView
    lateinit var linearLayout3: LinearLayout
    lateinit var noteText: TextView
    lateinit var contentContainer2: View
    lateinit var contentContainer3: LinearLayout
    var discountIcon: ImageView? = null
    lateinit var commentsText: TextView
    lateinit var outboundContainer: LinearLayout
    lateinit var emailBlock: View
    lateinit var groupId: String
    lateinit var servicesContainer: LinearLayout
    lateinit var selectedRoute: Route
    lateinit var benefitsContainer: LinearLayout
    lateinit var agreementBlock: View
    lateinit var hintText: TextView

    var bundleFilled = false
    var isFirstLoad = true
    var isFirstLoad2 = true
    var completedRequests = 0
    var isLoaded = false
    var isEmpty = false
    var isActive = true
    var hasError = false
    val cache = DatabaseUtils()
    val hotelLoader = PushHostProvider(1)
    val loadState = FlagSupplier(1)
    val criteriaChecker = CriteriaChecker(1)
    val requestQueue = TourCriteriaKey(10)
    var expectedResponseCount = 0
    var pendingRequests = 0
    /**
     * Exactly 11 ASCII digits, anchored at both ends, so separators must be stripped first.
     */
    val phonePattern: Pattern = Pattern.compile("^[0-9]{11}$")
    var agreementsChecked = false
    var isLoading = false
    var absentMode = false
    var enableRefreshAtSameRegion = false

    // True if some tour has a route with both outbound and inbound legs; otherwise
    // (or when there is a single tour with a single route) the first tour is selected.
    fun hasValidRoutes(): Boolean {
        var found = false
        for (index in tours.indices) {
            val tour = tours[index]
            val routes = tour.routes
            if (routes.size > 0 && routes[0].outboundLegs.size > 0 && routes[0].inboundLegs.size > 0) {
                found = true
                break
            }
        }
        // && binds tighter than ||, so this reads !found || (exactly one tour with exactly one
        // route).
        if (!found || tours.size == 1 && tours[0].routeCount == 1) {
            if (tours.size > 0) {
                selectedTour = tours[0]
                updatePromotion()
                // The query is cleared and the shared ViewModel reset before the views are bound
                // for the newly selected tour.
                currentQuery = null
                resetViewModel()
                bindTourViews(loadState, contentContainer2, commentsText)
            }
            // Runs even when tours is empty. A ParseException is only logged and the computed
            // result is still returned.
            try {
                refreshSelectedRoute()
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        return found
    }

    fun resetViewModel() {
        // Scoped to the activity, so this instance is shared with every fragment that asks for it
        // from the same activity.
        ViewModelProvider(requireActivity())[RouteTariffsViewModel::class.java]
            .liveData.j(null)
    }

    fun copyHotel(): Hotel {
        val copy = Hotel()
        val currentHotel = hotel
        copy.hotelId = currentHotel.hotelId
        copy.name = currentHotel.name
        copy.region = currentHotel.region
        copy.city = currentHotel.city
        copy.rooms = currentHotel.getRooms()
        // Reads reviewsInfo, which must already be initialised or
        // UninitializedPropertyAccessException is thrown.
        copy.displayOrder = reviewsInfo.count
        val arr = ArrayList<Review>()
        if (hotel.reviews != null) {
            // Copies at most the first review. A null list leaves the copy with an empty list,
            // never null.
            for (i in 0 until Math.min(hotel.reviews.size, 1)) {
                arr.add(hotel.reviews[i] as Review)
            }
        }
        copy.reviews = arr
        copy.categoryId = currentHotel.categoryId
        copy.latitude = currentHotel.latitude
        copy.longitude = currentHotel.longitude
        copy.resort = currentHotel.resort
        copy.country = currentHotel.country
        copy.rating = currentHotel.rating
        copy.price = currentHotel.price
        copy.photoUrl = currentHotel.photoUrl
        return copy
    }

    // Lowest total over the tour's routes that pass the criteria filters; 0 if none.
    fun computeTourPrice(tour: Tour?): Int {
        var i = 0
        tour?.let { currentTour ->
            for (route in currentTour.routes) {
                // A route counts only if no search has started or it has exactly one outbound and
                // one inbound leg. It must also pass the operatorsLoaded/synced and
                // showPrices/isSpecialOffer checks.
                if (!criteria.searchStarted || route.outboundLegs.size == 1 && route.inboundLegs.size == 1) {
                    val tourCriteria = criteria
                    if (!tourCriteria.operatorsLoaded || currentTour.synced) {
                        if (!tourCriteria.showPrices || currentTour.isSpecialOffer) {
                            // basePrice and serviceFee are the same for every route of a tour, so
                            // the route with the lowest seatCount wins. Example: base 50000, fee
                            // 1000, seatCount 3 gives 51003. Zero means "nothing found yet", so
                            // any first total replaces it.
                            if (i != 0 && currentTour.basePrice + currentTour.serviceFee + route.seatCount >= i) {
                                continue
                            }
                            i = currentTour.basePrice + currentTour.serviceFee + route.seatCount
                        }
                    }
                }
            }
        }
        return i
    }

    /**
     * Returns null when no tour has a qualifying price, and tours[0] without checking when no
     * criteria flag is set.
     */
    fun pickCheapestTour(): Tour? {
        var cheapest: Tour? = null
        val tourCriteria = criteria
        // With all three criteria flags off, no prices are compared; an empty tours list throws
        // IndexOutOfBoundsException here.
        if (!tourCriteria.searchStarted && !tourCriteria.operatorsLoaded && !tourCriteria.showPrices) {
            return tours[0]
        }
        // Never read before cheapest is first set, so the -1 only stands for "no price yet".
        var i = -1
        for (tour in tours) {
            val price = computeTourPrice(tour)
            // Tours whose computeTourPrice is 0 (no route passed the filters) are skipped. The
            // strict < keeps the earlier tour on a tie.
            if (price > 0) {
                if (cheapest == null || price < i) {
                    cheapest = tour
                    i = price
                }
            }
        }
        return cheapest
    }

    fun buildFlightUrl(): String = StringUtils.concat("uuid=" + selectedTour.operatorName, "&type=FlightSpecificationProduct")

    // From API 33 on, checks that the "email" query parameter of the URL equals the given value.
    fun isEmailInUrl(str: String, value: String): Boolean {
        // Below API 33 the check is skipped and always passes. A malformed URL also passes, while
        // a URL with no query fails.
        if (Build.VERSION.SDK_INT < 33) return true
        try {
            val param = URL(str).query
            if (param == null) return false
            val hashMap = mutableMapOf<String, String?>()
            for (substring in param.split("&")) {
                val indexOf = substring.indexOf("=")
                // Splits on the first '=' only, so "a=b=c" gives key "a" and value "b=c". A part
                // starting with '=' or without one is kept whole and undecoded as the key.
                val substring2 = if (indexOf > 0) {
                    CompatUtils.decodeUrl(substring.substring(0, indexOf))
                } else {
                    substring
                }
                // "email" or "email=" maps to null, which never equals the non-null value. For a
                // repeated key the last occurrence wins.
                val substring3 = if (indexOf <= 0 || substring.length <= indexOf + 1) {
                    null
                } else {
                    CompatUtils.decodeUrl(substring.substring(indexOf + 1))
                }
                hashMap[substring2] = substring3
            }
            return value == hashMap["email"]
        } catch (e: MalformedURLException) {
            e.printStackTrace()
            return true
        }
    }

    fun showResultsView() {
        contentView2.visibility = View.GONE
        bottomText2.visibility = View.VISIBLE
        detailsContainer.visibility = View.GONE
        cityContainer.visibility = View.GONE
        contentContainer.visibility = View.VISIBLE
        emptyLayout.visibility = View.GONE
        loadingView.visibility = View.GONE
        contentContainer2.visibility = View.GONE
        bottomText.visibility = View.VISIBLE
    }

    companion object {
        @JvmStatic
        fun parseFirstLegDate(legs: ArrayList<Leg>?, format: SimpleDateFormat): Date? {
            try {
                // Only the first leg's startDate is used. A null list, null leg or empty date
                // yields null rather than an exception.
                if (legs == null || legs.isEmpty()) return null
                val leg = legs[0]
                if (leg == null || leg.startDate == null || leg.startDate.isEmpty()) return null
                return format.parse(leg.startDate)
            } catch (e: Exception) {
                return null
            }
        }

        @JvmStatic
        fun extractDigits(text: String): String {
            var str = ""
            for (index in text.indices) {
                val charAt = text[index]
                if (Character.isDigit(charAt)) {
                    str = CharAppender.appendCharAt(UiHelpers.newBuilder(str), index, text)
                }
            }
            return str
        }

        @JvmStatic
        fun makeClickableSpan(
            text: String,
            onClickListener: View.OnClickListener?
        ): SpannableString {
            val spannableString = SpannableString(text)
            val clickSpan = ListenerClickSpan(6)
            clickSpan.listener = onClickListener
            // The span covers the whole text. An empty string gets a zero-length span that cannot
            // be clicked.
            spannableString.setSpan(clickSpan, 0, text.length, 17)
            return spannableString
        }

        @JvmStatic
        fun resetInputStyle(textInputLayout: TextInputLayout) {
            // Focused and unfocused states share one colour, so the box stroke does not change on
            // focus.
            textInputLayout.setBoxStrokeColorStateList(
                ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_focused),
                        intArrayOf(-android.R.attr.state_focused)
                    ),
                    intArrayOf(
                        -0x655b4e,
                        -0x655b4e
                    )
                )
            )
            // Clears any message left by setErrorStyle.
            textInputLayout.helperText = null
            textInputLayout.setHelperTextColor(ColorStateList.valueOf(-0x655b4e))
            // ColorStateList uses the first row that matches the view's state, so row order
            // matters. Here every row has the same colour.
            textInputLayout.defaultHintTextColor = ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_enabled, android.R.attr.state_focused),
                    intArrayOf(android.R.attr.state_enabled, -android.R.attr.state_focused),
                    intArrayOf(-android.R.attr.state_enabled),
                    intArrayOf(android.R.attr.state_active)
                ),
                intArrayOf(-0x666667, -0x666667, -0x666667, -0x666667)
            )
        }

        @JvmStatic
        fun setErrorStyle(
            payementSupportProvider: TextInputLayout,
            message: String?
        ) {
            payementSupportProvider.setBoxStrokeColorStateList(
                ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_focused),
                        intArrayOf(-android.R.attr.state_focused)
                    ),
                    intArrayOf(-0x10000, -0x10000)
                )
            )
            // A null message leaves the error colours without any helper text.
            payementSupportProvider.helperText = message
            payementSupportProvider.setHelperTextColor(ColorStateList.valueOf(-0x10000))
            payementSupportProvider.defaultHintTextColor = ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_enabled, android.R.attr.state_focused),
                    intArrayOf(android.R.attr.state_enabled, -android.R.attr.state_focused),
                    intArrayOf(-android.R.attr.state_enabled),
                    intArrayOf(android.R.attr.state_active)
                ),
                intArrayOf(-0x10000, -0x10000, -0x10000, -0x10000)
            )
        }

        @JvmStatic
        fun bindDateViews(
            date: Date,
            format: SimpleDateFormat,
            calendar: Calendar,
            transform: Array<String>,
            day: TextView,
            month: TextView,
            leftRoomOffer: TextView
        ) {
            calendar.time = date
            // The formatted date must have at least three space-separated pieces or indexing
            // throws. With limit 3, the third piece keeps any further spaces.
            val factory = format.format(date).split(" ", limit = 3)
            // Field 7 is Calendar.DAY_OF_WEEK, running from 1 for Sunday to 7 for Saturday.
            // transform therefore needs seven names starting with Sunday.
            val dayIndex = calendar[7] - 1
            day.setText(factory[0])
            TextHelpers.appendAndSetText(StringBuilder().append(factory[1]).append(", "), transform[dayIndex], month)
            leftRoomOffer.setText(factory[2])
        }

        @JvmStatic
        fun showConfirmationDialog(dialogListener: TourPageFragment, type: DeliveryMode) {
            val guaranteeFragment = GuaranteeFragment()
            val bundle = Bundle()
            // The dialog reads its DeliveryMode back under the "TYPE" key.
            bundle.putSerializable("TYPE", type)
            guaranteeFragment.arguments = bundle
            val activity = dialogListener.activity
            // A fragment that is not attached to an activity shows nothing. The dialog built above
            // is then discarded.
            if (activity == null || activity.supportFragmentManager == null) return
            val beginTransaction = a_2(activity.supportFragmentManager)
            beginTransaction.d(
                0,
                guaranteeFragment,
                "tourConfirmationDialog",
                1
            )
            guaranteeFragment.E(true)
            beginTransaction.k(true, true)
        }
    }
}
