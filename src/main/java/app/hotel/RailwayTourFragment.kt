/*
 * Shows one railway tour package for a hotel and lets the customer pick trains, transfers and an
 * extra service before booking. onCreateView reads the hotel, search criteria and tour list from
 * the activity intent, binds the views and calls startActualization, which requests fresh details
 * for every tour. Each reply lands in onDestinationChosen, or in onPageLoaded when it yields no
 * usable result, and both count toward requestedTourCount before the loading panel gives way to
 * content. updateTourInfo, updateRouteInfo, updateTransfers and updatePrice redraw the page from
 * selectedTour and tours, which the handlers change in place, so they are re-run after every
 * change. A RESERVE reply is chained into a signed CREATE_ORDER post, whose reply opens
 * RailwayCheckoutActivity.
 */
package app.hotel

import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Point
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import android.widget.ToggleButton
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.internal.measurement.Z1_2
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.wang.avi.AVLoadingIndicatorView
import io.appmetrica.analytics.AppMetrica
import java.net.MalformedURLException
import java.net.URL
import java.net.URLEncoder
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Timer
import java.util.UUID
import java.util.regex.Pattern
import app.util7.WireFormatUtil
import app.advert.ApiUrls
import app.base.FilterCallback
import app.base.FragmentCallback
import app.base.ResponseObject
import app.base.SearchCallback
import app.booking.CommonUtils
import app.checkout2.PhoneNumberTextWatcher
import app.collections.ListUtils
import app.common.builders.UiHelpers
import app.compat.CompatUtils
import app.criteria.CriteriaOptions
import app.dialogs.ChangedDataDialog
import app.dialogs.ListenerClickSpan
import app.dialogs.TransferDetailsDialog
import app.hotel.state.SearchFilters
import auth.ClickHandler as SimpleClickListener
import app.messaging.DeliveryMode
import app.parsing.RequestHelper
import app.parsing.TourJsonParser
import app.prefs.AbstractUntypedDecoder
import app.destinations.PushHostProvider
import app.filter3.TicketFilterDialog
import app.search.FlagSupplier
import app.storage.DatabaseUtils
import app.strings.StringUtils
import app.mapping.CharAppender
import app.textviews.TextBuilders
import app.tours.ProgressTickTask
import app.ui.support.AnalyticsHelper
import app.urls.UrlBuilder
import app.utils.AppUtils
import ru.zalrorio.app.dataclasses.Country
import ru.zalrorio.app.dataclasses.ErrorObject
import ru.zalrorio.app.dataclasses.FirstPayementDefinition
import ru.zalrorio.app.dataclasses.Hotel
import ru.zalrorio.app.dataclasses.Invoice
import ru.zalrorio.app.dataclasses.Leg
import ru.zalrorio.app.dataclasses.Resort
import ru.zalrorio.app.dataclasses.Route
import ru.zalrorio.app.dataclasses.Tariff
import ru.zalrorio.app.dataclasses.Tour
import ru.zalrorio.app.dataclasses.TourCriteria
import ru.zalrorio.app.dataclasses.Transfer
import ru.zalrorio.app.dataclasses.UniversalObject
import ru.zalrorio.app.dataclasses.Visa
import ru.zalrorio.app.managers.UIManager
import ru.zalrorio.app.modules.checkout.activities.RailwayCheckoutActivity
import ru.zalrorio.app.widgets.ScrollViewExt

class RailwayTourFragment : Fragment(), SearchCallback, FragmentCallback, FilterCallback {
    lateinit var discountLabelView: TextView
    lateinit var authorizedView: View
    lateinit var discountAmountView: TextView
    @JvmField
    var resultLauncher: ActivityResultLauncher<Intent>? = null
    lateinit var priceDeltaView: TextView
    lateinit var countryInfoView: View
    lateinit var serviceFeeView: TextView
    /**
     * Counts tour-detail replies of both kinds: onDestinationChosen increments it for a parsed
     * Tour and onPageLoaded for a reply without one. When it equals requestedTourCount the content
     * panel replaces the loading panel, the booking panels are enabled and, in the success
     * handler, the price-change notice is checked.
     */
    var loadedTourCount = 0
    /**
     * Set to tours.size in startActualization, at the same moment loadedTourCount is reset to 0,
     * so the two counters describe the same batch of requests. Example: three tours give three
     * requests, and the page opens on the third reply whichever handler receives it.
     */
    var requestedTourCount = 0
    lateinit var transferSumView: TextView
    lateinit var totalPriceView: TextView
    lateinit var tourDetailsBlock: View
    lateinit var bookButtonLabel: TextView
    lateinit var phoneLayout: TextInputLayout
    lateinit var tourOptionsBlock: View
    lateinit var loadingPanel: RelativeLayout
    lateinit var phoneField: TextInputEditText
    lateinit var operatorLogo: ImageView
    lateinit var contentPanel: RelativeLayout
    lateinit var termsText: TextView
    lateinit var summaryRowTop: View
    lateinit var loadingIndicator: AVLoadingIndicatorView
    lateinit var personalDataText: TextView
    lateinit var tourNoteView: View
    @JvmField
    var hotel: Hotel? = null
    lateinit var marketingText: TextView
    lateinit var summaryRowMiddle: View
    @JvmField
    var tourCriteria: TourCriteria? = null
    lateinit var marketingGivenText: TextView
    lateinit var insuranceLabel: TextView
    @JvmField
    var tours: ArrayList<Tour>? = null
    lateinit var termsCheckBox: CheckBox
    lateinit var insuranceIcon: ImageView
    @JvmField
    var selectedTour: Tour? = null
    lateinit var personalDataCheckBox: CheckBox
    lateinit var summaryRowBottom: View
    /**
     * A copy of the first tour as it came in the intent, taken before any refresh. The
     * price-change notice in onDestinationChosen measures against it. Both reply handlers reveal
     * the content panel only while it is non-null, and it is only set when the intent carries at
     * least one tour.
     */
    var initialTour: Tour? = null
    lateinit var marketingCheckBox: CheckBox
    lateinit var guaranteedBadge: View
    lateinit var discountView: TextView
    @JvmField
    var prepayInfo: FirstPayementDefinition? = null
    lateinit var nightsView: TextView
    @JvmField
    var invoice: Invoice? = null
    /**
     * The prepay list from the tour returned by the ticket dialog, passed to checkout as
     * PREPAY_INFO_ARRAY. An absent list leaves the previous value in place.
     */
    @JvmField
    var prepayInfoArray: ArrayList<*>? = null
    lateinit var transferTypeView: TextView
    lateinit var scrollView: ScrollViewExt
    lateinit var filledPanel: RelativeLayout
    lateinit var transferIcon: ImageView
    lateinit var headerPanel: RelativeLayout
    lateinit var emptyPanel: RelativeLayout
    lateinit var prepayPercentView: TextView
    @JvmField
    var pagerAdapter: PhotoPagerAdapter? = null
    lateinit var bottomBarView: View
    lateinit var routePriceView: TextView
    /**
     * Recreated on every updateTourInfo call and scheduled with ProgressTickTask every 2000 ms
     * after a 2000 ms delay. The previous timer is cancelled first, and onDestroy cancels the
     * current one and nulls it.
     */
    @JvmField
    var timer: Timer? = null
    lateinit var hotelNameView: TextView
    lateinit var routePriceButton: View
    lateinit var starOne: ImageView
    lateinit var departureCityView: TextView
    lateinit var checkToggle: ToggleButton
    lateinit var starTwo: ImageView
    lateinit var departureDateView: TextView
    lateinit var bonusPanel: RelativeLayout
    lateinit var starThree: ImageView
    lateinit var arrivalCityView: TextView
    lateinit var addServiceButton: TextView
    lateinit var starFour: ImageView
    lateinit var arrivalDateView: TextView
    lateinit var emptyRouteAction: TextView
    lateinit var starFive: ImageView
    lateinit var returnDepartureCityView: TextView
    lateinit var rootView: View
    lateinit var emptyRouteText: TextView
    lateinit var routeLegsPanel: RelativeLayout
    lateinit var returnDepartureDateView: TextView
    lateinit var photoPager: ViewPager
    lateinit var loadingTextView: TextView
    lateinit var bookButtonView: TextView
    lateinit var returnArrivalCityView: TextView
    lateinit var tourPager: ViewPager
    /**
     * Carriage type shared by all outbound legs of the current route, as worked out in
     * updateRouteInfo: -1 when no leg has a positive type, 0 when the positive types differ,
     * otherwise that type.
     */
    var commonLegType = 0
    lateinit var extraFeeLabelView: TextView
    lateinit var returnArrivalDateView: TextView
    lateinit var firstActionIcon: ImageView
    lateinit var emailLayout: TextInputLayout
    lateinit var thereDepartureTimeView: TextView
    lateinit var secondActionIcon: ImageView
    lateinit var emailField: TextInputEditText
    @JvmField
    var screenHeight = 0
    lateinit var thereArrivalTimeView: TextView
    lateinit var thirdActionIcon: ImageView
    lateinit var notificationPanel: RelativeLayout
    lateinit var backDepartureTimeView: TextView
    lateinit var tourTitleView: TextView
    lateinit var notificationText: TextView
    lateinit var backArrivalTimeView: TextView
    lateinit var tourSubtitleView: TextView
    lateinit var transfersBlock: View
    lateinit var departureDayView: TextView
    lateinit var transferContainerOut: LinearLayout
    lateinit var departureMonthView: TextView
    lateinit var transferContainerIn: LinearLayout
    lateinit var departureYearView: TextView
    /**
     * The transfer shown in the outbound slot. It may be only a suggestion with selected = false,
     * while tour.thereTransfer holds a transfer the customer committed to. updateTransfers drops
     * it when its id is no longer in the current route's outbound list.
     */
    @JvmField
    var outboundTransfer: Transfer? = null
    lateinit var returnDayView: TextView
    lateinit var outboundLegsContainer: LinearLayout
    /**
     * The return-direction counterpart of outboundTransfer, checked against the route's
     * back-transfer list and paired with tour.backTransfer.
     */
    @JvmField
    var inboundTransfer: Transfer? = null
    lateinit var returnMonthView: TextView
    lateinit var inboundLegsContainer: LinearLayout
    lateinit var returnYearView: TextView
    lateinit var hotelTypeView: TextView
    lateinit var flightsInfoView: TextView
    lateinit var guestsView: TextView
    /**
     * Search id from the SEARCH_UUID intent extra, replaced by "0" when missing. It is sent as sid
     * in logFirebaseEvent and as SID to checkout.
     */
    var searchUuid: String? = null
    lateinit var priceLoadingView: View
    lateinit var nightsTextView: TextView
    var searchHotelUuid: String? = null
    lateinit var headerActionView: View
    lateinit var descriptionView: TextView
    lateinit var prepayOptionsView: View
    lateinit var routeWarningBlock: View
    lateinit var routePickerBlock: View
    @JvmField
    var handler: Handler? = null
    lateinit var routeWarningText: TextView
    lateinit var routeDatesBlock: View
    /**
     * FragmentActionRunnable with action 5, created together with handler. Its callbacks are
     * removed before every repost, so at most one copy waits at a time.
     */
    @JvmField
    var pendingRunnable: FragmentActionRunnable? = null
    lateinit var statusBlock: View
    lateinit var descriptionSummary: TextView
    lateinit var statusText: TextView
    lateinit var discountContainer: LinearLayout
    lateinit var routeDetailsView: View
    /**
     * A fresh random UUID assigned on each startActualization call.
     */
    @JvmField
    var requestUuid: String? = null
    lateinit var extraFeeRow: LinearLayout
    lateinit var offerBadge: View
    @JvmField
    var searchHandler: Handler? = null
    lateinit var extraPanel: LinearLayout
    lateinit var authActionView: View
    @JvmField
    var searchRunnable: FragmentActionRunnable? = null
    lateinit var transferRow: LinearLayout
    lateinit var optionsButton: View
    lateinit var priceSummaryLayout: LinearLayout
    lateinit var detailsBlock: View
    lateinit var fullPriceView: TextView
    lateinit var detailsButton: View
    @JvmField
    var loadingPanelShown = false
    @JvmField
    var isLoading = true
    /**
     * updateBookButtons starts the bottom-bar animation only when this is false.
     */
    var firstLayout = true
    @JvmField
    var visibleHeight = 0
    @JvmField
    var submitAttempted = false
    /**
     * Sent to checkout as IS_ANALYTICS_SEND and set to true after the first checkout launch, so
     * later launches report that analytics already went out.
     */
    var railwayAnalyticsSent = false
    /**
     * Guards the analytics bundle built in onDestinationChosen so it is assembled only for the
     * first loaded tour.
     */
    var analyticsSent = false
    /**
     * False between onPause and the next onResume, onActivityResult or onDestroy. logFirebaseEvent
     * sends it as isactive 1 or 0.
     */
    var isActive = true
    /**
     * Reset to false when a CREATE_ORDER or RESERVE request finishes, whether or not it succeeded.
     */
    @JvmField
    var isSubmitting = false
    /** Set once the customer has swiped the photos, which stops their turning on their own. */
    @JvmField
    var pageSettling = false
    val dbUtils = DatabaseUtils()
    @JvmField
    val pushHostProvider = PushHostProvider(1)
    @JvmField
    val flagSupplier = FlagSupplier(1)
    /**
     * Matches exactly eleven ASCII digits and nothing else. It is applied to the digits-only form
     * from digitsOnly, so separators the customer typed do not count toward the length.
     */
    val phonePattern: Pattern = Pattern.compile("^[0-9]{11}$")
    /**
     * Makes reportTourPageAppear send its two events at most once per fragment instance, although
     * both reply handlers call it.
     */
    var isReportSent = false
    /**
     * Makes the tourPageComplete events in updateRouteInfo fire only once, on the first redraw
     * where the selected tour has routes.
     */
    var hasLoggedComplete = false
    /**
     * True while a required agreement box is left unchecked after a check was requested.
     * updateAgreements recalculates it and paints the unchecked boxes and their texts red while it
     * holds.
     */
    var agreedAll = false
    /**
     * Whether the server or the customer has given marketing consent. It is sent as
     * agreedWithPolicy in the CREATE_ORDER body, together with the marketing checkbox, and chooses
     * between the checkbox row and the already-given text.
     */
    @JvmField
    var agreedWithPolicy = false

    // Falls back to the first tour unless several routes with legs in both directions can be chosen
    fun selectSingleRoute() {
        // Scans for the first tour whose first route has both outbound and return legs. Finding
        // one returns at once, with nothing selected, unless tours holds exactly one tour with
        // exactly one route. Finding none lets the loop end and selects tours[0]. Example: two
        // tours where the second has a full first route returns and leaves the choice to the
        // customer, while a single tour with one full route is selected. tours[0] is read, so the
        // list must not be empty.
        var i = 0
        while (i < tours!!.size) {
            if (tours!![i].getRoutes().size <= 0 || (tours!![i].getRoutes()[0] as Route).getThereLegs().size <= 0
                || (tours!![i].getRoutes()[0] as Route).getBackLegs().size <= 0
            ) {
                i++
                continue
            }
            if (tours!!.size != 1 || tours!![0].getRoutes().size != 1) {
                return
            }
            break
        }
        // The status badge is refreshed before the route block so both describe the newly selected
        // tour. A ParseException from updateRouteInfo is only logged and leaves the page partly
        // drawn.
        selectedTour = tours!![0]
        updateSearchStatus(flagSupplier, statusBlock, statusText)
        try {
            updateRouteInfo()
        } catch (e: ParseException) {
            e.printStackTrace()
        }
    }

    /**
     * Form body naming the selected tour's uuid and the product type. It is posted to
     * REMOVE_SERVICE when a refreshed tour loses its stored route while the service is marked as
     * added, so the selected tour must be non-null.
     */
    fun buildFlightSpecificationBody(): String {
        return StringUtils.concat("uuid=" + selectedTour!!.uuid, "&type=FlightSpecificationProduct")
    }

    /**
     * Decides whether an AGREEMENT_CHECK reply belongs to the e-mail now in the field by comparing
     * s1 with the decoded "email" query parameter of URL s. The parameter is parsed by hand only
     * on API 33 and above. Below that, or for a malformed URL, the method returns true, so the
     * reply is always applied.
     */
    fun isEmailInUrl(s: String, s1: String): Boolean {
        if (Build.VERSION.SDK_INT >= 33) {
            try {
                val query = URL(s).query ?: return false
                val map = LinkedHashMap<String, String?>()
                // Example: the query "email=a%40b.ru&x=1" splits into two pairs and gives the map
                // {email → the decoded address, x → "1"}. A repeated key keeps its last value,
                // because later puts overwrite earlier ones in the LinkedHashMap.
                for (s2 in Pattern.compile("&").split(query)) {
                    var indexOf = s2.indexOf("=")
                    val s3: String
                    // A pair with no '=' or with '=' in first place keeps the whole piece as its
                    // key and gets a null value.
                    if (indexOf > 0) {
                        val s4 = s2.substring(0, indexOf)
                        s3 = CompatUtils.decodeUrl(s4)
                    } else {
                        s3 = s2
                    }
                    val s4: String?
                    if (indexOf > 0 && s2.length > ++indexOf) {
                        val s5 = s2.substring(indexOf)
                        s4 = CompatUtils.decodeUrl(s5)
                    } else {
                        s4 = null
                    }
                    map[s3] = s4
                }
                // A URL without an email parameter yields null here, which never equals the field
                // text, so such a reply is ignored.
                return s1 == map["email"]
            } catch (e: MalformedURLException) {
                e.printStackTrace()
                return true
            }
        }
        return true
    }

    /**
     * Hides the route warning, options, details, transfers and status blocks and shows the
     * empty-route prompt and the empty booking panel. Callers use it whenever selectedTour becomes
     * null.
     */
    fun showEmptyState() {
        routeWarningBlock.visibility = 8
        emptyRouteAction.visibility = 0
        tourOptionsBlock.visibility = 8
        tourDetailsBlock.visibility = 8
        emptyRouteText.visibility = 0
        emptyPanel.visibility = 0
        filledPanel.visibility = 8
        transfersBlock.visibility = 8
        statusBlock.visibility = 8
    }

    /**
     * Fills the route-dates block used while an extra service is offered but not taken. For each
     * direction it finds the earliest and latest departure of the first leg and arrival of the
     * final leg over every route of selectedTour, then shows ranges when they differ. City names
     * come from the first route only. selectedTour must be non-null.
     */
    fun fillRouteDates() {
        val format: DateFormat = SimpleDateFormat("dd")
        val format1: DateFormat = SimpleDateFormat("MMM")
        val tour = selectedTour!!
        val size = tour.getRoutes().size
        var minThereDeparture: Date? = null
        val route: Route? = if (size > 0) tour.getRoutes()[0] as Route else null
        var minThereArrival: Date? = null
        var minBackDeparture: Date? = null
        var minBackArrival: Date? = null
        var maxThereDeparture: Date? = null
        var maxThereArrival: Date? = null
        var maxBackDeparture: Date? = null
        var maxBackArrival: Date? = null
        for (i in 0 until tour.getRoutes().size) {
            val route1 = tour.getRoutes()[i] as Route
            if (route1.getThereLegs().size > 0) {
                val leg = route1.getThereLegs()[0] as Leg
                // Departure times come from the first leg and arrival times from the leg that
                // ListUtils.lastOf returns for the outbound list. Legs with a null time are
                // skipped, so one route missing a time does not blank the range.
                val leg1 = ListUtils.lastOf(route1, 1, route1.getThereLegs()) as Leg
                if (leg.getDepartureTime() != null && (minThereDeparture == null || minThereDeparture.time > leg.getDepartureTime().time)) {
                    minThereDeparture = leg.getDepartureTime()
                }
                if (leg.getDepartureTime() != null && (maxThereDeparture == null || maxThereDeparture.time < leg.getDepartureTime().time)) {
                    maxThereDeparture = leg.getDepartureTime()
                }
                if (leg1.getArrivalTime() != null && (minThereArrival == null || minThereArrival.time > leg1.getArrivalTime().time)) {
                    minThereArrival = leg1.getArrivalTime()
                }
                if (leg1.getArrivalTime() != null && (maxThereArrival == null || maxThereArrival.time < leg1.getArrivalTime().time)) {
                    maxThereArrival = leg1.getArrivalTime()
                }
            }
            if (route1.getBackLegs().size > 0) {
                val leg = route1.getBackLegs()[0] as Leg
                val leg1 = ListUtils.lastItem(route1, 1, route1.getBackLegs()) as Leg
                if (leg.getDepartureTime() != null && (minBackDeparture == null || minBackDeparture.time > leg.getDepartureTime().time)) {
                    minBackDeparture = leg.getDepartureTime()
                }
                if (leg.getDepartureTime() != null && (maxBackDeparture == null || maxBackDeparture.time < leg.getDepartureTime().time)) {
                    maxBackDeparture = leg.getDepartureTime()
                }
                if (leg1.getArrivalTime() != null && (minBackArrival == null || minBackArrival.time > leg1.getArrivalTime().time)) {
                    minBackArrival = leg1.getArrivalTime()
                }
                if (leg1.getArrivalTime() != null && (maxBackArrival == null || maxBackArrival.time < leg1.getArrivalTime().time)) {
                    maxBackArrival = leg1.getArrivalTime()
                }
            }
        }
        // All eight bounds must exist for the precise times. If any direction has no legs or no
        // times anywhere, the date-only fallbacks below are used and the time views keep their
        // previous text.
        if (minThereDeparture != null && minThereArrival != null && minBackDeparture != null && minBackArrival != null
            && maxThereDeparture != null && maxThereArrival != null && maxBackDeparture != null && maxBackArrival != null
        ) {
            val format2: DateFormat = SimpleDateFormat("HH:mm")
            val format3: DateFormat = SimpleDateFormat("dd.MM.yyyy")
            // Example: first-leg departures at 08:15 on one route and 21:40 on another show
            // "08:15—21:40". A single route, or identical times, shows "08:15".
            if (minThereDeparture.time != maxThereDeparture.time) {
                thereDepartureTimeView.text = format2.format(minThereDeparture) + "—" + format2.format(maxThereDeparture)
            } else {
                thereDepartureTimeView.text = format2.format(minThereDeparture)
            }
            if (minThereArrival.time != maxThereArrival.time) {
                thereArrivalTimeView.text = format2.format(minThereArrival) + "—" + format2.format(maxThereArrival)
            } else {
                thereArrivalTimeView.text = format2.format(minThereArrival)
            }
            if (minBackDeparture.time != maxBackDeparture.time) {
                backDepartureTimeView.text = format2.format(minBackDeparture) + "—" + format2.format(maxBackDeparture)
            } else {
                backDepartureTimeView.text = format2.format(minBackDeparture)
            }
            if (minBackArrival.time != maxBackArrival.time) {
                backArrivalTimeView.text = format2.format(minBackArrival) + "—" + format2.format(maxBackArrival)
            } else {
                backArrivalTimeView.text = format2.format(minBackArrival)
            }
            departureDateView.text = format3.format(minThereDeparture)
            returnDepartureDateView.text = format3.format(minBackDeparture)
            // When the earliest and latest arrivals fall on the same day, UIManager.isSameDay lets
            // the full dd.MM.yyyy date show. Otherwise a day range such as "03 - 04" followed by
            // the month name in the default locale is built.
            if (UIManager.isSameDay(minThereArrival, maxThereArrival)) {
                arrivalDateView.text = format3.format(minThereArrival)
            } else {
                val s = format.format(minThereArrival)
                val s1 = format.format(maxThereArrival)
                val s2 = format1.format(minThereArrival)
                val s3 = format1.format(maxThereArrival)
                val s4 = "$s - $s1 $s2"
                // When the two arrival days fall in different months, the text names both months.
                // It starts from "day month - day" and is completed by UrlBuilder.appendAll with
                // the second month.
                val s5 = if (!s2.equals(s3, ignoreCase = true)) {
                    UrlBuilder.appendAll(StringBuilder().append(s).append(" ").append(s2).append(" - ").append(s1), " ", s3)
                } else {
                    s4
                }
                arrivalDateView.text = s5
            }
            if (UIManager.isSameDay(minBackArrival, maxBackArrival)) {
                returnArrivalDateView.text = format3.format(minBackArrival)
            } else {
                val s = format.format(minBackArrival)
                val s1 = format.format(maxBackArrival)
                val s2 = format1.format(minBackArrival)
                val s3 = format1.format(maxBackArrival)
                val s4 = "$s - $s1 $s2"
                val s5 = if (!s2.equals(s3, ignoreCase = true)) {
                    UrlBuilder.appendAll(StringBuilder().append(s).append(" ").append(s2).append(" - ").append(s1), " ", s3)
                } else {
                    s4
                }
                returnArrivalDateView.text = s5
            }
        } else if (tour.getDepartureDate() != null) {
            val date1 = Date(tour.getDepartureDate().time + tour.days.toLong() * 86400000L)
            val date2 = Date(tour.getDepartureDate().time + 86400000L)
            val date3 = Date(date1.time + 86400000L)
            val s = format.format(tour.getDepartureDate())
            val s1 = format.format(date2)
            val s2 = format1.format(tour.getDepartureDate())
            val s3 = format1.format(date2)
            var s4 = "$s - $s1 $s2"
            if (!s2.equals(s3, ignoreCase = true)) {
                s4 = UrlBuilder.appendAll(StringBuilder().append(s).append(" ").append(s2).append(" - ").append(s1), " ", s3)
            }
            departureDateView.text = s4
            arrivalDateView.text = s4
            val s5 = format.format(date1)
            val s6 = format.format(date3)
            val s7 = format1.format(date1)
            val s8 = format1.format(date3)
            var s9 = "$s5 - $s6 $s7"
            if (!s7.equals(s8, ignoreCase = true)) {
                s9 = UrlBuilder.appendAll(StringBuilder().append(s5).append(" ").append(s7).append(" - ").append(s6), " ", s8)
            }
            returnDepartureDateView.text = s9
            returnArrivalDateView.text = s9
        } else {
            departureDateView.text = "Дата неизвестна"
            arrivalDateView.text = "Дата неизвестна"
            returnDepartureDateView.text = "Дата неизвестна"
            returnArrivalDateView.text = "Дата неизвестна"
        }
        // Each city label tries, in order, the station on the matching leg of the first route,
        // then the tour's own departure or arrival city, then a fixed unknown-city text. The
        // return arrival falls back to the departure city and the return departure to the arrival
        // city, since the trip is a round trip.
        if (route != null && route.getThereLegs().size > 0 && (route.getThereLegs()[0] as Leg).departureStation != null
            && !TextUtils.isEmpty((route.getThereLegs()[0] as Leg).departureStation.getCityName())
        ) {
            departureCityView.text = (route.getThereLegs()[0] as Leg).departureStation.getCityName()
        } else if (tour.getDepartureCity() != null && !TextUtils.isEmpty(tour.getDepartureCity().getCityName())) {
            departureCityView.text = tour.getDepartureCity().getCityName()
        } else {
            departureCityView.text = "Город неизвестен"
        }
        // The return arrival city is read from the leg that ListUtils.lastItem returns for the
        // back legs of the first route.
        if (route != null && route.getBackLegs().size > 0 && ((ListUtils.lastItem(route, 1, route.getBackLegs()) as Leg).arrivalStation != null
                && !TextUtils.isEmpty((ListUtils.lastItem(route, 1, route.getBackLegs()) as Leg).arrivalStation.getCityName()))
        ) {
            returnArrivalCityView.text = (ListUtils.lastItem(route, 1, route.getBackLegs()) as Leg).arrivalStation.getCityName()
        } else if (tour.getDepartureCity() != null && !TextUtils.isEmpty(tour.getDepartureCity().getCityName())) {
            returnArrivalCityView.text = tour.getDepartureCity().getCityName()
        } else {
            returnArrivalCityView.text = "Город неизвестен"
        }
        if (route != null && route.getThereLegs().size > 0 && (ListUtils.lastOf(route, 1, route.getThereLegs()) as Leg).arrivalStation != null
            && !TextUtils.isEmpty((ListUtils.lastOf(route, 1, route.getThereLegs()) as Leg).arrivalStation.getCityName())
        ) {
            arrivalCityView.text = (ListUtils.lastOf(route, 1, route.getThereLegs()) as Leg).arrivalStation.getCityName()
        } else if (tour.getArrivalCity() != null && !TextUtils.isEmpty(tour.getArrivalCity().name)) {
            arrivalCityView.text = tour.getArrivalCity().name
        } else {
            arrivalCityView.text = "Город неизвестен"
        }
        if (route != null && route.getBackLegs().size > 0 && (route.getBackLegs()[0] as Leg).departureStation != null
            && !TextUtils.isEmpty((route.getBackLegs()[0] as Leg).departureStation.getCityName())
        ) {
            returnDepartureCityView.text = (route.getBackLegs()[0] as Leg).departureStation.getCityName()
        } else if (tour.getArrivalCity() != null && !TextUtils.isEmpty(tour.getArrivalCity().name)) {
            returnDepartureCityView.text = tour.getArrivalCity().name
        } else {
            returnDepartureCityView.text = "Город неизвестен"
        }
        // The operator is dereferenced without a null check, so every tour shown here must carry
        // one.
        flightsInfoView.text = "Перелёты от туроператора " + tour.getOperator().getName()
    }

    /**
     * Tests the whole field text against Android's Patterns.EMAIL_ADDRESS. Leading or trailing
     * spaces make it fail.
     */
    fun isEmailValid(): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(emailField.text.toString()).matches()
    }

    /**
     * Example: "+7 (912) 345-67-89" is reduced by digitsOnly to the digit characters and passes if
     * exactly eleven of them remain. A ten-digit number without the country digit fails.
     */
    fun isPhoneValid(): Boolean {
        val s = digitsOnly(phoneField.text.toString())
        return phonePattern.matcher(s).matches()
    }

    /**
     * Sends tourPageAppear to AppMetrica and tourPageAppearRailwayProduct to AppsFlyer once, with
     * the lowest full price among the tours. Both reply handlers call it when the last detail
     * reply arrives.
     */
    fun reportTourPageAppear() {
        if (!isReportSent) {
            isReportSent = true
            var map = CommonUtils.mapOf("product_type", "Railway")
            // AppMetrica gets the stored IS_NATIVE_ENTRANCE flag as is, while the AppsFlyer map
            // gets its negation.
            map["is_entrance"] = AbstractUntypedDecoder.getBoolean(activity, "IS_NATIVE_ENTRANCE")
            val minPrice: Int
            if (tours!!.size > 0) {
                // Example: full prices 52000, 48500 and 50100 give 48500 as
                // tour_product_price_from. The remaining parameters still describe tours[0], not
                // the cheapest tour.
                var price = tours!![0].getFullPrice()
                for (index in 1 until tours!!.size) {
                    if (tours!![index].getFullPrice() < price) {
                        price = tours!![index].getFullPrice()
                    }
                }
                WireFormatUtil.fillTourParams(map, tours!![0], hotel)
                minPrice = price
            } else {
                // With every tour removed, the event is built from the search criteria and reports
                // a price of 0.
                map = WireFormatUtil.fillCriteriaParams(map, tourCriteria)
                minPrice = 0
            }
            map["tour_product_price_from"] = minPrice
            map["isAuthorized"] = Z1_2.J(activity)
            AppMetrica.reportEvent("tourPageAppear", map)
            var map1 = HashMap<String, Any>()
            map1["is_entrance"] = !AbstractUntypedDecoder.getBoolean(activity, "IS_NATIVE_ENTRANCE")
            if (tours!!.size > 0) {
                WireFormatUtil.fillTourParamsFor(map1, tours!![0], hotel, 2)
            } else {
                map1 = WireFormatUtil.fillCriteriaParamsFor(map1, tourCriteria, 2)
            }
            map1["railway_product_price_from"] = minPrice
            AppsFlyerLib.getInstance().logEvent(activity, "tourPageAppearRailwayProduct", map1)
        }
    }

    /**
     * Logs a Firebase event whose bundle carries the criteria, the search id, the active flag and
     * the hotel id. hotel and the host activity must both be non-null when it runs.
     */
    fun logFirebaseEvent(s: String) {
        val bundle = UIManager.buildCriteriaBundle(tourCriteria)
        bundle.putString("sid", searchUuid)
        bundle.putInt("isactive", if (isActive) 1 else 0)
        bundle.putInt("hid", hotel!!.id)
        FirebaseAnalytics.getInstance(activity!!).logEvent(s, bundle)
    }

    @Throws(ParseException::class)
    fun updateRouteInfo() {
        if (isAdded) {
            if (selectedTour == null) {
                showEmptyState()
                return
            }
            // updateTourOptions dereferences selectedTour, so it must only run after the null
            // check above.
            updateTourOptions()
            val tour = selectedTour!!
            // The service counts as available when it has a positive price, serviceType 1, and the
            // tour has legs in both directions. The same test is repeated in updateTourOptions and
            // for the warning below.
            val withService = tour.getServicePrice() > 0 && tour.serviceType == 1 && tour.getBackLegs() != null
                    && tour.getThereLegs() != null && tour.getThereLegs().size > 0 && tour.getBackLegs().size > 0
            // The first redraw that sees routes sends tourPageComplete to AppMetrica and
            // tourPageCompleteRailwayProduct to AppsFlyer. hasLoggedComplete stops any repeat.
            if (tour.getRoutes().size > 0 && !hasLoggedComplete) {
                hasLoggedComplete = true
                val map = CommonUtils.mapOf("product_type", "Railway")
                val tour1 = selectedTour
                if (tour1 != null) {
                    WireFormatUtil.fillCompleteParams(map, tour1, hotel)
                    map["product_price"] = tour.getFullPrice()
                    AppMetrica.reportEvent("tourPageComplete", map)
                    val map2 = HashMap<String, Any>()
                    val tour2 = selectedTour
                    if (tour2 != null) {
                        WireFormatUtil.fillTourParamsFor(map2, tour2, hotel, 2)
                        map2["af_price "] = tour.basePrice
                        if (tour.getOperator() != null) {
                            map2["touroperator_name "] = tour.getOperator().getName()
                        }
                        AppsFlyerLib.getInstance().logEvent(activity, "tourPageCompleteRailwayProduct", map2)
                    }
                }
            }
            // While the service is available but not yet added, the dates block replaces the train
            // picker. Once it is added, or when none is offered, the picker is shown.
            if (withService && !tour.serviceAdded) {
                routePickerBlock.visibility = 8
                routeDatesBlock.visibility = 0
                fillRouteDates()
            } else {
                routePickerBlock.visibility = 0
                routeDatesBlock.visibility = 8
            }
            if (withService) {
                val travellers = tour.adults + tour.children
                // The offer price is per traveller and counts adults and children but not infants.
                // Example: 1200 × (2 + 1) gives "Добавить услугу за 3600 руб.".
                addServiceButton.text = "Добавить услугу за " + tour.getServicePrice() * travellers + " руб."
            } else {
                bonusPanel.visibility = 8
            }
            if (tour.hasOffer) {
                offerBadge.visibility = 0
            } else {
                offerBadge.visibility = 8
            }
            tour.getRoutes()
            if (tour.getRoutes().size > 0) {
                rootView.findViewById<View>(2131363255).visibility = 8
                // The route-change view, the one wired to action 13 in onCreateView, is hidden
                // only when all tours together have at most one route and no service is offered.
                // Example: two tours with one route each give routesCount 2, so it stays visible.
                var routesCount = 0
                for (index in 0 until tours!!.size) {
                    routesCount += tours!![index].getRoutes().size
                }
                if (routesCount <= 1 && (tour.getServicePrice() <= 0 || tour.getRoutes().size <= 0)) {
                    rootView.findViewById<View>(2131363335).visibility = 8
                } else {
                    rootView.findViewById<View>(2131363335).visibility = 0
                }
                tour.getRoutes()
                if (tour.getRoutes().size > tour.routeIndex) {
                    val route = tour.getRoutes()[tour.routeIndex] as Route
                    // Example: outbound carriage types [2, 2] leave 2, while [2, 3] set it to 0.
                    // Once it is 0 it stays 0, because any later positive type differs from 0.
                    // Legs with type 0 or below are ignored.
                    commonLegType = -1
                    for (leg in route.getThereLegs()) {
                        val type = (leg as Leg).carriageType
                        if (type > 0) {
                            if (commonLegType != -1 && commonLegType != type) {
                                commonLegType = 0
                                continue
                            }
                            commonLegType = type
                        }
                    }
                    var backLegType = -1
                    for (leg in route.getBackLegs()) {
                        val type = (leg as Leg).carriageType
                        if (type > 0) {
                            if (backLegType != -1 && backLegType != type) {
                                backLegType = 0
                                continue
                            }
                            backLegType = type
                        }
                    }
                }
                routeLegsPanel.visibility = 0
                tour.getRoutes()
                if (tour.getRoutes().size >= tour.routeIndex) {
                    val route = tour.getRoutes()[tour.routeIndex] as Route
                    // Both leg containers are emptied before the new leg views are added, so
                    // repeated redraws replace the lists instead of stacking them.
                    outboundLegsContainer.removeAllViews()
                    val outboundView = UIManager.buildLegsView(activity, activity!!.layoutInflater, route.getThereLegs())
                    outboundLegsContainer.addView(outboundView)
                }
                tour.getRoutes()
                if (tour.getRoutes().size >= tour.routeIndex) {
                    val route = tour.getRoutes()[tour.routeIndex] as Route
                    inboundLegsContainer.removeAllViews()
                    val inboundView = UIManager.buildLegsView(activity, activity!!.layoutInflater, route.getBackLegs())
                    inboundLegsContainer.addView(inboundView)
                }
                // Example: full price 80000 with a 1000 service added for 2 adults and 1 child
                // shows "83,000 ₽". The grouping separator follows the default locale.
                var totalPrice = tour.getFullPrice()
                if (tour.getServicePrice() > 0 && tour.serviceAdded) {
                    totalPrice += (tour.adults + tour.children) * tour.getServicePrice()
                }
                routePriceView.text = String.format("%,d ₽", totalPrice)
                rootView.findViewById<View>(2131363371).visibility = 0
                // routeDetailsView is shown only when the first outbound leg of the first route
                // arrives on a different day string than it departs. The day strings are compared
                // ignoring case.
                val firstLeg = (tour.getRoutes()[0] as Route).getThereLegs()[0] as Leg
                if (firstLeg.departureDay.equals(firstLeg.arrivalDay, ignoreCase = true)) {
                    routeDetailsView.visibility = 8
                } else {
                    routeDetailsView.visibility = 0
                }
                // updateTransfers also refreshes the status badge and ends with updatePrice, so
                // the price summary follows every route redraw.
                updateTransfers()
                // While the service is offered but not yet added, the warning text is emptied so
                // the warning block is hidden.
                var warning = UIManager.getRouteWarning(tour, tours)
                if (tour.getServicePrice() > 0 && tour.serviceType == 1 && tour.getBackLegs() != null && tour.getThereLegs() != null
                    && tour.getThereLegs().size > 0 && tour.getBackLegs().size > 0 && !tour.serviceAdded
                ) {
                    warning = ""
                }
                if (TextUtils.isEmpty(warning)) {
                    routeWarningBlock.visibility = 8
                } else {
                    routeWarningBlock.visibility = 0
                    routeWarningText.text = warning
                }
                routeWarningBlock.visibility = 8
            } else {
                // Without routes, the leg panel, the route-change view and routeDetailsView are
                // hidden and the view 2131363255 is shown in their place.
                rootView.findViewById<View>(2131363255).visibility = 0
                rootView.findViewById<View>(2131363335).visibility = 8
                rootView.findViewById<View>(2131363434).visibility = 8
                routeLegsPanel.visibility = 8
            }
            // The two scroll actions run after the current layout pass, one at once and one 200 ms
            // later, so they see the sizes of the views changed above.
            scrollView.post(FragmentActionRunnable(this, 1))
            scrollView.postDelayed(FragmentActionRunnable(this, 2), 200L)
        }
    }

    /**
     * Redraws the tour summary from selectedTour, or from tours[0] when nothing is selected:
     * country info link, photo pagers, title, description teaser, travel dates, nights and guests.
     * It does nothing when detached or when the tour list is empty.
     */
    fun updateTourInfo() {
        if (isAdded) {
            // tourCriteria is dereferenced with !!, so the TOUR_CRITERIA extra must be present.
            val country: Country? = tourCriteria!!.country
            if (country != null) {
                val infoItems = country.infoItems
                if (infoItems != null && infoItems.size > 0) {
                    countryInfoView.visibility = 0
                    countryInfoView.setOnClickListener(TourActionClickListener(this, 26))
                }
            }
            val list = tours
            if (list != null && list.size != 0) {
                var tour = tours!![0]
                val tour1 = selectedTour
                if (tour1 != null) {
                    tour = tour1
                }
                // Any exception while building the photo pagers is swallowed, so a photo problem
                // never stops the text and dates from being filled below.
                try {
                    val hotelBase = hotel!!
                    // The hotel's photo list is created when null so that the addAll below cannot
                    // fail. The pager list holds the tour photos first, then the hotel photos.
                    if (hotelBase.photos == null) {
                        hotelBase.photos = ArrayList<Any?>()
                    }
                    val photoList = ArrayList<Any?>()
                    photoList.addAll(tour.getPhotos())
                    photoList.addAll(hotel!!.photos)
                    val tour2 = selectedTour
                    if (tour2 != null && tour2.hasDetails()) {
                        detailsBlock.visibility = 0
                        detailsButton.setOnClickListener(TourActionClickListener(this, 27))
                    } else {
                        detailsBlock.visibility = 8
                    }
                    val owner = requireActivity()
                    // SearchFilters is scoped to the host activity, so the photo lists stored here
                    // are shared with any other fragment of that activity that reads the same
                    // ViewModel.
                    val filters = ViewModelProvider(
                        owner.viewModelStore,
                        owner.defaultViewModelProviderFactory,
                        owner.defaultViewModelCreationExtras
                    )[SearchFilters::class.java]
                    filters.photos = ArrayList(photoList)
                    pagerAdapter = PhotoPagerAdapter(childFragmentManager, photoList, 0)
                    if (tour.getPhotos().size > 0) {
                        tourPager.visibility = 0
                        val name = tour.getName()
                        val title = if (!TextUtils.isEmpty(tour.title)) tour.title else name
                        val tourPhotos = tour.getPhotos()
                        filters.tourPhotos = tourPhotos ?: ArrayList<Any?>()
                        val adapter = TourPagerAdapter(childFragmentManager, tour, title, 0)
                        tourPager.adapter = adapter
                    } else {
                        tourPager.visibility = 8
                    }
                    photoPager.adapter = pagerAdapter
                    photoPager.addOnPageChangeListener(PageScrollListener(this, 1))
                } catch (e: Exception) {
                }
                // The old timer is cancelled before a new one is made, so only one
                // ProgressTickTask ticks, every 2000 ms, however often this method runs.
                val currentTimer = timer
                if (currentTimer != null) {
                    currentTimer.cancel()
                }
                timer = Timer()
                val uiHandler = Handler()
                timer!!.schedule(ProgressTickTask(this, uiHandler, 2), 2000L, 2000L)
                val title = tour.title
                if (title != null && title.length != 0) {
                    tourTitleView.text = tour.title
                } else {
                    tourTitleView.text = tour.getName()
                }
                val description = tour.description
                if (description != null && description.length > 0) {
                    descriptionView.visibility = 0
                    rootView.findViewById<View>(2131364136).visibility = 0
                    rootView.findViewById<View>(2131362163).visibility = 0
                    // The HTML is reduced to plain text, tabs are dropped and double spaces are
                    // collapsed twice. The text is then cut to its first 60 characters with "..."
                    // appended and, when the tour has a title, prefixed with the tour name and a
                    // period.
                    val raw = Html.fromHtml(tour.description).toString().replace("\t", "").replace("  ", " ")
                        .replace("  ", " ")
                    val title1 = tour.title
                    val fullText = if (title1 != null && title1.length > 0) {
                        tour.getName() + ". " + raw.substring(0, Math.min(60, raw.length)) + "..."
                    } else {
                        raw.substring(0, Math.min(60, raw.length)) + "..."
                    }
                    descriptionView.text = Html.fromHtml(fullText)
                } else {
                    descriptionView.visibility = 8
                    rootView.findViewById<View>(2131364136).visibility = 8
                    rootView.findViewById<View>(2131362163).visibility = 8
                }
                tourSubtitleView.text = tour.getBoard().getName()
                if (tour.getThereLegs() != null && tour.getBackLegs() != null && tour.getThereLegs().size > 0 && tour.getBackLegs().size > 0) {
                    val format: DateFormat = SimpleDateFormat("dd.MM.yyyy")
                    val format1: DateFormat = SimpleDateFormat("d MMMM yyyy")
                    val instance = Calendar.getInstance()
                    // Any failure leaves the remaining date labels untouched
                    try {
                        if (tour.getThereLegs()[0] != null && (tour.getThereLegs()[0] as Leg).departureDay != null
                            && (tour.getThereLegs()[0] as Leg).departureDay.length > 0
                        ) {
                            val date = format.parse((tour.getThereLegs()[0] as Leg).departureDay)
                            instance.timeInMillis = date.time
                            // Calendar.get(7) is DAY_OF_WEEK, 1 for Sunday through 7 for Saturday.
                            // Subtracting one gives an index 0 to 6 into the weekday string array
                            // shown after the month.
                            val i = instance.get(7) - 1
                            val s = format1.format(date)
                            // The "d MMMM yyyy" text is split on spaces into day, month name and
                            // year for the three separate views. A month name with a space would
                            // shift these parts.
                            departureDayView.text = s.split(" ")[0]
                            departureMonthView.text = s.split(" ")[1] + ", " + resources.getStringArray(2130903044)[i]
                            departureYearView.text = s.split(" ")[2]
                        } else {
                            val date = tour.getDepartureDate()
                            instance.timeInMillis = date.time
                            val i = instance.get(7) - 1
                            val s = format1.format(date)
                            departureDayView.text = s.split(" ")[0]
                            departureMonthView.text = s.split(" ")[1] + ", " + resources.getStringArray(2130903044)[i]
                            departureYearView.text = s.split(" ")[2]
                        }
                        if (tour.getBackLegs()[0] != null && (tour.getBackLegs()[0] as Leg).departureDay != null
                            && (tour.getBackLegs()[0] as Leg).departureDay.length > 0
                        ) {
                            val date = format.parse((tour.getBackLegs()[0] as Leg).departureDay)
                            instance.timeInMillis = date.time
                            val i = instance.get(7) - 1
                            val s = format1.format(date)
                            returnDayView.text = s.split(" ")[0]
                            returnMonthView.text = s.split(" ")[1] + ", " + resources.getStringArray(2130903044)[i]
                            returnYearView.text = s.split(" ")[2]
                        } else {
                            // Without a return-leg day, the return date is the tour's departure
                            // date plus tour.days calendar days. Calendar.add(5, …) adds to the
                            // day-of-month field and rolls over months.
                            instance.timeInMillis = tour.getDepartureDate().time
                            instance.add(5, tour.days)
                            val date = Date()
                            date.time = instance.timeInMillis
                            val i = instance.get(7) - 1
                            val s = format1.format(date)
                            returnDayView.text = s.split(" ")[0]
                            returnMonthView.text = s.split(" ")[1] + ", " + resources.getStringArray(2130903044)[i]
                            returnYearView.text = s.split(" ")[2]
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // Without legs in both directions, the departure date comes from the tour, or
                    // from the criteria's dateFrom when the tour has none. The return date adds
                    // tour.days. With neither date, the labels keep their previous text.
                    val format: DateFormat = SimpleDateFormat("d MMMM yyyy")
                    val instance = Calendar.getInstance()
                    var date = tour.getDepartureDate()
                    if (date == null) {
                        val criteria = tourCriteria
                        if (criteria != null) {
                            date = criteria.getDateFrom()
                        }
                    }
                    if (date != null) {
                        instance.timeInMillis = date.time
                        val i = instance.get(7) - 1
                        val s = format.format(date)
                        departureDayView.text = s.split(" ")[0]
                        TextBuilders.setJoined(
                            StringBuilder().append(s.split(" ")[1]).append(", "),
                            resources.getStringArray(2130903044)[i], departureMonthView
                        )
                        departureYearView.text = s.split(" ")[2]
                        instance.timeInMillis = date.time
                        instance.add(5, tour.days)
                        val date1 = Date()
                        date1.time = instance.timeInMillis
                        val i1 = instance.get(7) - 1
                        val s1 = format.format(date1)
                        returnDayView.text = s1.split(" ")[0]
                        TextBuilders.setJoined(
                            StringBuilder().append(s1.split(" ")[1]).append(", "),
                            resources.getStringArray(2130903044)[i1], returnMonthView
                        )
                        returnYearView.text = s1.split(" ")[2]
                    }
                }
                // The nights text is the count, a string resource and the suffix that
                // UIManager.nightsSuffix picks for that count.
                val nightsText = tour.getNights().toString() + " " + getString(2131952855) + UIManager.nightsSuffix(tour.getNights())
                nightsTextView.text = nightsText
                if (tour.getHotelNights() > 0) {
                    // When fewer hotel nights than tour nights are included, the note is shown in
                    // colour through Html.fromHtml. Equal or more hotel nights get plain text, and
                    // zero adds no note.
                    if (tour.getHotelNights() < tour.getNights()) {
                        nightsTextView.append(Html.fromHtml(", <font color=#FF531A>из них " + tour.getHotelNights() + " в отеле</font>"))
                    } else {
                        nightsTextView.append(", из них " + tour.getHotelNights() + " в отеле")
                    }
                }
                // Examples: 2 adults and 1 child give "2 <resource>, 1 ребенок". 1 adult with 1
                // child and 1 infant gives "1 взрослый" plus a count of 2 детей. Only infants use
                // the младенец forms.
                var guestsLabel: String = if (tour.adults > 1) {
                    tour.adults.toString() + " " + getString(2131951667)
                } else {
                    "1 взрослый"
                }
                val children = tour.children
                val infants = tour.infants
                val kidsTotal = children + infants
                if (kidsTotal != 0) {
                    if (children != 0 && infants != 0) {
                        guestsLabel = StringUtils.appendCount(guestsLabel, kidsTotal, ", ", " детей")
                    } else if (children == 0) {
                        if (infants > 1) {
                            guestsLabel = StringUtils.appendCount(guestsLabel, infants, ", ", " младенцев")
                        } else {
                            guestsLabel = StringUtils.concat(guestsLabel, ", 1 младенец")
                        }
                    } else if (children > 1) {
                        guestsLabel = StringUtils.appendCount(guestsLabel, children, ", ", " детей")
                    } else {
                        guestsLabel = StringUtils.concat(guestsLabel, ", 1 ребенок")
                    }
                }
                guestsView.text = guestsLabel
                scrollView.post(FragmentActionRunnable(this, 0))
            }
        }
    }

    /**
     * Fills the price summary and both booking buttons. The total is the full price, plus the
     * added service per adult and child, plus the chosen transfer prices. With nothing selected it
     * shows the empty state but still draws the texts from tours[0], which must then exist.
     */
    fun updatePrice() {
        var tour = selectedTour
        if (tour == null) {
            priceLoadingView.visibility = 8
            showEmptyState()
            tour = tours!![0]
        } else {
            priceLoadingView.visibility = 0
            updateTourOptions()
        }
        priceLoadingView.visibility = 8
        if (isAdded) {
            val passengersKey = getString(2131953105)
            var paxLabel: String = if (tour.adults > 1) {
                UiHelpers.builderOf(passengersKey).append(tour.adults).append(" ").append(getString(2131951667)).toString()
            } else {
                UiHelpers.builderOf(passengersKey).append(getString(2131952866)).toString()
            }
            val children = tour.children
            val infants = tour.infants
            val kidsTotal = children + infants
            if (kidsTotal != 0) {
                if (children != 0 && infants != 0) {
                    paxLabel = UiHelpers.builderOf(paxLabel).append(getString(2131951678)).append(kidsTotal).append(getString(2131952591)).toString()
                } else if (children == 0) {
                    if (infants > 1) {
                        paxLabel = UiHelpers.builderOf(paxLabel).append(getString(2131951678)).append(infants).append(getString(2131952122)).toString()
                    } else {
                        paxLabel = UiHelpers.builderOf(paxLabel).append(getString(2131951678)).append(getString(2131952869)).toString()
                    }
                } else if (children > 1) {
                    paxLabel = UiHelpers.builderOf(paxLabel).append(getString(2131951678)).append(children).append(getString(2131952591)).toString()
                } else {
                    paxLabel = UiHelpers.builderOf(paxLabel).append(getString(2131951678)).append(getString(2131952870)).toString()
                }
            }
            var desc = StringUtils.concat(paxLabel, ".\nВ тур входит: билеты на поезд, отель, питание на выбор")
            if (tour.transferIncluded) {
                desc = StringUtils.concat(desc, ", трансфер")
            }
            if (tour.insuranceIncluded) {
                desc = StringUtils.concat(desc, ", медстраховка")
            }
            // Example: full price 90000 against oldPrice 120000 gives round(100 − 75) = 25%.
            // oldPrice is then rebuilt from basePrice as basePrice × 100 / (100 − 25), which gives
            // 120000 for a base of 90000.
            var discountPct = Math.round(100.0 - tour.getFullPrice().toDouble() / tour.oldPrice * 100.0).toInt()
            // A rounded 100% would make the divisor (100 − discountPct) zero, so it is capped at
            // 99.
            if (discountPct == 100) {
                discountPct = 99
            }
            val oldPrice = tour.oldPrice
            val basePrice = tour.basePrice
            // The struck-out price and the "Скидка" row appear only when the old price exceeds the
            // base and the discount is at least 10%. Smaller discounts show only the base price.
            if (oldPrice > basePrice && discountPct >= 10) {
                tour.oldPrice = basePrice * 100 / (100 - discountPct)
                fullPriceView.text = String.format("%,d", tour.oldPrice) + getString(2131953001)
                discountAmountView.text = "- " + String.format("%,d", tour.oldPrice - tour.basePrice) + getString(2131953001)
                discountLabelView.text = "Скидка ($discountPct%)"
                discountContainer.visibility = 0
            } else {
                discountContainer.visibility = 8
                fullPriceView.text = String.format("%,d", tour.basePrice) + getString(2131953001)
            }
            discountView.visibility = 8
            val oldPrice2 = tour.oldPrice
            // The small percentage badge needs both prices non-zero, the base below the old price
            // and at least 10%. In every other case it stays hidden.
            if (oldPrice2 > 0) {
                val basePrice2 = tour.basePrice
                if (basePrice2 < oldPrice2 && basePrice2 != 0 && oldPrice2 != 0 && discountPct >= 10) {
                    discountView.visibility = 0
                    discountView.text = "-$discountPct%"
                } else {
                    discountView.visibility = 8
                }
            } else {
                discountView.visibility = 8
            }
            transferRow.visibility = 8
            val transfer = tour.thereTransfer
            val backTransfer = tour.backTransfer
            var transfersSum: Int
            // The transfer row appears when either direction has a paid transfer. Example: 2000
            // outbound and 1500 back show "+ 3,500" and add 3500 to the total.
            if ((transfer == null || transfer.price <= 0) && (backTransfer == null || backTransfer.price <= 0)) {
                transfersSum = 0
            } else {
                transferRow.visibility = 0
                val transfer1 = tour.thereTransfer
                transfersSum = if (transfer1 != null) transfer1.price else 0
                val transfer2 = tour.backTransfer
                if (transfer2 != null) {
                    transfersSum += transfer2.price
                }
                transferSumView.text = String.format("+ %,d", transfersSum) + getString(2131953001)
            }
            // Example: full price 80000, service 1000 added for 2 adults and 1 child, and
            // transfers of 3500 give 86500 on both booking labels and the total view.
            var total = tour.getFullPrice()
            if (tour.getServicePrice() > 0 && tour.serviceAdded) {
                total += (tour.adults + tour.children) * tour.getServicePrice()
            }
            val totalWithTransfers = total + transfersSum
            extraFeeLabelView.text = String.format("вкл. допл. за выбор билетов %,d руб.", tour.getTicketSurcharge())
            bookButtonView.text = String.format("Забронировать тур за %,d руб.", totalWithTransfers)
            bookButtonLabel.text = String.format("Забронировать тур за %,d руб.", totalWithTransfers)
            val travellers = tour.adults + tour.children
            serviceFeeView.text = "+ " + String.format("%,d", tour.getServicePrice() * travellers) + getString(2131953001)
            // The ticket surcharge shows with its own sign: "+ " for zero or more, "- " for a
            // negative value, followed by its absolute amount. Its row is shown only when it is
            // positive.
            if (tour.getTicketSurcharge() >= 0) {
                priceDeltaView.text = "+ "
            } else {
                priceDeltaView.text = "- "
            }
            priceDeltaView.append(String.format("%,d", Math.abs(tour.getTicketSurcharge())) + getString(2131953001))
            if (tour.serviceAdded) {
                extraPanel.visibility = 0
            } else {
                extraPanel.visibility = 8
            }
            totalPriceView.text = String.format("%,d", totalWithTransfers) + getString(2131953001)
            descriptionSummary.text = desc
            if (tour.getTicketSurcharge() <= 0) {
                extraFeeRow.visibility = 8
            } else {
                extraFeeRow.visibility = 0
            }
            // Prepayment options are always hidden here and the text states full payment.
            prepayPercentView.text = "100% оплата"
            prepayOptionsView.visibility = 8
        }
    }

    /**
     * Rebuilds the two transfer slots for the selected tour's current route when transfers are not
     * included. Stale selections are dropped, a transfer is picked for each direction and click
     * actions are wired. It finishes with updatePrice. When both directions have transfers the
     * block is shown; otherwise the tour's committed transfers are cleared.
     */
    fun updateTransfers() {
        transfersBlock.visibility = 8
        updateSearchStatus(flagSupplier, statusBlock, statusText)
        val tour = selectedTour
        if (tour != null && !tour.transferIncluded) {
            tour.getRoutes()
            if (tour.getRoutes().size >= tour.routeIndex) {
                val route = tour.getRoutes()[tour.routeIndex] as Route
                if (route.getBackTransfers().size > 0 && route.getThereTransfers().size > 0) {
                    transfersBlock.visibility = 0
                    // A committed transfer or a shown suggestion whose id, compared ignoring case,
                    // is missing from the current route's list is set to null, so a route change
                    // never keeps a transfer from another route.
                    if (tour.thereTransfer != null) {
                        var found = false
                        for (j in 0 until route.getThereTransfers().size) {
                            if ((route.getThereTransfers()[j] as Transfer).id.equals(tour.thereTransfer.id, ignoreCase = true)) {
                                found = true
                            }
                        }
                        if (!found) {
                            tour.thereTransfer = null
                        }
                    }
                    if (tour.backTransfer != null) {
                        var found = false
                        for (j in 0 until route.getBackTransfers().size) {
                            if ((route.getBackTransfers()[j] as Transfer).id.equals(tour.backTransfer.id, ignoreCase = true)) {
                                found = true
                            }
                        }
                        if (!found) {
                            tour.backTransfer = null
                        }
                    }
                    if (outboundTransfer != null) {
                        var found = false
                        for (j in 0 until route.getThereTransfers().size) {
                            if ((route.getThereTransfers()[j] as Transfer).id.equals(outboundTransfer!!.id, ignoreCase = true)) {
                                found = true
                            }
                        }
                        if (!found) {
                            outboundTransfer = null
                        }
                    }
                    if (inboundTransfer != null) {
                        var found = false
                        for (j in 0 until route.getBackTransfers().size) {
                            if ((route.getBackTransfers()[j] as Transfer).id.equals(inboundTransfer!!.id, ignoreCase = true)) {
                                found = true
                            }
                        }
                        if (!found) {
                            inboundTransfer = null
                        }
                    }
                    // A committed transfer is drawn with selected = true and also becomes the
                    // shown suggestion. Without one, the previous suggestion is reused with
                    // selected = false.
                    val transfer = tour.thereTransfer
                    val outboundView: View
                    if (transfer != null) {
                        transfer.selected = true
                        outboundView = UIManager.buildTransferView(activity, tour.thereTransfer, false)
                        outboundTransfer = tour.thereTransfer
                        transferContainerOut.removeAllViews()
                        transferContainerOut.addView(outboundView)
                    } else {
                        var outbound = outboundTransfer
                        if (outbound == null) {
                            // With no previous suggestion, the last transfer of type "public" is
                            // chosen, or index 0 when none has that type. Example: types [private,
                            // public, public] choose index 2.
                            var publicIndex = 0
                            for (j in 0 until route.getThereTransfers().size) {
                                if ((route.getThereTransfers()[j] as Transfer).type.equals("public", ignoreCase = true)) {
                                    publicIndex = j
                                }
                            }
                            outbound = route.getThereTransfers()[publicIndex] as Transfer
                        }
                        outbound.selected = false
                        outboundView = UIManager.buildTransferView(activity, outbound, false)
                        outboundTransfer = outbound
                        transferContainerOut.removeAllViews()
                        transferContainerOut.addView(outboundView)
                    }
                    val transfer1 = tour.backTransfer
                    val inboundView: View
                    if (transfer1 != null) {
                        transfer1.selected = true
                        inboundView = UIManager.buildTransferView(activity, tour.backTransfer, true)
                        inboundTransfer = tour.backTransfer
                        transferContainerIn.removeAllViews()
                        transferContainerIn.addView(inboundView)
                    } else {
                        var inbound = inboundTransfer
                        if (inbound == null) {
                            var publicIndex = 0
                            for (j in 0 until route.getBackTransfers().size) {
                                if ((route.getBackTransfers()[j] as Transfer).type.equals("public", ignoreCase = true)) {
                                    publicIndex = j
                                }
                            }
                            inbound = route.getBackTransfers()[publicIndex] as Transfer
                        }
                        inbound.selected = false
                        inboundView = UIManager.buildTransferView(activity, inbound, true)
                        inboundTransfer = inbound
                        transferContainerIn.removeAllViews()
                        transferContainerIn.addView(inboundView)
                    }
                    // Each slot gets a TransferChoiceClickListener for its direction (0 outbound,
                    // 1 return) and two TourActionClickListener actions: 0 and 1 on one control, 2
                    // and 3 on the other.
                    outboundView.findViewById<View>(2131363437).setOnClickListener(TransferChoiceClickListener(this, route, 0))
                    inboundView.findViewById<View>(2131363437).setOnClickListener(TransferChoiceClickListener(this, route, 1))
                    outboundView.findViewById<View>(2131363644).setOnClickListener(TourActionClickListener(this, 0))
                    inboundView.findViewById<View>(2131363644).setOnClickListener(TourActionClickListener(this, 1))
                    outboundView.findViewById<View>(2131363723).setOnClickListener(TourActionClickListener(this, 2))
                    inboundView.findViewById<View>(2131363723).setOnClickListener(TourActionClickListener(this, 3))
                } else {
                    tour.thereTransfer = null
                    tour.backTransfer = null
                }
                updatePrice()
            }
        }
    }

    /**
     * Redraws the status block from FlagSupplier.buildStatus for selectedTour, which may be null.
     * The view's visibility and text both come from the built status.
     */
    fun updateSearchStatus(supplier: FlagSupplier, view: View, textView: TextView) {
        val tour = selectedTour
        val options = CriteriaOptions(activity, 3, false)
        val status = FlagSupplier.buildStatus(tour, true, options)
        view.visibility = status.visibility
        textView.text = status.text
    }

    /**
     * Rebuilds the agreement texts with tappable spans and sets the error styling. validate = true
     * forces agreedAll to be recalculated, and once agreedAll is true every later call
     * recalculates it too. agreed decides whether the marketing checkbox row or the already-given
     * text is shown.
     */
    fun updateAgreements(validate: Boolean, agreed: Boolean) {
        if (validate || agreedAll) {
            // agreedAll becomes true when either required box, terms or personal data, is
            // unchecked. Once both are checked it returns to false and the red styling goes away.
            agreedAll = !termsCheckBox.isChecked || !personalDataCheckBox.isChecked
        }
        agreedWithPolicy = agreed
        if (agreed) {
            rootView.findViewById<View>(2131362818).visibility = 8
            marketingGivenText.visibility = 0
        } else {
            rootView.findViewById<View>(2131362818).visibility = 0
            marketingGivenText.visibility = 8
        }
        // Spans 22 to 25 send taps to the matching TourActionClickListener actions. The colour
        // span is set over the whole text of each.
        val clickTerms = clickableSpan("Пользовательское соглашение", TourActionClickListener(this, 22))
        val clickPrivacy = clickableSpan(
            "Согласие на обработку и передачу персональных данных",
            TourActionClickListener(this, 23)
        )
        val clickPersonal = clickableSpan("Политику о персональных данных", TourActionClickListener(this, 24))
        val clickMarketing = clickableSpan(
            "Согласие на получение рекламных сообщений",
            TourActionClickListener(this, 25)
        )
        clickTerms.setSpan(ForegroundColorSpan(resources.getColor(2131100511)), 0, clickTerms.length, 33)
        clickPrivacy.setSpan(ForegroundColorSpan(resources.getColor(2131100511)), 0, clickPrivacy.length, 33)
        clickPersonal.setSpan(ForegroundColorSpan(resources.getColor(2131100511)), 0, clickPersonal.length, 33)
        clickMarketing.setSpan(ForegroundColorSpan(resources.getColor(2131100511)), 0, clickMarketing.length, 33)
        // A box turns red only while agreedAll is set and that box is unchecked, so a checked box
        // keeps its normal drawable even during validation.
        if (agreedAll && !termsCheckBox.isChecked) {
            termsCheckBox.setButtonDrawable(2131230926)
            termsText.setTextColor(-769226)
        } else {
            termsCheckBox.setButtonDrawable(2131230925)
            termsText.setTextColor(resources.getColor(2131099683))
        }
        if (agreedAll && !personalDataCheckBox.isChecked) {
            personalDataCheckBox.setButtonDrawable(2131230926)
            personalDataText.setTextColor(-769226)
        } else {
            personalDataCheckBox.setButtonDrawable(2131230925)
            personalDataText.setTextColor(resources.getColor(2131099683))
        }
        // The texts are rebuilt from scratch on every call, so appends never pile up.
        // UIManager.enableLinks is applied after each build so the spans respond to taps.
        termsText.text = "Принимаю "
        termsText.append(clickTerms)
        termsText.append(" и ")
        termsText.append(clickPersonal)
        UIManager.enableLinks(termsText)
        personalDataText.text = "Даю "
        personalDataText.append(clickPrivacy)
        UIManager.enableLinks(personalDataText)
        marketingText.text = "Даю "
        marketingText.append(clickMarketing)
        UIManager.enableLinks(marketingText)
        marketingGivenText.text = clickMarketing
        marketingGivenText.append(" предоставлено ранее и может быть отозвано в любой момент")
        UIManager.enableLinks(marketingGivenText)
    }

    /**
     * Fills the options block for selectedTour, which must be non-null: operator logo, nights,
     * transfer and insurance labels with coloured icons, and the guaranteed badge. It also
     * re-enables the booking button and runs updateBookButtons.
     */
    fun updateTourOptions() {
        val tour = selectedTour!!
        val withService = tour.getServicePrice() > 0 && tour.serviceType == 1 && tour.getBackLegs() != null
                && tour.getThereLegs() != null && tour.getThereLegs().size > 0 && tour.getBackLegs().size > 0
        emptyRouteAction.visibility = 8
        emptyRouteText.visibility = 8
        bookButtonView.isEnabled = true
        updateBookButtons()
        tourDetailsBlock.visibility = 0
        tourOptionsBlock.visibility = 0
        if (withService && !tour.serviceAdded) {
            routeDatesBlock.visibility = 0
            fillRouteDates()
            routePickerBlock.visibility = 8
        } else {
            routeDatesBlock.visibility = 8
            routePickerBlock.visibility = 0
        }
        AppUtils.loadImage(activity, tour.getOperator().getLogoUrl(activity), operatorLogo)
        tourNoteView.visibility = 8
        nightsView.text = String.format("На %d ноч" + UIManager.nightsSuffix(tour.getNights()), tour.getNights())
        rootView.findViewById<View>(2131362832).visibility = 8
        if (tour.getHotelNights() > 0) {
            if (tour.getHotelNights() < tour.getNights()) {
                rootView.findViewById<View>(2131362832).visibility = 0
                nightsView.append(Html.fromHtml(", <font color=#FF531A>из них " + tour.getHotelNights() + " в отеле</font>"))
            } else {
                nightsView.append(", из них " + tour.getHotelNights() + " в отеле")
            }
        }
        // Included transfers read as individual for transferType 2 and group otherwise. When
        // transfers are not included but the current route offers more than one choice in either
        // direction, the label reports a paid transfer. Otherwise it reports none.
        if (tour.transferIncluded) {
            if (tour.transferType == 2) {
                transferTypeView.text = "индивидуальный трансфер"
            } else {
                transferTypeView.text = "групповой трансфер"
            }
            transferIcon.setColorFilter(-14309026, PorterDuff.Mode.SRC_ATOP)
        } else if (tour.getRoutes().size > 0
            && ((tour.getRoutes()[tour.routeIndex] as Route).getThereTransfers().size > 1
                    || (tour.getRoutes()[tour.routeIndex] as Route).getBackTransfers().size > 1)
        ) {
            transferIcon.setColorFilter(-14309026, PorterDuff.Mode.SRC_ATOP)
            transferTypeView.text = "есть платный трансфер"
        } else {
            transferTypeView.text = "трансфер не включен"
            transferIcon.setColorFilter(-1418729, PorterDuff.Mode.SRC_ATOP)
        }
        if (tour.insuranceIncluded) {
            insuranceLabel.text = "обычная медицинская страховка"
            insuranceIcon.setColorFilter(-14309026, PorterDuff.Mode.SRC_ATOP)
        } else {
            insuranceLabel.text = "страховка не включена"
            insuranceIcon.setColorFilter(-1418729, PorterDuff.Mode.SRC_ATOP)
        }
        // The guaranteed badge shows only for DeliveryMode.GUARANTEED. The early return skips the
        // hide call.
        if (tour.getTourStatus() == DeliveryMode.GUARANTEED) {
            guaranteedBadge.visibility = 0
            return
        }
        guaranteedBadge.visibility = 8
    }

    /**
     * Adds a ChangedDataDialog with IS_ABSENT set to absent and IS_RAILWAY set to true. The commit
     * is allowed after state saving, since it can be triggered from a network reply at any time.
     */
    fun showRouteChangedDialog(absent: Boolean) {
        val supportFragmentManager = activity!!.supportFragmentManager
        val transaction = supportFragmentManager.beginTransaction()
        val dialog = ChangedDataDialog()
        val bundle = Bundle()
        bundle.putBoolean("IS_ABSENT", absent)
        bundle.putBoolean("IS_RAILWAY", true)
        dialog.arguments = bundle
        dialog.listener = TourScrollHandler(this)
        transaction.add(0, dialog, "RouteChanged")
        transaction.commitAllowingStateLoss()
    }

    /**
     * Shows a coloured banner with the message, hides it through action 6 after 4000 ms and logs
     * it. A warning uses one colour pair, good news white text. It does nothing once the fragment
     * has no activity.
     */
    fun showNotification(s: String, warning: Boolean) {
        if (activity != null) {
            if (warning) {
                notificationPanel.setBackgroundColor(resources.getColor(2131100504))
                notificationText.setTextColor(resources.getColor(2131099683))
            } else {
                notificationPanel.setBackgroundColor(resources.getColor(2131100503))
                notificationText.setTextColor(-1)
            }
            notificationText.text = s
            notificationPanel.visibility = 0
            Handler().postDelayed(FragmentActionRunnable(this, 6), 4000L)
            WireFormatUtil.logEvent(activity, "Tour", "notification", s)
        }
    }

    /**
     * Ends the screen with RESULT_OK (-1) and IS_TOUR_ABSENT = true in the result intent.
     */
    fun finishTourAbsent() {
        val data = CommonUtils.intentWith("IS_TOUR_ABSENT", true)
        val host = activity
        if (host != null) {
            host.setResult(-1, data)
            host.finish()
        }
    }

    /**
     * Shows filledPanel when a tour is selected and emptyPanel otherwise. Unless the tour is
     * highlighted, the bottom bar runs a 500 ms animation, but only once firstLayout is false.
     */
    fun updateBookButtons() {
        if (selectedTour == null) {
            emptyPanel.visibility = 0
            filledPanel.visibility = 8
        } else {
            emptyPanel.visibility = 8
            filledPanel.visibility = 0
        }
        val tour = selectedTour
        if (tour == null || !tour.highlighted) {
            val animation = AnimationUtils.loadAnimation(activity, 2130771999)
            animation.duration = 500L
            animation.setAnimationListener(FadeAnimationListener(1, this))
            if (!firstLayout) {
                bottomBarView.startAnimation(animation)
            }
        }
    }

    override fun onFragmentAttached(dialog: androidx.fragment.app.DialogFragment?) {
        checkToggle.isChecked = true
    }

    /**
     * direction 0 replaces the outbound choice and anything else the return one. The committed
     * transfer is cleared and the item at position in the current route's list becomes the
     * suggestion, which updateTransfers then draws with selected = false.
     */
    override fun onFiltersApplied(position: Int, direction: Int, extra: Int, items: ArrayList<*>?) {
        if (direction == 0) {
            val tour = selectedTour!!
            tour.thereTransfer = null
            outboundTransfer = (tour.getRoutes()[selectedTour!!.routeIndex] as Route).getThereTransfers()[position] as Transfer
        } else {
            val tour = selectedTour!!
            tour.backTransfer = null
            inboundTransfer = (tour.getRoutes()[selectedTour!!.routeIndex] as Route).getBackTransfers()[position] as Transfer
        }
        updateTransfers()
    }

    /**
     * Hands the title and URL to TourJsonParser to parse off the main thread.
     */
    override fun onTourSelected(title: String?, url: String?) {
        TourJsonParser.parseInBackground(this, title, url)
    }

    override fun onFragmentResumed(dialog: androidx.fragment.app.DialogFragment?) {
        val isTransferDialog = dialog is TransferDetailsDialog
    }

    override fun onFragmentDetached(dialog: androidx.fragment.app.DialogFragment?) {}

    /**
     * Request code 1 is the target code set in openRailwaysDialog. With RESULT_OK, the returned
     * tour replaces selectedTour, its payment info is kept, a visa request is sent, and the route
     * and service state follow SELECTED_ROUTE before the page is redrawn.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        isActive = true
        if (requestCode == 1) {
            if (resultCode == -1) {
                selectedTour = intent!!.extras!!.getParcelable<Tour>("TOUR")
                updateSearchStatus(flagSupplier, statusBlock, statusText)
                val tour = selectedTour!!
                val definition = tour.firstPayment
                if (definition != null) {
                    prepayInfo = definition
                }
                if (tour.getPrepayInfo() != null) {
                    prepayInfoArray = selectedTour!!.getPrepayInfo()
                }
                // The visa request needs a country. When the hotel has none it takes the
                // criteria's country, and without either no request is sent.
                val criteria = tourCriteria
                if (criteria != null) {
                    val hotelBase = hotel
                    if (hotelBase != null) {
                        var hasCountry = true
                        if (hotelBase.country == null) {
                            val country = criteria.country
                            if (country == null) {
                                hasCountry = false
                            } else {
                                hotelBase.country = country
                            }
                        }
                        if (hasCountry) {
                            RequestHelper.startGetRequest(
                                this, activity,
                                ApiUrls.VISA + "countryId=" + hotel!!.country.id + "&departureCity=" + tourCriteria!!.departureCity.id
                                        + "&operatorId=" + selectedTour!!.getOperator().id + "&id=" + hotel!!.country.id, false
                            )
                        }
                    }
                }
                prepayPercentView.text = "100% оплата"
                prepayOptionsView.visibility = 8
                // A non-negative SELECTED_ROUTE selects that route and stores its key as routeId.
                // If the service was not yet added, it is marked added and serviceTotal is
                // computed. Example: 2 adults and 1 child at 1500 give 4500.
                val routePosition = intent.extras!!.getInt("SELECTED_ROUTE")
                if (routePosition >= 0) {
                    selectedTour!!.selectRoute(routePosition)
                    selectedTour!!.getRoutes()
                    val tour1 = selectedTour!!
                    if (tour1.getRoutes().size > tour1.routeIndex) {
                        tour1.routeId = (tour1.getRoutes()[selectedTour!!.routeIndex] as Route).key
                    }
                    if (!selectedTour!!.serviceAdded) {
                        extraPanel.visibility = 0
                        addServiceButton.text = "Рейс конкретизирован"
                        if (selectedTour!!.getServicePrice() > 0) {
                            selectedTour!!.serviceAdded = true
                        }
                        val tour2 = selectedTour!!
                        tour2.serviceTotal = (tour2.adults + tour2.children) * tour2.getServicePrice()
                        updateTourInfo()
                        try {
                            updateRouteInfo()
                        } catch (e: ParseException) {
                            e.printStackTrace()
                        }
                        updatePrice()
                    }
                } else {
                    // A negative SELECTED_ROUTE selects route 0 and, if the service was added,
                    // undoes it, resetting serviceTotal to 0 and showing the offer text again.
                    selectedTour!!.selectRoute(0)
                    selectedTour!!.getRoutes()
                    val tour1 = selectedTour!!
                    if (tour1.getRoutes().size > tour1.routeIndex) {
                        tour1.routeId = (tour1.getRoutes()[selectedTour!!.routeIndex] as Route).key
                    }
                    if (selectedTour!!.serviceAdded) {
                        extraPanel.visibility = 8
                        val tour2 = selectedTour!!
                        val travellers = tour2.adults + tour2.children
                        addServiceButton.text = "Добавить услугу за " + tour2.getServicePrice() * travellers + " руб."
                        val tour3 = selectedTour!!
                        tour3.serviceAdded = false
                        tour3.serviceTotal = 0
                        updateTourInfo()
                        try {
                            updateRouteInfo()
                        } catch (e: ParseException) {
                            e.printStackTrace()
                        }
                        updatePrice()
                    }
                }
                // The final redraw always runs, so updateRouteInfo and updatePrice run twice when
                // a service branch above has already called them.
                try {
                    updateRouteInfo()
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                updatePrice()
            }
        }
    }

    /**
     * Reads the intent extras HOTEL, TOUR_CRITERIA and TOURS, binds every view by id, wires click
     * actions, starts actualization and a FEE request, pre-fills contact fields and draws the
     * hotel header. The activity's intent must carry extras, since they are read with !!.
     */
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        super.onCreateView(inflater, group, bundle)
        val defaultDisplay = activity!!.windowManager.defaultDisplay
        val point = Point()
        defaultDisplay.getSize(point)
        screenHeight = point.y
        visibleHeight = screenHeight
        rootView = inflater.inflate(2131558637, group, false)
        // A missing search id or hotel search id becomes "0" so later analytics and the checkout
        // intent never carry null.
        searchUuid = activity!!.intent.extras!!.getString("SEARCH_UUID")
        searchHotelUuid = activity!!.intent.extras!!.getString("SEARCH_HOTEL_UUID")
        val hotelUuid = searchHotelUuid
        if (searchUuid == null) {
            searchUuid = "0"
        }
        if (hotelUuid == null) {
            searchHotelUuid = "0"
        }
        hotel = activity!!.intent.extras!!.getParcelable<Hotel>("HOTEL")
        tourCriteria = activity!!.intent.extras!!.getParcelable<TourCriteria>("TOUR_CRITERIA")
        val parcelableArrayList = activity!!.intent.extras!!.getParcelableArrayList<Tour>("TOURS")
        tours = parcelableArrayList
        // initialTour must be copied before startActualization sends requests, because the detail
        // replies overwrite tours[0].
        if (parcelableArrayList != null && parcelableArrayList.size > 0) {
            initialTour = Tour()
            initialTour!!.copyFrom(tours!![0])
        }
        flightsInfoView = rootView.findViewById(2131363863)
        photoPager = rootView.findViewById(2131364336)
        tourPager = rootView.findViewById(2131364337)
        firstActionIcon = rootView.findViewById(2131362459)
        secondActionIcon = rootView.findViewById(2131362611)
        thirdActionIcon = rootView.findViewById(2131362550)
        val routeInfoContainer: RelativeLayout = rootView.findViewById(2131363400)
        tourTitleView = rootView.findViewById(2131364132)
        tourSubtitleView = rootView.findViewById(2131363948)
        val transferBadgeArea: RelativeLayout = rootView.findViewById(2131363241)
        guestsView = rootView.findViewById(2131364062)
        nightsTextView = rootView.findViewById(2131363973)
        routePickerBlock = rootView.findViewById(2131363269)
        routeDatesBlock = rootView.findViewById(2131362787)
        descriptionSummary = rootView.findViewById(2131363794)
        val prepayBlock: LinearLayout = rootView.findViewById(2131362849)
        discountContainer = rootView.findViewById(2131362754)
        extraFeeRow = rootView.findViewById(2131362839)
        priceSummaryLayout = rootView.findViewById(2131362781)
        fullPriceView = rootView.findViewById(2131364007)
        discountLabelView = rootView.findViewById(2131363791)
        discountAmountView = rootView.findViewById(2131363790)
        priceDeltaView = rootView.findViewById(2131363988)
        totalPriceView = rootView.findViewById(2131363854)
        val priceNoteView: TextView = rootView.findViewById(2131364223)
        bookButtonLabel = rootView.findViewById(2131364163)
        contentPanel = rootView.findViewById(2131363195)
        loadingPanel = rootView.findViewById(2131363360)
        loadingIndicator = rootView.findViewById(2131363144)
        loadingTextView = rootView.findViewById(2131364091)
        scrollView = rootView.findViewById(2131363555)
        headerPanel = rootView.findViewById(2131363194)
        discountView = rootView.findViewById(2131363792)
        val priceCaptionView: TextView = rootView.findViewById(2131364013)
        serviceFeeView = rootView.findViewById(2131363924)
        extraPanel = rootView.findViewById(2131362811)
        transferSumView = rootView.findViewById(2131364258)
        transferRow = rootView.findViewById(2131362956)
        checkToggle = rootView.findViewById(2131362004)
        routeLegsPanel = rootView.findViewById(2131363399)
        val bonusIconImage: ImageView = rootView.findViewById(2131362452)
        bookButtonView = rootView.findViewById(2131364173)
        extraFeeLabelView = rootView.findViewById(2131363989)
        notificationPanel = rootView.findViewById(2131363357)
        notificationText = rootView.findViewById(2131364085)
        bonusPanel = rootView.findViewById(2131363308)
        addServiceButton = rootView.findViewById(2131363643)
        descriptionView = rootView.findViewById(2131364133)
        termsText = rootView.findViewById(2131364268)
        personalDataText = rootView.findViewById(2131364061)
        marketingText = rootView.findViewById(2131363946)
        marketingGivenText = rootView.findViewById(2131363947)
        termsCheckBox = rootView.findViewById(2131362037)
        personalDataCheckBox = rootView.findViewById(2131362024)
        marketingCheckBox = rootView.findViewById(2131362006)
        emailField = rootView.findViewById(2131362217)
        phoneField = rootView.findViewById(2131362233)
        emailLayout = rootView.findViewById(2131362195)
        phoneLayout = rootView.findViewById(2131363131)
        filledPanel = rootView.findViewById(2131363431)
        emptyPanel = rootView.findViewById(2131363391)
        bottomBarView = rootView.findViewById(2131363432)
        departureDayView = rootView.findViewById(2131363789)
        departureMonthView = rootView.findViewById(2131363960)
        departureYearView = rootView.findViewById(2131364296)
        returnDayView = rootView.findViewById(2131363788)
        returnMonthView = rootView.findViewById(2131363959)
        returnYearView = rootView.findViewById(2131364295)
        hotelNameView = rootView.findViewById(2131363895)
        starOne = rootView.findViewById(2131362626)
        starTwo = rootView.findViewById(2131362628)
        starThree = rootView.findViewById(2131362627)
        starFour = rootView.findViewById(2131362625)
        starFive = rootView.findViewById(2131362624)
        hotelTypeView = rootView.findViewById(2131363889)
        prepayOptionsView = rootView.findViewById(2131363346)
        optionsButton = rootView.findViewById(2131363287)
        authorizedView = rootView.findViewById(2131363832)
        offerBadge = rootView.findViewById(2131363219)
        authActionView = rootView.findViewById(2131363724)
        outboundLegsContainer = rootView.findViewById(2131362784)
        inboundLegsContainer = rootView.findViewById(2131362782)
        routeDetailsView = rootView.findViewById(2131363434)
        detailsBlock = rootView.findViewById(2131363321)
        detailsButton = rootView.findViewById(2131363956)
        countryInfoView = rootView.findViewById(2131363240)
        emptyRouteAction = rootView.findViewById(2131364153)
        emptyRouteText = rootView.findViewById(2131364137)
        tourDetailsBlock = rootView.findViewById(2131363267)
        tourOptionsBlock = rootView.findViewById(2131362783)
        summaryRowTop = rootView.findViewById(2131362828)
        summaryRowMiddle = rootView.findViewById(2131362807)
        summaryRowBottom = rootView.findViewById(2131362869)
        guaranteedBadge = rootView.findViewById(2131362970)
        tourNoteView = rootView.findViewById(2131362852)
        nightsView = rootView.findViewById(2131363972)
        transferTypeView = rootView.findViewById(2131364248)
        transferIcon = rootView.findViewById(2131362634)
        operatorLogo = rootView.findViewById(2131362561)
        insuranceLabel = rootView.findViewById(2131363914)
        insuranceIcon = rootView.findViewById(2131362534)
        prepayPercentView = rootView.findViewById(2131364057)
        val routeHintView: TextView = rootView.findViewById(2131364290)
        routePriceView = rootView.findViewById(2131364260)
        routePriceButton = rootView.findViewById(2131363438)
        departureCityView = rootView.findViewById(2131363755)
        departureDateView = rootView.findViewById(2131363784)
        arrivalCityView = rootView.findViewById(2131363752)
        arrivalDateView = rootView.findViewById(2131363780)
        returnDepartureCityView = rootView.findViewById(2131363754)
        returnDepartureDateView = rootView.findViewById(2131363783)
        returnArrivalCityView = rootView.findViewById(2131363751)
        returnArrivalDateView = rootView.findViewById(2131363779)
        transfersBlock = rootView.findViewById(2131362953)
        transferContainerOut = rootView.findViewById(2131362952)
        transferContainerIn = rootView.findViewById(2131362951)
        thereDepartureTimeView = rootView.findViewById(2131364202)
        thereArrivalTimeView = rootView.findViewById(2131364198)
        backDepartureTimeView = rootView.findViewById(2131364201)
        backArrivalTimeView = rootView.findViewById(2131364197)
        priceLoadingView = rootView.findViewById(2131362126)
        headerActionView = rootView.findViewById(2131364235)
        routeWarningBlock = rootView.findViewById(2131363257)
        routeWarningText = rootView.findViewById(2131363844)
        statusBlock = rootView.findViewById(2131363461)
        statusText = rootView.findViewById(2131364291)
        // Both booking panels stay disabled until the last detail reply enables them.
        filledPanel.isEnabled = false
        emptyPanel.isEnabled = false
        filledPanel.visibility = 8
        emptyPanel.visibility = 0
        // Each TourActionClickListener gets a distinct action code (4 to 21) that identifies which
        // control was tapped.
        headerActionView.setOnClickListener(TourActionClickListener(this, 4))
        rootView.findViewById<View>(2131363333).setOnClickListener(SimpleClickListener(8))
        optionsButton.setOnClickListener(TourActionClickListener(this, 5))
        rootView.findViewById<View>(2131363837).setOnClickListener(TourActionClickListener(this, 6))
        rootView.findViewById<View>(2131362642).setOnClickListener(TourActionClickListener(this, 7))
        rootView.findViewById<View>(2131362643).setOnClickListener(TourActionClickListener(this, 8))
        rootView.findViewById<View>(2131364136).setOnClickListener(TourActionClickListener(this, 9))
        descriptionView.setOnClickListener(TourActionClickListener(this, 10))
        addServiceButton.setOnClickListener(TourActionClickListener(this, 11))
        prepayOptionsView.setOnClickListener(TourActionClickListener(this, 12))
        checkToggle.setOnCheckedChangeListener(ToggleCheckedChangeListener(this, 0))
        rootView.findViewById<View>(2131363335).setOnClickListener(TourActionClickListener(this, 13))
        emptyRouteAction.setOnClickListener(TourActionClickListener(this, 14))
        firstActionIcon.setOnClickListener(TourActionClickListener(this, 15))
        thirdActionIcon.setOnClickListener(TourActionClickListener(this, 16))
        secondActionIcon.setOnClickListener(TourActionClickListener(this, 17))
        filledPanel.setOnClickListener(TourActionClickListener(this, 18))
        emptyPanel.setOnClickListener(TourActionClickListener(this, 19))
        bookButtonView.setOnClickListener(TourActionClickListener(this, 20))
        scrollView.setScrollViewListener(TourScrollHandler(this))
        emailField.onFocusChangeListener = FocusHandler(0, this)
        phoneField.onFocusChangeListener = FocusHandler(1, this)
        authActionView.setOnClickListener(TourActionClickListener(this, 21))
        termsCheckBox.setOnCheckedChangeListener(ToggleCheckedChangeListener(this, 1))
        personalDataCheckBox.setOnCheckedChangeListener(ToggleCheckedChangeListener(this, 2))
        // startActualization runs before updateTourInfo, so the loading panel covers the content
        // while the first draw uses the intent data.
        startActualization()
        UIManager.applyFonts(rootView as ViewGroup)
        UIManager.applyTypeface(priceSummaryLayout, UIManager.mainTypeface)
        bookButtonLabel.typeface = UIManager.mainTypeface
        updateTourInfo()
        RequestHelper.startGetRequest(this, activity, ApiUrls.FEE, false)
        phoneField.addTextChangedListener(PhoneNumberTextWatcher(this, 1))
        emailField.addTextChangedListener(SearchTextWatcher(this, 0))
        // The phone comes from the saved PHONE preference. The e-mail prefers the saved EMAIL and
        // falls back to USER_EMAIL when that is empty.
        phoneField.setText(AbstractUntypedDecoder.getString(activity, "PHONE"))
        val emailStr = AbstractUntypedDecoder.getString(activity, "EMAIL")
        if (Z1_2.J(activity)) {
            authorizedView.visibility = 0
        } else {
            authorizedView.visibility = 8
        }
        if (emailStr.length > 0) {
            emailField.setText(emailStr)
        } else {
            emailField.setText(AbstractUntypedDecoder.getString(activity, "USER_EMAIL"))
        }
        hotelNameView.text = hotel!!.name
        val list = tours
        // A first tour without a departure date but with legs gets startDate parsed from its first
        // leg's dd.MM.yyyy day. A parse failure is only logged.
        if (list != null && list.size > 0 && tours!![0].getDepartureDate() == null && tours!![0].getThereLegs() != null
            && tours!![0].getThereLegs().size > 0
        ) {
            val format: DateFormat = SimpleDateFormat("dd.MM.yyyy")
            try {
                tours!![0].startDate = format.parse((tours!![0].getThereLegs()[0] as Leg).departureDay)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        rootView.findViewById<TextView>(2131363888).text = hotel!!.name
        val hotelBase = hotel!!
        if (hotelBase.country != null && hotelBase.resort != null) {
            val locationView = rootView.findViewById<TextView>(2131364123)
            TextBuilders.setJoined(StringBuilder().append(hotel!!.country.name).append(", "), hotel!!.resort.name, locationView)
        }
        hotelTypeView.visibility = 8
        // Stars are hidden from the top down. Example: category 3 hides stars four and five,
        // leaving three, and category 9 leaves four. Categories 7 and 8 keep all five, and every
        // other category, including the typed ones below, hides all five.
        when (hotel!!.category) {
            1 -> {
                starFive.visibility = 4
                starFour.visibility = 4
                starThree.visibility = 4
                starTwo.visibility = 4
            }
            2 -> {
                starFive.visibility = 4
                starFour.visibility = 4
                starThree.visibility = 4
            }
            3 -> {
                starFive.visibility = 4
                starFour.visibility = 4
            }
            4 -> starFive.visibility = 4
            7, 8 -> {
            }
            9 -> starFive.visibility = 4
            else -> {
                starFive.visibility = 4
                starFour.visibility = 4
                starThree.visibility = 4
                starTwo.visibility = 4
                starOne.visibility = 4
            }
        }
        // Categories 5, 6 and 10 to 22 show a text label for the property type in place of stars.
        // Others leave the label hidden.
        when (hotel!!.category) {
            5 -> {
                hotelTypeView.visibility = 0
                hotelTypeView.text = "Апартаменты"
            }
            6 -> {
                hotelTypeView.visibility = 0
                hotelTypeView.text = "Вилла"
            }
            10 -> {
                hotelTypeView.visibility = 0
                hotelTypeView.text = "Хостел"
            }
            11 -> {
                hotelTypeView.visibility = 0
                hotelTypeView.text = "Виллы"
            }
            12 -> {
                hotelTypeView.visibility = 0
                hotelTypeView.text = "Клубный отель"
            }
            13 -> {
                hotelTypeView.visibility = 0
                hotelTypeView.text = "Апарт-отель"
            }
            14 -> {
                hotelTypeView.visibility = 0
                hotelTypeView.text = "Гостиничный комплекс"
            }
            15 -> {
                hotelTypeView.visibility = 0
                hotelTypeView.text = "Курортный город"
            }
            16 -> {
                hotelTypeView.visibility = 0
                hotelTypeView.text = "Санаторий"
            }
            17 -> {
                hotelTypeView.visibility = 0
                hotelTypeView.text = "Пансионат"
            }
            18 -> {
                hotelTypeView.visibility = 0
                hotelTypeView.text = "Дом отдыха"
            }
            19 -> {
                hotelTypeView.visibility = 0
                hotelTypeView.text = "База отдыха"
            }
            20 -> {
                hotelTypeView.visibility = 0
                hotelTypeView.text = "Гостевой дом"
            }
            21 -> {
                hotelTypeView.visibility = 0
                hotelTypeView.text = "Гостиница"
            }
            22 -> {
                hotelTypeView.visibility = 0
                hotelTypeView.text = "Бутик-отель"
            }
            else -> {
            }
        }
        // Action 3 runs 500 ms after the view is built.
        Handler().postDelayed(FragmentActionRunnable(this, 3), 500L)
        val density = resources.displayMetrics.density
        val layoutParams = rootView.findViewById<View>(2131363194).layoutParams as RelativeLayout.LayoutParams
        val identifier = resources.getIdentifier("status_bar_height", "dimen", "android")
        // The header is 60 dp tall plus the status bar height, with that height also used as top
        // padding. Example: density 2.75 and a 66 px status bar give 165 + 66 = 231 px.
        layoutParams.height = (density * 60.0f + (if (identifier > 0) resources.getDimensionPixelSize(identifier) else 0)).toInt()
        rootView.findViewById<View>(2131363194).layoutParams = layoutParams
        val headerView = rootView.findViewById<View>(2131363194)
        val identifier1 = resources.getIdentifier("status_bar_height", "dimen", "android")
        headerView.setPadding(0, if (identifier1 > 0) resources.getDimensionPixelSize(identifier1) else 0, 0, 0)
        // registerForActivityResult must be called before the fragment reaches STARTED, so it is
        // done here once. The launcher is reused for every checkout launch.
        if (resultLauncher == null) {
            resultLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this))
        }
        val list1 = tours
        val anchorTour = if (list1 != null && list1.size > 0) tours!![0] else null
        AnalyticsHelper.trackTourView(tourCriteria, hotel, anchorTour, ArrayList<Any?>(), "railway", activity)
        // The first agreement draw does not validate, so no box is red before the customer acts.
        updateAgreements(false, agreedWithPolicy)
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        isActive = true
        val currentTimer = timer
        if (currentTimer != null) {
            currentTimer.cancel()
        }
        timer = null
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

    /**
     * The window flag is added on start and cleared in onStop, so it applies only while this
     * fragment is started.
     */
    override fun onStart() {
        super.onStart()
        if (activity != null) {
            activity!!.window.addFlags(67108864)
        }
    }

    override fun onStop() {
        super.onStop()
        if (activity != null) {
            activity!!.window.clearFlags(67108864)
        }
    }

    /**
     * Handles requests that ended without a usable result, identified by which endpoint the URL
     * contains. onDestinationChosen also routes here for CREATE_ORDER errors and for detail
     * replies that are not a Tour. Nothing runs once the fragment is detached.
     */
    override fun onPageLoaded(code: Int, s: String) {
        if (isAdded) {
            val contains = s.contains(ApiUrls.AGREEMENT_CHECK)
            // A failed agreement check resets consent for the current e-mail only.
            if (contains && isEmailInUrl(s, emailField.text.toString())) {
                agreedWithPolicy = false
                updateAgreements(false, false)
            }
            if (s.contains(ApiUrls.CREATE_ORDER)) {
                isSubmitting = false
                UIManager.showErrorDialog(
                    activity,
                    "При отправке данных возникла ошибка. Пожалуйста, проверьте данные и повторите попытку"
                )
            }
            // A failed add or remove of the service flips the toggle back to its previous state
            // and shows a short toast.
            if (s.contains(ApiUrls.ADD_SERVICE)) {
                checkToggle.isChecked = false
                Toast.makeText(activity, "Не удалось выполнить запрос", 0).show()
                WireFormatUtil.logEvent(activity, "Tour", "tost", "Не удалось выполнить запрос")
            }
            if (s.contains(ApiUrls.REMOVE_SERVICE)) {
                checkToggle.isChecked = true
                Toast.makeText(activity, "Не удалось выполнить запрос", 0).show()
                WireFormatUtil.logEvent(activity, "Tour", "tost", "Не удалось выполнить запрос")
            }
            // A failed reservation closes the screen through finishTourAbsent.
            if (s.contains(ApiUrls.RESERVE)) {
                isSubmitting = false
                finishTourAbsent()
            }
            // A failed detail reply still counts toward the batch, and selectSingleRoute runs once
            // the batch completes. The tour whose identity is in the URL's query is then dropped,
            // and deselected if it was selected.
            if (s.contains(ApiUrls.ACTUALIZE) || s.contains(ApiUrls.TOUR_DETAILS)) {
                if (++loadedTourCount == requestedTourCount) {
                    selectSingleRoute()
                }
                val identity = Uri.parse(s).getQueryParameter("identity")
                var matchIndex = 0
                while (matchIndex < tours!!.size && !tours!![matchIndex].getIdentity().equals(identity, ignoreCase = true)) {
                    matchIndex++
                }
                val tour = selectedTour
                if (tour != null && tour.getIdentity().equals(identity, ignoreCase = true)) {
                    selectedTour = null
                    showEmptyState()
                }
                // After removeAt the index steps back, so the element shifted into that slot is
                // checked too and every duplicate of the identity is removed.
                var searchIdx = 0
                while (searchIdx < tours!!.size) {
                    if (tours!![searchIdx].getIdentity().equals(identity, ignoreCase = true)) {
                        tours!!.removeAt(searchIdx)
                        searchIdx--
                    }
                    searchIdx++
                }
                // When no tour remains, action 7 runs after 1000 ms.
                if (tours!!.size == 0) {
                    Handler().postDelayed(FragmentActionRunnable(this, 7), 1000L)
                }
                // The last reply of the batch opens the page even when it failed, as long as
                // initialTour exists. The delayed scroll action is 9 here and 4 on the success
                // path.
                if (loadedTourCount == requestedTourCount && initialTour != null) {
                    contentPanel.visibility = 0
                    loadingPanel.visibility = 8
                    reportTourPageAppear()
                    filledPanel.isEnabled = true
                    emptyPanel.isEnabled = true
                    scrollView.postDelayed(FragmentActionRunnable(this, 9), 500L)
                }
            }
            // A failed fee request sets a fixed service fee of 590 on every tour.
            if (s.contains(ApiUrls.FEE)) {
                for (index in 0 until tours!!.size) {
                    tours!![index].serviceFee = 590
                }
            }
        }
    }

    /**
     * Handles parsed replies by endpoint. A UniversalObject can carry a new total price, extra
     * charge, agreement flag, uuid or fee. A Visa fills the visa notice, and a Tour updates the
     * matching entry in tours. Several endpoint checks can match one URL, and each runs in order.
     */
    override fun onDestinationChosen(result: ResponseObject?, s: String) {
        if (isAdded) {
            // A positive totalPrice in any UniversalObject reply replaces the selected tour's full
            // price before the endpoint-specific handling.
            val isUniversal = result is UniversalObject
            if (isUniversal) {
                val totalPrice = (result as UniversalObject).totalPrice
                if (totalPrice > 0) {
                    val tour = selectedTour
                    if (tour != null) {
                        tour.updateFullPrice(totalPrice)
                        updatePrice()
                    }
                }
            }
            // A CREATE_ORDER error that UrlBuilder.isErrorPresent confirms and that is not
            // recoverable closes the screen as an absent tour. Any other CREATE_ORDER error goes
            // to the failure handling in onPageLoaded.
            if (result is ErrorObject && s.contains(ApiUrls.CREATE_ORDER)) {
                if (result != null && UrlBuilder.isErrorPresent(result) && !result.recoverable) {
                    finishTourAbsent()
                    return
                }
                onPageLoaded(0, s)
                return
            }
            if (isUniversal) {
                val extraCharge = (result as UniversalObject).extraCharge
                if (extraCharge > 0) {
                    val tour = selectedTour
                    if (tour != null) {
                        tour.extraCharge = extraCharge
                        updatePrice()
                    }
                }
            }
            if (s.contains(ApiUrls.VISA)) {
                val visa = result as Visa?
                hotel!!.country.visa = visa
                if (visa!!.required && tourCriteria!!.country != null) {
                    // The days to departure are measured from the selected tour's departure date
                    // to now, so selectedTour and its date must be set before the visa reply
                    // arrives.
                    val daysToDeparture = UIManager.daysBetween(selectedTour!!.getDepartureDate(), Date())
                    val criteria = tourCriteria!!
                    val country = criteria.country
                    val days = country.visaDays
                    // Worked example: visaDays 7 gives 1 full block plus a remainder, so 2 blocks
                    // add 4 days and 11 are required. visaDays 10 gives 2 blocks, 4 extra days, 14
                    // in all. The result is written back to the criteria's country.
                    val blocks = days / 5
                    // Adds two days for every started five-day block of processing time
                    val requiredDays = (if (days % 5 != 0) blocks + 1 else blocks) * 2 + days
                    country.visaDays = requiredDays
                    // With fewer days left than required, the shortfall is shown in the late-visa
                    // notice. Example: 11 required and 6 left give a recommendation to move the
                    // date by 5 days.
                    if (daysToDeparture < requiredDays) {
                        val daysLeft = requiredDays - daysToDeparture
                        rootView.findViewById<View>(2131363454).visibility = 8
                        rootView.findViewById<View>(2131363456).visibility = 0
                        val builder = StringBuilder("Если у туристов нет виз, рекомендуем перенести дату вылета на %d ")
                        var dayWord = "дней"
                        // The day word follows Russian plural rules. Example: 1 and 21 give
                        // "день"; 2 to 4 and 22 give "дня"; 5 to 20, 25 and any count ending in 0
                        // keep "дней".
                        if (daysLeft < 10 || daysLeft > 19) {
                            val lastDigit = daysLeft % 10
                            if (lastDigit != 0) {
                                if (lastDigit != 1) {
                                    when (lastDigit) {
                                        5, 6, 7, 8, 9 -> {
                                        }
                                        else -> dayWord = "дня"
                                    }
                                } else {
                                    dayWord = "день"
                                }
                            }
                        }
                        val visaMsg = String.format(
                            UrlBuilder.appendAll(builder, dayWord, ", чтобы успеть ее оформить."),
                            daysLeft
                        )
                        rootView.findViewById<TextView>(2131364272).text = visaMsg
                        WireFormatUtil.logEvent(
                            activity, "Tour", "notification",
                            "Осталось мало времени для оформления виз. " + visaMsg
                        )
                    } else if (criteria.departureCity.id != 2) {
                        // With enough time, the general visa notice shows unless the criteria's
                        // departure city id is 2. For that city both notices are hidden.
                        rootView.findViewById<View>(2131363454).visibility = 0
                        rootView.findViewById<View>(2131363456).visibility = 8
                        WireFormatUtil.logEvent(
                            activity, "Tour", "notification",
                            "Для посещения этой страны необходима виза. Мы можем собрать вам документы для самостоятельной подачи в визовый центр"
                        )
                    } else {
                        rootView.findViewById<View>(2131363454).visibility = 8
                        rootView.findViewById<View>(2131363456).visibility = 8
                    }
                }
            }
            // An agreement reply is applied only when it matches the current e-mail. Any reply
            // that is not a UniversalObject counts as no consent.
            if (s.contains(ApiUrls.AGREEMENT_CHECK) && isEmailInUrl(s, emailField.text.toString())) {
                if (isUniversal) {
                    agreedWithPolicy = (result as UniversalObject).agreed
                } else {
                    agreedWithPolicy = false
                }
                updateAgreements(false, agreedWithPolicy)
            }
            // A successful reservation stores the tour uuid and a QUOTA_TIME timestamp, then
            // builds and posts the CREATE_ORDER form body from the contact fields, app details,
            // route choice and consent flags.
            val contains = s.contains(ApiUrls.RESERVE)
            var regions = ""
            if (contains) {
                selectedTour!!.uuid = (result as UniversalObject).uuid
                AbstractUntypedDecoder.putString(activity, "QUOTA_TIME", "" + System.currentTimeMillis())
                val hostActivity = activity
                val url = ApiUrls.CREATE_ORDER
                val uuid = selectedTour!!.uuid
                // When the package info cannot be read, versionCode is 0 and the version
                // parameters are left out of both customer blocks.
                val versionCode: Int = try {
                    activity!!.packageManager.getPackageInfo(activity!!.packageName, 0).versionCode
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    0
                }
                // The e-mail is URL-encoded with the platform default charset. The phone text is
                // appended as typed.
                val customer = StringUtils.concat(
                    StringUtils.builderWith(
                        StringUtils.builderWith(
                            "customer[email]=" + URLEncoder.encode(emailField.text.toString()),
                            "&customer[name]="
                        ).append(phoneField.text.toString()).toString(), "&customer[phone]="
                    ).append(phoneField.text.toString()).toString(), "&customer[customerApp][type]=android"
                )
                val withToken = StringUtils.builderWith(
                    if (!TextUtils.isEmpty(uuid)) UiHelpers.concat(customer, "&uuid=", uuid) else customer,
                    "&customer[customerApp][token]="
                ).append(AbstractUntypedDecoder.getString(activity, "REGISTRATION_ID")).toString()
                var body = StringUtils.concat(
                    if (versionCode != 0) UrlBuilder.appendNumber(versionCode, withToken, "&customer[customerApp][version]=")
                    else withToken, "&paymentType=1"
                )
                val tour = selectedTour!!
                // Explicit route parameters are sent only for a route index above 0. Each leg
                // contributes its id and the id of its first tariff, indexed per direction.
                // Example: two back legs give currentRoute[back][0] and [back][1] entries,
                // followed by the outbound ones and currentRoutePk.
                if (tour.routeIndex > 0) {
                    val size = tour.getRoutes().size
                    val tour1 = selectedTour!!
                    if (size > tour1.routeIndex) {
                        val route = tour1.getRoutes()[selectedTour!!.routeIndex] as Route
                        var routeParams = "&currentRoute[routeId]=" + route.id
                        for (i in 0 until route.getBackLegs().size) {
                            routeParams = TextBuilders.appendIndexed(
                                TextBuilders.appendIndexed(routeParams, i, "&currentRoute[back][", "][legId]=")
                                    .append((route.getBackLegs()[i] as Leg).id).toString(), i, "&currentRoute[back][",
                                "][tariffId]="
                            ).append(((route.getBackLegs()[i] as Leg).getTariffs()[0] as Tariff).getId())
                                .toString()
                        }
                        for (i in 0 until route.getThereLegs().size) {
                            routeParams = TextBuilders.appendIndexed(
                                TextBuilders.appendIndexed(routeParams, i, "&currentRoute[there][", "][legId]=")
                                    .append((route.getThereLegs()[i] as Leg).id).toString(), i, "&currentRoute[there][",
                                "][tariffId]="
                            ).append(((route.getThereLegs()[i] as Leg).getTariffs()[0] as Tariff).getId())
                                .toString()
                        }
                        body = StringUtils.concat(body, StringUtils.builderWith(routeParams, "&currentRoutePk=").append(route.key).toString())
                    }
                }
                // agreedWithPolicy is sent as true when the marketing box is checked or consent
                // was already recorded.
                val document = StringUtils.builderWith(
                    StringUtils.concat(
                        StringUtils.builderWith(
                            StringUtils.builderWith(
                                StringUtils.builderWith(body, "&agreedWithPolicy=")
                                    .append(marketingCheckBox.isChecked || agreedWithPolicy).toString(), "&customerDocument[email]="
                            ).append(URLEncoder.encode(emailField.text.toString())).toString(), "&customerDocument[phone]="
                        ).append(phoneField.text.toString()).toString(), "&customerDocument[customerApp][type]=android"
                    ),
                    "&customerDocument[customerApp][token]="
                ).append(AbstractUntypedDecoder.getString(activity, "REGISTRATION_ID"))
                    .toString()
                // The body ends with the document type, advertising id and Android id and is sent
                // as a signed POST. Its reply comes back to this handler under CREATE_ORDER.
                RequestHelper.startSignedPost(
                    hostActivity, this, url,
                    StringUtils.builderWith(
                        StringUtils.builderWith(
                            StringUtils.concat(
                                if (versionCode != 0) UrlBuilder.appendNumber(versionCode, document, "&customerDocument[customerApp][version]=")
                                else document,
                                "&customerDocument[type]=CustomerForeignPassport"
                            ), "&advertId="
                        ).append(UIManager.getAdvertId(activity)).toString(), "&androidId="
                    ).append(UIManager.getAndroidId(activity)).toString(), true
                )
                // A hotel without a resort name takes it from the first resort in the criteria,
                // but only when the ids match.
                if (TextUtils.isEmpty(hotel!!.resort.name)) {
                    val criteria = tourCriteria
                    if (criteria != null && criteria.getResorts().size > 0) {
                        val resortId = (tourCriteria!!.getResorts()[0] as Resort).id
                        val resort = hotel!!.resort
                        if (resortId == resort.id) {
                            resort.name = (tourCriteria!!.getResorts()[0] as Resort).name
                        }
                    }
                }
                AnalyticsHelper.trackBooking(activity, hotel, selectedTour)
            }
            // A successful order saves the contact details, hands copies of the hotel without
            // offers and of the tour to RailwayCheckoutActivity through resultLauncher, and stops
            // the ten-minute runnable.
            if (s.contains(ApiUrls.CREATE_ORDER)) {
                AbstractUntypedDecoder.putString(activity, "EMAIL", emailField.text.toString())
                AbstractUntypedDecoder.putString(activity, "PHONE", phoneField.text.toString())
                // When the stored account check passes and the typed e-mail differs, ignoring
                // case, from the value Z1_2.H returns, Z1_2.b0 is called.
                if (Z1_2.J(activity) && !emailField.text.toString().equals(Z1_2.H(activity), ignoreCase = true)) {
                    Z1_2.b0(activity)
                }
                val checkoutIntent = Intent(activity, RailwayCheckoutActivity::class.java)
                val hotelCopy = hotel!!.copy()
                hotelCopy.offers = ArrayList()
                checkoutIntent.putExtra("HOTEL", hotelCopy)
                checkoutIntent.putExtra("TOUR", selectedTour!!.copy())
                checkoutIntent.putExtra("INVOICE", invoice)
                checkoutIntent.putExtra("IS_B_VERSION", true)
                checkoutIntent.putExtra("SID", searchUuid)
                checkoutIntent.putExtra("HSID", searchHotelUuid)
                checkoutIntent.putExtra("TOUR_CRITERIA", tourCriteria)
                checkoutIntent.putExtra("IS_ANALYTICS_SEND", railwayAnalyticsSent)
                checkoutIntent.putExtra("PREPAY_INFO", prepayInfo)
                checkoutIntent.putExtra("PREPAY_INFO_ARRAY", prepayInfoArray)
                resultLauncher!!.launch(checkoutIntent)
                railwayAnalyticsSent = true
                val currentHandler = handler
                if (currentHandler != null) {
                    val runnable = pendingRunnable
                    if (runnable != null) {
                        currentHandler.removeCallbacks(runnable)
                    }
                }
                isSubmitting = false
                // A checked marketing box is recorded as consent and the agreement texts are
                // redrawn to match.
                if (marketingCheckBox.isChecked) {
                    agreedWithPolicy = true
                    updateAgreements(false, true)
                }
            }
            // A parsed Tour is matched to its entry in tours by identity, falling back to position
            // 0 when none matches. Its prices, routes and payment data are copied into that entry,
            // its saved route is restored or reported as changed, and the page is redrawn. A reply
            // of any other type is handled as a failure.
            if (s.contains(ApiUrls.ACTUALIZE) || s.contains(ApiUrls.TOUR_DETAILS)) {
                if (result is Tour) {
                    loadedTourCount++
                    val tour = result
                    var position = 0
                    while (true) {
                        if (position >= tours!!.size) {
                            position = 0
                            break
                        }
                        if (tours!![position].getIdentity().equals(tour.getIdentity(), ignoreCase = true)) {
                            break
                        }
                        position++
                    }
                    // The last reply of the batch compares the first tour's new base price plus
                    // surcharge with the initial tour. Example: initial full price 50000 and new
                    // 50300 report a 300 rise. New 49600 against initial base plus surcharge of
                    // 50000 reports a 400 drop. Gaps of 200 or less show nothing.
                    if (loadedTourCount == requestedTourCount && initialTour != null) {
                        var tour1 = tours!![0]
                        if (position == 0) {
                            tour1 = tour
                        }
                        val basePrice = tour1.basePrice
                        if (tour1.getTicketSurcharge() + basePrice - initialTour!!.getFullPrice() > 200) {
                            val basePrice2 = tour1.basePrice
                            showNotification(
                                "Туроператор поднял цену на "
                                        + (tour1.getTicketSurcharge() + basePrice2 - initialTour!!.getFullPrice()) + " рублей.", true
                            )
                        } else {
                            val basePrice2 = tour1.basePrice
                            val newPrice = tour1.getTicketSurcharge() + basePrice2
                            val tour2 = initialTour!!
                            if (newPrice - tour2.basePrice - tour2.getTicketSurcharge() < -200) {
                                val basePrice3 = tour1.basePrice
                                val newPrice2 = tour1.getTicketSurcharge() + basePrice3
                                val tour3 = initialTour!!
                                showNotification(
                                    "Отличная новость:\nТуроператор уменьшил цену на  "
                                            + Math.abs(newPrice2 - tour3.basePrice - tour3.getTicketSurcharge()) + " рублей.",
                                    false
                                )
                            }
                        }
                        contentPanel.visibility = 0
                        loadingPanel.visibility = 8
                        reportTourPageAppear()
                        filledPanel.isEnabled = true
                        emptyPanel.isEnabled = true
                        scrollView.postDelayed(FragmentActionRunnable(this, 4), 500L)
                        // When the reply and every tour lack routes and nothing is selected,
                        // tours[0] is selected so the page is not left empty.
                        if (tour.getRoutes().size == 0) {
                            var hasRoutes = false
                            for (index in 0 until tours!!.size) {
                                if (tours!![index].getRoutes().size != 0) {
                                    hasRoutes = true
                                }
                            }
                            if (!hasRoutes && selectedTour == null) {
                                selectedTour = tours!![0]
                                updateSearchStatus(flagSupplier, statusBlock, statusText)
                            }
                        }
                    }
                    tours!![position].getTicketSurcharge()
                    // The route the customer saw is captured before setRoutes replaces the list,
                    // so the comparison below can tell whether the trains changed.
                    val route: Route? = if (tours!![position].getRoutes().size > tours!![position].routeIndex) {
                        tours!![position].getRoutes()[tours!![position].routeIndex] as Route
                    } else {
                        null
                    }
                    tours!![position].basePrice = tour.basePrice
                    tours!![position].setBoardId(tour.boardId)
                    tours!![position].availability = tour.availability
                    tours!![position].transferIncluded = tour.transferIncluded
                    tours!![position].setRoutes(tour.getRoutes())
                    tours!![position].state = 2
                    if (tour.getOperator() != null) {
                        tours!![position].operatorInfo = tour.getOperator()
                    }
                    val list = tour.prepaymentList
                    if ((list ?: ArrayList<Any?>()).size > 0) {
                        tours!![position].prepaymentList = tour.getPrepayments()
                    }
                    if (tour.getPrepayInfo() != null) {
                        tours!![position].prepayInfoList = tour.getPrepayInfo()
                    }
                    tours!![position].serviceCost = tour.getServicePrice()
                    if (tour.serviceType != 0) {
                        tours!![position].serviceType = tour.serviceType
                    }
                    // The current index is reselected on the new route list and its key is stored
                    // as routeId.
                    tours!![position].selectRoute(tours!![position].routeIndex)
                    tours!![position].getRoutes()
                    if (tours!![position].getRoutes().size > tours!![position].routeIndex) {
                        tours!![position].routeId = (tours!![position].getRoutes()[tours!![position].routeIndex] as Route).key
                    }
                    if (!TextUtils.isEmpty(tours!![position].routeId) && (tours!![position].getRoutes().size < tours!![position].routeIndex
                                || !(tours!![position].getRoutes()[tours!![position].routeIndex] as Route).key
                            .equals(tours!![position].routeId, ignoreCase = true))
                    ) {
                        // The saved route is looked up by key, ignoring case. found = -1 means the
                        // new list no longer contains it.
                        var found = 0
                        while (true) {
                            if (found >= tours!![position].getRoutes().size) {
                                found = -1
                                break
                            }
                            if ((tours!![position].getRoutes()[found] as Route).key.equals(tours!![position].routeId, ignoreCase = true)) {
                                break
                            }
                            found++
                        }
                        if (found >= 0) {
                            tours!![position].selectRoute(found)
                            val updatedTour = tours!![position]
                            val current = selectedTour
                            if (current != null && current.getIdentity().equals(updatedTour.getIdentity(), ignoreCase = true)) {
                                val newRoute = selectedTour!!.getRoutes()[selectedTour!!.routeIndex] as Route
                                // The chosen trains differ from those the user saw before
                                var changed: Boolean
                                // Legs are compared position by position, skipping optional legs,
                                // on departure day and train number. Example: the same day with
                                // train 016А replaced by 020У counts as a change. A different
                                // number of legs in either direction counts as a change outright,
                                // and a previous route without legs in both directions never does.
                                if (route != null && route.getThereLegs().size > 0 && route.getBackLegs().size > 0) {
                                    if (newRoute.getThereLegs().size == route.getThereLegs().size
                                        && newRoute.getBackLegs().size == route.getBackLegs().size
                                    ) {
                                        changed = false
                                        for (si in 0 until route.getThereLegs().size) {
                                            val oldLeg = route.getThereLegs()[si] as Leg
                                            val newLeg = newRoute.getThereLegs()[si] as Leg
                                            if (!oldLeg.isOptional() && !newLeg.isOptional()
                                                && (!oldLeg.departureDay.equals(newLeg.departureDay, ignoreCase = true)
                                                        || !oldLeg.getTrainNumber().equals(newLeg.getTrainNumber(), ignoreCase = true))
                                            ) {
                                                changed = true
                                                break
                                            }
                                        }
                                        for (se in 0 until route.getBackLegs().size) {
                                            val oldLeg = route.getBackLegs()[se] as Leg
                                            val newLeg = newRoute.getBackLegs()[se] as Leg
                                            if (!oldLeg.isOptional() && !newLeg.isOptional()
                                                && (!oldLeg.departureDay.equals(newLeg.departureDay, ignoreCase = true)
                                                        || !oldLeg.getTrainNumber().equals(newLeg.getTrainNumber(), ignoreCase = true))
                                            ) {
                                                changed = true
                                                break
                                            }
                                        }
                                    } else {
                                        changed = true
                                    }
                                } else {
                                    changed = false
                                }
                                if (changed) {
                                    val tour3 = selectedTour
                                    if (tour3 != null && tour3.getIdentity().equals(updatedTour.getIdentity(), ignoreCase = true)) {
                                        selectedTour = null
                                        showEmptyState()
                                    }
                                    showRouteChangedDialog(false)
                                }
                            }
                        } else {
                            // A vanished route falls back to route 0. A service already added is
                            // removed on the server, the tour is deselected if selected, and the
                            // dialog reports the route as absent.
                            tours!![position].selectRoute(0)
                            tours!![position].routeId = (tours!![position].getRoutes()[0] as Route).key
                            if (tours!![position].serviceAdded) {
                                RequestHelper.startSignedPost(activity, this, ApiUrls.REMOVE_SERVICE, buildFlightSpecificationBody(), true)
                            }
                            val tour1 = selectedTour
                            if (tour1 != null && tour1.getIdentity().equals(tours!![position].getIdentity(), ignoreCase = true)) {
                                selectedTour = null
                                showEmptyState()
                            }
                            showRouteChangedDialog(true)
                        }
                    }
                    // Redraw order matters: tour info and routes first, then the full price is
                    // rebuilt as base price plus ticket surcharge before updatePrice, then
                    // selectSingleRoute may pick a tour.
                    updateTourInfo()
                    try {
                        updateRouteInfo()
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                    val positionTour = tours!![position]
                    val positionPrice = tours!![position].basePrice
                    positionTour.updateFullPrice(tours!![position].getTicketSurcharge() + positionPrice)
                    updatePrice()
                    selectSingleRoute()
                    tours!![position].getRoutes()
                    tours!![position].getRoutes().size
                    // Each detail reply restarts the ten-minute countdown for action 5, creating
                    // the handler and runnable on the first reply.
                    val currentHandler = handler
                    if (currentHandler == null) {
                        handler = Handler()
                        pendingRunnable = FragmentActionRunnable(this, 5)
                    } else {
                        currentHandler.removeCallbacks(pendingRunnable!!)
                    }
                    if (!analyticsSent && tourCriteria != null && hotel != null) {
                        val bundle = Bundle()
                        val country = hotel!!.country
                        if (country != null) {
                            bundle.putInt("country", country.id.toInt())
                        }
                        if (hotel!!.name != null) {
                            bundle.putString("hotel", hotel!!.name + "|" + hotel!!.id)
                        }
                        bundle.putInt("price", tours!![position].getFullPrice())
                        if (tourCriteria!!.getResorts().size > 0) {
                            for (i in 0 until tourCriteria!!.getResorts().size) {
                                if (i != 0) {
                                    regions = StringUtils.concat(regions, "|")
                                }
                                regions = UiHelpers.builderOf(regions).append((tourCriteria!!.getResorts()[i] as Resort).name).toString()
                            }
                        } else {
                            val resort = hotel!!.resort
                            if (resort != null) {
                                regions = resort.name
                            }
                        }
                        bundle.putString("country_region", regions)
                        val format: DateFormat = SimpleDateFormat("dd.MM.yyyy")
                        bundle.putString("dateFrom", format.format(tourCriteria!!.getDateFrom()))
                        bundle.putString("dateTo", format.format(tourCriteria!!.getDateTo()))
                        bundle.putInt("num_adults", tourCriteria!!.adults)
                        val criteria = tourCriteria!!
                        bundle.putInt("num_children", criteria.children + criteria.infants)
                        bundle.putInt("from_city", tourCriteria!!.departureCity.id)
                        bundle.putInt("nights_from", tourCriteria!!.nightsFrom)
                        bundle.putInt("nights_to", tourCriteria!!.nightsTo)
                        analyticsSent = true
                    }
                    // 600000 ms is ten minutes.
                    handler!!.postDelayed(pendingRunnable!!, 600000L)
                } else {
                    onPageLoaded(0, s)
                }
            }
            // The fee from the reply is set on every tour and the price summary is redrawn.
            if (s.contains(ApiUrls.FEE)) {
                for (i in 0 until tours!!.size) {
                    tours!![i].serviceFee = (result as UniversalObject).fee
                }
                updatePrice()
            }
        }
    }

    override fun onFiltersUpdated(s: String?, list: ArrayList<*>?) {}

    /**
     * Starts a refresh of every tour: hides the content behind the loading panel, disables the
     * booking panels, resets the batch counters and sends one TOUR_DETAILS request per tour.
     * Actions 10 and 11 are posted for 10 s and 20 s later.
     */
    fun startActualization() {
        requestUuid = UUID.randomUUID().toString()
        System.currentTimeMillis()
        contentPanel.visibility = 8
        loadingTextView.text = "Уточняем детали тура"
        Handler().postDelayed(FragmentActionRunnable(this, 10), 10000L)
        Handler().postDelayed(FragmentActionRunnable(this, 11), 20000L)
        val view: View = loadingPanel
        view.visibility = 0
        filledPanel.isEnabled = false
        emptyPanel.isEnabled = false
        loadingIndicator.b()
        requestedTourCount = tours!!.size
        loadedTourCount = 0
        if (activity != null) {
            for (i in 0 until tours!!.size) {
                // The identity goes both into the path and into the identity query parameter.
                // onPageLoaded reads it back from the query to know which tour failed.
                RequestHelper.fetch(
                    this, activity,
                    ApiUrls.TOUR_DETAILS + URLEncoder.encode(tours!![i].getIdentity())
                            + "?key=YOUR_API_KEY&identity="
                            + URLEncoder.encode(tours!![i].getIdentity())
                )
            }
        }
    }

    companion object {
        @JvmStatic
        fun digitsOnly(s: String): String {
            var result = ""
            for (i in 0 until s.length) {
                if (Character.isDigit(s[i])) {
                    result = CharAppender.appendChar(UiHelpers.builderOf(result), i, s)
                }
            }
            return result
        }

        @JvmStatic
        fun clickableSpan(s: String, listener: View.OnClickListener): SpannableString {
            val string = SpannableString(s)
            val span = ListenerClickSpan(5)
            span.listener = listener
            string.setSpan(span, 0, s.length, 17)
            return string
        }

        @JvmStatic
        fun setNeutralInputStyle(layout: TextInputLayout) {
            val states = arrayOf(intArrayOf(android.R.attr.state_focused), intArrayOf(-android.R.attr.state_focused))
            val colors = intArrayOf(-6642510, -6642510)
            layout.setBoxStrokeColorStateList(ColorStateList(states, colors))
            layout.helperText = null
            layout.setHelperTextColor(ColorStateList.valueOf(-6642510))
            val hintStates = arrayOf(
                intArrayOf(android.R.attr.state_enabled, android.R.attr.state_focused),
                intArrayOf(android.R.attr.state_enabled, -android.R.attr.state_focused),
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf(android.R.attr.state_active)
            )
            val hintColors = intArrayOf(-6710887, -6710887, -6710887, -6710887)
            layout.setDefaultHintTextColor(ColorStateList(hintStates, hintColors))
        }

        @JvmStatic
        fun setErrorInputStyle(layout: TextInputLayout, s: String?) {
            val states = arrayOf(intArrayOf(android.R.attr.state_focused), intArrayOf(-android.R.attr.state_focused))
            val colors = intArrayOf(-65536, -65536)
            layout.setBoxStrokeColorStateList(ColorStateList(states, colors))
            layout.helperText = s
            layout.setHelperTextColor(ColorStateList.valueOf(-65536))
            val hintStates = arrayOf(
                intArrayOf(android.R.attr.state_enabled, android.R.attr.state_focused),
                intArrayOf(android.R.attr.state_enabled, -android.R.attr.state_focused),
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf(android.R.attr.state_active)
            )
            val hintColors = intArrayOf(-65536, -65536, -65536, -65536)
            layout.setDefaultHintTextColor(ColorStateList(hintStates, hintColors))
        }

        @JvmStatic
        fun openRailwaysDialog(fragment: RailwayTourFragment) {
            val tour = fragment.selectedTour
            val route: String?
            if (tour != null) {
                if (tour.getServicePrice() != 0) {
                    val tour1 = fragment.selectedTour!!
                    if (tour1.routeIndex <= 0 && !tour1.serviceAdded) {
                        route = tour1.getIdentity()
                    } else {
                        route = fragment.selectedTour!!.routeId
                    }
                } else {
                    route = fragment.selectedTour!!.routeId
                }
            } else {
                route = ""
            }
            val supportFragmentManager = fragment.activity!!.supportFragmentManager
            val transaction = supportFragmentManager.beginTransaction()
            val list = fragment.tours
            val dialog: Fragment = TicketFilterDialog()
            val args = Bundle()
            args.putParcelableArrayList("TOURS", list)
            args.putString("ROUTE", route)
            dialog.arguments = args
            transaction.add(0, dialog, "railwaysDialog")
            dialog.setTargetFragment(fragment, 1)
            transaction.commitAllowingStateLoss()
            fragment.logFirebaseEvent("flightInfoAppear")
        }
    }
}
