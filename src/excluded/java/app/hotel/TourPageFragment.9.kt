package app.hotel

import android.content.pm.PackageManager
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import analytics.AnalyticsHelper
import app.advert.ApiUrls
import app.async2.CoroutineLauncher
import app.baggage.AdditionalBaggageSpec
import app.baggage.FlightSpecificationSpec
import app.base.FilterCallback
import app.base.FragmentCallback
import app.base.ResponseObject
import app.base.SearchCallback
import cities.Converter
import com.github.ybq.android.spinkit.SpinKitView
import com.google.android.gms.internal.measurement.Z1_2
import com.google.android.material.textfield.TextInputEditText
import app.core.AbstractEncoder
import app.data.AppRepository
import app.dispatch2.ActionHandler
import helpers.UrlBuilder
import app.layout.UpsellPresenter
import app.loading.MediaHelper
import app.parsing.RequestHelper
import app.ordering.SortComparator
import app.prefs.AbstractUntypedDecoder
import java.net.URLEncoder
import java.text.ParseException
import java.util.ArrayList
import java.util.Collections
import java.util.Date
import java.util.UUID
import ru.zalrorio.app.R
import ru.zalrorio.app.dataclasses.ErrorObject
import ru.zalrorio.app.dataclasses.ExtraBaggage
import ru.zalrorio.app.dataclasses.Hotel
import ru.zalrorio.app.dataclasses.Resort
import ru.zalrorio.app.dataclasses.Route
import ru.zalrorio.app.dataclasses.Tour
import ru.zalrorio.app.dataclasses.TourCriteria
import ru.zalrorio.app.dataclasses.UniversalObject
import ru.zalrorio.app.dataclasses.Visa
import ru.zalrorio.app.managers.UIManager
import ru.zalrorio.app.widgets.ScrollViewExt
import scope.MainThread
import scope.TaskScope
import app.search.FlagSupplier
import app.sections.DispatchEventJob
import app.util7.WireFormatUtil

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
// fun sendStatistics(Int, Int, Int, Int, Boolean, Int, ArrayList<Any>, ArrayList<Any>)
// fun refreshSelectedRoute()
// fun updateAddServiceLayout()
// fun updateBottomText()
// fun bindFlagViews(FlagSupplier, View, TextView)
// fun updateAgreements(Boolean, Boolean)
// fun updatePromotion()
// fun showRouteChangedDialog(Boolean)
// fun showNotification(String, Boolean)
// fun finishWithAbsent()
// fun scheduleRefresh()
// fun loadViewModel(Boolean)
// fun onSearchResult(Int, String)
class TourPageFragment : Fragment(), SearchCallback, FragmentCallback, FilterCallback {

    var groupId: String? = null
    var absentMode = false
    var currentPage = 0
    var expectedResponseCount = 0
    var lastUpdateTime: Long = 0
    var currentCity: String? = null
    var arrivalCity: String? = null
    var departureCityName: String? = null
    var bundleFilled = false
    val loadState: FlagSupplier = FlagSupplier(1)
    var isLoaded = false
    var pendingRequests = 0
    var completedRequests = 0
    var searchStartTime: Long = 0
    var legType: Int = 0
    var isFirstLoad2 = true

    lateinit var rootView: View
    lateinit var hotel: Hotel
    var criteria: TourCriteria? = null
    lateinit var tours: ArrayList<Tour>
    var referenceTour: Tour? = null
    var selectedTour: Tour? = null
    var selectedRoute: Route? = null

    lateinit var dateText: TextView
    lateinit var dayText: TextView
    lateinit var monthText: TextView
    lateinit var dateContainer: LinearLayout
    lateinit var infoContainer: LinearLayout

    lateinit var priceText2: TextView
    lateinit var cityNameText: TextView
    lateinit var departureDateView: TextView
    lateinit var departureToView: TextView
    lateinit var acceptTextView: TextView
    lateinit var resultsText: TextView
    lateinit var bottomText2: TextView
    lateinit var priceValueText: TextView

    lateinit var scrollView: ScrollViewExt
    lateinit var addServiceLayout: RelativeLayout
    lateinit var loadingLayout: RelativeLayout
    lateinit var contentLayout: RelativeLayout
    lateinit var emptyLayout: RelativeLayout
    lateinit var contentContainer: RelativeLayout
    lateinit var changeRouteContainer: View
    lateinit var airportText: TextView
    lateinit var airportText2: TextView
    lateinit var commentsText: TextView
    lateinit var divider: View
    lateinit var contentContainer2: View
    lateinit var checkDivider: View
    lateinit var actionContainer: LinearLayout
    lateinit var bottomContainer: LinearLayout

    lateinit var emailInput: TextInputEditText
    lateinit var phoneInput: TextInputEditText
    lateinit var emptyText: TextView
    lateinit var smsCheckBox: CheckBox

    lateinit var loadingSpinner: SpinKitView
    lateinit var priceLabel: TextView

    override fun onDestinationChosen(response: ResponseObject?, url: String?) {
        // Responses that arrive after the fragment is detached are dropped, since the views and
        // activity used below are gone.
        if (!isAdded) return

        // Update guest count from search result
        if (response is UniversalObject && response.guestCount > 0 && selectedTour != null) {
            selectedTour!!.setGuestCount(response.guestCount)
            updateBottomText()
        }

        // Check for API error on search
        if (response is ErrorObject && url!!.contains(ApiUrls.BOOKING)) {
            // A known error that is not yet handled ends in absent mode. Any other booking error
            // is passed on as result 0.
            if (UrlBuilder.isKnownError(response) && !response.handled) {
                finishWithAbsent()
                return
            }
            onSearchResult(0, url)
            return
        }

        // Update total price from UniversalObject
        if (response is UniversalObject && response.totalPrice > 0 && selectedTour != null) {
            selectedTour!!.totalPrice = response.totalPrice
            updateBottomText()
        }

        // Handle the email check
        if (url!!.contains(ApiUrls.CHECK_EMAIL) && isEmailInUrl(url, emailInput.text.toString())) {
            val isAbsent = if (response is UniversalObject) response.absent else false
            absentMode = isAbsent
            updateAgreements(false, isAbsent)
        }

        // Handle visa check
        if (url.contains(ApiUrls.VISA)) {
            val visa = response as Visa
            hotel.country.visa = visa
            if (visa.required && criteria!!.country != null) {
                val departureDate = UIManager.daysBetween(selectedTour!!.departureDate, Date())
                val country = criteria!!.country
                val countryValue = country.sortIndex
                // Two extra days for every started block of five days
                val countryValueAdjusted =
                    (if (countryValue % 5 != 0) countryValue / 5 + 1 else countryValue / 5) * 2 + countryValue
                // The adjusted value is written back to the country, so a later visa response
                // starts from it. For example 18 then becomes 18 + 8 = 26.
                country.sortIndex = countryValueAdjusted

                if (departureDate < countryValueAdjusted) {
                    // Not enough time for visa
                    val daysRemaining = countryValueAdjusted - departureDate
                    rootView.findViewById<View>(R.id.layoutVisaSuccess).visibility = View.GONE
                    rootView.findViewById<View>(R.id.layoutVisaError).visibility = View.VISIBLE

                    var daysText = "дней"
                    // Picks the Russian plural form of "day". Numbers 10 to 19 keep "дней".
                    // Otherwise the last digit decides: 1 gives "день" (21), 2 to 4 give "дня" (3,
                    // 24), and 0 or 5 to 9 keep "дней".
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
            selectedTour!!.operatorName = (response as UniversalObject).title
            // Stored as a decimal string of epoch milliseconds, because the preference is
            // string-typed.
            AbstractUntypedDecoder.putStringPref(activity, "QUOTA_TIME", "" + System.currentTimeMillis())

            val operatorName = selectedTour!!.operatorName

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

            // A versionCode of 0 means the package lookup failed, and the version fields are then
            // left out.
            if (versionCode != 0) {
                bookingUrl.append("&customer[customerApp][version]=").append(versionCode)
            }
            bookingUrl.append("&paymentType=1")

            // Build route data if available
            if (selectedTour!!.routeIndex >= 0 && selectedTour!!.routeCount > selectedTour!!.routeIndex) {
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

            if (versionCode != 0) {
                bookingUrl.append("&customerDocument[customerApp][version]=").append(versionCode)
            }

            bookingUrl.append("&customerDocument[type]=CustomerForeignPassport")
                .append("&advertId=").append(UIManager.getAdvertId(activity))
                .append("&androidId=").append(UIManager.getAndroidId(activity))

            RequestHelper.startSignedPost(
                activity, this,
                ApiUrls.BOOKING,
                bookingUrl.toString(),
                true
            )

            // Fallback for resort name if not set
            val tourCriteria = criteria
            // Takes the resort name from the first departure city only when the hotel has none and
            // the resort ids match.
            if (TextUtils.isEmpty(hotel.resort.resortName) && tourCriteria != null && tourCriteria.departureCities.size > 0
                && (tourCriteria.departureCities[0] as Resort).resortId == hotel.resort.resortId) {
                hotel.resort.resortName = (tourCriteria.departureCities[0] as Resort).resortName
            }

            AnalyticsHelper.logCheckout(activity, hotel, selectedTour)
        }

        // Handle booking completion
        if (url.contains(ApiUrls.BOOKING)) {
            val result = response as UniversalObject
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

            if (selectedTour!!.refundable) {
                upsellTypes.add(FlightSpecificationSpec())
            }

            // Here routeIndex must be valid, unlike the guarded read in the quota branch.
            val route = selectedTour!!.routes[selectedTour!!.routeIndex] as Route
            var checkedBaggage: ExtraBaggage? = null
            val tourCheckedBaggage = selectedTour!!.checkedBaggage
            // Baggage is copied before the note is set, so the tour's own baggage objects are left
            // unchanged. Checked baggage gets the first outbound leg's name and hand baggage the
            // first inbound leg's name, so those lists must not be empty when baggage is selected.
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

            // The baggage upsell is added only if at least one kind of baggage was selected.
            if (checkedBaggage != null || handBaggage != null) {
                upsellTypes.add(AdditionalBaggageSpec(checkedBaggage, handBaggage))
            }

            // Dispatch upsell processing
            val baggageLoader = UpsellPresenter(
                AppRepository(
                    ActionHandler(AbstractEncoder.createService(Converter::class.java) as Converter)
                )
            )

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
            if (response is Tour) {
                // Validate hotel match
                val tour = response as Tour
                val tourRoutes = tour.routes
                // A response for another hotel is reported as 404 and stops processing before any
                // tour is changed. A hotelId of 0 or less is not checked.
                if (tour.hotelOrNew != null && tour.hotelOrNew.hotelId > 0 && tour.hotelOrNew.hotelId != hotel.hotelId) {
                    onSearchResult(404, url)
                    return
                }

                // Counts tour responses. When it reaches expectedResponseCount, which
                // restartSearch sets to tours.size, the end-of-load block below runs once.
                currentPage++
                val existingIndex = tours.indexOfFirst { it.code.equals(tour.code, ignoreCase = true) }.coerceAtLeast(0)
                // Captured before the apply block overwrites them, so sendStatistics receives both
                // the previous and the new values.
                val oldBasePrice = tours[existingIndex].basePrice
                val oldServiceFee = tours[existingIndex].totalMargin
                val oldValid = tours[existingIndex].valid

                // Update tour data
                tours[existingIndex].apply {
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
                // passengerTypes is set again only when the response has a non-empty list.
                if ((tour.passengerTypes ?: ArrayList<Any>()).size > 0) {
                    tours[existingIndex].passengerTypes = tour.getPassengerTypes()
                }
                if (tour.getPriceList() != null) {
                    tours[existingIndex].priceList = tour.getPriceList()
                }
                tours[existingIndex].rank = tour.nonNegativeRank
                // A passengerLimit of 0 in the response keeps the existing limit.
                if (tour.passengerLimit != 0) {
                    tours[existingIndex].passengerLimit = tour.passengerLimit
                }

                sendStatistics(1, 1, oldBasePrice, oldServiceFee, oldValid, existingIndex, tourRoutes, ArrayList<Any>(tours))

                // Handle route changes
                if (selectedTour != null && tours[existingIndex].code.equals(selectedTour!!.code, ignoreCase = true)) {
                    if (!TextUtils.isEmpty(tours[existingIndex].fromPlace)) {
                        // Re-resolves the stored route key only when the current index is past the
                        // new route list or points to a route with a different key.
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

                                    // Only compared when the previous route had legs both ways. A
                                    // different leg count counts as a change. Legs with a missing
                                    // date on either side are skipped rather than treated as
                                    // changed.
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
                if (tours[existingIndex].routeCount > tours[existingIndex].routeIndex) {
                    val route = tourRoutes[tours[existingIndex].routeIndex] as Route
                    tours[existingIndex].fromPlace = route.routeKey

                    // If the route's outbound baggage has the same title and count, the existing
                    // object is kept, so its state such as selected survives. Otherwise it is
                    // replaced by the route's object, or null.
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
                    tours[existingIndex].checkedBaggage = null
                    tours[existingIndex].handBaggage = null
                }

                // Recalculate guest count
                tours[existingIndex].setGuestCount(tours[existingIndex].basePrice + tours[existingIndex].totalMargin)

                // Try to update selected route
                try {
                    // Refreshed when no tour is selected or the response is for the selected tour.
                    // A parse failure only skips the refresh.
                    if (selectedTour == null || selectedTour!!.code.equals(tour.code, ignoreCase = true)) {
                        refreshSelectedRoute()
                    }
                } catch (e: ParseException) {
                    e.printStackTrace()
                }

                // Sort and report price changes once all results are loaded
                if (currentPage == expectedResponseCount && referenceTour != null) {
                    // Sorted only after the last response, so tours keep their order while results
                    // arrive.
                    Collections.sort(tours, SortComparator(16))

                    // Handle price change notifications
                    if (pendingRequests == 0) {
                        var cheapestTour = pickCheapestTour()
                        // The retry runs with operatorsLoaded and searchStarted cleared on the
                        // criteria. A null result can still reach computeTourPrice.
                        if (cheapestTour == null) {
                            criteria!!.operatorsLoaded = false
                            criteria!!.searchStarted = false
                            cheapestTour = pickCheapestTour()
                        }

                        val cheapestPrice = computeTourPrice(cheapestTour)
                        // existingIndex was taken before the sort, so index 0 means the response
                        // updated the tour that was first before sorting.
                        val tourWithCheapestPrice = if (existingIndex == 0) tour else cheapestTour
                        val priceDiff = cheapestPrice - referenceTour!!.fullPrice

                        // Changes of 200 or less are not reported. For example, with a reference
                        // fullPrice of 50000, a cheapest price of 50150 is silent and 50300
                        // reports a rise of 300.
                        if (priceDiff > 200) {
                            // When the reference had no margin and the same basePrice, the whole
                            // excess over basePrice is reported as a fuel surcharge instead of a
                            // price rise.
                            if (cheapestPrice - tourWithCheapestPrice!!.basePrice > 200 && referenceTour!!.totalMargin == 0 && tourWithCheapestPrice.basePrice == referenceTour!!.basePrice) {
                                showNotification("Туроператор добавил\nтопливный сбор ${cheapestPrice - tourWithCheapestPrice.basePrice} рублей.", true)
                            } else {
                                showNotification("Туроператор поднял цену на ${cheapestPrice - referenceTour!!.fullPrice} рублей.", true)
                            }
                        } else if (cheapestPrice != 0 && cheapestPrice - referenceTour!!.basePrice - referenceTour!!.totalMargin < -200) {
                            showNotification("Отличная новость:\nТуроператор уменьшил цену на  ${Math.abs(cheapestPrice - referenceTour!!.basePrice - referenceTour!!.totalMargin)} рублей.", false)
                        }
                    } else {
                        // Compare with the price stored before the refresh
                        if (selectedTour != null) {
                            val currentFullPrice = selectedTour!!.fullPrice
                            val priceChange = currentFullPrice - (pendingRequests + completedRequests)
                            // Same ±200 threshold as above, applied to the selected tour against
                            // its pre-refresh basePrice + totalMargin.
                            if (priceChange > 200) {
                                showNotification("Туроператор поднял цену на ${selectedTour!!.fullPrice - (pendingRequests + completedRequests)} рублей.", true)
                            } else if (selectedTour!!.fullPrice - (pendingRequests + completedRequests) < -200) {
                                showNotification("Отличная новость:\nТуроператор уменьшил цену на  ${Math.abs(selectedTour!!.fullPrice - (pendingRequests + completedRequests))} рублей.", false)
                            }
                        }
                    }

                    contentLayout.visibility = View.VISIBLE
                    loadingLayout.visibility = View.GONE
                    updateAddServiceLayout()
                    reportPageAppear()
                    emptyLayout.isEnabled = true
                    contentContainer.isEnabled = true

                    scrollView.postDelayed(TourPageRunnable(this, 2), 500L)

                    // Auto-select first tour if no tour has routes and no tour selected
                    if (tour.routeCount == 0) {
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
                            bindFlagViews(loadState, contentContainer2, commentsText)
                        }
                    }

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
                onSearchResult(0, url)
            }
        }

        // Apply the sort order to every tour
        if (url.contains(ApiUrls.SORT_ORDER)) {
            // Every tour gets the same count from a single response.
            for (i in tours.indices) {
                tours[i].sortOrder = (response as UniversalObject).count
            }
            updateBottomText()
        }
    }

    override fun onFiltersUpdated(tag: String?, items: ArrayList<*>?) {}

    fun restartSearch() {
        if (activity!!.supportFragmentManager != null) {
            val fragment = activity!!.supportFragmentManager.D("flightsDialog")
            if (fragment != null) {
                (fragment as androidx.fragment.app.t_2).z()
            }
        }

        // Each restart gets a new group id, and both timestamps are reset.
        groupId = UUID.randomUUID().toString()
        searchStartTime = System.currentTimeMillis()
        lastUpdateTime = System.currentTimeMillis()
        System.currentTimeMillis()

        contentLayout.visibility = View.GONE
        priceValueText.text = "Уточняем детали перелета"
        // The two delayed tasks fire 10 and 20 seconds after the restart.
        Handler().postDelayed(TourPageRunnable(this, 9), 10000L)
        Handler().postDelayed(TourPageRunnable(this, 10), 20000L)
        loadingLayout.visibility = View.VISIBLE
        loadingSpinner.animate()

        emptyLayout.isEnabled = false
        contentContainer.isEnabled = true

        // Together with currentPage = 0, this makes the end-of-load block wait for one response
        // per tour requested below.
        expectedResponseCount = tours.size
        currentPage = 0
        selectedRoute = null
        pendingRequests = 0
        completedRequests = 0

        selectedTour?.let {
            // Before the refresh, pendingRequests and completedRequests hold the selected tour's
            // basePrice and totalMargin. Their sum is the old full price that the price-change
            // branch compares against once every response is in.
            pendingRequests = it.basePrice
            completedRequests = it.totalMargin
        }

        // Runs before the loop below clears every tour's routes. If selectedTour is one of tours,
        // its routes would be empty after that loop and no selectedRoute could be found.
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

        if (activity == null) return

        for (i in tours.indices) {
            // Routes are emptied before each request, so a tour whose response never arrives keeps
            // no stale routes.
            tours[i].routes = ArrayList<Any>()
            // One route request per tour. The tour code is URL-encoded both in the path and in the
            // identity parameter.
            RequestHelper.startFragmentRequest(
                this,
                activity,
                "${ApiUrls.TOUR_ROUTES}${URLEncoder.encode(tours[i].code)}?key=YOUR_API_KEY&identity=${URLEncoder.encode(tours[i].code)}"
            )
        }

        loadViewModel(false)
    }
}
