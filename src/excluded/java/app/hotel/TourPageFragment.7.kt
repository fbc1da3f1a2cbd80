package app.hotel

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ToggleButton
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.github.ybq.android.spinkit.SpinKitView
import com.google.android.gms.internal.measurement.Z1_2
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.appmetrica.analytics.AppMetrica
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import ru.zalrorio.app.R
import ru.zalrorio.app.dataclasses.Hotel
import ru.zalrorio.app.dataclasses.Leg
import ru.zalrorio.app.dataclasses.TopHotelsReviewsInfo
import ru.zalrorio.app.dataclasses.Tour
import ru.zalrorio.app.dataclasses.TourCriteria
import ru.zalrorio.app.managers.UIManager
import ru.zalrorio.app.widgets.ScrollViewExt
import app.advert.ApiUrls
import analytics.AnalyticsHelper
import callbacks.RouteSelectionListener
import callbacks.RouteUpdateListener
import callbacks.TourPriceListener
import app.checkout2.PhoneNumberTextWatcher
import talvobex.ScreenCaptureHandler
import app.ordering.SortComparator
import app.parsing.RequestHelper
import app.prefs.AbstractUntypedDecoder
import app.hotel.state.HotelDetailsState
import init.tasks.InitTask
import tours.ui.ClickAction2

// Tour page: binds the view references, wires the click and text listeners
// and fills the screen from the tour data when the view is created.
class TourPageFragment : Fragment(), RouteSelectionListener, RouteUpdateListener,
        TourPriceListener {
    lateinit var rootView: View
    var hotel: Hotel? = null
    var criteria: TourCriteria? = null
    var reviewsInfo: TopHotelsReviewsInfo? = null
    var tours: ArrayList<Tour>? = null
    var firstTour: Tour? = null
    var currentQuery: String? = null
    var arrivalCity: String? = null
    /**
     * Pixel height of the default display, set in onCreateView.
     */
    var displayHeight = 0
    var screenHeight = 0
    var currentPage = 0
    var lastUpdateTime: Long = 0
    var filterState: ScreenCaptureHandler? = null
    lateinit var sortState: HotelDetailsState
    /**
     * Kept nullable so the result launcher is registered only once per fragment instance.
     */
    var resultLauncher: ActivityResultLauncher<*>? = null

    lateinit var flightsOperatorView: TextView
    lateinit var pagerTop: ViewPager
    lateinit var bottomPager: ViewPager
    lateinit var backIcon: ImageView
    lateinit var iconSecond: ImageView
    lateinit var filterIcon: ImageView
    lateinit var titleText: TextView
    lateinit var headerText: TextView
    lateinit var cityText: TextView
    lateinit var airportText: TextView
    lateinit var emptyView: View
    lateinit var contentView: View
    lateinit var resultsText: TextView
    lateinit var mainContainer: LinearLayout
    lateinit var contentLayout2: LinearLayout
    lateinit var bottomContainer: LinearLayout
    lateinit var priceLabel: TextView
    lateinit var bottomTextView: TextView
    lateinit var arrivalText: TextView
    lateinit var dayText: TextView
    lateinit var airportLabel: TextView
    lateinit var emptyText: TextView
    lateinit var contentLayout: RelativeLayout
    lateinit var loadingLayout: RelativeLayout
    lateinit var loadingSpinner: SpinKitView
    lateinit var priceValueText: TextView
    lateinit var scrollView: ScrollViewExt
    lateinit var container: RelativeLayout
    lateinit var departureCityText: TextView
    lateinit var subtitleText: TextView
    lateinit var calendarLayout: LinearLayout
    lateinit var mealText: TextView
    lateinit var timeText: TextView
    lateinit var dateContainer: LinearLayout
    lateinit var buttonsLayout: LinearLayout
    lateinit var favoritesToggle: ToggleButton
    lateinit var baggageSection: RelativeLayout
    lateinit var tourTypeText: TextView
    lateinit var hotelCategoryText: TextView
    lateinit var roomsLayout: RelativeLayout
    lateinit var titleTextView: TextView
    lateinit var promotionLayout: RelativeLayout
    lateinit var promotionText: TextView
    lateinit var bookButton: TextView
    lateinit var emailField: TextInputEditText
    lateinit var phoneField: TextInputEditText
    lateinit var emailLayout: TextInputLayout
    lateinit var phoneLayout: TextInputLayout
    lateinit var screenLayout: RelativeLayout
    lateinit var contentContainer: RelativeLayout
    lateinit var bottomSheetLayout: View
    lateinit var priceTextView: TextView
    lateinit var flightDateText: TextView
    lateinit var contactTextView: TextView
    lateinit var dateTextView: TextView
    lateinit var priceInfoText: TextView
    lateinit var countTextView: TextView
    lateinit var hotelNameText: TextView
    lateinit var star1: ImageView
    lateinit var star2: ImageView
    lateinit var star3: ImageView
    lateinit var star4: ImageView
    lateinit var star5: ImageView
    lateinit var cityTextView: TextView
    lateinit var flightTimeLayout: View
    lateinit var departureArrivalText: View
    lateinit var layoutSeparater: View
    lateinit var contentLayoutTop: View
    lateinit var extraServicesText: View
    lateinit var additionalDividerView: LinearLayout
    lateinit var infoLayout2Floor: LinearLayout
    lateinit var rightFlightLayout: View
    lateinit var additionalLayout: TextView
    lateinit var flightNumberTextView: TextView
    lateinit var operatorText: View
    lateinit var warrantyText: TextView
    lateinit var insuranceLayout: ImageView
    lateinit var bonusText: View
    lateinit var favoritesIcon: TextView
    lateinit var additionalDividerView2: View
    lateinit var seasonText: View
    lateinit var feedbackText: View
    lateinit var warnIcon: View
    lateinit var privateContainer: View
    lateinit var departureDateText: View
    lateinit var detailsContainer: TextView
    lateinit var departureDatesText: TextView
    lateinit var complexFeatures: ImageView
    lateinit var returnDatesText: ImageView
    lateinit var breakfastText: TextView
    lateinit var beachDistanceText: ImageView
    lateinit var infoLayoutTop: TextView
    lateinit var extraNightLayout: TextView
    lateinit var statusBarLayout: View
    lateinit var commissionTextView: TextView
    lateinit var extraNightsText: TextView
    lateinit var extraNightPriceText: TextView
    lateinit var cancellationLayout: TextView
    lateinit var currencyInfoLayout: TextView
    lateinit var notesText: TextView
    lateinit var notesLayout: TextView
    lateinit var callIcon2: TextView
    lateinit var roomInfo: View
    lateinit var tourAddonInfoLayout: TextView
    lateinit var flightDetailsLayout: TextView
    lateinit var baggageInfoText: TextView
    lateinit var flightInfoLayout: TextView
    lateinit var flightTypeText: View
    lateinit var defaultInfoLayout: View
    lateinit var departureCityLayout: View
    lateinit var baggageInfoLayout: TextView
    lateinit var daysTextView: View
    lateinit var displayInfoLayout: TextView
    lateinit var shortInfoText: ImageView
    lateinit var layoutAll: TextView
    lateinit var compactInfoLayout: View
    lateinit var currencyHeaderText: View
    lateinit var conditionsContainer: View
    lateinit var termsConditionsText: View
    lateinit var fullInfoLayout: View
    lateinit var agreementsLayout: TextView
    lateinit var adultPriceLayout: TextView
    lateinit var nightCountText: TextView
    lateinit var touristCountText: View
    lateinit var maxPriceText: TextView
    lateinit var perPersonText: TextView
    lateinit var discountText: TextView
    lateinit var bottomText2: TextView
    lateinit var agreeCheckBox: CheckBox
    lateinit var acceptCheckbox: CheckBox
    lateinit var subscriptionCheckbox: CheckBox
    lateinit var promoLayout: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Requires the fragment to be attached; activity!! throws otherwise. Both height fields
        // start as the default display's height in pixels.
        val display = this.activity!!.windowManager.defaultDisplay
        val size = android.graphics.Point()
        display.getSize(size)
        displayHeight = size.y
        screenHeight = displayHeight
        rootView = inflater.inflate(R.layout.fragment_tour_page, container, false)
        // The state object is scoped to the activity, so it outlives this fragment's view. A
        // non-null item list means an earlier pass already stored the data, and the intent extras
        // are not read again.
        sortState = ViewModelProvider(requireActivity())[HotelDetailsState::class.java]
        val items = sortState.items
        if (items != null) {
            hotel = sortState.hotel
            reviewsInfo = sortState.reviewsInfo
            criteria = sortState.tourCriteria
            tours = items
            currentQuery = sortState.checkIn
            arrivalCity = sortState.checkOut
        } else {
            // Reached only on the first creation. Everything read from the extras is copied into
            // the shared state so that a later view recreation takes the branch above instead.
            val extras = this.activity!!.intent.extras
            if (extras != null){
                currentQuery = extras.getString("SEARCH_UUID")
                arrivalCity = extras.getString("SEARCH_HOTEL_UUID")
                // Missing search ids become "0", so later code always gets a non-null string
                // whenever extras were present.
                if (currentQuery == null) {
                    currentQuery = "0"
                }
                if (arrivalCity == null) {
                    arrivalCity = "0"
                }
                hotel = extras.getParcelable("HOTEL")
                reviewsInfo = extras.getParcelable("TOPHOTELS_REVIEWS_INFO")
                criteria = extras.getParcelable("TOUR_CRITERIA")
                tours = extras.getParcelableArrayList("TOURS")
                sortState.hotel = hotel
                sortState.reviewsInfo = reviewsInfo
                sortState.tourCriteria = criteria
                // A separate list is stored here, so the sort below reorders only the local one.
                // On the restore path, `tours` is the stored list itself, and that list is sorted
                // in place.
                sortState.items = if (tours != null) ArrayList(tours!!) else null
                sortState.checkIn = currentQuery
                sortState.checkOut = arrivalCity
            }
        }
        // Picks the tour the page opens with: the first tour, in SortComparator(16) order, that
        // passes both filters. It is copied into a fresh Tour, so later edits to firstTour do not
        // touch the list entry.
        if (tours != null && tours!!.size > 0) {
            Collections.sort(tours, SortComparator(16))
            firstTour = Tour()
            for (tour in tours!!) {
                // Requires criteria to be set whenever the tour list is non-empty. When operators
                // have loaded, unsynced tours are skipped.
                if (criteria!!.operatorsLoaded && !tour.synced) {
                    continue
                }
                // When showPrices is set, only special offers qualify.
                if (criteria!!.showPrices && !tour.isSpecialOffer) {
                    continue
                }
                firstTour!!.copyFrom(tour)
                break
            }
            // Any firstTour with a zero base price is replaced by the first sorted tour. This
            // covers both "no tour passed the filters" and "the chosen tour has no price".
            if (firstTour!!.basePrice == 0) {
                firstTour!!.copyFrom(tours!![0])
            }
        }
        flightsOperatorView = rootView.findViewById(R.id.flightsOperator)
        pagerTop = rootView.findViewById(R.id.pagerTop)
        bottomPager = rootView.findViewById(R.id.bottomPager)
        this.backIcon = rootView.findViewById(R.id.iconBack)
        this.iconSecond = rootView.findViewById(R.id.iconSecond)
        this.filterIcon = rootView.findViewById(R.id.iconFilter)
        val filterButton = rootView.findViewById<RelativeLayout>(R.id.changeFilterButton)
        this.titleText = rootView.findViewById(R.id.titleText)
        this.headerText = rootView.findViewById(R.id.headerText)
        val headerContainer = rootView.findViewById<RelativeLayout>(R.id.headerContainer)
        this.cityText = rootView.findViewById(R.id.textCity)
        this.airportText = rootView.findViewById(R.id.airportText)
        this.emptyView = rootView.findViewById(R.id.screenOffLayout)
        this.contentView = rootView.findViewById(R.id.contentView)
        this.resultsText = rootView.findViewById(R.id.textResults)
        val flightsContainer = rootView.findViewById<LinearLayout>(R.id.flightsContainer)
        this.mainContainer = rootView.findViewById(R.id.mainContainer)
        this.contentLayout2 = rootView.findViewById(R.id.contentLayout2)
        this.bottomContainer = rootView.findViewById(R.id.bottomContainer)
        this.priceLabel = rootView.findViewById(R.id.priceLabel)
        this.bottomTextView = rootView.findViewById(R.id.bottomTextView)
        this.arrivalText = rootView.findViewById(R.id.arrivalTextView)
        this.dayText = rootView.findViewById(R.id.returnLearnMore)
        this.airportLabel = rootView.findViewById(R.id.airportLabel)
        val agreeTextView = rootView.findViewById<TextView>(R.id.agreeTextView)
        this.emptyText = rootView.findViewById(R.id.screenOffText)
        this.contentLayout = rootView.findViewById(R.id.contentLayout)
        this.loadingLayout = rootView.findViewById(R.id.loadingLayout)
        this.loadingSpinner = rootView.findViewById(R.id.loadingSpinner)
        this.priceValueText = rootView.findViewById(R.id.priceValue)
        this.scrollView = rootView.findViewById(R.id.scrollView)
        this.container = rootView.findViewById(R.id.container)
        this.departureCityText = rootView.findViewById(R.id.departureCityTextView)
        val monthText = rootView.findViewById<TextView>(R.id.monthTextView)
        this.subtitleText = rootView.findViewById(R.id.subtitleText)
        this.calendarLayout = rootView.findViewById(R.id.calendarLayout)
        this.mealText = rootView.findViewById(R.id.mealTextView)
        this.timeText = rootView.findViewById(R.id.timeTextView)
        this.dateContainer = rootView.findViewById(R.id.dateContainer)
        this.buttonsLayout = rootView.findViewById(R.id.buttonsLayout)
        this.favoritesToggle = rootView.findViewById(R.id.favoritesToggle)
        this.baggageSection = rootView.findViewById(R.id.baggageSection)
        val infoButton = rootView.findViewById<ImageView>(R.id.infoButton)
        this.tourTypeText = rootView.findViewById(R.id.tourTypeText)
        this.hotelCategoryText = rootView.findViewById(R.id.hotelCategoryText)
        this.roomsLayout = rootView.findViewById(R.id.roomsLayout)
        this.titleTextView = rootView.findViewById(R.id.titleTextView)
        this.promotionLayout = rootView.findViewById(R.id.promotionLayout)
        this.promotionText = rootView.findViewById(R.id.promotionText)
        this.bookButton = rootView.findViewById(R.id.bookButton)
        this.emailField = rootView.findViewById(R.id.emailField)
        this.phoneField = rootView.findViewById(R.id.phoneField)
        this.emailLayout = rootView.findViewById(R.id.emailLayout)
        this.phoneLayout = rootView.findViewById(R.id.phoneLayout)
        this.screenLayout = rootView.findViewById(R.id.screenLayout)
        this.contentContainer = rootView.findViewById(R.id.contentContainer)
        this.bottomSheetLayout = rootView.findViewById(R.id.bottomSheetLayout)
        this.priceTextView = rootView.findViewById(R.id.priceTextView)
        this.flightDateText = rootView.findViewById(R.id.flightDateTextView)
        this.contactTextView = rootView.findViewById(R.id.contactTextView)
        this.dateTextView = rootView.findViewById(R.id.dateTextView)
        this.priceInfoText = rootView.findViewById(R.id.priceInfoText)
        this.countTextView = rootView.findViewById(R.id.countTextView)
        this.hotelNameText = rootView.findViewById(R.id.hotelNameText)
        this.star1 = rootView.findViewById(R.id.star1)
        this.star2 = rootView.findViewById(R.id.star2)
        this.star3 = rootView.findViewById(R.id.star3)
        this.star4 = rootView.findViewById(R.id.star4)
        this.star5 = rootView.findViewById(R.id.star5)
        this.cityTextView = rootView.findViewById(R.id.cityTextView)
        this.flightTimeLayout = rootView.findViewById(R.id.flightTimeLayout)
        this.departureArrivalText = rootView.findViewById(R.id.departureArrival)
        this.layoutSeparater = rootView.findViewById(R.id.layout_separater)
        this.contentLayoutTop = rootView.findViewById(R.id.contentLayoutTop)
        this.extraServicesText = rootView.findViewById(R.id.extraServicesText)
        this.additionalDividerView = rootView.findViewById(R.id.additionalDivider)
        this.infoLayout2Floor = rootView.findViewById(R.id.infoLayout2Floor)
        this.rightFlightLayout = rootView.findViewById(R.id.rightFlightLayout)
        this.additionalLayout = rootView.findViewById(R.id.additionalLayout)
        this.flightNumberTextView = rootView.findViewById(R.id.flightNumberTextView)
        this.operatorText = rootView.findViewById(R.id.operatorText)
        this.warrantyText = rootView.findViewById(R.id.warrantyText)
        this.insuranceLayout = rootView.findViewById(R.id.insuranceLayout)
        this.bonusText = rootView.findViewById(R.id.bonusText)
        this.favoritesIcon = rootView.findViewById(R.id.favoritesIcon)
        this.additionalDividerView2 = rootView.findViewById(R.id.additionalDivider2)
        this.seasonText = rootView.findViewById(R.id.seasonText)
        this.feedbackText = rootView.findViewById(R.id.feedbackText)
        this.warnIcon = rootView.findViewById(R.id.warnIcon)
        this.privateContainer = rootView.findViewById(R.id.privateContainer)
        this.departureDateText = rootView.findViewById(R.id.departureDateTextView)
        this.detailsContainer = rootView.findViewById(R.id.detailsContainer)
        this.departureDatesText = rootView.findViewById(R.id.departureDatesTextView)
        this.complexFeatures = rootView.findViewById(R.id.complexFeatures)
        this.returnDatesText = rootView.findViewById(R.id.returnDatesTextView)
        this.breakfastText = rootView.findViewById(R.id.breakfastText)
        this.beachDistanceText = rootView.findViewById(R.id.beachDistanceText)
        this.infoLayoutTop = rootView.findViewById(R.id.infoLayoutTop)
        this.extraNightLayout = rootView.findViewById(R.id.extraNightLayout)
        this.statusBarLayout = rootView.findViewById(R.id.statusBarLayout)
        this.commissionTextView = rootView.findViewById(R.id.commissionTextView)
        this.extraNightsText = rootView.findViewById(R.id.extraNightsText)
        this.extraNightPriceText = rootView.findViewById(R.id.extraNightPriceText)
        this.cancellationLayout = rootView.findViewById(R.id.cancellationLayout)
        this.currencyInfoLayout = rootView.findViewById(R.id.currencyInfoLayout)
        this.notesText = rootView.findViewById(R.id.notesText)
        this.notesLayout = rootView.findViewById(R.id.notesLayout)
        this.callIcon2 = rootView.findViewById(R.id.callIcon2)
        this.roomInfo = rootView.findViewById(R.id.roomInfo)
        val roomIcon = rootView.findViewById<LinearLayout>(R.id.roomIcon)
        val additionalDividerView4 = rootView.findViewById<LinearLayout>(R.id.additionalDivider4)
        this.tourAddonInfoLayout = rootView.findViewById(R.id.tourAddonInfoLayout)
        this.flightDetailsLayout = rootView.findViewById(R.id.flightDetailsLayout)
        this.baggageInfoText = rootView.findViewById(R.id.baggageInfoText)
        this.flightInfoLayout = rootView.findViewById(R.id.flightInfoLayout)
        this.flightTypeText = rootView.findViewById(R.id.flightTypeText)
        this.defaultInfoLayout = rootView.findViewById(R.id.defaultInfoLayout)
        this.departureCityLayout = rootView.findViewById(R.id.departureCityLayout)
        this.baggageInfoLayout = rootView.findViewById(R.id.baggageInfoLayout)
        this.daysTextView = rootView.findViewById(R.id.daysTextView)
        this.displayInfoLayout = rootView.findViewById(R.id.displayInfoLayout)
        this.shortInfoText = rootView.findViewById(R.id.shortInfoText)
        this.layoutAll = rootView.findViewById(R.id.layoutAll)
        this.compactInfoLayout = rootView.findViewById(R.id.compactInfoLayout)
        this.currencyHeaderText = rootView.findViewById(R.id.currencyHeaderText)
        this.conditionsContainer = rootView.findViewById(R.id.conditionsContainer)
        this.termsConditionsText = rootView.findViewById(R.id.termsConditionsText)
        this.fullInfoLayout = rootView.findViewById(R.id.fullInfoLayout)
        this.agreementsLayout = rootView.findViewById(R.id.agreementsLayout)
        this.adultPriceLayout = rootView.findViewById(R.id.adultPriceLayout)
        this.nightCountText = rootView.findViewById(R.id.nightCountText)
        this.touristCountText = rootView.findViewById(R.id.touristCountText)
        this.maxPriceText = rootView.findViewById(R.id.maxPriceText)
        this.perPersonText = rootView.findViewById(R.id.perPersonText)
        this.discountText = rootView.findViewById(R.id.discountText)
        this.bottomText2 = rootView.findViewById(R.id.bottomText2)
        this.agreeCheckBox = rootView.findViewById(R.id.agreeCheckBox)
        this.acceptCheckbox = rootView.findViewById(R.id.acceptCheckbox)
        this.subscriptionCheckbox = rootView.findViewById(R.id.subscriptionCheckbox)
        this.promoLayout = rootView.findViewById(R.id.promoLayout)
        // Starts with the screen-off layout hidden and disabled, and the content shown and
        // enabled.
        screenLayout.isEnabled = false
        contentContainer.isEnabled = true
        screenLayout.visibility = View.GONE
        contentContainer.visibility = View.VISIBLE
        // The number passed to the shared listener selects the action for that view. Clicks use 1
        // to 21, checked changes use 0 to 2, and focus uses 0 and 1. Each view must keep its own
        // number within its listener type.
        defaultInfoLayout.setOnClickListener(TourPageClickListener(this, 1))
        rootView.findViewById<View>(R.id.learnMoreLayout).setOnClickListener(ClickAction2(9))
        departureArrivalText.setOnClickListener(TourPageClickListener(this, 2))
        rootView.findViewById<View>(R.id.traveladviserTitleText).setOnClickListener(TourPageClickListener(this, 3))
        rootView.findViewById<View>(R.id.acceptTextView).setOnClickListener(TourPageClickListener(this, 4))
        rootView.findViewById<View>(R.id.acceptArrow).setOnClickListener(TourPageClickListener(this, 5))
        rootView.findViewById<View>(R.id.arrivalCityLayout).setOnClickListener(TourPageClickListener(this, 6))
        bookButton.setOnClickListener(TourPageClickListener(this, 7))
        promotionText.setOnClickListener(TourPageClickListener(this, 8))
        flightTimeLayout.setOnClickListener(TourPageClickListener(this, 9))
        favoritesToggle.setOnCheckedChangeListener(TourPageCheckedListener(this, 0))
        rootView.findViewById<View>(R.id.arrivalGroupLayout).setOnClickListener(TourPageClickListener(this, 10))
        favoritesIcon.setOnClickListener(TourPageClickListener(this, 11))
        backIcon.setOnClickListener(TourPageClickListener(this, 12))
        filterIcon.setOnClickListener(TourPageClickListener(this, 13))
        iconSecond.setOnClickListener(TourPageClickListener(this, 14))
        screenLayout.setOnClickListener(TourPageClickListener(this, 15))
        contentContainer.setOnClickListener(TourPageClickListener(this, 16))
        tourTypeText.setOnClickListener(TourPageClickListener(this, 17))
        scrollView.setScrollViewListener(TourPageScrollListener(this))
        emailField.setOnFocusChangeListener(TourPageFocusListener(this, 0))
        phoneField.setOnFocusChangeListener(TourPageFocusListener(this, 1))
        extraServicesText.setOnClickListener(TourPageClickListener(this, 18))
        rootView.findViewById<View>(R.id.detailsLayout).setOnClickListener(TourPageClickListener(this, 19))
        agreeCheckBox.setOnCheckedChangeListener(TourPageCheckedListener(this, 1))
        acceptCheckbox.setOnCheckedChangeListener(TourPageCheckedListener(this, 2))
        conditionsContainer.setOnClickListener(TourPageClickListener(this, 20))
        fullInfoLayout.setOnClickListener(TourPageClickListener(this, 21))
        restartSearch()
        showFlightsDialog()
        // Fonts are applied after every view is bound. The bottom container is set again
        // afterwards, so its main typeface overrides whatever applyFonts gave it.
        UIManager.applyFonts(rootView as ViewGroup)
        UIManager.applyFont(bottomContainer, UIManager.mainTypeface)
        emptyText.typeface = UIManager.mainTypeface
        bindHotelInfo()
        RequestHelper.startGetRequest(this, this.activity, ApiUrls.TOUR_PAGE, false)
        // The watchers are attached before the fields are filled from preferences, so setText on
        // the restored phone and email passes through them.
        phoneField.addTextChangedListener(PhoneNumberTextWatcher(this, 2))
        emailField.addTextChangedListener(SearchTextWatcher(this, 1))
        phoneField.setText(AbstractUntypedDecoder.getStringPref(this.activity, "PHONE"))
        val email = AbstractUntypedDecoder.getStringPref(this.activity, "EMAIL")
        if (Z1_2.J(this.activity)) {
            layoutSeparater.visibility = View.VISIBLE
        } else {
            layoutSeparater.visibility = View.GONE
        }
        // A saved "EMAIL" preference wins. Only when it is empty does the "USER_EMAIL" preference
        // fill the field.
        if (email.isNotEmpty()) {
            emailField.setText(email)
        } else {
            emailField.setText(AbstractUntypedDecoder.getStringPref(this.activity, "USER_EMAIL"))
        }
        updateAgreements(false, false)
        // Requires a hotel from either the shared state or the extras. When neither path supplies
        // one, this throws.
        hotelNameText.text = hotel!!.name
        if (tours != null && tours!!.size > 0) {
            // When the first tour has no departure date, `date` is parsed from the first outbound
            // leg's start date in dd.MM.yyyy form. On a parse failure the trace is printed and
            // `date` stays unset.
            if (tours!![0].departureDate == null) {
                if (tours!![0].outboundLegs != null && tours!![0].outboundLegs.size > 0) {
                    val date = SimpleDateFormat("dd.MM.yyyy")
                    try {
                        tours!![0].date = date.parse(
                                (tours!![0].outboundLegs[0] as Leg).startDate)
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                }
            }
        }
        var tourDescription = rootView.findViewById<TextView>(R.id.tourDescriptionText)
        tourDescription.text = hotel!!.name
        // Builds "country, resort". For example, country "Turkey" with resort "Kemer" gives
        // "Turkey, Kemer", and a missing country gives just "Kemer". A resort that is empty or
        // equals "is not defined" (any case) is left out.
        var country = ""
        if (hotel!!.country != null && !TextUtils.isEmpty(hotel!!.country.name)) {
            country = hotel!!.country.name
        }
        if (hotel!!.resort2 != null && !TextUtils.isEmpty(hotel!!.resort2.resortName) && !hotel!!.resort2.resortName.equals("is not defined", ignoreCase = true)) {
            // The separator is added only when a country is already present, so the text never
            // starts with ", ".
            if (!TextUtils.isEmpty(country)) {
                country += ", "
            }
            country += hotel!!.resort2.resortName
        }
        tourDescription = rootView.findViewById(R.id.tourLocationText)
        tourDescription.text = country
        // Hidden by default. It is shown only for the ratings that carry a property-type label
        // below.
        cityTextView.visibility = View.GONE
        // Hide the stars above the hotel's category
        when (hotel!!.rating) {
            // Ratings 1 to 4 keep that many stars visible.
            1 -> {
                star5.visibility = View.INVISIBLE
                star4.visibility = View.INVISIBLE
                star3.visibility = View.INVISIBLE
                star2.visibility = View.INVISIBLE
            }
            2 -> {
                star5.visibility = View.INVISIBLE
                star4.visibility = View.INVISIBLE
                star3.visibility = View.INVISIBLE
            }
            3 -> {
                star5.visibility = View.INVISIBLE
                star4.visibility = View.INVISIBLE
            }
            4 -> star5.visibility = View.INVISIBLE
            // 7 and 8 keep all five stars, and 9 keeps four.
            7, 8 -> {
            }
            9 -> star5.visibility = View.INVISIBLE
            else -> {
                // Any other rating, including 5, 6 and 10 upward, shows no stars. Most of these
                // get a type label in the next block instead.
                star5.visibility = View.INVISIBLE
                star4.visibility = View.INVISIBLE
                star3.visibility = View.INVISIBLE
                star2.visibility = View.INVISIBLE
                star1.visibility = View.INVISIBLE
            }
        }
        // Ratings 5, 6 and 10 to 22 show a property-type label in place of stars. Every other
        // rating leaves the label hidden.
        when (hotel!!.rating) {
            5 -> {
                cityTextView.visibility = View.VISIBLE
                cityTextView.text = "Апартаменты"
            }
            6 -> {
                cityTextView.visibility = View.VISIBLE
                cityTextView.text = "Вилла"
            }
            10 -> {
                cityTextView.visibility = View.VISIBLE
                cityTextView.text = "Хостел"
            }
            11 -> {
                cityTextView.visibility = View.VISIBLE
                cityTextView.text = "Виллы"
            }
            12 -> {
                cityTextView.visibility = View.VISIBLE
                cityTextView.text = "Клубный отель"
            }
            13 -> {
                cityTextView.visibility = View.VISIBLE
                cityTextView.text = "Апарт-отель"
            }
            14 -> {
                cityTextView.visibility = View.VISIBLE
                cityTextView.text = "Гостиничный комплекс"
            }
            15 -> {
                cityTextView.visibility = View.VISIBLE
                cityTextView.text = "Курортный город"
            }
            16 -> {
                cityTextView.visibility = View.VISIBLE
                cityTextView.text = "Санаторий"
            }
            17 -> {
                cityTextView.visibility = View.VISIBLE
                cityTextView.text = "Пансионат"
            }
            18 -> {
                cityTextView.visibility = View.VISIBLE
                cityTextView.text = "Дом отдыха"
            }
            19 -> {
                cityTextView.visibility = View.VISIBLE
                cityTextView.text = "База отдыха"
            }
            20 -> {
                cityTextView.visibility = View.VISIBLE
                cityTextView.text = "Гостевой дом"
            }
            21 -> {
                cityTextView.visibility = View.VISIBLE
                cityTextView.text = "Гостиница"
            }
            22 -> {
                cityTextView.visibility = View.VISIBLE
                cityTextView.text = "Бутик-отель"
            }
            else -> {
            }
        }
        // The Handler is bound to the current thread's looper, so the runnable runs on that thread
        // 500 ms after this method has returned.
        Handler().postDelayed(TourPageRunnable(this, 1), 500)
        // Sizes the header to the status bar height plus 60 dp. For example, a 72 px status bar at
        // density 3.0 gives 72 + 180 = 252 px. If the system dimension is not found, the status
        // bar height counts as 0 and the header is 60 dp.
        val scale_3 = resources.displayMetrics.density
        val layout2Container = rootView.findViewById<View>(R.id.container)
        val layoutParams = layout2Container.layoutParams as RelativeLayout.LayoutParams
        var statusBarHeight2 = 0
        val resourceStatusBarHeight2 = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceStatusBarHeight2 > 0) {
            statusBarHeight2 = resources.getDimensionPixelSize(resourceStatusBarHeight2)
        }
        layoutParams.height = (statusBarHeight2 + 60 * scale_3).toInt()
        rootView.findViewById<View>(R.id.container).layoutParams = layoutParams
        var statusBarHeight3 = 0
        val resourceStatusBarHeight3 = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceStatusBarHeight3 > 0) {
            statusBarHeight3 = resources.getDimensionPixelSize(resourceStatusBarHeight3)
        }
        // Top padding equal to the status bar height keeps the header content below the status bar
        // inside the taller container.
        rootView.findViewById<View>(R.id.container).setPadding(0, statusBarHeight3, 0, 0)
        // registerForActivityResult must run before the fragment reaches STARTED, and onCreateView
        // runs earlier than that. The null check stops a recreated view from registering a second
        // launcher.
        if (resultLauncher == null) {
            resultLauncher = this
                    .registerForActivityResult(androidx.fragment.app.Z_2(3), TourPageResultCallback(this))
        }
        // This local shadows the firstTour field. Analytics gets the first sorted tour, not the
        // filtered copy chosen above.
        var firstTour: Tour? = null
        if (tours != null && tours!!.size > 0) {
            firstTour = tours!![0]
        }
        AnalyticsHelper.trackTourProduct(criteria, hotel, firstTour, tours, "tourproduct", this.activity)
        var tour: Tour? = null
        // From here on, the code requires tours to hold at least one element. The size checks
        // above do not cover this path.
        tour = tours!![0]
        val hotel = hotel
        // Event parameters are all strings, so numbers are concatenated onto "". A null hotel name
        // becomes the text "null".
        val params: MutableMap<String, String> = HashMap()
        // Requires the tour's city and meal and the hotel's country and resort to be non-null.
        // Here they are dereferenced without the checks used for the location text.
        params["city_from"] = tour!!.city.name
        // Dates are sent as yyyy-MM-dd. checkin_date is omitted when the tour has no departure
        // date.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        params["country_to"] = hotel!!.country.name
        params["resort_name"] = hotel.resort2.resortName
        params["hotel_name"] = "" + hotel.name
        if (tour.departureDate != null) {
            params["checkin_date"] = dateFormat.format(tour.departureDate)
        }
        params["meal_type"] = tour.meal.name
        params["num_adults"] = "" + tour.adultCount
        params["num_children"] = "" + tour.childCount
        params["num_infants"] = "" + tour.infantCount
        params["tour_nights"] = "" + tour.duration
        // Reports the price of tours[0], which can differ from the price of the tour shown first
        // on the page.
        params["tour_product_price_from"] = "" + tour.basePrice
        AppMetrica.reportEvent("tourPageConstructorOpen", params)
        // filterState is created only on API level 34 and above. On older versions it stays null.
        if (Build.VERSION.SDK_INT >= 34) {
            this.activity
            val initTask = InitTask(5)
            filterState = ScreenCaptureHandler("tourPage", initTask)
        }
        // Runs last, after the data, views, listeners and header sizing are all in place.
        showTourPage()
        return rootView
    }
}
