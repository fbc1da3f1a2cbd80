package app.hotel

import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.prefs.AbstractUntypedDecoder
import app.routes.RouteListHelper
import app.strings.StringHelpers
import app.common.builders.UiHelpers
import app.util7.WireFormatUtil
import com.appsflyer.AppsFlyerLib
import com.github.ybq.android.spinkit.SpinKitView
import com.google.android.gms.internal.measurement.Z1_2
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.analytics.FirebaseAnalytics
import io.appmetrica.analytics.AppMetrica
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.regex.Pattern
import ru.zalrorio.app.dataclasses.Hotel
import ru.zalrorio.app.dataclasses.Leg
import ru.zalrorio.app.dataclasses.Resort
import ru.zalrorio.app.dataclasses.Route
import ru.zalrorio.app.dataclasses.Tour
import ru.zalrorio.app.dataclasses.TourCriteria
import ru.zalrorio.app.managers.UIManager

class TourPageFragment : Fragment(), RouteCallbacks.RouteSelectionListener, RouteCallbacks.RouteUpdateListener,
    RouteCallbacks.TourPriceListener {
    var hotel: Hotel? = null
    var criteria: TourCriteria? = null
    var tours: ArrayList<Tour>? = null
    var currentQuery: String? = null
    var isActive = true
    var hasError = false
    var bundleFilled = false
    val phonePattern: Pattern = Pattern.compile("^[0-9]{11}$")

    lateinit var phoneInput: TextInputEditText
    lateinit var emailInput: TextInputEditText

    lateinit var tour: Tour
    var selectedTour: Tour? = null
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
    lateinit var contentLayout: RelativeLayout
    lateinit var contentLayout2: LinearLayout
    lateinit var loadingSpinner: SpinKitView
    lateinit var contentView: View
    lateinit var divider: View
    lateinit var insuranceDivider: View



    /**
     * Requires selectedTour to be set, because the !! throws otherwise. Flight times are collected
     * over all routes, but the airport names below come only from the first route.
     */
    fun bindTourInfo() {
        val selectedTour = selectedTour!!

        val formatter: DateFormat = SimpleDateFormat("HH:mm")
        val formatterDate = SimpleDateFormat("dd.MM.yyyy")
        val formatterDay = SimpleDateFormat("dd")
        val formatterMonth = SimpleDateFormat("MMM")

        // When there are no routes this is null, and every airport label falls back to the tour's
        // departure city or resort.
        val currentRoute = if (selectedTour.getRouteCount() > 0) selectedTour.getRoutes()[0] as Route else null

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
                // The !! casts throw if a route holds a null leg in its outbound list.
                val outboundSegment1 = r.getOutboundLegs()[0] as Leg?
                val outboundSegment2 = RouteListHelper.getReversedRouteItem(r, 1, r.getOutboundLegs()) as Leg?
                val newStartTime = outboundSegment1!!.getStartDateTime()
                val newEndTime = outboundSegment2!!.getEndDateTime()
                if (newStartTime != null) {
                    // The "D" variables keep the earliest time across routes and the "MainD"
                    // variables keep the latest. Together they give the span shown as
                    // "earliest—latest".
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


        // Time ranges are shown only when all eight bounds were found. One route without inbound
        // legs, or one null time, switches the whole view to the date-only fallback.
        if (startTimeD != null && endTimeD != null && startTimeD2 != null && endTimeD2 != null &&
            startTimeMainD != null && endTimeMainD != null && startTimeMainD2 != null && endTimeMainD2 != null) {

            // A single time is shown when every route agrees, for example "06:40". Otherwise both
            // ends are joined by an em dash, for example "06:40—09:15".
            if (startTimeD.getTime() != startTimeMainD.getTime()) {
                airportText2.setText(formatter.format(startTimeD) + "—" + formatter.format(startTimeMainD))
            } else {
                airportText2.setText(formatter.format(startTimeD))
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

            // When the arrival dates differ, the month is written once if both days share it: "05
            // - 06 мая". If the months differ, each day gets its own month: "31 мая - 01 июн".
            // Month names come from the default locale, so the comparison ignores case.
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
            // The ranges here are estimated from the start date, with no flight data behind them.
            if (selectedTour.getStartDate() != null) {

                // Without flight times the dates are shown as one-day ranges around start and return
                val travelDate = selectedTour.getStartDate()
                // The L suffix keeps the product in Long. With Int arithmetic, 25 days × 86400000
                // = 2160000000 would overflow past 2147483647.
                val returnDate = Date(travelDate!!.time + selectedTour.duration * 86400000L)

                // Each range spans one day. For a start on 10.07 with duration 7, the outbound
                // range is "10 - 11" and the return range is "17 - 18", both followed by the
                // month.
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
                // Without any start date, all four date labels show the same placeholder.
                departureFromView.setText("Дата неизвестна")
                departureDatesView.setText("Дата неизвестна")
                returnToView.setText("Дата неизвестна")
                bedTypeText.setText("Дата неизвестна")
            }
        }

        // Falls back to the tour's departure city when the first outbound leg has no departure
        // airport or its name is empty.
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

        // The same leg lookup is repeated for both the check and the text, so both must pick the
        // same leg. Falls back to the departure city and then to the placeholder.
        if (currentRoute != null && currentRoute.getInboundLegs().size > 0 && (RouteListHelper.getReversedInboundItem(
                currentRoute, 1, currentRoute.getInboundLegs()
            ) as Leg).arrivalAirport != null && !TextUtils.isEmpty(
                (RouteListHelper.getReversedInboundItem(currentRoute, 1, currentRoute.getInboundLegs()) as Leg).arrivalAirport.getName()
            )
        ) {
            departureCityText.setText(
                (RouteListHelper.getReversedInboundItem(currentRoute, 1, currentRoute.getInboundLegs()) as Leg).arrivalAirport.getName()
            )
        } else if (selectedTour.getDepartureCity() != null && !TextUtils.isEmpty(selectedTour.getDepartureCity().getName())) {
            departureCityText.setText(selectedTour.getDepartureCity().getName())
        } else {
            departureCityText.setText("Город неизвестен")
        }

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

        if (currentRoute != null && currentRoute.getInboundLegs().size > 0 && (currentRoute.getInboundLegs()[0] as Leg).departureAirport != null
            && !TextUtils.isEmpty((currentRoute.getInboundLegs()[0] as Leg).departureAirport.getName())
        ) {
            returnFromView.setText((currentRoute.getInboundLegs()[0] as Leg).departureAirport.getName())
        } else if (selectedTour.getResort() != null && !TextUtils.isEmpty(selectedTour.getResort().resortName)) {
            returnFromView.setText(selectedTour.getResort().resortName)
        } else {
            returnFromView.setText("Город неизвестен")
        }

        // getOperator() is used with no null check.
        flightsOperatorView.setText("Перелёты от туроператора " + selectedTour.getOperator().getTitle())
    }














































    fun isEmailValid(): Boolean {
        // matches() requires the whole input to fit the pattern, so surrounding spaces make it
        // fail.
        return Patterns.EMAIL_ADDRESS.matcher(emailInput.text.toString()).matches()
    }
    fun isPhoneValid(): Boolean {
        // phonePattern accepts exactly 11 ASCII digits, so the text must reduce to a string like
        // "79123456789". Ten digits, such as "9123456789", fail.
        val text = extractDigits(phoneInput.text.toString())
        return phonePattern.matcher(text).matches()
    }





























    /**
     * Does nothing, and leaves bundleFilled false, when criteria or hotel is missing. index must
     * be within tours, or the call throws.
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
            // Hotel is encoded as "name|id", for example "Sea View|1234".
            bundle.putString("hotel", hotel.name + "|" + hotel.hotelId)
        }

        bundle.putInt("price", tours!![index].fullPrice)

        // Resort names joined with "|", or the hotel's own resort when none are selected
        var countryRegion: String? = ""
        // The departureCities entries are cast to Resort. Three entries produce "A|B|C", with a
        // separator only between items. When the list is empty the hotel's resort is used, and if
        // that is null too, "" is kept.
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
        // Infants are counted together with children.
        bundle.putInt("num_children", payload.children + payload.infants)
        bundle.putInt("from_city", payload.city.id)
        bundle.putInt("nights_from", payload.minNights)
        bundle.putInt("nights_to", payload.maxNights)

        // Set only after every field has been written, so an early return or an exception leaves
        // it false.
        bundleFilled = true
    }

    fun reportPageAppear() {

        // hasError acts as a once-only guard. It is set before anything is sent, so the
        // page-appear events are reported at most once per fragment instance, even if a later step
        // throws.
        if (!hasError) {

            hasError = true
            // This replaces the countries on the shared criteria object. The change stays after
            // this method returns and is visible to every later user of criteria.
            criteria!!.countries = ArrayList()
            var bundle: MutableMap<String, Any?> = HashMap()

            // Throws if the activity was started without extras.
            if (requireActivity().intent.extras!!.getBoolean("IS_HOT_TOUR"))
                bundle["product_type"] = "HotTours"
            else
                bundle["product_type"] = "TourProduct"
            bundle["is_entrance"] = AbstractUntypedDecoder.getBooleanPref(requireActivity(), "IS_NATIVE_ENTRANCE")

            // The price stays 0 when there are no tours. Tour details are taken from the first
            // tour, which is not necessarily the cheapest.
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
                // putCriteriaParams returns the map to use, so its result replaces bundle.
                bundle = WireFormatUtil.putCriteriaParams(bundle, criteria)
            }
            bundle["tour_product_price_from"] = minPrice
            bundle["emailPrefilled"] = isEmailValid()
            bundle["phonePrefilled"] = isPhoneValid()
            bundle["isAuthorized"] = Z1_2.J(requireActivity())

            AppMetrica.reportEvent("tourPageAppear", bundle)

            var bundle2: MutableMap<String, Any?> = HashMap()
            // Sends the negation of the value reported to AppMetrica under the same key.
            bundle2["is_entrance"] = !AbstractUntypedDecoder.getBooleanPref(
                requireActivity(),
                "IS_NATIVE_ENTRANCE"
            )

            // The AppsFlyer minimum is based on basePrice, while the AppMetrica minimum uses
            // fullPrice. For prices {1200, 900}, the minimum is 900.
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

    fun reportTourEvent(event: String) {
        // Does nothing when no tour is selected. routeIndex must be a valid index into
        // getRoutes().
        val selectedTour = selectedTour ?: return
        val route = selectedTour.getRoutes()[selectedTour.routeIndex] as Route
        val eventValue = WireFormatUtil.buildRouteParams(selectedTour, route)
        WireFormatUtil.putTourParams(eventValue, selectedTour, hotel)
        AppMetrica.reportEvent(event, eventValue)
    }

    fun logFirebaseEvent(calculation: String) {
        val bundle = UIManager.buildCriteriaBundle(criteria)
        bundle.putString("sid", currentQuery)
        // The flag is sent as 1 or 0, not as a boolean. hotel must be set, or the !! throws.
        bundle.putInt("isactive", if (isActive) 1 else 0)
        bundle.putInt("hid", hotel!!.hotelId)
        FirebaseAnalytics.getInstance(requireActivity()).a(bundle, calculation)
    }

}
