/*
 * Shows one hotel's tour offers, re-checks each offer with the server and lets the customer pick
 * flights and book. onCreateView takes hotel, criteria and tours from the activity-scoped
 * HotelDetailsState or from the intent extras and binds the views, and restartSearch then sends
 * one TOUR_ROUTES request per tour while counting the answers it expects. Answers arrive in
 * onDestinationChosen and failures end in onPageLoaded; both merge or drop tours and advance
 * currentPage, and once it reaches expectedResponseCount they show the content, report analytics,
 * post statistics and schedule a refresh. selectedTour, set in onActivityResult or picked as a
 * fallback, drives showRoute, showTourInfo, bindTourInfo and updateBottomText, which render
 * flights, dates, surcharges and the final price. Booking starts with a QUOTA answer that builds
 * the signed BOOKING post, and the BOOKING answer starts the upsell processing.
 */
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
import androidx.fragment.app.FragmentTransaction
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
import app.mapping.CharAppender
import app.messaging.DeliveryMode
import app.navigation.BackClicked
import app.pricing.TourCriteriaKey
import app.search.FlagSupplier
import app.util.StringUtils
import app.viewmodel.RouteTariffsViewModel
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
import android.text.TextUtils
import android.util.Patterns
import app.prefs.AbstractUntypedDecoder
import app.routes.RouteListHelper
import app.strings.StringHelpers
import app.util7.WireFormatUtil
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.internal.measurement.Z1_2
import com.google.firebase.analytics.FirebaseAnalytics
import io.appmetrica.analytics.AppMetrica
import java.text.DateFormat
import java.util.ArrayList
import java.util.HashMap
import ru.zalrorio.app.dataclasses.Resort
import ru.zalrorio.app.managers.UIManager
import androidx.fragment.app.FragmentActivity
import app.advert.ApiUrls
import com.google.android.gms.internal.measurement.E1_2
import java.net.URLEncoder
import app.parsing.DataBaseHelper
import app.parsing.RequestHelper
import ru.zalrorio.app.R
import ru.zalrorio.app.dataclasses.ABTest
import ru.zalrorio.app.dataclasses.Transfer
import utils.Utils
import app.booking.CommonUtils
import android.text.Html
import android.text.style.ForegroundColorSpan
import app.logging2.AppHelpers
import options.CriteriaOptions
import app.ordering.SortComparator
import app.hotel.state.SearchFilters
import app.tours.ProgressTickTask
import java.util.Collections
import kotlin.math.min
import ru.zalrorio.app.dataclasses.Country
import android.content.Intent
import android.graphics.PorterDuff
import android.text.Spanned
import android.view.animation.AnimationUtils
import androidx.fragment.app.DialogFragment
import app.dialogs.ChangedDataDialog
import app.dialogs.TransferDetailsDialog
import app.flights.FlightsViewModel
import app.parsing.PromotionCache
import app.parsing.TourJsonParser
import app.utils.AppUtils
import ru.zalrorio.app.dataclasses.Promotion
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import analytics.AnalyticsHelper
import app.checkout2.PhoneNumberTextWatcher
import init.tasks.InitTask
import auth.ClickHandler
import android.net.Uri
import android.widget.Toast
import android.content.pm.PackageManager
import app.async2.CoroutineLauncher
import app.baggage.AdditionalBaggageSpec
import app.baggage.FlightSpecificationSpec
import app.base.FilterCallback
import app.base.FragmentCallback
import app.base.ResponseObject
import app.base.SearchCallback
import cities.Converter
import app.core.AbstractEncoder
import app.data.AppRepository
import app.dispatch2.ActionHandler
import helpers.UrlBuilder
import app.layout.UpsellPresenter
import app.loading.MediaHelper
import java.util.UUID
import ru.zalrorio.app.dataclasses.ErrorObject
import ru.zalrorio.app.dataclasses.ExtraBaggage
import ru.zalrorio.app.dataclasses.UniversalObject
import ru.zalrorio.app.dataclasses.Visa
import scope.MainThread
import scope.TaskScope
import app.sections.DispatchEventJob

open class TourPageFragment : Fragment(), SearchCallback, FragmentCallback, FilterCallback {

    lateinit var titleText: TextView
    /**
     * Screen height in pixels, read once from the display size in onCreateView; screenHeight gets
     * the same value right after.
     */
    @JvmField
    var displayHeight = 0
    lateinit var subtitleText: TextView
    lateinit var hotelNameText: TextView
    @JvmField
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
    /**
     * Created only on API 34 and above in onCreateView. onStart registers it as the activity's
     * screen capture callback and onStop unregisters it, so on older systems it stays null and
     * neither call runs.
     */
    var filterState: ScreenCaptureHandler? = null
    lateinit var touristsText: TextView
    lateinit var phoneInput: TextInputEditText
    lateinit var roomTypeText: TextView
    /**
     * Activity-scoped holder of hotel, reviews, criteria, tours and the two search ids.
     * onCreateView reads from it first and fills it from the intent otherwise, so a recreated
     * fragment gets the same data even without the extras.
     */
    lateinit var sortState: HotelDetailsState
    lateinit var container: RelativeLayout
    /**
     * Partial first payment taken from the chosen tour in onActivityResult; updateInstallments
     * treats an amount of exactly 0.0 or 1.0 as no partial payment.
     */
    @JvmField
    var firstPaymentDefinition: FirstPayementDefinition? = null
    lateinit var favoriteIcon: ImageView
    lateinit var contentLayout: RelativeLayout
    /**
     * Prepayment options of the chosen tour. Each entry adds an 'N% предоплата' part to the
     * installments line, where N is its amount times 100 with the fraction dropped.
     */
    @JvmField
    var routeList: ArrayList<FirstPayementDefinition>? = null
    lateinit var changeRouteContainer: View
    lateinit var loadingSpinner: SpinKitView
    lateinit var emptyLayout: RelativeLayout
    lateinit var shareIcon: ImageView
    /**
     * Hotel being shown. Most methods dereference it with !!, so onCreateView must have set it
     * before any of them runs.
     */
    @JvmField
    var hotel: Hotel? = null
    lateinit var contentContainer: RelativeLayout
    lateinit var mealText: TextView
    /**
     * Search criteria. Its searchStarted, operatorsLoaded and showPrices flags decide which routes
     * and tours count in computeTourPrice and pickCheapestTour, and the completion step may clear
     * two of them.
     */
    @JvmField
    var criteria: TourCriteria? = null
    lateinit var divider: View
    lateinit var bookingPanel: View
    /**
     * Created on the first scheduleRefresh call together with dialogListener; later calls reuse
     * both, so at most one refresh is waiting at any time.
     */
    @JvmField
    var refreshHandler: Handler? = null
    /**
     * Reviews summary from state or extras. copyHotel reads its count with !!, so loadViewModel
     * and showFlightsDialog fail while it is null.
     */
    @JvmField
    var reviewsInfo: TopHotelsReviewsInfo? = null
    lateinit var operatorText: TextView
    lateinit var flightPanel: View
    /**
     * TourPageTask posted ten minutes after the latest scheduleRefresh call; it is kept so the
     * next call can remove the pending one before posting again.
     */
    @JvmField
    var dialogListener: TourPageTask? = null
    /**
     * Offers for the hotel, sorted in place with SortComparator(16). Tour answers are merged into
     * it by code and failed tours are removed, so its size can shrink while the page loads and
     * indexes into it are not stable.
     */
    lateinit var tours: ArrayList<Tour>
    lateinit var closeIcon: ImageView
    lateinit var hotelPanel: View
    /**
     * Search id from the state or the 'SEARCH_UUID' extra, '0' when the extra lacks it.
     * logFirebaseEvent sends it as 'sid'; hasValidRoutes clears it when it picks a default tour.
     */
    var currentQuery: String? = null
    /**
     * Tour the customer has chosen, or null while the page shows the offer list. Every rendering
     * method branches on it and many dereference it with !!.
     */
    @JvmField
    var selectedTour: Tour? = null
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
    /**
     * Set by restartSearch. sendStatistics formats it as the timestamp and counts
     * actualization_time and tour_found_time in seconds from it.
     */
    var lastUpdateTime: Long = 0
    var tourResultsFragment: Fragment? = null
    lateinit var emptyText: TextView
    lateinit var outboundArrow: ImageView
    /**
     * Flights filter dialog, added under the tag 'flightsDialog' so showFlightsDialog and
     * restartSearch can find it.
     */
    var flightsDialog: TourFlightsFilterDialog? = null
    /**
     * Repeating timer started by populateTours; any older one is cancelled before a new one is
     * made, and onDestroy cancels and drops it.
     */
    var refreshTimer: Timer? = null
    lateinit var airlineText: TextView
    lateinit var baggageText: TextView
    lateinit var backClicked: BackClicked
    lateinit var transferText: TextView
    lateinit var favoriteToggle: ToggleButton
    /**
     * Number of tour answers received since restartSearch, successes and failures alike; loading
     * ends when it equals expectedResponseCount.
     */
    var currentPage = 0
    lateinit var headerView: View
    lateinit var contentLayout3: RelativeLayout
    lateinit var addServiceLayout: RelativeLayout
    lateinit var insuranceText: TextView
    lateinit var rootView: View
    lateinit var priceLabel: TextView
    lateinit var totalPriceText: TextView
    lateinit var oldPriceText: TextView
    lateinit var pagerTop: ViewPager
    lateinit var bottomText2: TextView
    lateinit var pricePerPersonText: TextView
    lateinit var bottomPager: ViewPager
    lateinit var firstPaymentText: TextView
    lateinit var paymentInfoText: TextView
    lateinit var inboundArrow: ImageView
    /**
     * Kind of the shown route's outbound flights as worked out in showRoute: -1 when no leg has a
     * transferCount, 0 when legs disagree, otherwise the shared value. onActivityResult reads it
     * to decide whether the route change block comes back.
     */
    var legType = 0
    lateinit var emailErrorText: TextView
    lateinit var ratingIcon: ImageView
    lateinit var phoneLayout: TextInputLayout
    /**
     * Passed to FlightsViewModel as requestTime by loadViewModel.
     */
    var lastRequestTime: Long = 0
    lateinit var phoneErrorText: TextView
    lateinit var mealIcon: ImageView
    lateinit var contentLayout2: LinearLayout
    lateinit var agreementText: TextView
    lateinit var offerText: TextView
    lateinit var leftLegContainer: LinearLayout
    lateinit var availabilityText: TextView
    lateinit var warningText: TextView
    lateinit var discountText: TextView
    lateinit var statusText: TextView
    lateinit var timerText: TextView
    /**
     * Title of the main route. It is sent as currentRoute[mainRouteId] with a booking and used to
     * find a fallback route when the stored route key disappears; paths that change the selection
     * clear it.
     */
    @JvmField
    var currentCity: String? = null
    lateinit var fuelChargeText: TextView
    lateinit var surchargeText: TextView
    /**
     * Hotel search id from state or the 'SEARCH_HOTEL_UUID' extra, '0' when the extra lacks it.
     */
    var arrivalCity: String? = null
    lateinit var cityText: TextView
    lateinit var countryText: TextView
    lateinit var footerView: View
    lateinit var resortText: TextView
    lateinit var checkInText: TextView
    lateinit var uiHandler: Handler
    lateinit var loadingView: View
    lateinit var checkOutText: TextView
    @JvmField
    var searchParams: TourPageTask? = null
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
    lateinit var discountIcon: ImageView
    lateinit var commentsText: TextView
    lateinit var outboundContainer: LinearLayout
    lateinit var emailBlock: View
    /**
     * New random UUID for each restartSearch, sent as actualize_group_id so all statistics posts
     * of one refresh share it.
     */
    @JvmField
    var groupId: String? = null
    lateinit var servicesContainer: LinearLayout
    /**
     * Route of the selected tour found by its fromPlace key in restartSearch. The merged answer's
     * route is compared leg by leg against it to detect changed flight dates and times.
     */
    var selectedRoute: Route? = null
    lateinit var benefitsContainer: LinearLayout
    lateinit var agreementBlock: View
    lateinit var hintText: TextView

    /**
     * Set by fillTourBundle; onDestinationChosen calls that method only while this is false.
     */
    var bundleFilled = false
    @JvmField
    var isAutoScrolling = true
    /** Set once the customer has swiped the photos, which stops their turning on their own. */
    @JvmField
    var isLoaded = false
    /**
     * updateLoadingState starts the fade-in animation only when this is false.
     */
    var isFirstLoad2 = true
    /**
     * Holds a price, not a count: restartSearch stores the selected tour's totalMargin here, and
     * the completion step compares the new fullPrice with the sum of this and pendingRequests.
     * showRouteChangedDialog resets both to 0.
     */
    var completedRequests = 0
    @JvmField
    var isButtonContainerShown = false
    @JvmField
    var isEmpty = false
    /**
     * Cleared in onPause, set again in onResume and onActivityResult; logFirebaseEvent sends it as
     * 'isactive' 1 or 0.
     */
    var isActive = true
    /**
     * Sent-once guard for reportPageAppear: the first call sets it, so the appear events go out
     * once per fragment instance.
     */
    var hasError = false
    val cache = DatabaseUtils()
    val hotelLoader = PushHostProvider(1)
    @JvmField
    val loadState = FlagSupplier(1)
    val criteriaChecker = CriteriaChecker(1)
    @JvmField
    val requestQueue = TourCriteriaKey(10)
    /**
     * Number of tour requests restartSearch sent, equal to tours.size at that moment.
     */
    var expectedResponseCount = 0
    /**
     * restartSearch stores the selected tour's basePrice here, 0 without a selection. When this is
     * 0 at completion, the price change check compares the cheapest tour with firstTour instead of
     * the selected tour with its snapshot.
     */
    var pendingRequests = 0
    /**
     * Exactly eleven digit characters and nothing else; isPhoneValid matches it against the digits
     * taken from the phone field.
     */
    val phonePattern: Pattern = Pattern.compile("^[0-9]{11}$")
    /**
     * Turns on the error look of unticked agreement boxes; updateAgreements recomputes it only on
     * a reset call or while it is already on.
     */
    var agreementsChecked = false
    @JvmField
    var isLoading = false
    /**
     * Set from the email check answer. When true the consent line is swapped for the already-given
     * text and the booking sends agreedWithPolicy as true.
     */
    @JvmField
    var absentMode = false
    var enableRefreshAtSameRegion = false

    lateinit var tour: Tour
    lateinit var dateText: TextView
    lateinit var distanceText: TextView
    lateinit var airportLabel: TextView
    lateinit var beachText: TextView
    lateinit var parkingText: TextView
    lateinit var bedTypeText: TextView
    lateinit var arrivalTimesView: TextView
    lateinit var departureFromView: TextView
    lateinit var returnToView: TextView
    lateinit var departureDatesView: TextView
    lateinit var airportText2: TextView
    lateinit var priceText2: TextView
    lateinit var baseText: TextView
    lateinit var returnFromView: TextView
    lateinit var departureToView: TextView
    lateinit var departureCityText: TextView
    lateinit var flightsOperatorView: TextView
    lateinit var insuranceDivider: View

    lateinit var airportText: TextView
    lateinit var countText: TextView
    lateinit var contactText: TextView
    lateinit var outboundMonthView: TextView
    lateinit var dateText2: TextView
    val helper: CriteriaChecker = CriteriaChecker(1)

    lateinit var headerText: TextView
    lateinit var priceText: TextView
    lateinit var cancellationText: TextView
    lateinit var bonusView: View
    lateinit var baggageSection: RelativeLayout
    lateinit var noFlightsView: RelativeLayout
    lateinit var addServiceText: TextView
    lateinit var dateContainer: LinearLayout
    /**
     * Makes showRoute send the tourPageComplete events once, on the first call that sees a tour
     * with routes.
     */
    var completeReported = false

    /**
     * Adapter of the top photo pager, rebuilt on each populateTours call.
     */
    var adapter: PhotoPagerAdapter? = null
    lateinit var backIcon: ImageView
    lateinit var backgroundView: View
    lateinit var bookButtonText: TextView
    lateinit var bottomTextView: TextView
    lateinit var departureDivider: View
    lateinit var extraPanel: TextView
    lateinit var dateLayout: TextInputLayout
    lateinit var hotelCategoryText: TextView
    lateinit var sectionView: View
    lateinit var panelView: View
    lateinit var mainContainer: LinearLayout
    lateinit var contentTextView: TextView
    lateinit var priceValueText: TextView
    lateinit var actionContainer: LinearLayout
    lateinit var dayText: TextView
    lateinit var monthText: TextView
    lateinit var timeText: TextView
    lateinit var checkDivider: View
    lateinit var resultsText: TextView
    lateinit var tourTypeText: TextView
    lateinit var footerPanel: View

    lateinit var cityNameText: RelativeLayout
    lateinit var cityContainer2: RelativeLayout
    lateinit var callIcon: ImageView
    lateinit var infoDivider: View
    lateinit var logoIcon: ImageView
    lateinit var acceptTextView: TextView
    lateinit var agreeTextView: TextView
    lateinit var agreeCheckBox: CheckBox
    lateinit var dataAgreeCheckBox: CheckBox
    lateinit var arrivalText: TextView
    lateinit var hotelInfoPanel: View
    lateinit var hotelImageView: ImageView
    lateinit var detailsIcon: ImageView
    lateinit var nightsTextView: TextView
    lateinit var dateRangeText: TextView
    lateinit var mapIcon: ImageView
    lateinit var amenitiesText: TextView
    lateinit var promotionContainer: View
    lateinit var flightContainer: View
    lateinit var childrenCountText: TextView
    lateinit var adultsCountText: TextView
    var lastTour: Tour? = null

    /**
     * Baseline copy of a tour made before any answers arrive; price change notifications compare
     * against it, and while it is null the completion steps in onPageLoaded and
     * onDestinationChosen never run.
     */
    var firstTour: Tour? = null
    /**
     * Registered once in onCreateView, with BookingResultCallback as the callback.
     */
    @JvmField
    var resultLauncher: ActivityResultLauncher<Intent>? = null
    lateinit var iconSecond: ImageView
    lateinit var filterIcon: ImageView
    lateinit var bottomContainer: LinearLayout
    lateinit var calendarLayout: LinearLayout
    lateinit var buttonsLayout: LinearLayout
    lateinit var favoritesToggle: ToggleButton
    lateinit var roomsLayout: RelativeLayout
    lateinit var titleTextView: TextView
    lateinit var promotionLayout: RelativeLayout
    lateinit var promotionText: TextView
    lateinit var bookButton: TextView
    lateinit var emailField: TextInputEditText
    lateinit var phoneField: TextInputEditText
    lateinit var screenLayout: RelativeLayout
    lateinit var bottomSheetLayout: View
    lateinit var priceTextView: TextView
    lateinit var flightDateText: TextView
    lateinit var contactTextView: TextView
    lateinit var dateTextView: TextView
    lateinit var priceInfoText: TextView
    lateinit var countTextView: TextView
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
    lateinit var warrantyText: TextView
    lateinit var insuranceLayout: ImageView
    lateinit var favoritesIcon: TextView
    lateinit var additionalDividerView2: View
    lateinit var seasonText: View
    lateinit var feedbackText: View
    lateinit var warnIcon: View
    lateinit var privateContainer: View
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
    lateinit var acceptCheckbox: CheckBox
    lateinit var subscriptionCheckbox: CheckBox
    lateinit var promoLayout: TextView

    // Data
    var mainTour: Tour? = null

    var departureCityName: String? = null
    var searchStartTime: Long = 0
    var referenceTour: Tour? = null
    lateinit var infoContainer: LinearLayout
    lateinit var departureDateView: TextView
    lateinit var smsCheckBox: CheckBox

    // True if some tour has a route with both outbound and inbound legs; otherwise
    // (or when there is a single tour with a single route) the first tour is selected.
    fun hasValidRoutes(): Boolean {
        var found = false
        // Only the first route of each tour is examined, so a tour whose later routes have legs
        // both ways but whose first does not still counts as lacking them.
        for (index in tours.indices) {
            val tour = tours[index]
            val routes = tour.routes
            if (routes.size > 0 && routes[0].outboundLegs.size > 0 && routes[0].inboundLegs.size > 0) {
                found = true
                break
            }
        }
        // && binds tighter than ||, so a single tour with a single route is selected even when it
        // is valid. The selection replaces any tour the customer had already chosen.
        if (!found || tours.size == 1 && tours[0].routeCount == 1) {
            if (tours.size > 0) {
                selectedTour = tours[0]
                updatePromotion()
                // The search id is dropped once a default tour is picked, so later 'sid' values
                // are null.
                currentQuery = null
                resetViewModel()
                applyFlagStatus(loadState, contentContainer2, commentsText)
            }
            // Runs even when tours is empty; with no selection showRoute then switches the page to
            // list mode.
            try {
                refreshSelectedRoute()
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        return found
    }

    /**
     * Clears routes in the activity-scoped RouteTariffsViewModel so its holders see no tariffs of
     * the previous selection; most paths that change selectedTour call it.
     */
    fun resetViewModel() {
        ViewModelProvider(requireActivity())[RouteTariffsViewModel::class.java]
            .routes.setValue(null)
    }

    /**
     * Builds the slim Hotel that loadViewModel hands to FlightsViewModel: ids, names, place,
     * coordinates, rating, price and photo are copied field by field, displayOrder takes the
     * reviews count, and the review list keeps at most its first entry.
     */
    fun copyHotel(): Hotel {
        val copy = Hotel()
        val currentHotel = hotel!!
        copy.hotelId = currentHotel.hotelId
        copy.name = currentHotel.name
        copy.region = currentHotel.region
        copy.city = currentHotel.city
        copy.rooms = currentHotel.getRooms()
        // Reads reviewsInfo, which must already be set, or the !! throws.
        copy.displayOrder = reviewsInfo!!.count
        val arr = ArrayList<Review>()
        if (hotel!!.reviews != null) {
            // min(size, 1) keeps at most the first review; an empty reviews list, or a null one,
            // gives an empty list on the copy.
            for (i in 0 until Math.min(hotel!!.reviews.size, 1)) {
                arr.add(hotel!!.reviews[i] as Review)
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
        // i holds the best price found so far, 0 meaning none yet; the tour's filters are tested
        // inside the loop, so criteria must be set whenever the tour is non-null.
        var i = 0
        tour?.let { currentTour ->
            for (route in currentTour.routes) {
                // With searchStarted on, only routes with exactly one outbound and one inbound leg
                // count; with it off, every route counts.
                if (!criteria!!.searchStarted || route.outboundLegs.size == 1 && route.inboundLegs.size == 1) {
                    val tourCriteria = criteria!!
                    // operatorsLoaded requires a synced tour and showPrices a special-offer tour;
                    // both test the tour, not the route, so they admit all of its routes or none.
                    if (!tourCriteria.operatorsLoaded || currentTour.synced) {
                        if (!tourCriteria.showPrices || currentTour.isSpecialOffer) {
                            // The candidate is basePrice + serviceFee + the route's seatCount, and
                            // the smallest one wins. Example: base 50000, fee 3000 and routes with
                            // seatCount 1200 and 800 give 54200 and then 53800, so 53800 is
                            // returned.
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
     * Returns tours[0] at once when no criteria filter is on, which throws on an empty list.
     * Otherwise it returns the tour with the lowest positive computeTourPrice, ties going to the
     * earlier tour, or null when no tour qualifies.
     */
    fun pickCheapestTour(): Tour? {
        var cheapest: Tour? = null
        val tourCriteria = criteria!!
        if (!tourCriteria.searchStarted && !tourCriteria.operatorsLoaded && !tourCriteria.showPrices) {
            return tours[0]
        }
        var i = -1
        for (tour in tours) {
            val price = computeTourPrice(tour)
            if (price > 0) {
                // i starts at -1 but is only compared once cheapest is set, so the first positive
                // price always takes the lead.
                if (cheapest == null || price < i) {
                    cheapest = tour
                    i = price
                }
            }
        }
        return cheapest
    }

    /**
     * Query string for favourite requests: 'uuid=' plus the selected tour's operatorName, which
     * the QUOTA answer fills, and the fixed product type. selectedTour must be set.
     */
    fun getFavoriteParams(): String = StringUtils.concat("uuid=" + selectedTour!!.operatorName, "&type=FlightSpecificationProduct")

    // From API 33 on, checks that the "email" query parameter of the URL equals the given value.
    fun isEmailInUrl(str: String, value: String): Boolean {
        // Below API 33 nothing is parsed and every URL passes.
        if (Build.VERSION.SDK_INT < 33) return true
        try {
            // URL.query is the raw text after '?'; a URL without one fails the check.
            val param = URL(str).query
            if (param == null) return false
            val hashMap = mutableMapOf<String, String?>()
            // Each name=value pair is decoded separately. A pair without '=' or starting with '='
            // is stored under its raw text with a null value, and a later duplicate name
            // overwrites an earlier one. Example: 'a=1&email=abc' maps a to '1' and email to
            // 'abc'.
            for (substring in param.split("&")) {
                val indexOf = substring.indexOf("=")
                val substring2 = if (indexOf > 0) {
                    CompatUtils.decodeUrl(substring.substring(0, indexOf))
                } else {
                    substring
                }
                val substring3 = if (indexOf <= 0 || substring.length <= indexOf + 1) {
                    null
                } else {
                    CompatUtils.decodeUrl(substring.substring(indexOf + 1))
                }
                hashMap[substring2] = substring3
            }
            // Exact, case-sensitive comparison with the field text; onPageLoaded and
            // onDestinationChosen use it so an email check answer only acts when it was for the
            // address now typed.
            return value == hashMap["email"]
        } catch (e: MalformedURLException) {
            e.printStackTrace()
            // A URL that cannot be parsed passes the check.
            return true
        }
    }

    /**
     * List mode with no selected tour: the overview container, favourites icon and warranty text
     * show, while the cancellation block, both detail containers, emptyLayout, loadingView and the
     * flag badge hide. showTourInfo reverses most of these.
     */
    fun showResultsView() {
        contentView2.visibility = View.GONE
        favoritesIcon.visibility = View.VISIBLE
        detailsContainer.visibility = View.GONE
        cityContainer.visibility = View.GONE
        contentContainer.visibility = View.VISIBLE
        emptyLayout.visibility = View.GONE
        loadingView.visibility = View.GONE
        contentContainer2.visibility = View.GONE
        warrantyText.visibility = View.VISIBLE
    }

    /**
     * selectedTour must be set. The formatters use the device's default locale and time zone, so
     * month names and clock times follow them.
     */
    fun bindTourInfo() {
        val selectedTour = selectedTour!!

        val formatter: DateFormat = SimpleDateFormat("HH:mm")
        val formatterDate = SimpleDateFormat("dd.MM.yyyy")
        val formatterDay = SimpleDateFormat("dd")
        val formatterMonth = SimpleDateFormat("MMM")

        // Only the first route feeds the airport names at the end; the time ranges scan every
        // route.
        val currentRoute = if (selectedTour.getRouteCount() > 0) selectedTour.getRoutes()[0] as Route else null

        // On each side the D variable keeps the earliest time seen and the MainD variable the
        // latest; names ending in 2 belong to the inbound side.
        var startTimeD: Date? = null
        var endTimeD: Date? = null
        var startTimeD2: Date? = null
        var endTimeD2: Date? = null
        var startTimeMainD: Date? = null
        var startTimeMainD2: Date? = null
        var endTimeMainD: Date? = null
        var endTimeMainD2: Date? = null

        // Earliest and latest departure/arrival times of the outbound and inbound legs over all routes
        for (i in 0 until selectedTour.getRouteCount()) {
            val r = selectedTour.getRoutes()[i] as Route

            if (r.getOutboundLegs().size > 0) {
                // The start time comes from the first leg and the end time from the leg
                // RouteListHelper returns for the list; a null leg throws at the !!.
                val outboundSegment1 = r.getOutboundLegs()[0] as Leg?
                val outboundSegment2 = RouteListHelper.getReversedRouteItem(r, 1, r.getOutboundLegs()) as Leg?
                val newStartTime = outboundSegment1!!.getStartDateTime()
                val newEndTime = outboundSegment2!!.getEndDateTime()
                if (newStartTime != null) {
                    if (startTimeD == null || startTimeD.getTime() > newStartTime.getTime()) startTimeD = newStartTime
                }
                if (newEndTime != null) {
                    if (endTimeD == null || endTimeD.getTime() > newEndTime.getTime()) endTimeD = newEndTime
                }

                if (newStartTime != null) {
                    if (startTimeMainD == null || startTimeMainD.getTime() < newStartTime.getTime()) startTimeMainD = newStartTime
                }
                if (newEndTime != null) {
                    if (endTimeMainD == null || endTimeMainD.getTime() < newEndTime.getTime()) endTimeMainD = newEndTime
                }
            }

            if (r.getInboundLegs().size > 0) {
                val inboundSegment1 = r.getInboundLegs()[0] as Leg?
                val inboundSegment2 = RouteListHelper.getReversedInboundItem(r, 1, r.getInboundLegs()) as Leg?
                val newStartTime = inboundSegment1!!.getStartDateTime()
                val newEndTime = inboundSegment2!!.getEndDateTime()
                if (newStartTime != null) {
                    if (startTimeD2 == null || startTimeD2.getTime() > newStartTime.getTime()) startTimeD2 = newStartTime
                }
                if (newEndTime != null) {
                    if (endTimeD2 == null || endTimeD2.getTime() > newEndTime.getTime()) endTimeD2 = newEndTime
                }

                if (newStartTime != null) {
                    if (startTimeMainD2 == null || startTimeMainD2.getTime() < newStartTime.getTime()) startTimeMainD2 = newStartTime
                }
                if (newEndTime != null) {
                    if (endTimeMainD2 == null || endTimeMainD2.getTime() < newEndTime.getTime()) endTimeMainD2 = newEndTime
                }
            }
        }

        // All eight bounds must have been found, meaning some route has outbound legs and some has
        // inbound legs with non-null times; otherwise the dates are derived from the tour's start
        // date instead.
        if (startTimeD != null && endTimeD != null && startTimeD2 != null && endTimeD2 != null &&
            startTimeMainD != null && endTimeMainD != null && startTimeMainD2 != null && endTimeMainD2 != null) {

            // Equal earliest and latest times show one 'HH:mm' value, different ones a range:
            // outbound departures at 10:00 and 14:30 on two routes show '10:00—14:30'.
            if (startTimeD.getTime() != startTimeMainD.getTime()) {
                flightInfoLayout.setText(formatter.format(startTimeD) + "—" + formatter.format(startTimeMainD))
            } else {
                flightInfoLayout.setText(formatter.format(startTimeD))
            }

            if (endTimeD.getTime() != endTimeMainD.getTime()) {

                dateText.setText(formatter.format(endTimeD) + "—" + formatter.format(endTimeMainD))
            } else {
                dateText.setText(formatter.format(endTimeD))
            }

            if (startTimeD2.getTime() != startTimeMainD2.getTime()) {
                arrivalTimesView.setText(formatter.format(startTimeD2) + "—" + formatter.format(startTimeMainD2))
            } else {
                arrivalTimesView.setText(formatter.format(startTimeD2))
            }

            if (endTimeD2.getTime() != endTimeMainD2.getTime()) {
                parkingText.setText(formatter.format(endTimeD2) + "—" + formatter.format(endTimeMainD2))
            } else {
                parkingText.setText(formatter.format(endTimeD2))
            }

            departureFromView.setText(formatterDate.format(startTimeD))
            returnToView.setText(formatterDate.format(startTimeD2))

            // Outbound arrival dates: one day shows 'dd.MM.yyyy'; different days show 'dd - dd
            // MMM' within one month and 'dd MMM - dd MMM' across months, so days 30 and 02 of
            // consecutive months show both month names.
            if (UIManager.isSameDay(endTimeD, endTimeMainD)) {
                departureDatesView.setText(formatterDate.format(endTimeD))
            } else {
                val departDate1 = formatterDay.format(endTimeD)
                val departDate2 = formatterDay.format(endTimeMainD)

                val departDate1M = formatterMonth.format(endTimeD)
                var departDate2M = formatterMonth.format(endTimeMainD)
                var departDateM = "$departDate1 - $departDate2 $departDate1M"
                if (!departDate1M.equals(departDate2M, ignoreCase = true)) {
                    departDateM = "$departDate1 $departDate1M - $departDate2 $departDate2M"
                }
                departureDatesView.setText(departDateM)
            }

            // The same rule applies to the inbound arrival dates, written to bedTypeText.
            if (UIManager.isSameDay(endTimeD2, endTimeMainD2)) {
                bedTypeText.setText(formatterDate.format(endTimeD2))
            } else {
                val departDate1 = formatterDay.format(endTimeD2)
                val departDate2 = formatterDay.format(endTimeMainD2)

                val departDate1M = formatterMonth.format(endTimeD2)
                val departDate2M = formatterMonth.format(endTimeMainD2)
                var departDateM = "$departDate1 - $departDate2 $departDate1M"
                if (!departDate1M.equals(departDate2M, ignoreCase = true)) {
                    departDateM = "$departDate1 $departDate1M - $departDate2 $departDate2M"
                }
                bedTypeText.setText(departDateM)
            }
        } else {
            if (selectedTour.getStartDate() != null) {

                // Without flight times the dates are shown as one-day ranges around start and return
                val travelDate = selectedTour.getStartDate()
                // The return is start plus duration days of 86400000 ms each, and every shown
                // range spans a date and the day after. Example: a start on day 10 with duration 7
                // shows '10 - 11 MMM' out and '17 - 18 MMM' back within one month.
                val returnDate = Date(travelDate!!.time + selectedTour.duration * 86400000L)

                val arrivalDate = Date(travelDate.time + 86400000)
                val leaveDate = Date(returnDate.time + 86400000)

                val departDate1 = formatterDay.format(travelDate)
                val departDate2 = formatterDay.format(arrivalDate)

                val departDate1M = formatterMonth.format(travelDate)
                var departDate2M = formatterMonth.format(arrivalDate)
                var departDate1MD = "$departDate1 - $departDate2 $departDate1M"
                if (!departDate1M.equals(departDate2M, ignoreCase = true)) {
                    departDate1MD = "$departDate1 $departDate1M - $departDate2 $departDate2M"
                }
                departureFromView.setText(departDate1MD)
                departureDatesView.setText(departDate1MD)

                val departDate3 = formatterDay.format(returnDate)
                val departDate4 = formatterDay.format(leaveDate)

                val departDate3M = formatterMonth.format(returnDate)
                val departDate4M = formatterMonth.format(leaveDate)
                var departDate2MD = "$departDate3 - $departDate4 $departDate3M"
                if (!departDate3M.equals(departDate4M, ignoreCase = true)) {
                    departDate2MD = "$departDate3 $departDate3M - $departDate4 $departDate4M"
                }
                returnToView.setText(departDate2MD)
                bedTypeText.setText(departDate2MD)
            } else {
                // Without a start date all four date views show the fixed unknown-date text.
                departureFromView.setText("Дата неизвестна")
                departureDatesView.setText("Дата неизвестна")
                returnToView.setText("Дата неизвестна")
                bedTypeText.setText("Дата неизвестна")
            }
        }

        // Departure place: the first outbound leg's airport name, else the tour's departure city
        // name, else the unknown-city text.
        if (currentRoute == null || currentRoute.getOutboundLegs().size <= 0 || (currentRoute.getOutboundLegs()[0] as Leg).departureAirport == null || TextUtils.isEmpty(
                (currentRoute.getOutboundLegs()[0] as Leg).departureAirport.getName()
            )
        ) {
            if (selectedTour.getDepartureCity() != null && !TextUtils.isEmpty(selectedTour.getDepartureCity().getName())) distanceText.setText(
                selectedTour.getDepartureCity().getName()
            ) else distanceText.setText("Город неизвестен")
        } else {

            distanceText.setText((currentRoute.getOutboundLegs()[0] as Leg).departureAirport.getName())
        }

        // Return arrival place: the airport of the inbound leg that RouteListHelper picks, else
        // the tour's departure city, else the unknown-city text.
        if (currentRoute != null && currentRoute.getInboundLegs().size > 0 && (RouteListHelper.getReversedInboundItem(
                currentRoute, 1, currentRoute.getInboundLegs()
            ) as Leg).arrivalAirport != null && !TextUtils.isEmpty(
                (RouteListHelper.getReversedInboundItem(currentRoute, 1, currentRoute.getInboundLegs()) as Leg).arrivalAirport.getName()
            )
        ) {
            notesLayout.setText(
                (RouteListHelper.getReversedInboundItem(currentRoute, 1, currentRoute.getInboundLegs()) as Leg).arrivalAirport.getName()
            )
        } else if (selectedTour.getDepartureCity() != null && !TextUtils.isEmpty(selectedTour.getDepartureCity().getName())) {
            notesLayout.setText(selectedTour.getDepartureCity().getName())
        } else {
            notesLayout.setText("Город неизвестен")
        }

        // Outbound arrival place: the airport of the outbound leg that RouteListHelper picks, else
        // the resort name, else the unknown-city text.
        if (currentRoute != null && currentRoute.getOutboundLegs().size > 0 && (RouteListHelper.getReversedRouteItem(
                currentRoute, 1, currentRoute.getOutboundLegs()
            ) as Leg).arrivalAirport != null && !TextUtils.isEmpty(
                (RouteListHelper.getReversedRouteItem(currentRoute, 1, currentRoute.getOutboundLegs()) as Leg).arrivalAirport.getName()
            )
        ) {
            departureToView.setText(
                (RouteListHelper.getReversedRouteItem(currentRoute, 1, currentRoute.getOutboundLegs()) as Leg).arrivalAirport.getName()
            )
        } else if (selectedTour.getResort() != null && !TextUtils.isEmpty(selectedTour.getResort().resortName)) {
            departureToView.setText(selectedTour.getResort().resortName)
        } else {
            departureToView.setText("Город неизвестен")
        }

        // Return departure place: the first inbound leg's airport, else the resort name, else the
        // unknown-city text.
        if (currentRoute != null && currentRoute.getInboundLegs().size > 0 && (currentRoute.getInboundLegs()[0] as Leg).departureAirport != null
            && !TextUtils.isEmpty((currentRoute.getInboundLegs()[0] as Leg).departureAirport.getName())
        ) {
            returnFromView.setText((currentRoute.getInboundLegs()[0] as Leg).departureAirport.getName())
        } else if (selectedTour.getResort() != null && !TextUtils.isEmpty(selectedTour.getResort().resortName)) {
            returnFromView.setText(selectedTour.getResort().resortName)
        } else {
            returnFromView.setText("Город неизвестен")
        }

        flightsOperatorView.setText("Перелёты от туроператора " + selectedTour.getOperator().getTitle())
    }

    /**
     * Applies the platform email pattern to the current field text; reportPageAppear sends the
     * result as emailPrefilled.
     */
    fun isEmailValid(): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(emailInput.text.toString()).matches()
    }
    /**
     * Non-digits are dropped first, so spaces, brackets and dashes are allowed; the remaining
     * digits must number exactly eleven, so ten or twelve fail.
     */
    fun isPhoneValid(): Boolean {
        val text = extractDigits(phoneInput.text.toString())
        return phonePattern.matcher(text).matches()
    }

    /**
     * Does nothing until both criteria and hotel exist. index must be a valid position in tours,
     * whose fullPrice goes under 'price'.
     */
    fun fillTourBundle(index: Int) {
        val payload = criteria
        val hotel = hotel
        if (payload == null || hotel == null) {
            return
        }

        val bundle = Bundle()
        val country = hotel.country
        if (country != null) {
            bundle.putInt("country", country.countryId.toInt())
        }
        if (hotel.name != null) {
            bundle.putString("hotel", hotel.name + "|" + hotel.hotelId)
        }

        bundle.putInt("price", tours!![index].fullPrice)

        // Resort names joined with "|", or the hotel's own resort when none are selected
        var countryRegion: String? = ""
        // Resort names joined with '|': resorts A and B give 'A|B'. With none selected the hotel's
        // resort name is used, and an empty string when the hotel has no resort.
        if (payload.departureCities.size > 0) {
            for (k in payload.departureCities.indices) {
                if (k != 0) {
                    countryRegion = StringHelpers.concat(countryRegion, "|")
                }

                countryRegion = UiHelpers.newBuilder(countryRegion).append((payload.departureCities[k] as Resort).resortName)
                    .toString()
            }
        } else if (hotel.resort != null) {
            countryRegion = hotel.resort.resortName
        }
        bundle.putString("country_region", countryRegion)

        val formatter = SimpleDateFormat("dd.MM.yyyy")
        bundle.putString("dateFrom", formatter.format(payload.dateFrom))
        bundle.putString("dateTo", formatter.format(payload.dateTo))
        bundle.putInt("num_adults", payload.adults)
        // Children and infants are counted together under num_children.
        bundle.putInt("num_children", payload.children + payload.infants)
        bundle.putInt("from_city", payload.city.id)
        bundle.putInt("nights_from", payload.minNights)
        bundle.putInt("nights_to", payload.maxNights)

        // The flag is set only at the end, so the early return above leaves it off and the next
        // tour answer tries again.
        bundleFilled = true
    }

    fun reportPageAppear() {

        // hasError acts as a sent-once flag: it is set before reporting, so later completion steps
        // skip both events.
        if (!hasError) {

            hasError = true
            // Side effect on shared state: the criteria's countries list is replaced with an empty
            // one before the events are built.
            criteria!!.countries = ArrayList<Any?>()
            var bundle: MutableMap<String, Any?> = HashMap()

            // The activity's intent must carry extras or the !! throws; the 'IS_HOT_TOUR' extra
            // picks HotTours over TourProduct.
            if (requireActivity().intent.extras!!.getBoolean("IS_HOT_TOUR"))
                bundle["product_type"] = "HotTours"
            else
                bundle["product_type"] = "TourProduct"
            bundle["is_entrance"] = AbstractUntypedDecoder.getBooleanPref(requireActivity(), "IS_NATIVE_ENTRANCE")

            // Lowest fullPrice over all tours, with the tour fields from tours[0]; with no tours
            // the criteria fill the map and the price stays 0. Example: 80000 and 75000 report
            // 75000.
            var minPrice = 0
            if (tours!!.size > 0) {
                minPrice = tours!![0].fullPrice
                for (i in 1 until tours!!.size) {
                    if (tours!![i].fullPrice < minPrice) {
                        minPrice = tours!![i].fullPrice
                    }
                }

                WireFormatUtil.putTourParams(bundle, tours!![0], hotel)
            } else {
                bundle = WireFormatUtil.putCriteriaParams(bundle, criteria)
            }
            bundle["tour_product_price_from"] = minPrice
            bundle["emailPrefilled"] = isEmailValid()
            bundle["phonePrefilled"] = isPhoneValid()
            bundle["isAuthorized"] = Z1_2.J(requireActivity())

            AppMetrica.reportEvent("tourPageAppear", bundle)

            var bundle2: MutableMap<String, Any?> = HashMap()
            // AppsFlyer gets the negated IS_NATIVE_ENTRANCE flag, unlike the AppMetrica map above.
            bundle2["is_entrance"] = !AbstractUntypedDecoder.getBooleanPref(
                requireActivity(),
                "IS_NATIVE_ENTRANCE"
            )

            // The lowest price for this event is taken over basePrice, not fullPrice.
            var minPrice2 = 0
            if (tours!!.size > 0) {

                minPrice2 = tours!![0].basePrice
                for (i in 1 until tours!!.size) {
                    if (tours!![i].basePrice < minPrice2) {
                        minPrice2 = tours!![i].basePrice
                    }
                }

                WireFormatUtil.putAppsFlyerTourParams(bundle2, tours!![0], hotel, 0)
            } else {
                bundle2 = WireFormatUtil.putAppsFlyerCriteriaParams(bundle2, criteria, 0)
            }

            bundle2["tour_product_price_from"] = minPrice2

            AppsFlyerLib.getInstance().logEvent(requireActivity(), "tourPageAppearTourProduct", bundle2)
        }
    }

    /**
     * No-op without a selected tour; its routeIndex must point into its routes, or the lookup
     * throws.
     */
    fun reportTourEvent(event: String) {
        val selectedTour = selectedTour ?: return
        val route = selectedTour.getRoutes()[selectedTour.routeIndex] as Route
        val eventValue = WireFormatUtil.buildRouteParams(selectedTour, route)
        WireFormatUtil.putTourParams(eventValue, selectedTour, hotel)
        AppMetrica.reportEvent(event, eventValue)
    }

    /**
     * Adds the search id, the active flag as 1 or 0 and the hotel id to the criteria bundle; hotel
     * must be set.
     */
    fun logFirebaseEvent(calculation: String) {
        val bundle = UIManager.buildCriteriaBundle(criteria)
        bundle.putString("sid", currentQuery)
        bundle.putInt("isactive", if (isActive) 1 else 0)
        bundle.putInt("hid", hotel!!.hotelId)
        FirebaseAnalytics.getInstance(requireActivity()).logEvent(calculation, bundle)
    }

    /**
     * Builds a form body of data[...] fields and posts it signed to ACTUALIZATION_STATISTICS. A
     * result of 1, sent for a merged tour answer, adds the before and after prices and flight
     * details; onPageLoaded passes 3, or 2 for codes 5, 404 and 410, with empty routes.
     */
    fun sendStatistics(actualizationResult: Int, tourIndex: Int, rootPriceBeforeActualization: Int, rootTaxBeforeActualization: Int,
                       oilMarginDoubled: Boolean, selectedTourIndex: Int, routes: ArrayList<Route>?, tours: ArrayList<Tour?>?) {
        val activity: FragmentActivity? = getActivity()
        var params: String = ""
        val hotel: Hotel? = this.hotel
        if (activity != null) {
            val format: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            // The timestamp is lastUpdateTime, the moment restartSearch ran, not the moment of
            // this call.
            params = "data[timestamp]=" + URLEncoder.encode(format.format(Date(lastUpdateTime)))
            params += "&data[advert_id]=" + Utils.getStringPref(activity, "ADVERT_ID")
            if (Z1_2.J(activity)) {
                params += "&data[customer_hash]=" + Z1_2.I(activity)
            }
            // Each A/B test becomes three indexed fields; variant 1 is sent as version 'b' and
            // anything else as 'a'.
            val tests: ArrayList<ABTest> = if (activity != null) E1_2.q(DataBaseHelper(activity).writableDatabase) else ArrayList()
            for (i in tests.indices) {
                params = params + "&data[ab_tests][" + i + "][uuid]=" + tests[i].testGuid
                params = params + "&data[ab_tests][" + i + "][slug]=" + tests[i].testValue
                params = params + "&data[ab_tests][" + i + "][version]=" + (if (tests[i].variant == 1) "b" else "a")
            }
            params = params + "&data[actualize_group_id]=" + groupId
            params = params + "&data[actualization_result]=" + actualizationResult
            // Whole seconds since restartSearch: the division by 1000 truncates before Math.round,
            // so 12999 ms gives 12.
            params = params + "&data[actualization_time]=" + Math.round(((System.currentTimeMillis() - lastUpdateTime) / 1000L).toFloat())
            params = params + "&data[hotel_id]=" + hotel!!.hotelId
            var now: Int = Math.round(((System.currentTimeMillis() - lastUpdateTime) / 1000L).toFloat())
            // tour_found_time sends a negative value as 3 and any value above 100 as 0;
            // actualization_time above is sent without these limits.
            if (now < 0) {
                now = 3
            }
            params = params + "&data[tour_found_time]=" + (if (now > 100) 0 else now)
            params = params + "&data[tour_found]=" + tourIndex
            params = params + "&data[source]=android"
            params = params + "&data[countryId]=" + hotel.country.id
            val resort = hotel.resort
            if (resort != null) {
                params = params + "&data[resort_id]=" + resort.id
            }
            params = params + "&data[productType]=TourProduct"
            // An out-of-range selectedTourIndex skips the tour fields and also the error,
            // serverCode and clientUuid fields added at the end of this block.
            if (tours!!.size > selectedTourIndex) {
                val bestTour: Tour? = tours.get(selectedTourIndex)
                if (bestTour != null) {
                    params = "$params&data[identity]=${bestTour.code}"
                    params = params + "&data[operator_id]=" + bestTour.operatorOrNew.id
                    params = params + "&data[roomPhotosCount]=" + bestTour.notes.size
                    // roomDescriptionAvailable is 1 when arrivalCity has text, else 0.
                    params = params + "&data[roomDescriptionAvailable]=" + (if (Utils.isNullOrEmpty(bestTour.arrivalCity)) 0 else 1)
                    if (!Utils.isNullOrEmpty(bestTour.regionCode)) {
                        params = params + "&data[descriptionSource]=" + bestTour.regionCode
                    }
                    params = params + "&data[descriptionStatus]=" + bestTour.serviceClass
                    // roomName is departureCity, or the text 'null' when empty, joined to number
                    // with '|'.
                    val room: String = (if (!Utils.isNullOrEmpty(bestTour.departureCity)) "${bestTour.departureCity}" else "null") + "|" + bestTour.number
                    params = params + "&data[roomName]=" + room
                    if (bestTour.hotelStars > 0) {
                        params = params + "&data[roomCategoryId]=" + bestTour.hotelStars
                    }
                    if (bestTour.cityOrNew != null) {
                        params = params + "&data[departure_city_id]=" + bestTour.cityOrNew.id
                    }
                    if (bestTour.meal != null) {
                        params = params + "&data[meal_id]=" + bestTour.meal.id
                    }
                    params = params + "&data[nights]=" + bestTour.duration
                    params = params + "&data[adults]=" + bestTour.adultCount
                    params = params + "&data[kids]=" + bestTour.childCount
                    params = params + "&data[infants]=" + bestTour.infantCount
                }
                if (actualizationResult == 1) {
                    params = params + "&data[price_before_actualization]=" + rootPriceBeforeActualization
                    // The caller passes the tour's old valid flag as oilMarginDoubled: the old tax
                    // is only sent when that flag was false, and the new tax only when the new
                    // valid flag is false.
                    if (!oilMarginDoubled) {
                        params = params + "&data[oil_tax_before_actualization]=" + rootTaxBeforeActualization
                    }
                    if (bestTour != null) {
                        params = params + "&data[flights_groups_count]=" + routes!!.size
                        params = params + "&data[price_after_actualization]=" + bestTour.basePrice
                        if (!bestTour.valid) {
                            params = params + "&data[oil_tax_after_actualization]=" + bestTour.totalMargin
                        }
                        // Checked tours send the same transfer kind both ways, individual for
                        // cabinClass 2 and group otherwise. Other tours look at the first route's
                        // first flightSegment and first transfer, where any type but 'public'
                        // counts as additional and no entry as none.
                        if (bestTour.checked) {
                            params = if (bestTour.cabinClass == 2) {
                                params + "&data[transferThere]=individual"
                            } else {
                                params + "&data[transferThere]=group"
                            }
                            params = if (bestTour.cabinClass == 2) {
                                params + "&data[transferBack]=individual"
                            } else {
                                params + "&data[transferBack]=group"
                            }
                        } else if (routes.size > 0) {
                            val route: Route = routes.get(0)
                            val transferThere: Boolean = route.flightSegments.size > 0 && !(route.flightSegments.get(0) as Transfer).type.equals("public", ignoreCase = true)
                            params = params + (if (transferThere) "&data[transferThere]=additional" else "&data[transferThere]=none")
                            val transferBack: Boolean = route.transfers.size > 0 && !(route.transfers.get(0) as Transfer).type.equals("public", ignoreCase = true)
                            params = params + (if (transferBack) "&data[transferBack]=additional" else "&data[transferBack]=none")
                        }
                        // Flight numbers per direction are the legs' displayName values joined
                        // with '_', e.g. two legs give 'A1_B2'.
                        if (routes.size > 0) {
                            val route: Route = routes.get(0)
                            var flights = ""
                            for (i in route.outboundLegs.indices) {
                                if (i > 0) flights += "_"
                                flights += route.outboundLegs.get(i).displayName
                            }
                            params = "$params&data[flightNumberThere]=$flights"
                            flights = ""
                            for (i in route.inboundLegs.indices) {
                                if (i > 0) flights += "_"
                                flights += route.inboundLegs.get(i).displayName
                            }
                            params = "$params&data[flightNumberBack]=$flights"
                            if (route.outboundLegs.size > 0) {
                                val dateThere: String = format.format(route.outboundLegs.get(0).startDateTime)
                                params = "$params&data[departureDate]=${URLEncoder.encode(dateThere)}"
                                var cabinClassThere = 1
                                var rankThere = 1000
                                var groupThere = 1000
                                var limitThere = 1000
                                var quotaThere = 1000
                                // cabinClassThere starts at 1 and only drops, to 0 or below, when
                                // a leg has firstTariffClass 2 or a tariffIndex below 1; once 0 it
                                // stays. So baggageThereDefined is 1 exactly when no leg does
                                // either. Example: tariffIndex values 3 and 1 keep 1, a single 0
                                // gives 0.
                                for (i in route.outboundLegs.indices) {
                                    val leg: Leg = route.outboundLegs.get(i)
                                    if (leg.firstTariffClass == 2) {
                                        cabinClassThere = 0
                                    }
                                    if (cabinClassThere != 0 && (cabinClassThere > leg.tariffIndex || leg.tariffIndex == 0)) {
                                        cabinClassThere = leg.tariffIndex
                                    }
                                    if (rankThere != 0 && rankThere > leg.firstTariffRank) {
                                        rankThere = leg.firstTariffRank
                                    }
                                    if (groupThere > leg.firstTariffGroup) {
                                        groupThere = leg.firstTariffGroup
                                    }
                                    // limitThere becomes the smallest firstTariffLimit, starting
                                    // at 1000 and frozen once it reaches 0, so
                                    // handLuggageThereDefined is 1 only when every outbound leg's
                                    // limit is positive.
                                    if (limitThere != 0 && limitThere > leg.firstTariffLimit) {
                                        limitThere = leg.firstTariffLimit
                                    }
                                    if (quotaThere > leg.firstTariffQuota) {
                                        quotaThere = leg.firstTariffQuota
                                    }
                                }
                                params += if (cabinClassThere > 0) "&data[baggageThereDefined]=1" else "&data[baggageThereDefined]=0"
                                params += if (limitThere > 0) "&data[handLuggageThereDefined]=1" else "&data[handLuggageThereDefined]=0"
                            }
                            // The inbound side repeats the same rules into the Back fields, with
                            // the first inbound leg's start time as arrivalDate.
                            if (route.inboundLegs.size > 0) {
                                val back: String = format.format(route.inboundLegs.get(0).startDateTime)
                                params = "$params&data[arrivalDate]=${URLEncoder.encode(back)}"
                                var cabinClassBack = 1
                                var rankBack = 1000
                                var groupBack = 1000
                                var limitBack = 1000
                                var quotaBack = 1000
                                for (i in route.inboundLegs.indices) {
                                    val leg: Leg = route.inboundLegs.get(i)
                                    if (leg.firstTariffClass == 2) {
                                        cabinClassBack = 0
                                    }
                                    if (cabinClassBack != 0 && (cabinClassBack > leg.tariffIndex || leg.tariffIndex == 0)) {
                                        cabinClassBack = leg.tariffIndex
                                    }
                                    if (rankBack != 0 && rankBack > leg.firstTariffRank) {
                                        rankBack = leg.firstTariffRank
                                    }
                                    if (groupBack > leg.firstTariffGroup) {
                                        groupBack = leg.firstTariffGroup
                                    }
                                    if (limitBack != 0 && limitBack > leg.firstTariffLimit) {
                                        limitBack = leg.firstTariffLimit
                                    }
                                    if (quotaBack > leg.firstTariffQuota) {
                                        quotaBack = leg.firstTariffQuota
                                    }
                                }
                                params += if (cabinClassBack > 0) "&data[baggageBackDefined]=1" else "&data[baggageBackDefined]=0"
                                params += if (limitBack > 0) "&data[handLuggageBackDefined]=1" else "&data[handLuggageBackDefined]=0"
                            }
                        }
                    }
                }
                params = params + "&data[error]=0"
                params = params + "&data[serverCode]=200"
                // clientUuid is only appended when the preference has text.
                val clientUuid: String = Utils.getStringPref(activity, "CLIENT_UUID")
                if (!Utils.isNullOrEmpty(clientUuid)) {
                    params += "&clientUuid=" + Utils.getStringPref(activity, "CLIENT_UUID")
                }
            }
        }
        RequestHelper.startSignedPost(getActivity(), this, ApiUrls.ACTUALIZATION_STATISTICS, params, false)
    }

    /**
     * The start date is the first outbound leg's startDate parsed as dd.MM.yyyy, else the tour's
     * departureDate, else criteria.dateFrom; when none exists nothing is shown.
     */
    fun fillDates(tour: Tour?, route: Route?) {
        val format: SimpleDateFormat = SimpleDateFormat("dd.MM.yyyy")
        val formatLong: SimpleDateFormat = SimpleDateFormat("d MMMM yyyy")
        val calendar: Calendar = Calendar.getInstance()
        val months: Array<String> = getResources().getStringArray(R.array.months)
        val dateFrom: Date? = if (route != null) parseFirstLegDate(route.outboundLegs, format) else null
        var dateFrom2: Date? = dateFrom
        // tour must be non-null whenever the route yields no parsable outbound date.
        if (dateFrom2 == null) dateFrom2 = tour!!.departureDate
        if (dateFrom2 == null) {
            val criteria: TourCriteria? = this.criteria
            if (criteria != null) dateFrom2 = criteria.dateFrom
        }
        if (dateFrom2 == null) return
        val dateTo: Date? = if (route != null) parseFirstLegDate(route.inboundLegs, format) else null
        var dateTo2: Date? = dateTo
        // Without an inbound leg date the end is the start plus duration days through the
        // calendar, e.g. duration 7 from day 10 lands on day 17, rolling into the next month when
        // needed.
        if (dateTo2 == null) {
            calendar.setTime(dateFrom2)
            calendar.add(Calendar.DAY_OF_MONTH, tour!!.duration)
            dateTo2 = calendar.getTime()
        }
        // Each date fills a triple of views: day number, month text followed by an entry of the
        // months array, and year.
        bindDateViews(dateFrom2, formatLong, calendar, months, priceText2, outboundMonthView, dateText2)
        bindDateViews(dateTo2, formatLong, calendar, months, contactText, nightsText, countText)
    }

    /**
     * Returns while detached, since the body reads resources and the activity.
     */
    fun showRoute(route: Route?) {
        if (!isAdded) return

        val tour = selectedTour
        // No selection means list mode only; nothing route-specific is drawn.
        if (tour == null) {
            showResultsView()
            return
        }

        showTourInfo(route)
        // allIncluded holds when the tour has a positive nonNegativeRank, passengerLimit is 1 and
        // the route has legs both ways; it decides both the flight summary block and the
        // add-service offer below.
        val allIncluded = tour.nonNegativeRank > 0
            && tour.passengerLimit == 1
            && route != null
            && route.inboundLegs.isNotEmpty()
            && route.outboundLegs.isNotEmpty()

        // Reported once per fragment, on the first call for a tour that has routes.
        if (tour.routeCount > 0 && !completeReported) {
            completeReported = true

            val tourPageCompleteParams = CommonUtils.createSingleEntryMap("product_type", "TourProduct")
            tour?.let {
                WireFormatUtil.putFlightParams(tourPageCompleteParams, tour, hotel)
                tourPageCompleteParams["product_price"] = tour.fullPrice.toString()
                AppMetrica.reportEvent("tourPageComplete", tourPageCompleteParams)

                val appsflyerparams = HashMap<String, Any>()
                tour?.let {
                    WireFormatUtil.putHotelSearchParams(appsflyerparams, tour, hotel, 0)
                    appsflyerparams["af_price "] = tour.basePrice
                    if (tour.operatorOrNew != null) appsflyerparams["touroperator_name "] = tour.operatorOrNew.name
                    AppsFlyerLib.getInstance().logEvent(activity, "tourPageCompleteTourProduct", appsflyerparams)
                }
            }
        }

        // The flight summary from bindTourInfo shows only when allIncluded holds and refundable is
        // false; in every other case emptyView shows instead.
        if (allIncluded && !tour.refundable) {
            emptyView.visibility = View.GONE
            contentView.visibility = View.VISIBLE
            bindTourInfo()
        } else {
            emptyView.visibility = View.VISIBLE
            contentView.visibility = View.GONE
        }

        if (allIncluded) {
            val adultCount = tour.adultCount
            val childrenCount = tour.childCount
            // The service price is rank per adult and child, infants not counted: rank 1500 with 2
            // adults and 1 child gives 4500.
            val price = tour.nonNegativeRank * (adultCount + childrenCount)
            addServiceText.text = "Добавить услугу за $price руб."
        } else {
            addServiceLayout.visibility = View.GONE
        }

        if (tour.offerAvailable) {
            bonusView.visibility = View.VISIBLE
        } else {
            bonusView.visibility = View.GONE
        }

        if (route != null) {
            rootView.findViewById<View>(R.id.no_flights).visibility = View.GONE

            var toursCount = 0
            // Routes are counted across all tours; the flights block hides only when there is at
            // most one route in total, the tour has no rank or no routes, and the loading overlay
            // is not showing.
            for (i in 0 until tours!!.size) {
                val tour = tours!!.get(i) as Tour
                toursCount += tour.routeCount ?: 0
            }
            if (toursCount <= 1 && (tour.nonNegativeRank <= 0 || tour.getRouteCount() <= 0) && loadingLayout.visibility != View.VISIBLE) {
                rootView.findViewById<View>(R.id.flights_container).visibility = View.GONE
            } else {
                rootView.findViewById<View>(R.id.flights_container).visibility = View.VISIBLE
            }

            // Legs with no transferCount are skipped; the first positive count is kept, a
            // different one turns legType to 0 and 0 then sticks. Example: outbound counts 1, 0, 1
            // give 1; counts 1 and 2 give 0; no positive count leaves -1.
            legType = -1
            for (leg in route.getOutboundLegs()!!) {
                val transferCount = leg.transferCount
                if (transferCount > 0) {
                    if (legType == -1 || legType == transferCount) {
                        legType = transferCount
                    } else {
                        legType = 0
                    }
                }
            }

            var inboundLegType = -1
            for (leg in route.getInboundLegs()!!) {
                val transferCount = leg.transferCount
                if (transferCount > 0) {
                    if (inboundLegType == -1 || inboundLegType == transferCount) {
                        inboundLegType = transferCount
                    } else {
                        inboundLegType = 0
                    }
                }
            }

            rootView.findViewById<View>(R.id.inbound_container).visibility = View.VISIBLE
            changeRouteContainer.visibility = View.VISIBLE

            // Both directions sharing kind 1 get the charter text and kind 2 the regular text; any
            // other mix with a positive outbound kind gets the mixed text, and an outbound kind of
            // 0 or -1 hides the block whatever the inbound side holds.
            if (legType == inboundLegType && legType > 0 && (legType == 1 || legType == 2)) {
                if (legType == 1) {
                    airlineText.setText("Рейсы туда и обратно  —\u00A0чартерные")
                    baggageText.setText("По правилу чартерных рейсов туроператор может поменять время вылета, аэропорт и рейс без согласования\nс туристами. Рекомендуем проверять информацию о рейсах на официальном сайте авиакомпании перед вылетом. Мы дополнительно сообщим об изменениях.")
                } else {
                    airlineText.setText("Рейсы туда и обратно —\u00A0регулярные")
                    baggageText.setText("Время вылета, аэропорт, рейс могут измениться в 5% случаев. Рекомендуем проверять информацию о рейсах на официальном сайте авиакомпании перед вылетом. Мы дополнительно сообщим об изменениях.")
                }
            } else if (legType > 0) {
                airlineText.setText("Рейсы туда и обратно —\u00A0смешанные")
                baggageText.setText("Для регулярных — время вылета, аэропорт, рейс могут измениться в 5% случаев.\nДля чартерных — По правилу чартерных рейсов туроператор может поменять время вылета, аэропорт и рейс\nбез согласования с туристами.\nРекомендуем проверять информацию о рейсах на официальном сайте авиакомпании перед вылетом. Мы дополнительно сообщим об изменениях.")
            } else {
                changeRouteContainer.visibility = View.GONE
            }

            baggageSection.visibility = View.VISIBLE
            tour.routes
            leftLegContainer.removeAllViews()
            val outbounds = route.getOutboundLegs()
            // The route's baggage offers are taken only when the tour has none yet, so a choice
            // already on the tour survives re-rendering; the offer is then made available for
            // every adult and child.
            if (tour.checkedBaggage == null) {
                tour.checkedBaggage = route.baggageOutbound
            }
            val bagInfo = tour.checkedBaggage
            if (bagInfo != null) {
                bagInfo.available = true
                bagInfo.maxCount = tour.adultCount + tour.childCount
            }
            // The route is tagged with the tour code and operator id before the legs view is built
            // from it.
            route.departureCode = tour.code
            route.adults = tour.operatorOrNew.id
            // The fragment is passed in two parameter slots of createLegsView; activity must be
            // attached or the !! throws.
            val view = UIManager.createLegsView(activity, activity!!.layoutInflater, outbounds, false, route.priceFrom, tour.checkedBaggage, this, route, this, tour.legsViewMode)
            leftLegContainer.addView(view)

            tour.routes
            val inbounds = route.getInboundLegs()
            inboundContainer.removeAllViews()

            if (tour.handBaggage == null) {
                tour.handBaggage = route.baggageInbound
            }
            val bagInfo2 = tour.handBaggage
            if (bagInfo2 != null) {
                bagInfo2.available = true
                bagInfo2.maxCount = tour.adultCount + tour.childCount
            }
            route.departureCode = tour.code
            route.adults = tour.operatorOrNew.id
            val view2 = UIManager.createLegsView(activity, activity!!.layoutInflater, inbounds, true, route.priceTo, tour.handBaggage, this, route, this, tour.legsViewMode)
            inboundContainer.addView(view2)

            // The shown price adds the service charge only when refundable is set: fullPrice
            // 100000, rank 1500 and 2 adults without children give '103,000 ₽', with grouping per
            // the default locale.
            var price = tour.fullPrice
            if (tour.nonNegativeRank > 0 && tour.refundable) {
                price += tour.nonNegativeRank * (tour.adultCount + tour.childCount)
            }
            priceText.text = String.format("%,d ₽", price)
            loadingView.visibility = View.GONE
            updateBottomText()
            val cancellationInfo: String? = UIManager.getCancellationInfo(tour, tours)
            // noCancellation equals the allIncluded test with refundable false; then, or when
            // UIManager returns no text, the cancellation block hides.
            val noCancellation = (tour.nonNegativeRank > 0 && tour.passengerLimit == 1 && !route.inboundLegs.isEmpty() && !route.outboundLegs.isEmpty() && !tour.refundable)

            val hideCancellation = TextUtils.isEmpty(cancellationInfo) || noCancellation
            if (hideCancellation) {
                contentView2.visibility = View.GONE
            } else {
                contentView2.visibility = View.VISIBLE
                cancellationText.setText(cancellationInfo)
            }
        } else {
            // No route: the no-flights view shows and the flight and baggage blocks hide.
            rootView.findViewById<View>(R.id.no_flights).visibility = View.VISIBLE
            rootView.findViewById<View>(R.id.flights_container).visibility = View.GONE
            rootView.findViewById<View>(R.id.flight_details_container).visibility = View.GONE
            baggageSection.visibility = View.GONE
        }
    }

    /**
     * Declared to throw ParseException for Java callers, so Kotlin callers wrap it. A routeIndex
     * past the end gives a null route, which showRoute draws as the no-flights state.
     */
    @Throws(ParseException::class)
    fun refreshSelectedRoute() {
        val tour = selectedTour
        val selectedRoute = if (tour != null) {
            val routes = tour.routes
            if (routes.size > tour.routeIndex) routes[tour.routeIndex] else null
        } else {
            null
        }
        showRoute(selectedRoute)
    }

    /**
     * Fills the header part of the page: photos, title, description, nights, tourists, rating and
     * reviews. It needs hotel and criteria set, and does nothing when detached or without tours.
     */
    fun populateTours() {
        if (!this.isAdded) {
            return
        }
        val country: Country? = criteria!!.country
        if (country != null) {
            val cityList: ArrayList<*>? = country.cities
            if (cityList != null && cityList.size > 0) {
                checkDivider.visibility = View.VISIBLE
                // The city chooser only gets a click action when the searched country has cities.
                checkDivider.setOnClickListener(TourPageClickListener(this, 29))
            }
        }
        var tours: ArrayList<Tour>? = tours
        if (tours == null || tours.size == 0){
            return
        }
        // Sorts the shared list in place, so positions held elsewhere into tours can change after
        // this call.
        Collections.sort<Tour>(tours, SortComparator(16))
        var tour: Tour? = tours?.get(0)
        // A chosen tour wins. Otherwise the first tour is used, replaced by the first one with a
        // non-zero duration, non-zero adults and a number when the first lacks any of them; with
        // no such tour the first one stays.
        if (selectedTour != null) {
            tour = selectedTour
        } else if (tour?.duration == 0 || tour?.adultCount == 0 || TextUtils.isEmpty(tour?.number)) {
            // Fall back to the first tour that has a duration, adults and a number
            var index = 0
            while (true) {
                if (index >= (tours?.size ?: 0)) break
                if (tours?.get(index)?.duration != 0 && tours?.get(index)?.adultCount != 0 && !TextUtils.isEmpty(
                        tours?.get(index)?.number
                    )
                ) {
                    tour = tours!![index]
                    break
                }
                index++
            }
        }
        try {
            if (hotel!!.photos == null) {
                hotel!!.photos = ArrayList<Any?>()
            }
            val vector = ArrayList<Any?>()
            // Photos: the tour's notes come first, then the hotel's photos; a null hotel list is
            // first replaced by an empty one.
            if (tour?.notes != null && tour?.notes?.size!! > 0) {
                vector.addAll(tour!!.notes)
            }

            vector.addAll(hotel!!.photos)
            updatePromotion()

            val filters = ViewModelProvider(
                requireActivity()
            )[SearchFilters::class.java]
            filters.selectedHotels = ArrayList(vector)
            adapter = PhotoPagerAdapter(childFragmentManager, vector, 1)
            pagerTop.setAdapter(adapter)
            // The bottom pager only shows when the tour has notes; its title is departureCity when
            // set, else number.
            if (tour!!.notes.size > 0) {
                bottomPager.setVisibility(View.VISIBLE)
                val tourNumber = if (TextUtils.isEmpty(tour!!.departureCity)) tour!!.number else tour!!.departureCity
                filters.selectedTours = tour!!.notes ?: ArrayList<Any?>()
                val tourPagerAdapter = TourPagerAdapter(
                    childFragmentManager,
                    tour,
                    tourNumber, 1
                )
                bottomPager.setAdapter(tourPagerAdapter)
            } else {
                bottomPager.setVisibility(View.GONE)
            }
            pagerTop.addOnPageChangeListener(PageScrollListener(this, 2))

        } catch (th: Exception) {
            // Any failure in the photo setup is printed and skipped, so the timer, texts and
            // rating below are still set.
            th.printStackTrace()
        }
        // The old timer is cancelled first so repeated calls keep one timer; the new one runs
        // ProgressTickTask every 2 s after a 2 s delay until onDestroy.
        refreshTimer?.cancel()

        refreshTimer = Timer()

        refreshTimer!!.schedule(
            ProgressTickTask(this@TourPageFragment, Handler(), 3),
            2000,
            2000
        )
        // Title: departureCity when it has text, else number.
        if (tour?.departureCity == null || tour?.departureCity?.isEmpty() == true) {
            titleText.text = tour?.number
        } else {
            titleText.text = tour?.departureCity
        }
        if (tour!!.arrivalCity != null && tour?.arrivalCity!!.isNotEmpty()) {
            resultsText.visibility = View.VISIBLE
            rootView.findViewById<View>(2131364136).visibility = View.VISIBLE
            rootView.findViewById<View>(2131362163).visibility = View.VISIBLE
            // The HTML description becomes plain text, tabs go, and two passes of double-space
            // replacement shrink runs of up to four spaces to one. Then 60 characters are kept and
            // '...' is always appended, even to shorter text; with departureCity set, number and
            // '. ' go in front.
            var tourDescription =
                Html.fromHtml(tour!!.arrivalCity).toString().replace("\t", "").replace("  ", " ")
                    .replace("  ", " ")
            tourDescription = if (tour?.departureCity?.isNotEmpty() == true) {
                tour!!.number + ". " + tourDescription.substring(
                    0,
                    min(
                        60,
                        tourDescription.length
                    )
                ) + "..."
            } else {
                tourDescription.substring(0, min(60, tourDescription.length)) + "..."
            }
            resultsText.text = Html.fromHtml(tourDescription)
        } else {
            resultsText.visibility = View.GONE
            rootView.findViewById<View>(2131364136).visibility = View.GONE
            rootView.findViewById<View>(2131362163).visibility = View.GONE
        }

        headerText.text = tour!!.meal.title
        val routes = tour!!.routes
        fillDates(tour!!, if (routes.size > tour!!.routeIndex) routes[tour!!.routeIndex] else null)
        val tourDurationStr: String = tour!!.maxDuration.toString() + " " + getString(R.string.night) + UIManager.nightsSuffix(tour!!.maxDuration)
        airportText.text = tourDurationStr
        var legTypeStr: String
        // The view with this id shows only when fewer nights are spent at the hotel than the tour
        // lasts, together with the highlighted note.
        rootView.findViewById<View>(2131362832).visibility = View.GONE
        if (tour?.activeDuration!! > 0) {
            if (tour?.activeDuration!! < tour?.maxDuration!!) {
                legTypeStr = "<font color=#FF531A>из них " + tour?.activeDuration + " в отеле</font>"
                rootView.findViewById<View>(2131362832).visibility = View.VISIBLE
                airportText.append(Html.fromHtml(", $legTypeStr"))
            } else {
                legTypeStr = ", из них " + tour?.activeDuration + " в отеле"
                airportText.append(legTypeStr)
            }
        }
        // Tourists text: more than one adult uses the count and the people string, otherwise the
        // one-adult text. When both children and infants exist they are summed as children, so 2
        // adults, 1 child and 1 infant add ', 2 детей'.
        legTypeStr =
            if (tour?.adultCount!! > 1) tour?.adultCount.toString() + " " + getString(R.string.people) else "1 взрослый"
        if (tour!!.childCount + tour!!.infantCount != 0) {
            if (tour!!.childCount != 0 && tour!!.infantCount != 0) {
                legTypeStr = legTypeStr + ", " + (tour!!.childCount + tour!!.infantCount) + " детей"
            } else if (tour?.childCount == 0) {
                legTypeStr = if (tour!!.infantCount > 1) legTypeStr + ", " + tour!!.infantCount + " младенцев"
                else legTypeStr + ", 1 младенец"
            } else if (tour!!.childCount > 1) {
                legTypeStr = legTypeStr + ", " + tour!!.childCount + " детей"
            } else {
                legTypeStr = legTypeStr + ", 1 ребенок"
            }
        }
        cityText.text = legTypeStr
        // TourPageTask 0 is posted to the scroll view's queue, so it runs after the current pass.
        scrollView.post(TourPageTask(this, 0))
        if (isAdded) {

            // hotel.price serves as the rating score: zero hides the rating; otherwise the circles
            // drawable is 2 below 3.5, 3 from 3.5 and 4 from 4.0, and the score is printed with
            // two decimals. Example: 4.25 gives drawable 4 and '4.25', the separator following the
            // locale.
            if (hotel!!.price != 0.0) {
                rootView.findViewById<View>(R.id.price).setVisibility(View.VISIBLE)
                val ratingCircles: View = rootView.findViewById(R.id.ratingCircles)
                ratingCircles.setBackgroundResource(R.drawable.rating_circles_2)
                if (hotel?.price!! >= 3.5){
                    ratingCircles.setBackgroundResource(R.drawable.rating_circles_3)
                }
                if (hotel?.price!! >= 4.0) {
                    ratingCircles.setBackgroundResource(R.drawable.rating_circles_4)
                }
                extraPanel.text = String.format("%.2f", hotel!!.price.toFloat())
                // categoryId is the review count here: a positive one shows the reviews link.
                if (hotel?.categoryId!! > 0) {
                    airportText2.visibility = View.VISIBLE
                } else {
                    airportText2.visibility = View.GONE
                }
            } else {
                rootView.findViewById<View>(R.id.price).setVisibility(View.INVISIBLE)
            }

        }
        if (isAdded) {
            val sb = airportText2
            val reviewCount = hotel?.categoryId!!
            // Review word: counts 5 to 20 always take 'отзывов'; outside that range a last digit 1
            // gives 'отзыв', 2 to 4 give 'отзыва', others 'отзывов'. Examples: 21 gives 'отзыв',
            // 23 'отзыва', 15 'отзывов'.
            var string = String.format("Смотреть %,d ", *arrayOf(reviewCount))
            var ending = "отзывов"
            if (reviewCount < 5 || reviewCount > 20) {
                val lastDigit = reviewCount % 10
                if (lastDigit == 1) {
                    ending = "отзыв"
                } else if (lastDigit > 1 && lastDigit < 5) {
                    ending = "отзыва"
                }
            }
            string += ending
            sb.text = string
        }
        updateGuaranteeVisibility()
    }

    /**
     * The installments line starts as '100% оплата' and shows when Paylate is available for the
     * selected tour's fullPrice, a partial first payment exists, or prepayment options exist.
     */
    fun updateInstallments() {
        if (selectedTour == null) {
            departureDivider.visibility = View.GONE
            return
        }
        bottomText.text = "100% оплата"
        var visible =
            AppHelpers.isPaylateAvailable(selectedTour!!.fullPrice)

        if (!visible) {
            // Shown when a partial first payment is defined or prepayment options exist
            val definition = firstPaymentDefinition
            // An amount of exactly 0.0 or 1.0 counts as no partial first payment.
            visible = !(definition == null || definition.amount == 0.0 || definition.amount == 1.0)
                    || (routeList != null && routeList!!.size > 0)
        }
        if (visible) {
            departureDivider.visibility = View.VISIBLE
            if (AppHelpers.isPaylateAvailable(selectedTour!!.fullPrice)) {
                bottomText.append(", рассрочка")
            }
            if (routeList != null) {
                // Each option appends its share as whole percent with the fraction dropped: amount
                // 0.5 gives ', 50% предоплата'.
                for (i in routeList!!.indices) {
                    bottomText.append(
                        String.format(
                            ", %d%% предоплата",
                            (100.0 * routeList!![i].amount).toInt()
                        )
                    )
                }
            }
        } else {
            departureDivider.visibility = View.GONE
        }
    }

    /**
     * Any dialog attaching ticks the favourites toggle; the dialog passed in is not inspected.
     */
    override fun onFragmentAttached(fragment: DialogFragment) {
        favoriteToggle.setChecked(true)
    }

    /** A baggage option was taken or given up (BaggageClickListener): the price line with its baggage follows. */
    fun onBaggageChanged() = updateBottomText()

    /**
     * Fills the price footer. With no selection it switches to list mode and prices the cheapest
     * tour, or the first one; with a selection it shows the tour's detail block via showTourInfo.
     * It returns at once when nothing is selected and no tours exist.
     */
    fun updateBottomText() {
        val list: ArrayList<Route> = if (selectedTour == null) ArrayList() else {
            selectedTour?.routes!!
        }
        val tour: Tour
        if (selectedTour == null) {
            if (tours == null || tours?.size == 0) {
                return
            }
            footerPanel.visibility = View.GONE
            showResultsView()
            tour = pickCheapestTour() ?: tours?.get(0)!!
        } else {
            tour = selectedTour!!
            footerPanel.visibility = View.VISIBLE
            showTourInfo(if (list.size > selectedTour!!.routeIndex) list[selectedTour!!.routeIndex] else null)
        }
        // The view switching above runs even when detached; only the texts below need the fragment
        // attached, since they read string resources.
        if (!isAdded) {
            return
        }
        // The tourist wording repeats the populateTours rules through string resources.
        var string = getString(R.string.tour_players)
        string = if (tour.adultCount > 1) {
            string + tour.adultCount + " " + getString(R.string.people)
        } else {
            string + getString(R.string.tour_players_2)
        }
        val i2 = tour.childCount + tour.infantCount
        if (i2 != 0) {
            if (tour.childCount != 0 && tour.infantCount != 0) {
                string = string + getString(R.string.tour_players_3) + i2 +
                    getString(R.string.tour_players_4)
            } else if (tour.childCount == 0) {
                string = if (tour.infantCount > 1) {
                    string + getString(R.string.tour_players_3) + tour.infantCount +
                        getString(R.string.tour_players_5)
                } else {
                    string + getString(R.string.tour_players_3) + getString(R.string.tour_players_6)
                }
            } else if (tour.childCount > 1) {
                string = string + getString(R.string.tour_players_3) + tour.childCount +
                    getString(R.string.tour_players_4)
            } else {
                string = string + getString(R.string.tour_players_3) + getString(R.string.tour_players_7)
            }
        }
        // Included services: flight, hotel and meal always, plus transfer when checked and medical
        // insurance when special.
        var description = string + ".\nВ тур входит: перелет, отель, питание на выбор"

        if (tour.checked) {
            description += ", трансфер"
        }
        if (tour.special) {
            description += ", медстраховка"
        }
        // bookedCount acts as the old price: discount = round(100 - fullPrice / bookedCount ×
        // 100), with 100 lowered to 99. Example: fullPrice 90000 against 100000 gives 10.
        var percentage =
            Math.round(100.0 - (tour.fullPrice.toDouble() / tour.bookedCount.toDouble()) * 100.0)
                .toInt()
        if (percentage == 100) {
            percentage = 99
        }

        // At 10% or more the old price is rewritten on the tour from price and the rounded
        // percent: price 45000 at 10% gives 45000 × 100 / 90 = 50000 and a '- 5,000' line. The
        // value is stored, so later calls start from it.
        if (tour.bookedCount > tour.price && percentage >= 10) {
            // The old price is recomputed from the rounded discount percentage
            tour.bookedCount = (tour.price * 100) / (100 - percentage)
            priceLabel.text =
                String.format("%,d", tour.bookedCount) + getString(R.string.per_person)
            bottomTextView.text =
                "- " + String.format("%,d", (tour.bookedCount - tour.price)) + getString(R.string.per_person)
            bottomText2.text = "Скидка ($percentage%)"
            mainContainer.visibility = View.VISIBLE
        } else {
            mainContainer.visibility = View.GONE
            priceLabel.text = String.format("%,d", tour.price) + getString(R.string.per_person)
        }
        departureCityText.visibility = View.GONE
        // The '-N%' badge needs both prices positive, price below bookedCount and a discount of at
        // least 10.
        if (tour.bookedCount > 0) {
            if (tour.price >= tour.bookedCount || tour.price == 0 || tour.bookedCount == 0 || percentage < 10) {
                departureCityText.visibility = View.GONE
            } else {
                departureCityText.visibility = View.VISIBLE
                departureCityText.text = "-$percentage%"
            }
        } else {
            departureCityText.visibility = View.GONE
        }
        dateContainer.visibility = View.GONE
        val outboundTransfer: Transfer? = tour.outboundTransfer
        val returnTransfer: Transfer? = tour.returnTransfer
        var tourTransfer = 0
        // Transfers count when either direction has a positive price, and the line shows their
        // sum: 3000 out and 2500 back give '+ 5,500'.
        if (outboundTransfer != null && outboundTransfer.price > 0 || returnTransfer != null && returnTransfer.price > 0) {
            dateContainer.visibility = View.VISIBLE

            if (outboundTransfer != null) {
                tourTransfer = outboundTransfer.price
            }
            if (returnTransfer != null) {
                tourTransfer += returnTransfer.price
            }

            mealText.text = String.format("+ %,d", tourTransfer) + getString(R.string.per_person)
        }
        actionContainer.visibility = View.GONE
        var baggageTotal: Int = tour.baggageTotal
        if (baggageTotal > 0) {
            actionContainer.visibility = View.VISIBLE
            timeText.text = String.format("+ %,d", baggageTotal) + getString(R.string.per_person)
        }
        // The base total and fuel charge default to fullPrice and totalMargin; in list mode under
        // an active criteria filter the filtered price from computeTourPrice becomes the total and
        // the charge its difference to price.
        var markup = tour.totalMargin
        var bookedCount = tour.fullPrice

        if (selectedTour == null
            && (this.criteria!!.searchStarted || this.criteria!!.operatorsLoaded || this.criteria!!.showPrices)
            && computeTourPrice(tour) > 0
        ) {
            bookedCount = computeTourPrice(tour)
            markup = (bookedCount - tour.price)

        }

        // Insurance is added per adult and child only when refundable is set: 1500 with 2 adults
        // and 1 child adds 4500.
        if (tour.totalInsurance > 0 && tour.refundable) {
            val insurance = tour.totalInsurance
            bookedCount += (tour.adultCount + tour.childCount) * insurance
        }

        // Booking total = base + transfers + baggage, e.g. 100000 + 5500 + 2000 = 107500, shown on
        // both booking buttons and the per-person label.
        val totalCost = bookedCount + tourTransfer + baggageTotal
        hotelCategoryText.text = String.format("вкл. топливный сбор %,d руб.",
            markup)
        tourTypeText.text = String.format(
            "Забронировать тур за %,d руб.",
            totalCost
        )
        emptyText.text = String.format(
            "Забронировать тур за %,d руб.",
            totalCost
        )
        monthText.text = "+ " + String.format(
            "%,d",
            tour.totalInsurance * (tour.adultCount + tour.childCount)
        ) + getString(R.string.per_person)

        // The sign comes from totalMargin while the amount is the absolute markup, which can
        // differ from it in list mode.
        if (tour.totalMargin >= 0) {
            dayText.text = "+ "
        } else {
            dayText.text = "- "
        }
        dayText.append(String.format("%,d", Math.abs(markup)) + getString(R.string.per_person))
        if (tour.refundable) {
            contentContainer3.visibility = View.VISIBLE
        } else {
            contentContainer3.visibility = View.GONE
        }

        airportLabel.text =
            String.format("%,d", totalCost) + getString(R.string.per_person)
        contentTextView.text = description
        if (tour.valid) {
            contentLayout2.visibility = View.GONE
        } else {
            contentLayout2.visibility = View.VISIBLE
        }

        if (tour.valid) {
            contentLayout2.visibility = View.GONE
        } else {
            contentLayout2.visibility = View.VISIBLE
        }
        updateInstallments()
    }

    /**
     * Adds a coloured asterisk to both hints; each span covers the last character, index 6 of
     * 'Email *' and 15 of 'Номер телефона *'. dateLayout holds the view with id emailLayout and
     * emailLayout the one with id phoneLayout, so the first hint lands on the email box.
     */
    fun setInputHints() {
        val spannable: SpannableString = SpannableString("Email *")
        spannable.setSpan(ForegroundColorSpan(-65536), 6, 7, 33)
        dateLayout.hint = spannable
        val spannable2: SpannableString = SpannableString("Номер телефона *")
        spannable2.setSpan(ForegroundColorSpan(-65536), 15, 16, 33)
        emailLayout.hint = spannable2
    }

    /**
     * The visibility and text come from FlagSupplier.buildTourStatus for the selected tour;
     * callers pass loadState with contentContainer2 and commentsText.
     */
    fun applyFlagStatus(supplier: FlagSupplier, badge: View, title: TextView) {
        val status = supplier.buildTourStatus(this.selectedTour, false, CriteriaOptions(this.activity, 3, false))
        badge.setVisibility(status.visibility)
        title.setText(status.message)
    }

    /**
     * valueId 0 clears the outbound transfer and any other value the return one. filterId must be
     * a valid index into the current route's flightSegments or transfers, or the lookup throws;
     * the footer is then recomputed.
     */
    override fun onFiltersApplied(filterId: Int, valueId: Int, priceId: Int, valueFormattedPrice: ArrayList<*>) {
        var flightSegment: Transfer?
        if (valueId == 0) {
            selectedTour!!.outboundTransfer = null
            flightSegment = selectedTour!!.routes[selectedTour!!.routeIndex].flightSegments!![filterId]
        } else {
            selectedTour!!.returnTransfer = null
            flightSegment = selectedTour!!.routes[selectedTour!!.routeIndex].transfers!![filterId]
        }

        loadingView.visibility = View.GONE
        updateBottomText()
    }

    /**
     * The panel shows for a selected tour whose bookingMode is anything but GUARANTEED, and hides
     * with no selection.
     */
    fun updateGuaranteeVisibility() {
        if (selectedTour != null && selectedTour?.bookingMode !== DeliveryMode.GUARANTEED) {
            hotelPanel.visibility = View.VISIBLE
        } else {
            hotelPanel.visibility = View.GONE
        }
    }

    /**
     * `or` evaluates both sides. agreementsChecked becomes true when either box is unticked, but
     * only on a reset call or while it is already true, so the error look appears after a first
     * check and clears once both boxes are ticked.
     */
    fun updateAgreements(reset: Boolean, absent: Boolean) {
        if (reset or agreementsChecked) agreementsChecked =
            (!agreeCheckBox.isChecked || !dataAgreeCheckBox.isChecked)
        absentMode = absent
        // Absent mode hides the contentText3 view and shows the 'given earlier' line instead.
        if (absentMode) {
            (rootView.findViewById<View>(R.id.contentText3)).visibility = View.GONE
            childrenCountText.visibility = View.VISIBLE
        } else {
            (rootView.findViewById<View>(R.id.contentText3)).visibility = View.VISIBLE
            childrenCountText.visibility = View.GONE
        }
        // Each linked phrase carries its own TourPageClickListener code and is tinted with the
        // link colour over its whole length.
        val spannable = makeClickableSpan(
            "Пользовательское соглашение",
            TourPageClickListener(this, 25)
        )
        val spannable2 = makeClickableSpan(
            "Согласие на обработку и передачу персональных данных",
            TourPageClickListener(this, 26)
        )
        val spannable3 = makeClickableSpan(
            "Политику о персональных данных",
            TourPageClickListener(this, 27)
        )
        val spannable4 = makeClickableSpan(
            "Согласие на получение рекламных сообщений",
            TourPageClickListener(this, 28)
        )
        val blue = resources.getColor(R.color.colorBlueLink)
        spannable.setSpan(ForegroundColorSpan(blue), 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable2.setSpan(ForegroundColorSpan(blue), 0, spannable2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable3.setSpan(ForegroundColorSpan(blue), 0, spannable3.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable4.setSpan(ForegroundColorSpan(blue), 0, spannable4.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Only boxes still unticked get the error drawable and error text colour, and only while
        // agreementsChecked is on.
        if (agreementsChecked && !agreeCheckBox.isChecked) {
            agreeCheckBox.setButtonDrawable(R.drawable.ic_agree_error)
            acceptTextView.setTextColor(0xfff44336.toInt())
        } else {
            agreeCheckBox.setButtonDrawable(R.drawable.ic_agree)
            acceptTextView.setTextColor(resources.getColor(R.color.colorText))
        }
        if (agreementsChecked && !dataAgreeCheckBox.isChecked) {
            dataAgreeCheckBox.setButtonDrawable(R.drawable.ic_agree_error)
            agreeTextView.setTextColor(0xfff44336.toInt())
        } else {
            dataAgreeCheckBox.setButtonDrawable(R.drawable.ic_agree)
            agreeTextView.setTextColor(resources.getColor(R.color.colorText))
        }
        acceptTextView.text = "Принимаю "
        acceptTextView.append(spannable)
        acceptTextView.append(" и ")
        acceptTextView.append(spannable3)
        UIManager.enableLinks(acceptTextView)
        agreeTextView.text = "Даю "
        agreeTextView.append(spannable2)
        UIManager.enableLinks(agreeTextView)
        // bottomTextView is also written by updateBottomText with the discount amount, so
        // whichever runs later decides its text.
        bottomTextView.text = "Даю "
        bottomTextView.append(spannable4)
        UIManager.enableLinks(bottomTextView)
        // The same advertising-consent span is reused before the fixed 'given earlier' text.
        childrenCountText.text = spannable4
        childrenCountText.append(" предоставлено ранее и может быть отозвано в любой момент")
        UIManager.enableLinks(childrenCountText)
    }

    /**
     * Hands the id and source to TourJsonParser.parseInBackground together with this fragment.
     */
    override fun onTourSelected(id: String, source: String?) {
        TourJsonParser.parseInBackground(this, id, source)
    }

    /**
     * Shows the promotion strip for a selected tour with isPromoAvailable; PromotionCache must
     * then hold a promotion or the !! throws. The logo hides without a URL and the label falls
     * back to 'Акция'.
     */
    fun updatePromotion() {
        val tour = selectedTour
        if (tour != null && tour.isPromoAvailable) {
            insuranceDivider.visibility = View.VISIBLE
            val promotion: Promotion = PromotionCache.getInstance().promotion!!
            val logoUrl = promotion.logoBannersUrl
            if (logoUrl != null) {
                discountIcon.visibility = View.VISIBLE
                AppUtils.loadPlainImage(activity, logoUrl, discountIcon)
            } else {
                discountIcon.visibility = View.GONE
            }

            promotion.shortLinkText?.let {
                discountText.text = it
            } ?: run {
                discountText.text = "Акция"
            }

            insuranceDivider.setOnClickListener(TourPageClickListener(this, 0))
            return
        }
        insuranceDivider.visibility = View.GONE
    }

    /**
     * Draws the selected tour's detail block; selectedTour must be set. Its route test uses rank
     * and tmc, whereas showRoute's uses nonNegativeRank and passengerLimit.
     */
    fun showTourInfo(route: Route?) {
        val tour = selectedTour
        val hasRoute = tour!!.rank > 0 && tour.tmc == 1 && route != null && !route.inboundLegs!!.isEmpty() && !route.outboundLegs!!.isEmpty()
        favoritesIcon.visibility = View.GONE
        updateLoadingState()
        cityContainer.visibility = View.VISIBLE
        detailsContainer.visibility = View.VISIBLE

        if (hasRoute && !tour.refundable) {
            contentView.visibility = View.VISIBLE
            bindTourInfo()
            emptyView.visibility = View.GONE
        } else {
            contentView.visibility = View.GONE
            emptyView.visibility = View.VISIBLE
        }
        warrantyText.visibility = View.GONE

        // The operator logo goes into hotelImageView, the view with id returnDatesTextView.
        AppUtils.loadPlainImage(activity, tour.operatorOrNew.getLogoUrl(activity), hotelImageView)
        hotelInfoPanel.visibility = View.GONE

        // 'на N ноч' plus the ending UIManager gives for maxDuration; fewer hotel nights than tour
        // nights are highlighted.
        nightsTextView.text = String.format("на %d ноч" + UIManager.getNightsEnding(tour.maxDuration).toString(), tour.maxDuration)
        if (tour.activeDuration > 0) {
            if (tour.activeDuration < tour.maxDuration) {
                nightsTextView.append(Html.fromHtml(", <font color=#FF531A>из них "+tour.activeDuration+" в отеле</font>"))
            } else {
                nightsTextView.append(", из них "+tour.activeDuration+" в отеле")
            }
        }
        // Checked tours get individual transfer for cabinClass 2, group otherwise, with the first
        // tint. A route with more than one flightSegment or transfer gets the paid-transfer text
        // with the same tint; anything else shows 'not included' with the second tint.
        if (tour.checked) {
            if (tour.cabinClass == 2) {
                amenitiesText.text = "индивидуальный трансфер"
            } else {
                amenitiesText.text = "групповой трансфер"
            }
            mapIcon.setColorFilter(-0xda56a2, PorterDuff.Mode.SRC_ATOP)
        } else if (tour.routeCount > 0 && ((tour.routes[tour.routeIndex] as Route).flightSegments.size > 1 || (tour.routes[tour.routeIndex] as Route).transfers.size > 1)) {
            mapIcon.setColorFilter(-0xda56a2, PorterDuff.Mode.SRC_ATOP)
            amenitiesText.text = "есть платный трансфер"
        } else {
            amenitiesText.text = "трансфер не включен"
            mapIcon.setColorFilter(-0x15a5e9, PorterDuff.Mode.SRC_ATOP)
        }
        // special decides whether medical insurance shows as included, with the matching tint.
        if (tour.special) {
            dateRangeText.text = "обычная медицинская страховка"
            detailsIcon.setColorFilter(-0xda56a2, PorterDuff.Mode.SRC_ATOP)
        } else {
            dateRangeText.text = "страховка не включена"
            detailsIcon.setColorFilter(-0x15a5e9, PorterDuff.Mode.SRC_ATOP)
        }

        if ((tour).isSpecialOffer) {
            flightContainer.visibility = View.VISIBLE
        } else {
            flightContainer.visibility = View.GONE
        }
        // The promo badge needs isPromoAvailable, a cached promotion and a non-empty tourBadge.
        val promotion = PromotionCache.getInstance().promotion
        val promoText = promotion?.tourBadge
        if (tour.isPromoAvailable && promotion != null && !promoText.isNullOrEmpty()) {
            promotionContainer.visibility = View.VISIBLE
            flightInfoText.text = promoText
        } else {
            promotionContainer.visibility = View.GONE
        }
        val bookingMode = tour.bookingMode
        // Matches on the enum's ordinal, so the branches follow the declaration order of the
        // bookingMode enum; ordinals above 2 leave the previous icon, text and listener in place.
        when (bookingMode.ordinal) {
            0 -> {
                callIcon.setImageResource(R.drawable.ic_call)
                infoText.text = "Есть вероятность отмены"
                infoDivider.setOnClickListener(TourPageClickListener(this, 24))
            }
            1 -> {
                callIcon.setImageResource(R.drawable.ic_time)
                infoText.text = "Выгодно, если подождать"
                infoDivider.setOnClickListener(TourPageClickListener(this, 23))
            }
            2 -> {
                callIcon.setImageResource(R.drawable.ic_call_blue)
                infoText.text = "Быстрое подтверждение"
                infoDivider.setOnClickListener(TourPageClickListener(this, 22))
            }
        }
    }

    override fun onFragmentResumed(f: DialogFragment) {
        val isTransferDialog = f is TransferDetailsDialog
    }

    /**
     * Adds ChangedDataDialog with IS_ABSENT; commitAllowingStateLoss lets it run even after state
     * was saved. Zeroing the two price-snapshot fields makes the next completion compare the
     * cheapest tour with firstTour.
     */
    fun showRouteChangedDialog(absent: Boolean) {
        val fm = activity!!.supportFragmentManager
        val transaction = fm.beginTransaction()
        val dialog = ChangedDataDialog()
        val args = Bundle()
        args.putBoolean("IS_ABSENT", absent)
        dialog.arguments = args
        dialog.listener = TourPageScrollListener(this)
        transaction.add(dialog, "RouteChanged")
        transaction.commitAllowingStateLoss()
        pendingRequests = 0
        completedRequests = 0
        resetViewModel()
    }

    /**
     * Does nothing when detached. hasPrice picks the colours, the banner shows at once,
     * TourPageTask 4 is posted four seconds later, and the text is also reported as an alert.
     */
    fun showNotification(text: String, hasPrice: Boolean) {
        if (activity != null) {
            if (hasPrice) {
                cityNameText.setBackgroundColor(resources.getColor(R.color.colorGreen))
                titleTextView.setTextColor(resources.getColor(R.color.colorText))
            } else {
                cityNameText.setBackgroundColor(resources.getColor(R.color.color_bg_green_second))
                titleTextView.setTextColor(-0x1)
            }
            titleTextView.text = text
            cityNameText.visibility = View.VISIBLE
            Handler().postDelayed(TourPageTask(this, 4), 4000)
            WireFormatUtil.reportAlert(activity, "Tour", "notification", text)
        }
    }

    /**
     * Finishes the activity with result code -1 and IS_TOUR_ABSENT true; without an activity
     * nothing happens.
     */
    fun finishWithAbsent() {
        val resultIntent: Intent = CommonUtils.buildBooleanExtraIntent("IS_TOUR_ABSENT", true)
        activity?.let {
            it.setResult(-1, resultIntent)
            it.finish()
        }
    }

    override fun onFragmentDetached(f: DialogFragment) {}

    /**
     * The first call creates the handler and task; later calls remove the pending task first, so
     * one refresh waits and fires 600000 ms, ten minutes, after the latest call.
     */
    fun scheduleRefresh() {
        if (refreshHandler == null) {
            refreshHandler = Handler()
            dialogListener = TourPageTask(this, 3)
        } else {
            refreshHandler!!.removeCallbacks(dialogListener!!)
        }
        refreshHandler!!.postDelayed(dialogListener!!, 600000)
    }

    /**
     * Skips when a fragment with this tag exists. FlightsViewModel is filled before the dialog is
     * made, with loadIncremental true when contentLayout is gone; the dialog targets this fragment
     * with request code 1, the code onActivityResult handles.
     */
    fun showFlightsDialog() {
        val manager = activity!!.supportFragmentManager
        if (manager.findFragmentByTag("flightsDialog") == null) {
            loadViewModel(contentLayout.visibility == View.GONE)
            val fm = activity!!.supportFragmentManager
            val ft = fm.beginTransaction()
            val criteria = this.criteria!!
            flightsDialog = TourFlightsFilterDialog.newInstance(
                criteria.searchStarted,
                criteria.operatorsLoaded,
                criteria.showPrices
            )
            ft.add(flightsDialog!!, "flightsDialog")
            flightsDialog!!.setTargetFragment(this, 1)
            ft.commitAllowingStateLoss()
            logFirebaseEvent("flightInfoAppear")
        }
    }

    /**
     * Swaps contentContainer and emptyLayout by whether a tour is selected; for no selection or a
     * non-charter tour a half-second fade-in is prepared and started on buttonContainer only when
     * isFirstLoad2 is false.
     */
    fun updateLoadingState() {

        if (selectedTour == null) {
            contentContainer.visibility = View.VISIBLE
            emptyLayout.visibility = View.GONE
        } else {
            contentContainer.visibility = View.GONE
            emptyLayout.visibility = View.VISIBLE
        }

        if (selectedTour == null || !selectedTour!!.charter) {
            val fadeInAnimation = AnimationUtils.loadAnimation(activity, R.anim.fade_in)
            fadeInAnimation.duration = 500
            fadeInAnimation.setAnimationListener(TourPageAnimationListener(this, 1))

            if (!isFirstLoad2) {
                buttonContainer.startAnimation(fadeInAnimation)
            }

        }
    }

    /**
     * Only tours with routes reach the model, and the hotel goes in through copyHotel, so hotel
     * and reviewsInfo must be set.
     */
    fun loadViewModel(loadIncremental: Boolean) {
        val filteredTours = ArrayList<Tour>()
        for (tour in tours) {
            if (tour.routeCount > 0) {
                filteredTours.add(tour)
            }
        }
        val modelStore = this.requireActivity()
        val viewModelStore = modelStore.viewModelStore
        val factory = modelStore.defaultViewModelProviderFactory
        val creationExtras = modelStore.defaultViewModelCreationExtras
        // Built from the activity's store, factory and extras with the default key, so the dialog
        // and other users of the activity scope get this same instance.
        val provider = ViewModelProvider(viewModelStore, factory, creationExtras)
        val kClass = FlightsViewModel::class
        val qualifiedName = kClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // Same key ViewModelProvider uses by default, shared with the activity scope
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName
        val viewModel = provider[key, kClass]

        viewModel.loadIncremental.setValue(loadIncremental)
        viewModel.requestTime.setValue(lastRequestTime)
        viewModel.tours.setValue(filteredTours)
        viewModel.hotel.setValue(copyHotel())
        viewModel.criteria.setValue(criteria)
    }

    /**
     * Only request code 1 with result -1 acts; any return sets isActive first.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        isActive = true
        if (requestCode == 1) {
            if (resultCode == -1) {
                // The chosen tour arrives as the 'TOUR' parcel and replaces the selection; the
                // result must carry extras.
                selectedTour = data!!.extras!!.getParcelable("TOUR")
                updatePromotion()
                resetViewModel()
                var route: Route? = null
                currentCity = null
                applyFlagStatus(loadState, contentContainer2, commentsText)
                val tour: Tour = selectedTour!!
                val engine = tour.firstPayment
                if (engine != null) {
                    firstPaymentDefinition = engine
                }
                // priceList is cast to a list of FirstPayementDefinition for the prepayment
                // options.
                if (tour.priceList != null) {
                    routeList = selectedTour!!.priceList as ArrayList<FirstPayementDefinition>
                }
                val routes = selectedTour!!.routes
                val crit = criteria
                if (crit != null) {
                    val h = hotel
                    if (h != null) {
                        // The hotel falls back to the searched country when it has none
                        if (h.country == null && crit.country != null) {
                            h.country = crit.country
                        }
                        // Operator info is requested with the country id, the departure city id,
                        // the operator id and the country id again as '&id='; without a country
                        // nothing is requested.
                        if (h.country != null) {
                            val hotelSearchId = StringBuilder("&id=").append(h.country!!.countryId).toString()
                            RequestHelper.startGetRequest(
                                this,
                                activity,
                                ApiUrls.TOUR_OPERATOR_INFO_URL + "countryId=" + h.country!!.countryId + "&departureCity=" + crit.city.id + "&operatorId=" + selectedTour!!.operatorOrNew.id + hotelSearchId,
                                false
                            )
                        }
                    }
                }
                updateInstallments()
                // getInt gives 0 when 'SELECTED_ROUTE' is absent, so that case takes the route-0
                // path of this branch.
                val selectedRoute = data.extras!!.getInt("SELECTED_ROUTE")
                if (selectedRoute >= 0) {
                    val tour = selectedTour!!
                    // A specific route: its baggage offers are copied onto the tour, transfers are
                    // cleared and fromPlace takes the route key. A tour not yet refundable is
                    // switched: refundable when rank is positive, priority = rank × (adults +
                    // children), e.g. 2000 × 3 = 6000, and the change-route block hides.
                    tour.selectRoute(selectedRoute)
                    val fromRecent = routes[tour.routeIndex] as Route

                    val baggageOutbound = fromRecent.baggageOutbound
                    tour.checkedBaggage = baggageOutbound?.copy()
                    val baggageInbound = fromRecent.baggageInbound
                    tour.handBaggage = baggageInbound?.copy()
                    tour.outboundTransfer = null
                    tour.returnTransfer = null
                    if (tour.routeCount > tour.routeIndex) {
                        tour.fromPlace = (routes[tour.routeIndex] as Route).fromPlace
                    }
                    if (!tour.refundable) {
                        contentContainer3.visibility = View.VISIBLE
                        addServiceText.text = "Рейс конкретизирован"
                        changeRouteContainer.visibility = View.GONE
                        if (tour.rank > 0) {
                            tour.refundable = true
                        }
                        tour.priority = tour.rank * (tour.adultCount + tour.childCount)
                        fillDates(tour, fromRecent)
                        updateBottomText()
                    }
                } else {
                    // A negative index selects route 0; a refundable tour is switched back with
                    // priority 0 and the add-service price shown again, e.g. rank 2000 with 2
                    // adults and 1 child gives 6000. The change-route block returns when legType
                    // is positive.
                    val tour = selectedTour
                    tour!!.selectRoute(0)
                    tour.outboundTransfer = null
                    tour.returnTransfer = null
                    if (tour.routeCount > tour.routeIndex) {
                        tour.fromPlace = (routes[tour.routeIndex] as Route).fromPlace
                    }
                    if (tour.refundable) {
                        contentContainer3.visibility = View.GONE
                        addServiceText.text =
                            "Добавить услугу за " + tour.rank * (tour.adultCount + tour.childCount) + " руб."
                        tour.refundable = false
                        if (legType > 0) {
                            changeRouteContainer.visibility = View.VISIBLE
                        }
                        tour.priority = 0
                        fillDates(tour, if (routes.size > 0) routes[0] as Route else null)
                        updateBottomText()
                    }
                }
                // The route at the selected index is drawn, or the no-flights state when the index
                // is out of range.
                val current = selectedTour
                if (current != null && routes.size > current.routeIndex) {
                    route = routes[current.routeIndex] as Route
                }
                try {
                    showRoute(route)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                updateBottomText()
                // The event goes out after rendering, with the selected route's parameters.
                reportTourEvent("TourPageSelectClick")
            }
        }
    }

    // Tour page: binds the view references, wires the click and text listeners
    // and fills the screen from the tour data when the view is created.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Display size in pixels; both height fields get the same value.
        val display = this.activity!!.windowManager.defaultDisplay
        val size = android.graphics.Point()
        display.getSize(size)
        displayHeight = size.y
        screenHeight = displayHeight
        rootView = inflater.inflate(R.layout.fragment_tour_page, container, false)
        // Cached items win over the intent; otherwise the extras are read and written back, so the
        // next creation finds them in the state.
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
            val extras = this.activity!!.intent.extras
            if (extras != null){
                currentQuery = extras.getString("SEARCH_UUID")
                arrivalCity = extras.getString("SEARCH_HOTEL_UUID")
                // Missing search ids become '0'.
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
                // A copy of the list is stored, so the later sort of tours does not reorder the
                // cached list on this path.
                sortState.items = if (tours != null) ArrayList(tours!!) else null
                sortState.checkIn = currentQuery
                sortState.checkOut = arrivalCity
            }
        }
        // firstTour becomes a copy of the first sorted tour passing the operatorsLoaded (synced)
        // and showPrices (special offer) filters. If its basePrice is 0 after the loop, tours[0]
        // is copied over it; with no tours it stays null.
        if (tours != null && tours!!.size > 0) {
            Collections.sort(tours, SortComparator(16))
            firstTour = Tour()
            for (tour in tours!!) {
                if (criteria!!.operatorsLoaded && !tour.synced) {
                    continue
                }
                if (criteria!!.showPrices && !tour.isSpecialOffer) {
                    continue
                }
                firstTour!!.copyFrom(tour)
                break
            }
            if (firstTour!!.basePrice == 0) {
                firstTour!!.copyFrom(tours!![0])
            }
        }
        // Several fields are bound to ids with other names, e.g. resultsText to bookButton,
        // bottomText to infoLayoutTop and priceText to extraNightLayout; the id, not the field
        // name, says which view a field holds.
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
        this.contentTextView = rootView.findViewById(R.id.textResults)
        val flightsContainer = rootView.findViewById<LinearLayout>(R.id.flightsContainer)
        this.mainContainer = rootView.findViewById(R.id.mainContainer)
        this.contentLayout2 = rootView.findViewById(R.id.contentLayout2)
        this.bottomContainer = rootView.findViewById(R.id.bottomContainer)
        this.priceLabel = rootView.findViewById(R.id.priceLabel)
        this.bottomTextView = rootView.findViewById(R.id.bottomTextView)
        this.arrivalText = rootView.findViewById(R.id.arrivalTextView)
        this.dayText = rootView.findViewById(R.id.returnLearnMore)
        this.airportLabel = rootView.findViewById(R.id.airportLabel)
        this.agreeTextView = rootView.findViewById(R.id.agreeTextView)
        this.emptyText = rootView.findViewById(R.id.screenOffText)
        this.contentLayout = rootView.findViewById(R.id.contentLayout)
        this.loadingLayout = rootView.findViewById(R.id.loadingLayout)
        this.loadingSpinner = rootView.findViewById(R.id.loadingSpinner)
        this.priceValueText = rootView.findViewById(R.id.priceValue)
        this.scrollView = rootView.findViewById(R.id.scrollView)
        this.container = rootView.findViewById(R.id.container)
        this.departureCityText = rootView.findViewById(R.id.departureCityTextView)
        this.monthText = rootView.findViewById(R.id.monthTextView)
        this.subtitleText = rootView.findViewById(R.id.subtitleText)
        this.contentContainer3 = rootView.findViewById(R.id.calendarLayout)
        this.mealText = rootView.findViewById(R.id.mealTextView)
        this.timeText = rootView.findViewById(R.id.timeTextView)
        this.dateContainer = rootView.findViewById(R.id.dateContainer)
        this.actionContainer = rootView.findViewById(R.id.buttonsLayout)
        this.favoriteToggle = rootView.findViewById(R.id.favoritesToggle)
        this.baggageSection = rootView.findViewById(R.id.baggageSection)
        val infoButton = rootView.findViewById<ImageView>(R.id.infoButton)
        this.tourTypeText = rootView.findViewById(R.id.tourTypeText)
        this.hotelCategoryText = rootView.findViewById(R.id.hotelCategoryText)
        this.cityNameText = rootView.findViewById(R.id.roomsLayout)
        this.titleTextView = rootView.findViewById(R.id.titleTextView)
        this.addServiceLayout = rootView.findViewById(R.id.promotionLayout)
        this.addServiceText = rootView.findViewById(R.id.promotionText)
        this.resultsText = rootView.findViewById(R.id.bookButton)
        this.emailInput = rootView.findViewById(R.id.emailField)
        this.phoneInput = rootView.findViewById(R.id.phoneField)
        this.dateLayout = rootView.findViewById(R.id.emailLayout)
        this.emailLayout = rootView.findViewById(R.id.phoneLayout)
        this.emptyLayout = rootView.findViewById(R.id.screenLayout)
        this.contentContainer = rootView.findViewById(R.id.contentContainer)
        this.buttonContainer = rootView.findViewById(R.id.bottomSheetLayout)
        this.priceText2 = rootView.findViewById(R.id.priceTextView)
        this.outboundMonthView = rootView.findViewById(R.id.flightDateTextView)
        this.dateText2 = rootView.findViewById(R.id.contactTextView)
        this.contactText = rootView.findViewById(R.id.dateTextView)
        this.nightsText = rootView.findViewById(R.id.priceInfoText)
        this.countText = rootView.findViewById(R.id.countTextView)
        this.hotelNameText = rootView.findViewById(R.id.hotelNameText)
        this.star1 = rootView.findViewById(R.id.star1)
        this.star2 = rootView.findViewById(R.id.star2)
        this.star3 = rootView.findViewById(R.id.star3)
        this.star4 = rootView.findViewById(R.id.star4)
        this.star5 = rootView.findViewById(R.id.star5)
        this.cityTextView = rootView.findViewById(R.id.cityTextView)
        this.departureDivider = rootView.findViewById(R.id.flightTimeLayout)
        this.departureArrivalText = rootView.findViewById(R.id.departureArrival)
        this.layoutSeparater = rootView.findViewById(R.id.layout_separater)
        this.bonusView = rootView.findViewById(R.id.contentLayoutTop)
        this.extraServicesText = rootView.findViewById(R.id.extraServicesText)
        this.leftLegContainer = rootView.findViewById(R.id.additionalDivider)
        this.inboundContainer = rootView.findViewById(R.id.infoLayout2Floor)
        this.rightFlightLayout = rootView.findViewById(R.id.rightFlightLayout)
        this.additionalLayout = rootView.findViewById(R.id.additionalLayout)
        this.flightNumberTextView = rootView.findViewById(R.id.flightNumberTextView)
        this.operatorText = rootView.findViewById(R.id.operatorText)
        this.warrantyText = rootView.findViewById(R.id.warrantyText)
        this.insuranceLayout = rootView.findViewById(R.id.insuranceLayout)
        this.cityContainer = rootView.findViewById(R.id.bonusText)
        this.favoritesIcon = rootView.findViewById(R.id.favoritesIcon)
        this.detailsContainer = rootView.findViewById(R.id.additionalDivider2)
        this.seasonText = rootView.findViewById(R.id.seasonText)
        this.feedbackText = rootView.findViewById(R.id.feedbackText)
        this.warnIcon = rootView.findViewById(R.id.warnIcon)
        this.privateContainer = rootView.findViewById(R.id.privateContainer)
        this.hotelInfoPanel = rootView.findViewById(R.id.departureDateTextView)
        this.nightsTextView = rootView.findViewById(R.id.detailsContainer)
        this.amenitiesText = rootView.findViewById(R.id.departureDatesTextView)
        this.mapIcon = rootView.findViewById(R.id.complexFeatures)
        this.hotelImageView = rootView.findViewById(R.id.returnDatesTextView)
        this.dateRangeText = rootView.findViewById(R.id.breakfastText)
        this.detailsIcon = rootView.findViewById(R.id.beachDistanceText)
        this.bottomText = rootView.findViewById(R.id.infoLayoutTop)
        this.priceText = rootView.findViewById(R.id.extraNightLayout)
        this.statusBarLayout = rootView.findViewById(R.id.statusBarLayout)
        this.distanceText = rootView.findViewById(R.id.commissionTextView)
        this.departureFromView = rootView.findViewById(R.id.extraNightsText)
        this.departureToView = rootView.findViewById(R.id.extraNightPriceText)
        this.departureDatesView = rootView.findViewById(R.id.cancellationLayout)
        this.returnFromView = rootView.findViewById(R.id.currencyInfoLayout)
        this.returnToView = rootView.findViewById(R.id.notesText)
        this.notesLayout = rootView.findViewById(R.id.notesLayout)
        this.bedTypeText = rootView.findViewById(R.id.callIcon2)
        this.loadingView = rootView.findViewById(R.id.roomInfo)
        val roomIcon = rootView.findViewById<LinearLayout>(R.id.roomIcon)
        val additionalDividerView4 = rootView.findViewById<LinearLayout>(R.id.additionalDivider4)
        this.tourAddonInfoLayout = rootView.findViewById(R.id.tourAddonInfoLayout)
        this.flightDetailsLayout = rootView.findViewById(R.id.flightDetailsLayout)
        this.baggageInfoText = rootView.findViewById(R.id.baggageInfoText)
        this.flightInfoLayout = rootView.findViewById(R.id.flightInfoLayout)
        this.flightTypeText = rootView.findViewById(R.id.flightTypeText)
        this.defaultInfoLayout = rootView.findViewById(R.id.defaultInfoLayout)
        this.departureCityLayout = rootView.findViewById(R.id.departureCityLayout)
        this.dateText = rootView.findViewById(R.id.baggageInfoLayout)
        this.daysTextView = rootView.findViewById(R.id.daysTextView)
        this.arrivalTimesView = rootView.findViewById(R.id.displayInfoLayout)
        this.shortInfoText = rootView.findViewById(R.id.shortInfoText)
        this.parkingText = rootView.findViewById(R.id.layoutAll)
        this.compactInfoLayout = rootView.findViewById(R.id.compactInfoLayout)
        this.currencyHeaderText = rootView.findViewById(R.id.currencyHeaderText)
        this.conditionsContainer = rootView.findViewById(R.id.conditionsContainer)
        this.termsConditionsText = rootView.findViewById(R.id.termsConditionsText)
        this.fullInfoLayout = rootView.findViewById(R.id.fullInfoLayout)
        this.agreementsLayout = rootView.findViewById(R.id.agreementsLayout)
        this.adultPriceLayout = rootView.findViewById(R.id.adultPriceLayout)
        this.cancellationText = rootView.findViewById(R.id.nightCountText)
        this.contentContainer2 = rootView.findViewById(R.id.touristCountText)
        this.maxPriceText = rootView.findViewById(R.id.maxPriceText)
        this.perPersonText = rootView.findViewById(R.id.perPersonText)
        this.discountText = rootView.findViewById(R.id.discountText)
        this.bottomText2 = rootView.findViewById(R.id.bottomText2)
        this.agreeCheckBox = rootView.findViewById(R.id.agreeCheckBox)
        this.dataAgreeCheckBox = rootView.findViewById(R.id.acceptCheckbox)
        this.smsCheckBox = rootView.findViewById(R.id.subscriptionCheckbox)
        this.commentsText = rootView.findViewById(R.id.promoLayout)
        this.acceptTextView = rootView.findViewById(R.id.acceptTextView)
        this.changeRouteContainer = rootView.findViewById(R.id.changeRouteContainer)
        this.airlineText = rootView.findViewById(R.id.airlineText)
        this.baggageText = rootView.findViewById(R.id.baggageText)
        this.checkDivider = rootView.findViewById(R.id.checkDivider)
        this.hotelPanel = rootView.findViewById(R.id.hotelPanel)
        this.insuranceDivider = rootView.findViewById(R.id.insuranceDivider)
        this.discountIcon = rootView.findViewById(R.id.discountIcon)
        this.childrenCountText = rootView.findViewById(R.id.childrenCountText)
        this.contentView2 = rootView.findViewById(R.id.contentView2)
        this.footerPanel = rootView.findViewById(R.id.footerPanel)
        this.flightContainer = rootView.findViewById(R.id.flightContainer)
        this.promotionContainer = rootView.findViewById(R.id.promotionContainer)
        this.flightInfoText = rootView.findViewById(R.id.flightInfoText)
        this.infoDivider = rootView.findViewById(R.id.infoDivider)
        this.callIcon = rootView.findViewById(R.id.callIcon)
        this.infoText = rootView.findViewById(R.id.infoText)
        this.extraPanel = rootView.findViewById(R.id.extraPanel)
        this.airportText2 = rootView.findViewById(R.id.airportText2)
        // Until the answers are in, emptyLayout is disabled; the completion steps enable it.
        emptyLayout.isEnabled = false
        contentContainer.isEnabled = true
        emptyLayout.visibility = View.GONE
        contentContainer.visibility = View.VISIBLE
        // Each clickable view gets a TourPageClickListener with its own code, 1 to 21 here; codes
        // 0 and 22 to 29 are attached by other methods of this class.
        defaultInfoLayout.setOnClickListener(TourPageClickListener(this, 1))
        rootView.findViewById<View>(R.id.learnMoreLayout).setOnClickListener(ClickHandler(9))
        departureArrivalText.setOnClickListener(TourPageClickListener(this, 2))
        rootView.findViewById<View>(R.id.traveladviserTitleText).setOnClickListener(TourPageClickListener(this, 3))
        rootView.findViewById<View>(R.id.acceptTextView).setOnClickListener(TourPageClickListener(this, 4))
        rootView.findViewById<View>(R.id.acceptArrow).setOnClickListener(TourPageClickListener(this, 5))
        rootView.findViewById<View>(R.id.arrivalCityLayout).setOnClickListener(TourPageClickListener(this, 6))
        resultsText.setOnClickListener(TourPageClickListener(this, 7))
        addServiceText.setOnClickListener(TourPageClickListener(this, 8))
        departureDivider.setOnClickListener(TourPageClickListener(this, 9))
        favoriteToggle.setOnCheckedChangeListener(TourPageCheckedListener(this, 0))
        rootView.findViewById<View>(R.id.arrivalGroupLayout).setOnClickListener(TourPageClickListener(this, 10))
        favoritesIcon.setOnClickListener(TourPageClickListener(this, 11))
        backIcon.setOnClickListener(TourPageClickListener(this, 12))
        filterIcon.setOnClickListener(TourPageClickListener(this, 13))
        iconSecond.setOnClickListener(TourPageClickListener(this, 14))
        emptyLayout.setOnClickListener(TourPageClickListener(this, 15))
        contentContainer.setOnClickListener(TourPageClickListener(this, 16))
        tourTypeText.setOnClickListener(TourPageClickListener(this, 17))
        scrollView.setScrollViewListener(TourPageScrollListener(this))
        emailInput.setOnFocusChangeListener(TourPageFocusListener(this, 0))
        phoneInput.setOnFocusChangeListener(TourPageFocusListener(this, 1))
        extraServicesText.setOnClickListener(TourPageClickListener(this, 18))
        rootView.findViewById<View>(R.id.detailsLayout).setOnClickListener(TourPageClickListener(this, 19))
        agreeCheckBox.setOnCheckedChangeListener(TourPageCheckedListener(this, 1))
        dataAgreeCheckBox.setOnCheckedChangeListener(TourPageCheckedListener(this, 2))
        conditionsContainer.setOnClickListener(TourPageClickListener(this, 20))
        fullInfoLayout.setOnClickListener(TourPageClickListener(this, 21))
        // The order matters: restartSearch needs tours and the loading views bound,
        // showFlightsDialog needs hotel and reviewsInfo for copyHotel, and populateTours draws on
        // everything bound above.
        restartSearch()
        showFlightsDialog()
        UIManager.applyFonts(rootView as ViewGroup)
        UIManager.applyFont(bottomContainer, UIManager.mainTypeface)
        emptyText.typeface = UIManager.mainTypeface
        populateTours()
        // Page data request; its answer comes back through this fragment's callbacks.
        RequestHelper.startGetRequest(this, this.activity, ApiUrls.TOUR_PAGE, false)
        phoneInput.addTextChangedListener(PhoneNumberTextWatcher(this, 2))
        emailInput.addTextChangedListener(SearchTextWatcher(this, 1))
        // The phone comes from the 'PHONE' preference; the email from 'EMAIL', else 'USER_EMAIL',
        // which the booking answer saves.
        phoneInput.setText(AbstractUntypedDecoder.getStringPref(this.activity, "PHONE"))
        val email = AbstractUntypedDecoder.getStringPref(this.activity, "EMAIL")
        if (Z1_2.J(this.activity)) {
            layoutSeparater.visibility = View.VISIBLE
        } else {
            layoutSeparater.visibility = View.GONE
        }
        if (email.isNotEmpty()) {
            emailInput.setText(email)
        } else {
            emailInput.setText(AbstractUntypedDecoder.getStringPref(this.activity, "USER_EMAIL"))
        }
        // First call with reset off, so no error styling shows before the customer acts.
        updateAgreements(false, false)
        hotelNameText.text = hotel!!.name
        if (tours != null && tours!!.size > 0) {
            // When the first tour lacks a departure date, its date is parsed from the first
            // outbound leg's startDate; a parse failure is printed and ignored.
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
        // Location line: the country name, then ', ' and resort2's name unless that is empty or
        // 'is not defined' in any case.
        var country = ""
        if (hotel!!.country != null && !TextUtils.isEmpty(hotel!!.country.name)) {
            country = hotel!!.country.name
        }
        if (hotel!!.resort2 != null && !TextUtils.isEmpty(hotel!!.resort2.resortName) && !hotel!!.resort2.resortName.equals("is not defined", ignoreCase = true)) {
            if (!TextUtils.isEmpty(country)) {
                country += ", "
            }
            country += hotel!!.resort2.resortName
        }
        tourDescription = rootView.findViewById(R.id.tourLocationText)
        tourDescription.text = country
        cityTextView.visibility = View.GONE
        // Hide the stars above the hotel's category
        when (hotel!!.rating) {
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
            // Ratings 7 and 8 keep all five stars and 9 keeps four; any value not listed,
            // including the type codes below, hides all five.
            7, 8 -> {
            }
            9 -> star5.visibility = View.INVISIBLE
            else -> {
                star5.visibility = View.INVISIBLE
                star4.visibility = View.INVISIBLE
                star3.visibility = View.INVISIBLE
                star2.visibility = View.INVISIBLE
                star1.visibility = View.INVISIBLE
            }
        }
        // Ratings 5, 6 and 10 to 22 also get a property type label; other values leave it hidden.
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
        // TourPageTask 1 runs half a second after creation.
        Handler().postDelayed(TourPageTask(this, 1), 500)
        val scale_3 = resources.displayMetrics.density
        val layout2Container = rootView.findViewById<View>(R.id.container)
        val layoutParams = layout2Container.layoutParams as RelativeLayout.LayoutParams
        var statusBarHeight2 = 0
        val resourceStatusBarHeight2 = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceStatusBarHeight2 > 0) {
            statusBarHeight2 = resources.getDimensionPixelSize(resourceStatusBarHeight2)
        }
        // Toolbar container height = status bar height + 60 dp, e.g. a 72 px status bar at density
        // 3 gives 252 px; its top padding is the status bar height, so its content sits below the
        // bar.
        layoutParams.height = (statusBarHeight2 + 60 * scale_3).toInt()
        rootView.findViewById<View>(R.id.container).layoutParams = layoutParams
        var statusBarHeight3 = 0
        val resourceStatusBarHeight3 = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceStatusBarHeight3 > 0) {
            statusBarHeight3 = resources.getDimensionPixelSize(resourceStatusBarHeight3)
        }
        rootView.findViewById<View>(R.id.container).setPadding(0, statusBarHeight3, 0, 0)
        // Registered only once, during onCreateView, which comes before STARTED as the Activity
        // Result API requires; results go to BookingResultCallback.
        if (resultLauncher == null) {
            resultLauncher = this
                    .registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), BookingResultCallback(this))
        }
        var firstTour: Tour? = null
        if (tours != null && tours!!.size > 0) {
            firstTour = tours!![0]
        }
        AnalyticsHelper.trackTourProduct(criteria, hotel, firstTour, tours, "tourproduct", this.activity)
        var tour: Tour? = null
        // tours must hold a tour here, and its city and meal and the hotel's country and resort2
        // must be non-null, or these lines throw.
        tour = tours!![0]
        val hotel = hotel
        val params: MutableMap<String, String> = HashMap()
        params["city_from"] = tour!!.city.name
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
        params["tour_product_price_from"] = "" + tour.basePrice
        AppMetrica.reportEvent("tourPageConstructorOpen", params)
        // Screen capture handling exists only on API 34 and above; onStart and onStop register and
        // unregister it.
        if (Build.VERSION.SDK_INT >= 34) {
            this.activity
            val initTask = InitTask(5)
            filterState = ScreenCaptureHandler("tourPage", initTask)
        }
        setInputHints()
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        isActive = true
        // Stops the progress timer so its task no longer fires after destruction.
        refreshTimer?.cancel()
        refreshTimer = null
    }

    override fun onPause() {
        super.onPause()
        isActive = false
    }

    override fun onResume() {
        super.onResume()
        if (!isActive) {
            isActive = true
        }
        isActive = true
    }

    // Drops the large data entries and the nested pager/fragment state from the saved bundle
    override fun onSaveInstanceState(outState: Bundle) {
        // The fragment's own data keys go first, then each ViewPager's 'android:viewpager:<id>'
        // entry.
        outState.remove("mTours")
        outState.remove("mHotel")
        outState.remove("mSelectedTour")
        outState.remove("mFirstTour")
        outState.remove("topHotelsReviewsInfo")
        outState.remove("mCriteria")
        val firstPager: View? = bottomPager
        if (firstPager != null && firstPager.id != -1) {
            outState.remove("android:viewpager:" + firstPager.id)
        }
        val secondPager: View? = pagerTop
        if (secondPager != null && secondPager.id != -1) {
            outState.remove("android:viewpager:" + secondPager.id)
        }
        // Keys are copied before removal, so the bundle is not changed while being iterated. Keys
        // starting 'android:fragments' and keys of 'f' followed by a digit go: 'f0' and 'f12' are
        // removed, 'focus' stays.
        if (childFragmentManager != null) {
            val keys = ArrayList(outState.keySet())
            for (key in keys) {
                if (key != null && (key.startsWith("android:fragments")
                            || key.startsWith("f") && key.length > 1 && Character.isDigit(key[1]))
                ) {
                    outState.remove(key)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val currentActivity = activity
        if (currentActivity != null) {
            // The window flag is added while started and cleared in onStop, so it applies only
            // while this page is visible.
            currentActivity.window.addFlags(67108864)
        }
        // Registered with the main executor; paired with the unregister in onStop, both on API 34
        // and above.
        if (Build.VERSION.SDK_INT >= 34) {
            requireActivity().registerScreenCaptureCallback(requireActivity().mainExecutor, filterState)
        }
    }

    override fun onStop() {
        super.onStop()
        val currentActivity = activity
        if (currentActivity != null) {
            currentActivity.window.clearFlags(67108864)
        }
        if (Build.VERSION.SDK_INT >= 34) {
            requireActivity().unregisterScreenCaptureCallback(filterState)
        }
    }

    /**
     * Failure handling: each URL test has its own branch, several can match one URL, and nothing
     * happens when detached.
     */
    override fun onPageLoaded(code: Int, url: String) {
        if (isAdded) {
            if (url.contains(ApiUrls.SUBMIT_DATA)) {
                isEmpty = false
                UIManager.showMessage(activity, "При отправке данных возникла ошибка. Пожалуйста, проверьте данные и повторите попытку")
            }

            // Only an answer for the address now in the field turns absent mode off.
            if (url.contains(ApiUrls.EMAIL_CHECK) && isEmailInUrl(url, emailInput.text.toString())) {
                absentMode = false
                updateAgreements(false, false)
            }

            // A failed add or remove puts the favourites toggle back to its previous state and
            // shows a toast.
            if (url.contains(ApiUrls.ADD_FAVORITE)) {
                favoriteToggle.isChecked = false
                Toast.makeText(activity, "Не удалось выполнить запрос", 0).show()
                WireFormatUtil.reportAlert(activity, "Tour", "tost", "Не удалось выполнить запрос")
            }

            if (url.contains(ApiUrls.REMOVE_FAVORITE)) {
                favoriteToggle.isChecked = true
                Toast.makeText(activity, "Не удалось выполнить запрос", 0).show()
                WireFormatUtil.reportAlert(activity, "Tour", "tost", "Не удалось выполнить запрос")
            }

            // A failed tour request ends the screen with IS_TOUR_ABSENT.
            if (url.contains(ApiUrls.TOUR_REQUEST)) {
                isEmpty = false
                finishWithAbsent()
            }

            if (url.contains(ApiUrls.TOUR_ACTUALIZE) || url.contains(ApiUrls.TOUR_RECHECK)) {
                // A failed tour still counts toward expectedResponseCount, and hasValidRoutes,
                // with its selection side effect, is only called on the last answer. Example: with
                // 3 expected, two successes then this failure reach 3; without a valid tour
                // TourPageTask 5 runs a second later.
                if (++currentPage == expectedResponseCount && !hasValidRoutes()) {
                    Handler().postDelayed(TourPageTask(this, 5), 1000L)
                }

                val identity = Uri.parse(url).getQueryParameter("identity")
                var index = 0

                // Find tour by identity, falling back to the first one
                while (true) {
                    if (index >= tours.size) {
                        index = 0
                        break
                    }
                    if (tours[index].code.equals(identity, ignoreCase = true)) {
                        break
                    }
                    index++
                }

                val originalList = ArrayList(tours)
                // Result 2 for codes 5, 404 and 410, 3 for any other code, including the 0 passed
                // for error objects.
                val result = if (code != 5 && code != 404 && code != 410) 3 else 2

                // Statistics see the list before the failed tour is removed, so the index still
                // points at it.
                sendStatistics(result, 0, 0, 0, false, index, ArrayList(), originalList)

                val tour = selectedTour
                // A failed selected tour is unselected and the page returns to list mode.
                if (tour != null && tour.code.equals(identity, ignoreCase = true)) {
                    selectedTour = null
                    updatePromotion()
                    currentCity = null
                    resetViewModel()
                    showResultsView()
                }

                var i = 0
                // Every tour with that identity goes, case-insensitively; i steps back after each
                // removal so the next element is not skipped.
                while (i < tours.size) {
                    if (tours[i].code.equals(identity, ignoreCase = true)) {
                        tours.removeAt(i)
                        i--
                    }
                    i++
                }

                // With no tour left, TourPageTask 7 runs a second later.
                if (tours.size == 0) {
                    Handler().postDelayed(TourPageTask(this, 7), 1000L)
                }

                // Completion steps, also found in onDestinationChosen: show the content, update
                // installments, report the page, enable the layouts, redraw the footer, fall back
                // to a default tour and schedule the ten-minute refresh.
                if (currentPage == expectedResponseCount && firstTour != null) {
                    contentLayout.visibility = View.VISIBLE
                    loadingLayout.visibility = View.GONE
                    updateInstallments()
                    reportPageAppear()
                    emptyLayout.isEnabled = true
                    contentContainer.isEnabled = true

                    scrollView.postDelayed(TourPageTask(this, 8), 500L)
                    updateBottomText()
                    hasValidRoutes()
                    scheduleRefresh()
                }

                // Runs on every such failure; incremental once the loading overlay is gone.
                loadViewModel(loadingLayout.visibility == View.GONE)
            }

            if (url.contains(ApiUrls.TOUR_LIST)) {
                // A failed tour list sets every tour's sortOrder to the fixed value 590.
                for (tourItem in tours) {
                    tourItem.sortOrder = 590
                }
            }
        }
    }

    // Part of the booking screen fragment that handles incoming search
    // and tour responses, routes, baggage and the follow-up notifications.
    // Members used here but declared elsewhere in the class:
    // fun hasValidRoutes(): Boolean
    // fun computeTourPrice(Tour?): Int
    // fun pickCheapestTour(): Tour?
    // fun isEmailInUrl(String, String): Boolean
    // fun showResultsView()
    // fun fillTourBundle(Int)
    // fun reportPageAppear()
    // fun sendStatistics(Int, Int, Int, Int, Boolean, Int, ArrayList<Route>?, ArrayList<Tour?>?)
    // fun refreshSelectedRoute()
    // fun updateAddServiceLayout()
    // fun updateBottomText()
    // fun applyFlagStatus(FlagSupplier, View, TextView)
    // fun updateAgreements(Boolean, Boolean)
    // fun updatePromotion()
    // fun showRouteChangedDialog(Boolean)
    // fun showNotification(String, Boolean)
    // fun finishWithAbsent()
    // fun scheduleRefresh()
    // fun loadViewModel(Boolean)
    // fun onPageLoaded(Int, String)
    override fun onDestinationChosen(response: ResponseObject?, url: String?) {
        // Detached fragments ignore answers. Several blocks below can run for one answer, in
        // order, since each tests the URL or the answer's type on its own.
        if (!isAdded) return

        // Update guest count from search result
        if (response is UniversalObject && response.guestCount > 0 && selectedTour != null) {
            // A guest count above 0 is applied to the selection and the footer recalculated.
            selectedTour!!.setGuestCount(response.guestCount)
            updateBottomText()
        }

        // Check for API error on search
        if (response is ErrorObject && url!!.contains(ApiUrls.BOOKING)) {
            // A known, unhandled booking error ends the screen as absent; any other booking error
            // takes the failure path with code 0.
            if (UrlBuilder.isKnownError(response) && !response.handled) {
                finishWithAbsent()
                return
            }
            onPageLoaded(0, url)
            return
        }

        // Update total price from UniversalObject
        if (response is UniversalObject && response.totalPrice > 0 && selectedTour != null) {
            selectedTour!!.totalPrice = response.totalPrice
            updateBottomText()
        }

        // Handle the email check
        if (url!!.contains(ApiUrls.CHECK_EMAIL) && isEmailInUrl(url, emailInput.text.toString())) {
            // url must be non-null from here on. A non-UniversalObject answer counts as not
            // absent.
            val isAbsent = if (response is UniversalObject) response.absent else false
            absentMode = isAbsent
            updateAgreements(false, isAbsent)
        }

        // Handle visa check
        if (url.contains(ApiUrls.VISA)) {
            // The visa answer is stored on the hotel's country; selectedTour, the hotel's country
            // and criteria must be set.
            val visa = response as Visa
            hotel!!.country.visa = visa
            if (visa.required && criteria!!.country != null) {
                val departureDate = UIManager.daysBetween(selectedTour!!.departureDate, Date())
                val country = criteria!!.country
                // sortIndex holds the needed days. Example: 12 days make 3 started blocks, giving
                // 12 + 6 = 18; 10 days make 2 blocks, giving 14.
                val countryValue = country.sortIndex
                // Two extra days for every started block of five days
                val countryValueAdjusted =
                    (if (countryValue % 5 != 0) countryValue / 5 + 1 else countryValue / 5) * 2 + countryValue
                // The adjusted value is written back to the criteria's country, so a later visa
                // answer adjusts the stored number again.
                country.sortIndex = countryValueAdjusted

                // departureDate here is UIManager.daysBetween of the departure and now; below the
                // needed days the error block shows the shortfall.
                if (departureDate < countryValueAdjusted) {
                    // Not enough time for visa
                    val daysRemaining = countryValueAdjusted - departureDate
                    rootView.findViewById<View>(R.id.layoutVisaSuccess).visibility = View.GONE
                    rootView.findViewById<View>(R.id.layoutVisaError).visibility = View.VISIBLE

                    var daysText = "дней"
                    // Day word: 10 to 19 take 'дней'; otherwise a last digit 1 gives 'день', 2 to
                    // 4 'дня', 0 and 5 to 9 'дней'. Examples: 21 gives 'день', 3 'дня', 15 'дней'.
                    if (daysRemaining < 10 || daysRemaining > 19) {
                        when (daysRemaining % 10) {
                            0, 5, 6, 7, 8, 9 -> {}
                            1 -> daysText = "день"
                            else -> daysText = "дня"
                        }
                    }
                    val message = java.lang.String.format(
                        "Если у туристов нет виз, рекомендуем перенести дату вылета на %d $daysText, чтобы успеть ее оформить.",
                        daysRemaining
                    )

                    rootView.findViewById<TextView>(R.id.textVisaError).text = message
                    WireFormatUtil.reportAlert(
                        activity,
                        "Tour",
                        "notification",
                        "Осталось мало времени для оформления виз. $message"
                    )
                } else if (criteria!!.city.type != 2) {
                    // Enough time: the success block shows, except when the searched city's type
                    // is 2, where the else below hides both blocks.
                    rootView.findViewById<View>(R.id.layoutVisaSuccess).visibility = View.VISIBLE
                    rootView.findViewById<View>(R.id.layoutVisaError).visibility = View.GONE
                    WireFormatUtil.reportAlert(
                        activity,
                        "Tour",
                        "notification",
                        "Для посещения этой страны необходима виза. Мы можем собрать вам документы для самостоятельной подачи в визовый центр"
                    )
                } else {
                    rootView.findViewById<View>(R.id.layoutVisaSuccess).visibility = View.GONE
                    rootView.findViewById<View>(R.id.layoutVisaError).visibility = View.GONE
                }
            }
        }

        // Handle the quota and send the booking request
        if (url.contains(ApiUrls.QUOTA)) {
            // The quota answer's title becomes operatorName, later sent as 'uuid' with the booking
            // and by getFavoriteParams; the time is kept under 'QUOTA_TIME'.
            selectedTour!!.operatorName = (response as UniversalObject).title
            AbstractUntypedDecoder.putStringPref(activity, "QUOTA_TIME", "" + System.currentTimeMillis())

            val operatorName = selectedTour!!.operatorName

            // A missing package gives 0, and the version fields are then left out.
            val versionCode = try {
                activity!!.packageManager.getPackageInfo(activity!!.packageName, 0).versionCode
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                0
            }

            // Build customer data
            val bookingUrl = StringBuilder()
            bookingUrl.append("customer[email]=").append(URLEncoder.encode(emailInput.text.toString()))
                .append("&customer[name]=").append(URLEncoder.encode(phoneInput.text.toString()))
                .append("&customer[phone]=").append(URLEncoder.encode(phoneInput.text.toString()))
                .append("&customer[customerApp][type]=android")

            if (!TextUtils.isEmpty(operatorName)) {
                bookingUrl.append("&uuid=").append(operatorName)
            }
            bookingUrl.append("&customer[customerApp][token]=")
                .append(AbstractUntypedDecoder.getStringPref(activity, "REGISTRATION_ID"))

            if (versionCode != 0) {
                bookingUrl.append("&customer[customerApp][version]=").append(versionCode)
            }
            bookingUrl.append("&paymentType=1")

            // Build route data if available
            if (selectedTour!!.routeIndex >= 0 && selectedTour!!.routeCount > selectedTour!!.routeIndex) {
                // Route fields are added only when routeIndex points into the routes. Each leg
                // sends its legId and the id of its first tariff, so every leg needs at least one
                // tariff.
                val route = selectedTour!!.routes[selectedTour!!.routeIndex] as Route
                var routeUrl = "&currentRoute[routeId]=" + route.title

                // Add inbound legs
                for (i in route.inboundLegs.indices) {
                    routeUrl += "&currentRoute[back][$i][legId]="
                    routeUrl += route.inboundLegs[i].legId
                    routeUrl += "&currentRoute[back][$i][tariffId]="
                    routeUrl += route.inboundLegs[i].tariffs[0].tariffId
                }

                // Add outbound legs
                for (i in route.outboundLegs.indices) {
                    routeUrl += "&currentRoute[there][$i][legId]="
                    routeUrl += route.outboundLegs[i].legId
                    routeUrl += "&currentRoute[there][$i][tariffId]="
                    routeUrl += route.outboundLegs[i].tariffs[0].tariffId
                }

                // mainRouteId is appended only while currentCity has text.
                bookingUrl.append(
                    if (!TextUtils.isEmpty(currentCity)) "$routeUrl&currentRoute[mainRouteId]=$currentCity" else routeUrl
                )
            }

            // Add user agreements
            bookingUrl.append("&agreedWithPolicy=").append(smsCheckBox.isChecked || absentMode)
                .append("&customerDocument[email]=").append(URLEncoder.encode(emailInput.text.toString()))
                .append("&customerDocument[phone]=").append(URLEncoder.encode(phoneInput.text.toString()))
                .append("&customerDocument[customerApp][type]=android")
                .append("&customerDocument[customerApp][token]=")
                .append(AbstractUntypedDecoder.getStringPref(activity, "REGISTRATION_ID"))

            // The version is left out again when it is 0. The agreedWithPolicy value appended
            // above is true when the SMS box is ticked or absent mode is on.
            if (versionCode != 0) {
                bookingUrl.append("&customerDocument[customerApp][version]=").append(versionCode)
            }

            bookingUrl.append("&customerDocument[type]=CustomerForeignPassport")
                .append("&advertId=").append(UIManager.getAdvertId(activity))
                .append("&androidId=").append(UIManager.getAndroidId(activity))

            // Signed POST to BOOKING; its answer comes back through the BOOKING block below, or
            // the error block at the top.
            RequestHelper.startSignedPost(
                activity, this,
                ApiUrls.BOOKING,
                bookingUrl.toString(),
                true
            )

            // Fallback for resort name if not set
            val tourCriteria = criteria
            // An empty hotel resort name is filled from the criteria's first resort when their ids
            // match.
            if (TextUtils.isEmpty(hotel!!.resort.resortName) && tourCriteria != null && tourCriteria.departureCities.size > 0
                && (tourCriteria.departureCities[0] as Resort).resortId == hotel!!.resort.resortId) {
                hotel!!.resort.resortName = (tourCriteria.departureCities[0] as Resort).resortName
            }

            AnalyticsHelper.logCheckout(activity, hotel, selectedTour)
        }

        // Handle booking completion
        if (url.contains(ApiUrls.BOOKING)) {
            val result = response as UniversalObject
            // Both hint and label must have text before they are stored and the email popup flag
            // and 'USER_EMAIL' preference are set.
            if (!TextUtils.isEmpty(result.hint) && !TextUtils.isEmpty(result.label)) {
                Z1_2.W(activity, result.hint)
                Z1_2.V(activity, result.label)
                AnalyticsHelper.trackAgreement(activity, smsCheckBox.isChecked)
                AbstractUntypedDecoder.putBooleanPref(activity, "IS_NEED_SHOW_EMAIL_POPUP", true)
                AbstractUntypedDecoder.putStringPref(activity, "USER_EMAIL", Z1_2.H(activity))
            }

            MediaHelper.dismissFragment(activity)

            // Handle upsell types
            val upsellTypes = ArrayList<Any>()

            // Upsell list: the flight specification item when refundable, and copies of selected
            // baggage labelled with the first outbound or inbound leg's displayName, so a side
            // with selected baggage needs at least one leg.
            if (selectedTour!!.refundable) {
                upsellTypes.add(FlightSpecificationSpec())
            }

            val route = selectedTour!!.routes[selectedTour!!.routeIndex] as Route
            var checkedBaggage: ExtraBaggage? = null
            val tourCheckedBaggage = selectedTour!!.checkedBaggage
            if (tourCheckedBaggage != null && tourCheckedBaggage.selected) {
                checkedBaggage = tourCheckedBaggage.copy()
                checkedBaggage.note = route.outboundLegs[0].displayName
            }

            var handBaggage: ExtraBaggage? = null
            val tourHandBaggage = selectedTour!!.handBaggage
            if (tourHandBaggage != null && tourHandBaggage.selected) {
                handBaggage = tourHandBaggage.copy()
                handBaggage.note = route.inboundLegs[0].displayName
            }

            if (checkedBaggage != null || handBaggage != null) {
                upsellTypes.add(AdditionalBaggageSpec(checkedBaggage, handBaggage))
            }

            // Dispatch upsell processing
            val baggageLoader = UpsellPresenter(
                AppRepository(
                    ActionHandler(AbstractEncoder.createService(Converter::class.java) as Converter)
                )
            )

            // The job runs in the presenter's scope on the main dispatcher with operatorName and
            // the upsell list; the two CheckoutRunnable codes are the callbacks it receives.
            CoroutineLauncher.launch(
                baggageLoader.scope as TaskScope, MainThread.dispatcher, null,
                DispatchEventJob(baggageLoader, selectedTour!!.operatorName, upsellTypes,
                    CheckoutRunnable(this, 0),
                    CheckoutRunnable(this, 1),
                    null),
                2
            )
        }

        // Handle tour results
        if (url.contains(ApiUrls.TOUR) || url.contains(ApiUrls.TOUR_ROUTES)) {
            // Only a Tour answer is merged; anything else takes the failure path with code 0.
            if (response is Tour) {
                // Validate hotel match
                val tour = response as Tour
                val tourRoutes = tour.routes
                // An answer for another hotel id is treated as a 404 failure for this URL and
                // processing stops.
                if (tour.hotelOrNew != null && tour.hotelOrNew.hotelId > 0 && tour.hotelOrNew.hotelId != hotel!!.hotelId) {
                    onPageLoaded(404, url)
                    return
                }

                // Counts toward expectedResponseCount even when the code matches no tour.
                currentPage++
                val existingIndex = tours.indexOfFirst { it.code.equals(tour.code, ignoreCase = true) }.coerceAtLeast(0)
                // indexOfFirst gives -1 for an unknown code, raised to 0, so such an answer
                // overwrites tours[0]. The old price, margin and valid flag are kept first for the
                // statistics.
                val oldBasePrice = tours[existingIndex].basePrice
                val oldServiceFee = tours[existingIndex].totalMargin
                val oldValid = tours[existingIndex].valid

                // Update tour data
                tours[existingIndex].apply {
                    // Fields are copied from the answer onto the existing tour object, so anything
                    // holding that same object sees the new values.
                    basePrice = tour.basePrice
                    disableWithFee(tour.serviceFee)
                    valid = tour.valid
                    checked = tour.checked
                    cabinClass = tour.cabinClass
                    routes = tourRoutes
                    regionCode = tour.regionCode
                    serviceClass = tour.serviceClass
                    meal = tour.getMeal()
                    number = tour.getNumber()
                    duration = tour.duration
                    activeDuration = tour.getActiveDuration()
                    adultCount = tour.adultCount
                    childCount = tour.childCount
                    infantCount = tour.infantCount
                    passengerTypes = tour.getPassengerTypes()
                    departureCity = tour.departureCity
                }

                if (tour.operatorOrNew != null) {
                    tours[existingIndex].operator = tour.operatorOrNew
                }
                if ((tour.passengerTypes ?: ArrayList<Any>()).size > 0) {
                    tours[existingIndex].passengerTypes = tour.getPassengerTypes()
                }
                if (tour.getPriceList() != null) {
                    tours[existingIndex].priceList = tour.getPriceList()
                }
                // rank takes nonNegativeRank; passengerLimit is only updated when the answer's is
                // non-zero.
                tours[existingIndex].rank = tour.nonNegativeRank
                if (tour.passengerLimit != 0) {
                    tours[existingIndex].passengerLimit = tour.passengerLimit
                }

                // Statistics go out with result 1 and the old values, before the routes are
                // reconciled.
                sendStatistics(1, 1, oldBasePrice, oldServiceFee, oldValid, existingIndex, tourRoutes, ArrayList<Tour?>(tours))

                // Handle route changes
                if (selectedTour != null && tours[existingIndex].code.equals(selectedTour!!.code, ignoreCase = true)) {
                    if (!TextUtils.isEmpty(tours[existingIndex].fromPlace)) {
                        if (tourRoutes.size < tours[existingIndex].routeIndex + 1 || !(tourRoutes[tours[existingIndex].routeIndex] as Route).routeKey.equals(tours[existingIndex].fromPlace, ignoreCase = true)) {
                            var newRouteIndex = -1
                            for (i in 0 until tours[existingIndex].routeCount) {
                                if ((tourRoutes[i] as Route).routeKey.equals(tours[existingIndex].fromPlace, ignoreCase = true)) {
                                    newRouteIndex = i
                                    break
                                }
                            }

                            if (newRouteIndex >= 0) {
                                tours[existingIndex].selectRoute(newRouteIndex)
                                if (selectedTour != null && selectedTour!!.code.equals(tours[existingIndex].code, ignoreCase = true)) {
                                    val newRoute = selectedTour!!.routes[selectedTour!!.routeIndex] as Route
                                    var routeChanged = false

                                    // The stored route counts as changed only when it had legs
                                    // both ways: different leg counts, or any leg pair where both
                                    // have dates but startDate or startTime differ,
                                    // case-insensitively.
                                    if (selectedRoute != null && selectedRoute!!.outboundLegs.size > 0 && selectedRoute!!.inboundLegs.size > 0) {
                                        if (newRoute.outboundLegs.size != selectedRoute!!.outboundLegs.size ||
                                            newRoute.inboundLegs.size != selectedRoute!!.inboundLegs.size) {
                                            routeChanged = true
                                        } else {
                                            for (i in 0 until selectedRoute!!.outboundLegs.size) {
                                                if (!selectedRoute!!.outboundLegs[i].isDateMissing && !newRoute.outboundLegs[i].isDateMissing) {
                                                    if (!selectedRoute!!.outboundLegs[i].startDate.equals(newRoute.outboundLegs[i].startDate, ignoreCase = true) ||
                                                        !selectedRoute!!.outboundLegs[i].startTime.equals(newRoute.outboundLegs[i].startTime, ignoreCase = true)) {
                                                        routeChanged = true
                                                        break
                                                    }
                                                }
                                            }
                                            if (!routeChanged) {
                                                for (i in 0 until selectedRoute!!.inboundLegs.size) {
                                                    if (!selectedRoute!!.inboundLegs[i].isDateMissing && !newRoute.inboundLegs[i].isDateMissing) {
                                                        if (!selectedRoute!!.inboundLegs[i].startDate.equals(newRoute.inboundLegs[i].startDate, ignoreCase = true) ||
                                                            !selectedRoute!!.inboundLegs[i].startTime.equals(newRoute.inboundLegs[i].startTime, ignoreCase = true)) {
                                                            routeChanged = true
                                                            break
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    // A changed route drops the selection and opens the
                                    // route-changed dialog without absent mode.
                                    if (routeChanged) {
                                        if (selectedTour != null && selectedTour!!.code.equals(tours[existingIndex].code, ignoreCase = true)) {
                                            selectedTour = null
                                            updatePromotion()
                                            showResultsView()
                                        }
                                        showRouteChangedDialog(false)
                                    }
                                }
                            } else {
                                // No route with the stored key: fall back to the main route or the first one
                                var cityRouteIndex = -1
                                for (i in tourRoutes.indices) {
                                    if ((tourRoutes[i] as Route).title.equals(currentCity, ignoreCase = true)) {
                                        cityRouteIndex = i
                                        break
                                    }
                                }

                                // With no match by key or by main-route title, route 0 and its key
                                // are taken, null without routes, and the dialog opens in absent
                                // mode; a title match selects that route and shows a message
                                // instead.
                                if (cityRouteIndex == -1) {
                                    currentCity = null
                                    tours[existingIndex].selectRoute(0)
                                    if (!tourRoutes.isEmpty()) {
                                        tours[existingIndex].fromPlace = (tourRoutes[0] as Route).routeKey
                                    } else {
                                        tours[existingIndex].fromPlace = null
                                    }
                                    showRouteChangedDialog(true)
                                } else {
                                    tours[existingIndex].selectRoute(cityRouteIndex)
                                    currentCity = null
                                    UIManager.showMessage(rootView, "Выбранный тариф недоступен. Выберите новый тариф")
                                }
                            }
                        }
                    }
                }

                // Ensure route is selected
                tours[existingIndex].selectRoute(tours[existingIndex].routeIndex)
                // fromPlace then follows the route at the current index.
                if (tours[existingIndex].routeCount > tours[existingIndex].routeIndex) {
                    val route = tourRoutes[tours[existingIndex].routeIndex] as Route
                    tours[existingIndex].fromPlace = route.routeKey

                    // Baggage is kept when the route's offer has the same title, in any case, and
                    // the same count; otherwise, including when either is null, the route's offer
                    // replaces it.
                    if (route.baggageOutbound != null && tours[existingIndex].checkedBaggage != null && route.baggageOutbound.title.equals(tours[existingIndex].checkedBaggage.title, ignoreCase = true) && route.baggageOutbound.count == tours[existingIndex].checkedBaggage.count) {
                        // Baggage unchanged
                    } else {
                        tours[existingIndex].checkedBaggage = route.baggageOutbound
                    }

                    if (route.baggageInbound != null && tours[existingIndex].handBaggage != null && route.baggageInbound.title.equals(tours[existingIndex].handBaggage.title, ignoreCase = true) && route.baggageInbound.count == tours[existingIndex].handBaggage.count) {
                        // Baggage unchanged
                    } else {
                        tours[existingIndex].handBaggage = route.baggageInbound
                    }
                } else {
                    // An index past the routes clears both baggage choices.
                    tours[existingIndex].checkedBaggage = null
                    tours[existingIndex].handBaggage = null
                }

                // Recalculate guest count
                tours[existingIndex].setGuestCount(tours[existingIndex].basePrice + tours[existingIndex].totalMargin)

                // Try to update selected route
                try {
                    // Redrawn when nothing is selected or the answer is for the selected tour.
                    if (selectedTour == null || selectedTour!!.code.equals(tour.code, ignoreCase = true)) {
                        refreshSelectedRoute()
                    }
                } catch (e: ParseException) {
                    e.printStackTrace()
                }

                // Sort and report price changes once all results are loaded
                if (currentPage == expectedResponseCount && firstTour != null) {
                    // Runs once the last answer is in, and only with a firstTour baseline.
                    Collections.sort(tours, SortComparator(16))

                    // Handle price change notifications
                    if (pendingRequests == 0) {
                        // Without a snapshot the cheapest tour is compared with firstTour. If no
                        // tour passes the filters, searchStarted and operatorsLoaded are cleared
                        // on the shared criteria and the pick is repeated under showPrices alone.
                        var cheapestTour = pickCheapestTour()
                        if (cheapestTour == null) {
                            criteria!!.operatorsLoaded = false
                            criteria!!.searchStarted = false
                            cheapestTour = pickCheapestTour()
                        }

                        val cheapestPrice = computeTourPrice(cheapestTour)
                        // The merged answer stands in when it landed at index 0.
                        val tourWithCheapestPrice = if (existingIndex == 0) tour else cheapestTour
                        val priceDiff = cheapestPrice - firstTour!!.fullPrice

                        // Changes within 200 either way stay silent. Example with firstTour base
                        // 98000, margin 2000 and fullPrice 100000: a cheapest price of 100500
                        // gives 'raised by 500'; 99500 gives 99500 - 98000 - 2000 = -500, so
                        // 'reduced by 500'.
                        if (priceDiff > 200) {
                            // The fuel charge text needs a gap above 200 to the tour's base price,
                            // no margin on firstTour and an unchanged base price.
                            if (cheapestPrice - tourWithCheapestPrice!!.basePrice > 200 && firstTour!!.totalMargin == 0 && tourWithCheapestPrice.basePrice == firstTour!!.basePrice) {
                                showNotification("Туроператор добавил\nтопливный сбор ${cheapestPrice - tourWithCheapestPrice.basePrice} рублей.", true)
                            } else {
                                showNotification("Туроператор поднял цену на ${cheapestPrice - firstTour!!.fullPrice} рублей.", true)
                            }
                        } else if (cheapestPrice != 0 && cheapestPrice - firstTour!!.basePrice - firstTour!!.totalMargin < -200) {
                            showNotification("Отличная новость:\nТуроператор уменьшил цену на  ${Math.abs(cheapestPrice - firstTour!!.basePrice - firstTour!!.totalMargin)} рублей.", false)
                        }
                    } else {
                        // Compare with the price stored before the refresh
                        if (selectedTour != null) {
                            // The snapshot is base plus margin saved by restartSearch: 60000 +
                            // 1500 = 61500 against a fullPrice of 62000 gives 'raised by 500'.
                            val currentFullPrice = selectedTour!!.fullPrice
                            val priceChange = currentFullPrice - (pendingRequests + completedRequests)
                            if (priceChange > 200) {
                                showNotification("Туроператор поднял цену на ${selectedTour!!.fullPrice - (pendingRequests + completedRequests)} рублей.", true)
                            } else if (selectedTour!!.fullPrice - (pendingRequests + completedRequests) < -200) {
                                showNotification("Отличная новость:\nТуроператор уменьшил цену на  ${Math.abs(selectedTour!!.fullPrice - (pendingRequests + completedRequests))} рублей.", false)
                            }
                        }
                    }

                    contentLayout.visibility = View.VISIBLE
                    loadingLayout.visibility = View.GONE
                    updateInstallments()
                    reportPageAppear()
                    emptyLayout.isEnabled = true
                    contentContainer.isEnabled = true

                    // This path posts scroll task 2, where onPageLoaded's completion posts task 8.
                    scrollView.postDelayed(TourPageTask(this, 2), 500L)

                    // Auto-select first tour if no tour has routes and no tour selected
                    if (tour.routeCount == 0) {
                        // When this answer has no routes and no tour has any, the first tour is
                        // selected as a fallback.
                        var hasRoute = false
                        for (i in tours.indices) {
                            if (tours[i].routeCount != 0) {
                                hasRoute = true
                                break
                            }
                        }
                        if (!hasRoute && selectedTour == null) {
                            selectedTour = tours[0]
                            updatePromotion()
                            applyFlagStatus(loadState, contentContainer2, commentsText)
                        }
                    }

                    // hasValidRoutes may still replace the selection with the first tour.
                    updateBottomText()
                    hasValidRoutes()
                    scheduleRefresh()
                    try {
                        refreshSelectedRoute()
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                }

                // Fill bundle unless already filled
                if (!bundleFilled) {
                    fillTourBundle(existingIndex)
                }

                // Show appropriate loading state
                loadViewModel(loadingLayout.visibility == View.GONE)
            } else {
                onPageLoaded(0, url)
            }
        }

        // Apply the sort order to every tour
        if (url.contains(ApiUrls.SORT_ORDER)) {
            // The answer must be a UniversalObject; its count becomes every tour's sortOrder
            // before the footer is redrawn.
            for (i in tours.indices) {
                tours[i].sortOrder = (response as UniversalObject).count
            }
            updateBottomText()
        }
    }

    override fun onFiltersUpdated(tag: String?, items: ArrayList<*>?) {}

    fun restartSearch() {
        // An open flights dialog is closed with state loss allowed.
        if (activity!!.supportFragmentManager != null) {
            val fragment = activity!!.supportFragmentManager.findFragmentByTag("flightsDialog")
            if (fragment != null) {
                (fragment as DialogFragment).dismissAllowingStateLoss()
            }
        }

        // A new group id and both timestamps mark the start of this refresh; sendStatistics
        // measures from lastUpdateTime.
        groupId = UUID.randomUUID().toString()
        searchStartTime = System.currentTimeMillis()
        lastUpdateTime = System.currentTimeMillis()
        System.currentTimeMillis()

        contentLayout.visibility = View.GONE
        priceValueText.text = "Уточняем детали перелета"
        // TourPageTask 9 and 10 fire at 10 and 20 seconds.
        Handler().postDelayed(TourPageTask(this, 9), 10000L)
        Handler().postDelayed(TourPageTask(this, 10), 20000L)
        loadingLayout.visibility = View.VISIBLE
        loadingSpinner.animate()

        emptyLayout.isEnabled = false
        contentContainer.isEnabled = true

        // One answer is expected per tour; the answer counter and stored route restart.
        expectedResponseCount = tours.size
        currentPage = 0
        selectedRoute = null
        pendingRequests = 0
        completedRequests = 0

        // Price snapshot: basePrice goes into pendingRequests and totalMargin into
        // completedRequests; both stay 0 without a selection.
        selectedTour?.let {
            pendingRequests = it.basePrice
            completedRequests = it.totalMargin
        }

        // The stored route is found by its fromPlace key, so a later answer can be compared with
        // it leg by leg.
        if (selectedTour != null && !TextUtils.isEmpty(selectedTour!!.fromPlace)) {
            val routes = selectedTour!!.routes
            for (i in routes.indices) {
                val route = routes[i] as Route
                if (route.routeKey.equals(selectedTour!!.fromPlace, ignoreCase = true)) {
                    selectedRoute = route
                    break
                }
            }
        }

        // Without an activity the counters are reset but no request goes out.
        if (activity == null) return

        // Each tour's routes are emptied before its request. The code is URL-encoded both in the
        // path and as the identity parameter, which onPageLoaded reads back to find the tour.
        for (i in tours.indices) {
            tours[i].routes = ArrayList()
            RequestHelper.startFragmentRequest(
                this,
                activity,
                "${ApiUrls.TOUR_ROUTES}${URLEncoder.encode(tours[i].code)}?key=YOUR_API_KEY&identity=${URLEncoder.encode(tours[i].code)}"
            )
        }

        // The flights model is refreshed at once with loadIncremental false.
        loadViewModel(false)
    }

    companion object {
        /**
         * Parses the first leg's startDate with the given format; null for a null or empty list, a
         * null leg, an empty date or any exception.
         */
        @JvmStatic
        fun parseFirstLegDate(legs: ArrayList<Leg>?, format: SimpleDateFormat): Date? {
            try {
                if (legs == null || legs.isEmpty()) return null
                val leg = legs[0]
                if (leg == null || leg.startDate == null || leg.startDate.isEmpty()) return null
                return format.parse(leg.startDate)
            } catch (e: Exception) {
                return null
            }
        }

        /**
         * Keeps each digit character of text in order, building the result through UiHelpers and
         * CharAppender with that character's index; non-digits are skipped.
         */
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

        /**
         * A ListenerClickSpan covering the whole text carries the given listener.
         */
        @JvmStatic
        fun makeClickableSpan(
            text: String,
            onClickListener: View.OnClickListener?
        ): SpannableString {
            val spannableString = SpannableString(text)
            val clickSpan = ListenerClickSpan(6)
            clickSpan.listener = onClickListener
            spannableString.setSpan(clickSpan, 0, text.length, 17)
            return spannableString
        }

        /**
         * Normal look for a field: one stroke colour for focused and unfocused, helper text
         * cleared, and one hint colour for all four listed states.
         */
        @JvmStatic
        fun resetInputStyle(textInputLayout: TextInputLayout) {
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
            textInputLayout.helperText = null
            textInputLayout.setHelperTextColor(ColorStateList.valueOf(-0x655b4e))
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

        /**
         * Error look: stroke, helper text and hint all take one colour and the message becomes the
         * helper text; resetInputStyle undoes it.
         */
        @JvmStatic
        fun showError(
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

        /**
         * The formatted date is split on spaces into at most three parts, so the format must yield
         * three; with 'd MMMM yyyy' they are day, month name and year. calendar field 7 minus one
         * picks the transform entry shown after the month.
         */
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
            val factory = format.format(date).split(" ", limit = 3)
            val dayIndex = calendar[7] - 1
            day.setText(factory[0])
            TextHelpers.appendAndSetText(StringBuilder().append(factory[1]).append(", "), transform[dayIndex], month)
            leftRoomOffer.setText(factory[2])
        }

        /**
         * Adds GuaranteeFragment with the delivery mode under 'TYPE', container id 0 and
         * cancelable, committed with state loss allowed; it returns without an activity.
         */
        @JvmStatic
        fun showConfirmationDialog(dialogListener: TourPageFragment, type: DeliveryMode) {
            val guaranteeFragment = GuaranteeFragment()
            val bundle = Bundle()
            bundle.putSerializable("TYPE", type)
            guaranteeFragment.arguments = bundle
            val activity = dialogListener.activity
            if (activity == null || activity.supportFragmentManager == null) return
            val beginTransaction = activity.supportFragmentManager.beginTransaction()
            beginTransaction.add(
                0,
                guaranteeFragment,
                "tourConfirmationDialog",
            )
            guaranteeFragment.isCancelable = true
            beginTransaction.commitAllowingStateLoss()
        }
    }
}
