package app.hotel

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ToggleButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.advert.ApiUrls
import app.auth.CriteriaChecker
import callbacks.RouteSelectionListener
import callbacks.RouteUpdateListener
import callbacks.TourPriceListener
import com.google.android.gms.internal.measurement.E1_2
import com.google.android.gms.internal.measurement.Z1_2
import java.net.URLEncoder
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import app.parsing.DataBaseHelper
import app.parsing.RequestHelper
import ru.zalrorio.app.R
import ru.zalrorio.app.dataclasses.ABTest
import ru.zalrorio.app.dataclasses.Hotel
import ru.zalrorio.app.dataclasses.Leg
import ru.zalrorio.app.dataclasses.Route
import ru.zalrorio.app.dataclasses.Tour
import ru.zalrorio.app.dataclasses.TourCriteria
import ru.zalrorio.app.dataclasses.Transfer
import ru.zalrorio.app.widgets.ScrollViewExt
import utils.Utils

open class TourPageFragment : Fragment(), RouteSelectionListener, RouteUpdateListener, TourPriceListener {
    var hotel: Hotel? = null
    var criteria: TourCriteria? = null
    var airportText: TextView? = null
    var countText: TextView? = null
    var nightsText: TextView? = null
    var contactText: TextView? = null
    var outboundMonthView: TextView? = null
    var divider: View? = null
    var airportText2: TextView? = null
    var dateText2: TextView? = null
    var priceText2: TextView? = null
    var scrollView: ScrollViewExt? = null
    var container: RelativeLayout? = null
    var lastUpdateTime: Long = 0
    val helper: CriteriaChecker = CriteriaChecker(1)
    var groupId: String? = null
    var favoriteToggle: ToggleButton? = null

    /**
     * Builds a form-style parameter string of data[...] keys and posts it signed to the
     * actualization statistics endpoint. With no attached activity, an empty string is posted.
     */
    fun sendStatistics(actualizationResult: Int, tourIndex: Int, rootPriceBeforeActualization: Int, rootTaxBeforeActualization: Int,
                       oilMarginDoubled: Boolean, selectedTourIndex: Int, routes: ArrayList<Route>?, tours: ArrayList<Tour?>?) {
        val activity: FragmentActivity? = getActivity()
        var params: String = ""
        val hotel: Hotel? = this.hotel
        if (activity != null) {
            val format: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            // The timestamp holds a space and colons, so it is URL-encoded. The same pattern and
            // encoding are reused for departureDate and arrivalDate.
            params = "data[timestamp]=" + URLEncoder.encode(format.format(Date(lastUpdateTime)))
            params += "&data[advert_id]=" + Utils.getStringPref(activity, "ADVERT_ID")
            if (Z1_2.J(activity)) {
                params += "&data[customer_hash]=" + Z1_2.I(activity)
            }
            val tests: ArrayList<ABTest> = if (activity != null) E1_2.q(DataBaseHelper(activity).writableDatabase) else ArrayList()
            for (i in tests.indices) {
                params = params + "&data[ab_tests][" + i + "][uuid]=" + tests[i].testGuid
                params = params + "&data[ab_tests][" + i + "][slug]=" + tests[i].testValue
                // Variant 1 is reported as "b"; every other variant value is reported as "a".
                params = params + "&data[ab_tests][" + i + "][version]=" + (if (tests[i].variant == 1) "b" else "a")
            }
            params = params + "&data[actualize_group_id]=" + groupId
            params = params + "&data[actualization_result]=" + actualizationResult
            // Integer division truncates before Math.round, so 2999 ms reports 2 seconds, not 3.
            params = params + "&data[actualization_time]=" + Math.round(((System.currentTimeMillis() - lastUpdateTime) / 1000L).toFloat())
            // hotel must be set before this runs; a null hotel throws here.
            params = params + "&data[hotel_id]=" + hotel!!.hotelId
            // Negative elapsed seconds, meaning the clock reads earlier than lastUpdateTime, are
            // reported as 3. Values above 100 are reported as 0. Example: 150 s gives 0, -2 s
            // gives 3.
            var now: Int = Math.round(((System.currentTimeMillis() - lastUpdateTime) / 1000L).toFloat())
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
            // An index past the end of tours skips every tour field and also error, serverCode and
            // clientUuid. A null tours list throws.
            if (tours!!.size > selectedTourIndex) {
                val bestTour: Tour? = tours.get(selectedTourIndex)
                if (bestTour != null) {
                    params = "$params&data[identity]=${bestTour.code}"
                    params = params + "&data[operator_id]=" + bestTour.operatorOrNew.id
                    params = params + "&data[roomPhotosCount]=" + bestTour.notes.size
                    params = params + "&data[roomDescriptionAvailable]=" + (if (Utils.isNullOrEmpty(bestTour.arrivalCity)) 0 else 1)
                    if (!Utils.isNullOrEmpty(bestTour.regionCode)) {
                        params = params + "&data[descriptionSource]=" + bestTour.regionCode
                    }
                    params = params + "&data[descriptionStatus]=" + bestTour.serviceClass
                    // roomName is departureCity, or the literal text "null" when that is empty,
                    // joined by "|" to number. Example: empty city and number 5 give "null|5".
                    val room: String = (if (!Utils.isNullOrEmpty(bestTour.departureCity)) "${bestTour.departureCity}" else "null") + "|" + bestTour.number
                    params = params + "&data[roomName]=" + room
                    // roomCategoryId is only sent for a positive hotelStars value.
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
                // Price, tax and route fields are only sent when actualizationResult is 1. routes
                // must then be non-null whenever the tour at selectedTourIndex exists.
                if (actualizationResult == 1) {
                    params = params + "&data[price_before_actualization]=" + rootPriceBeforeActualization
                    if (!oilMarginDoubled) {
                        params = params + "&data[oil_tax_before_actualization]=" + rootTaxBeforeActualization
                    }
                    if (bestTour != null) {
                        params = params + "&data[flights_groups_count]=" + routes!!.size
                        params = params + "&data[price_after_actualization]=" + bestTour.basePrice
                        if (!bestTour.valid) {
                            params = params + "&data[oil_tax_after_actualization]=" + bestTour.totalMargin
                        }
                        if (bestTour.checked) {
                            // Both directions follow the same cabinClass value: 2 means
                            // individual, anything else means group.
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
                            // The first flight segment must be a Transfer or the cast throws. Any
                            // type other than "public", in any case, counts as an additional
                            // transfer.
                            val transferThere: Boolean = route.flightSegments.size > 0 && !(route.flightSegments.get(0) as Transfer).type.equals("public", ignoreCase = true)
                            params = params + (if (transferThere) "&data[transferThere]=additional" else "&data[transferThere]=none")
                            val transferBack: Boolean = route.transfers.size > 0 && !(route.transfers.get(0) as Transfer).type.equals("public", ignoreCase = true)
                            params = params + (if (transferBack) "&data[transferBack]=additional" else "&data[transferBack]=none")
                        }
                        if (routes.size > 0) {
                            val route: Route = routes.get(0)
                            var flights = ""
                            // Leg display names are joined with "_". Example: two legs named
                            // "SU100" and "SU200" give "SU100_SU200". With no legs the value is
                            // empty.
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
                                // Cabin class starts at 1 and sticks at 0 once any leg has
                                // firstTariffClass 2 or tariffIndex 0; otherwise it takes the
                                // smallest tariffIndex. Example: tariff indexes 2 then 0 give 1,
                                // then 0, so baggageThereDefined=0.
                                var cabinClassThere = 1
                                var rankThere = 1000
                                var groupThere = 1000
                                var limitThere = 1000
                                var quotaThere = 1000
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
                                    // The limit is the smallest firstTariffLimit, capped at the
                                    // 1000 start and fixed once it reaches 0. Any leg with limit 0
                                    // or below reports hand luggage as undefined.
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
                            // Mirrors the outbound block for the return legs, with the same
                            // starting values and sticky zeros.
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
                // clientUuid goes outside the data[] group and only when the stored value is
                // non-empty.
                val clientUuid: String = Utils.getStringPref(activity, "CLIENT_UUID")
                if (!Utils.isNullOrEmpty(clientUuid)) {
                    params += "&clientUuid=" + Utils.getStringPref(activity, "CLIENT_UUID")
                }
            }
        }
        RequestHelper.startSignedPost(getActivity(), this, ApiUrls.ACTUALIZATION_STATISTICS, params, false)
    }

    /**
     * The departure date comes from the outbound legs first, then tour.departureDate, then
     * criteria.dateFrom. If all are null, no views are bound. tour must be non-null whenever the
     * route yields no date.
     */
    fun fillDates(tour: Tour?, route: Route?) {
        val format: SimpleDateFormat = SimpleDateFormat("dd.MM.yyyy")
        val formatLong: SimpleDateFormat = SimpleDateFormat("d MMMM yyyy")
        val calendar: Calendar = Calendar.getInstance()
        // getResources needs the fragment attached, so this throws if it is called after detach.
        val months: Array<String> = getResources().getStringArray(R.array.months)
        val dateFrom: Date? = if (route != null) parseDate(route.outboundLegs, format) else null
        var dateFrom2: Date? = dateFrom
        if (dateFrom2 == null) dateFrom2 = tour!!.departureDate
        if (dateFrom2 == null) {
            val criteria: TourCriteria? = this.criteria
            if (criteria != null) dateFrom2 = criteria.dateFrom
        }
        if (dateFrom2 == null) return
        val dateTo: Date? = if (route != null) parseDate(route.inboundLegs, format) else null
        var dateTo2: Date? = dateTo
        // Without an inbound date, the return date is the departure plus tour.duration days,
        // rolling over month ends. Example: 28 June plus 7 nights gives 5 July.
        if (dateTo2 == null) {
            calendar.setTime(dateFrom2)
            calendar.add(Calendar.DAY_OF_MONTH, tour!!.duration)
            dateTo2 = calendar.getTime()
        }
        // The departure date fills priceText2, outboundMonthView and dateText2; the return date
        // fills contactText, nightsText and countText.
        bindDateViews(dateFrom2, formatLong, calendar, months, priceText2, outboundMonthView, dateText2)
        bindDateViews(dateTo2, formatLong, calendar, months, contactText, nightsText, countText)
    }
}
