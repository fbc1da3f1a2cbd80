/*
 * Shows the details of one package tour, pairing a Tour with the Route chosen for it, both read
 * from the activity's TourViewModel. onCreate pulls the two objects and onCreateView does all the
 * rest in one pass: it inflates the layout, binds the view fields and fills in the flight rows,
 * the route-kind notice, prices, nights, transfer, insurance, promotion, booking status, payment
 * options and baggage. It then sets the content height to 95% of the screen. Taps go to
 * DialogButtonListener instances that each carry an integer code. The companion's
 * openTourConfirmation adds a GuaranteeFragment to the host activity's fragment manager.
 */
package app.filter3

import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider

import app.booking.CommonUtils
import app.bridge.BaseActivity
import app.bridge.BaseFragmentActivity
import app.common.input.LayoutUtils
import app.messaging.DeliveryMode
import app.parsing.PromotionCache
import app.prefs.AbstractUntypedDecoder
import app.ui.behavior.BaseFragment
import app.utils.AppUtils

import java.text.SimpleDateFormat
import java.util.Date

import org.json.JSONException
import org.json.JSONObject

import remoteconfig.RemoteConfig
import app.flight.TourViewModel
import auth.ClickHandler as ClickAction2

import ru.zalrorio.app.R
import ru.zalrorio.app.dataclasses.Leg
import ru.zalrorio.app.dataclasses.Promotion
import ru.zalrorio.app.dataclasses.Route
import ru.zalrorio.app.dataclasses.Tour
import ru.zalrorio.app.managers.UIManager
import ru.zalrorio.app.utils.CustomTypefaceSpan

/**
 * Fragment with no state beyond its fields. tour and route are set in onCreate and every view
 * field is bound in onCreateView, so reading any lateinit field before those calls throws
 * UninitializedPropertyAccessException.
 */
class TourDetailsFragment : BaseFragment() {
    /**
     * Set once in onCreate and read throughout onCreateView; the price, transfer and baggage
     * sections depend on both tour and route.
     */
    lateinit var tour: Tour
    lateinit var route: Route
    lateinit var rootView: View
    lateinit var changeRoutesButton: View

    lateinit var hotelImage: ImageView
    lateinit var nightsText: TextView
    lateinit var transferText: TextView
    lateinit var transferIcon: ImageView
    lateinit var insuranceText: TextView
    lateinit var insuranceIcon: ImageView
    lateinit var paymentText: TextView
    lateinit var totalPriceText: TextView
    lateinit var tourInfoBlock: View
    lateinit var flightRulesButton: View
    lateinit var buyTourText: TextView

    lateinit var legsSectionView: View
    lateinit var noLegsView: View
    lateinit var outboundStartDate : TextView
    lateinit var returnStartDate: TextView
    lateinit var outboundEndDate: TextView
    lateinit var returnEndDate: TextView
    lateinit var outboundDepartureCity: TextView
    lateinit var outboundArrivalCity: TextView
    lateinit var returnDepartureCity: TextView
    lateinit var returnArrivalCity: TextView
    lateinit var outboundStartTime: TextView
    lateinit var outboundEndTime: TextView
    lateinit var returnStartTime: TextView
    lateinit var returnEndTime: TextView

    lateinit var firstDiscountText: TextView
    lateinit var secondDiscountText: TextView
    lateinit var infoButton: View

    lateinit var routeTitleText: TextView
    lateinit var routeDescriptionText: TextView
    lateinit var routeTypeBlock: View

    lateinit var outboundHeader: View
    lateinit var returnHeader: View
    lateinit var routeDividerView: View
    lateinit var routeView: View

    lateinit var outboundLegsContainer: LinearLayout
    lateinit var returnLegsContainer: LinearLayout

    lateinit var statusIcon: ImageView
    lateinit var statusText: TextView
    lateinit var statusButton: View
    lateinit var paymentRulesButton: View
    lateinit var insuranceBlock: View
    lateinit var promotionBlock: View
    lateinit var promotionText: TextView

    /**
     * Precondition: TourViewModel, scoped to the activity, must already hold both values. Casting
     * a null LiveData value to the non-null Route or Tour type throws here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val vm = ViewModelProvider(requireActivity())[TourViewModel::class.java]
        route = vm.routeData.value as Route
        tour = vm.tourData.value as Tour
    }
    
    /**
     * Binds the views, then fills them strictly top to bottom. Data is read only from the tour and
     * route fields, PromotionCache and RemoteConfig. The same root view is returned after its
     * content height is resized.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false, because the fragment framework attaches the returned
        // view itself.
        rootView = inflater.inflate(R.layout.activity_tour_details, container, false)
        routeTypeBlock = rootView.findViewById(R.id.route_type_block)
        routeTitleText = rootView.findViewById(R.id.route_title_text)
        routeDescriptionText = rootView.findViewById(R.id.route_description_text)

        outboundLegsContainer = rootView.findViewById(R.id.legs_container)
        returnLegsContainer = rootView.findViewById(R.id.return_legs_container)

        outboundHeader = rootView.findViewById(R.id.outbound_header)
        returnHeader = rootView.findViewById(R.id.return_block)
        routeDividerView = rootView.findViewById(R.id.route_divider)
        routeView = rootView.findViewById(R.id.route)
        hotelImage = rootView.findViewById(R.id.hotel_image)
        nightsText = rootView.findViewById(R.id.flight_date)
        transferText = rootView.findViewById(R.id.transfer_text)
        transferIcon = rootView.findViewById(R.id.transfer_icon_view)
        insuranceText = rootView.findViewById(R.id.insurance_text)
        insuranceIcon = rootView.findViewById(R.id.insurance_icon_view)
        paymentText = rootView.findViewById(R.id.payment_text)
        totalPriceText = rootView.findViewById(R.id.total_price_text)

        tourInfoBlock = rootView.findViewById(R.id.tour_info_block)
        flightRulesButton = rootView.findViewById(R.id.flight_rules_block)
        changeRoutesButton = rootView.findViewById(R.id.change_route_block)
        buyTourText = rootView.findViewById(R.id.buy_tour_text)

        legsSectionView = rootView.findViewById(R.id.legs_section)
        noLegsView = rootView.findViewById(R.id.no_flights_view)
        outboundDepartureCity = rootView.findViewById(R.id.outbound_start_airport)
        outboundStartDate = rootView.findViewById(R.id.outbound_start)
        outboundArrivalCity = rootView.findViewById(R.id.outbound_end_airport)
        outboundEndDate = rootView.findViewById(R.id.outbound_end)
        returnDepartureCity = rootView.findViewById(R.id.return_start_airport)
        returnStartDate = rootView.findViewById(R.id.return_start)
        returnArrivalCity = rootView.findViewById(R.id.return_end_airport)
        returnEndDate = rootView.findViewById(R.id.return_end)
        outboundStartTime = rootView.findViewById(R.id.outbound_start_time)
        outboundEndTime = rootView.findViewById(R.id.outbound_end_time)
        returnStartTime = rootView.findViewById(R.id.return_start_time)
        returnEndTime = rootView.findViewById(R.id.return_end_time)

        firstDiscountText = rootView.findViewById(R.id.first_discount_text)
        secondDiscountText = rootView.findViewById(R.id.second_discount_text)

        statusIcon = rootView.findViewById(R.id.status_icon)
        statusText = rootView.findViewById(R.id.status_text)
        statusButton = rootView.findViewById(R.id.status_block)
        insuranceBlock = rootView.findViewById(R.id.variants_block)
        infoButton = rootView.findViewById(R.id.info_button)
        promotionBlock = rootView.findViewById(R.id.promotion_text_block)

        paymentRulesButton = rootView.findViewById(R.id.payment_rules_block)
        promotionText = rootView.findViewById(R.id.promotion_text)

        // Each DialogButtonListener gets this fragment and an integer code. Codes 0 to 4 are wired
        // here and 5 to 7 in the booking-status switch further down.
        rootView.setOnClickListener(DialogButtonListener(this, 0))
        // Giving the content its own click listener makes it clickable, so taps inside it are
        // consumed there and never reach the root listener set on the line above.
        rootView.findViewById<View>(R.id.tour_details_content).setOnClickListener(ClickAction2(3))
        changeRoutesButton.setOnClickListener(DialogButtonListener(this, 1))

        flightRulesButton.setOnClickListener(DialogButtonListener(this, 2))
        infoButton.setOnClickListener(DialogButtonListener(this, 3))

        paymentRulesButton.setOnClickListener(DialogButtonListener(this, 4))

        // Both transfer counters start at -1, the value the loops below treat as "no kind seen
        // yet".
        val firstOutboundAirlineCode = -1
        val firstInboundAirlineCode = -1
        var outboundTransferCount = firstOutboundAirlineCode
        var inboundTransferCount = firstInboundAirlineCode

        // 0 marks legs of different kinds, -1 means no kind is known
        for (leg in route.outboundLegs) {
            // Only legs with a positive transferCount count. The first such leg sets the counter,
            // and any later leg with a different value sets it to 0, where it stays. Example:
            // counts [1, 1] give 1, [1, 2] give 0, and [0, 0] or no legs give -1.
            if(leg.transferCount > 0) {
                if(outboundTransferCount != -1) {
                    if(outboundTransferCount != leg.transferCount) {
                        outboundTransferCount = 0

                    }
                }
                else {
                    outboundTransferCount = leg.transferCount
                }
            }
        }
        // Same reduction for the inbound legs, kept independent of the outbound result.
        for (leg in route.inboundLegs) {
            if(leg.transferCount > 0) {
                if(inboundTransferCount != -1) {
                    if(inboundTransferCount != leg.transferCount) {
                        inboundTransferCount = 0
                    }
                }
                else {
                    inboundTransferCount = leg.transferCount
                }
            }
        }
        // Both directions must agree on 1 or on 2. 1 selects the charter notice and 2 the regular
        // notice. Any other pair, such as outbound 1 with inbound -1, falls through to the checks
        // below.
        if(outboundTransferCount == inboundTransferCount && outboundTransferCount > 0 && (outboundTransferCount == 1 || outboundTransferCount == 2)) {
            if(outboundTransferCount == 1) {
                routeTitleText.text = "Рейсы туда и обратно  —\u00a0чартерные"
                routeDescriptionText.text = "По правилу чартерных рейсов туроператор может поменять время вылета, аэропорт и рейс без согласования с туристами. Рекомендуем проверять информацию о рейсах на официальном сайте авиакомпании перед вылетом. Мы дополнительно сообщим об изменениях."
            }
            else {
                routeTitleText.text = "Рейсы туда и обратно —\u00a0регулярные"
                routeDescriptionText.text = "Время вылета, аэропорт, рейс могут измениться в 5% случаев. Рекомендуем проверять информацию о рейсах на официальном сайте авиакомпании перед вылетом. Мы дополнительно сообщим об изменениях."
            }
        }
        else if(outboundTransferCount > 0) {
            routeTitleText.text = "Рейсы туда и обратно —\u00a0смешанные"
            routeDescriptionText.text = "Для регулярных — время вылета, аэропорт, рейс могут измениться в 5% случаев.\nДля чартерных — По правилу чартерных рейсов туроператор может поменять время вылета, аэропорт и рейс без согласования с туристами.\nРекомендуем проверять информацию о рейсах на официальном сайте авиакомпании перед вылетом. Мы дополнительно сообщим об изменениях."
        }
        else {
            routeTypeBlock.visibility = View.GONE
        }
        // This branch runs only when the chosen route has no legs in either direction. It then
        // builds approximate times, dates and cities from all of the tour's routes, shows the
        // no-flights view and hides the legs section.
        if (route.outboundLegs.size <= 0 && route.inboundLegs.size <= 0) {
            legsSectionView.visibility = View.GONE
            noLegsView.visibility = View.VISIBLE

            // Neither formatter is given a locale, so SimpleDateFormat uses the device default;
            // month abbreviations and their case follow that locale.
            val dayFormat = SimpleDateFormat("dd")
            val monthFormat : SimpleDateFormat = SimpleDateFormat("MMM")

            // Eight min/max accumulators, one per direction and end. Each stays null until some
            // route supplies a non-null time for it.
            var outboundLegDepartureMinTime: Date? = null
            var outboundLegDepartureMaxTime: Date? = null
            var outboundLegArrivalMinTime: Date? = null
            var outboundLegArrivalMaxTime: Date? = null

            var inboundLegDepartureMinTime: Date? = null
            var inboundLegDepartureMaxTime: Date? = null
            var inboundLegArrivalMinTime: Date? = null
            var inboundLegArrivalMaxTime: Date? = null

            // This loop's route shadows the fragment's route field. Inside it, route means each of
            // tour.routes in turn, not the selected route.
            for (i in 0 until tour.routes.size) {
                val route = tour.routes[i]
                if (route.outboundLegs.size > 0) {
                    // Departure is taken from the first leg. Arrival comes from the leg that
                    // LayoutUtils.getReversedRouteItem returns for index 1.
                    val outboundLegDeparture = route.outboundLegs[0]
                    val outboundLegArrival = LayoutUtils.getReversedRouteItem(route, 1, route.outboundLegs) as Leg
                    val departureTime = outboundLegDeparture.startDateTime
                    val arrivalTime = outboundLegArrival.endDateTime
                    if (departureTime != null) {
                        // Keeps the earliest departure seen. The three checks that follow keep the
                        // latest departure and the earliest and latest arrival in the same way,
                        // comparing epoch milliseconds.
                        if (outboundLegDepartureMinTime == null || outboundLegDepartureMinTime.time > departureTime.time) {
                            outboundLegDepartureMinTime = departureTime
                        }
                    }
                    if (departureTime != null) {
                        if (outboundLegDepartureMaxTime == null || outboundLegDepartureMaxTime.time < departureTime.time) {
                            outboundLegDepartureMaxTime = departureTime
                        }
                    }
                    if (arrivalTime != null) {
                        if (outboundLegArrivalMinTime == null || outboundLegArrivalMinTime.time > arrivalTime.time) {
                            outboundLegArrivalMinTime = arrivalTime
                        }
                    }
                    if (arrivalTime != null) {
                        if (outboundLegArrivalMaxTime == null || outboundLegArrivalMaxTime.time < arrivalTime.time) {
                            outboundLegArrivalMaxTime = arrivalTime
                        }
                    }

                }
                if (route.inboundLegs.size > 0) {
                    val inboundLegDeparture = route.inboundLegs[0]
                    // Inbound arrival uses getReversedRouteItemB, which is a different helper from
                    // the one used for outbound.
                    val inboundLegArrival = LayoutUtils.getReversedRouteItemB(route, 1, route.inboundLegs) as Leg
                    val departureTime = inboundLegDeparture.startDateTime
                    val arrivalTime = inboundLegArrival.endDateTime
                    if (departureTime != null) {
                        if (inboundLegDepartureMinTime == null || inboundLegDepartureMinTime.time > departureTime.time) {
                            inboundLegDepartureMinTime = departureTime
                        }
                    }
                    if (departureTime != null) {
                        if (inboundLegDepartureMaxTime == null || inboundLegDepartureMaxTime.time < departureTime.time) {
                            inboundLegDepartureMaxTime = departureTime
                        }
                    }
                    if (arrivalTime != null) {
                        if (inboundLegArrivalMinTime == null || inboundLegArrivalMinTime.time > arrivalTime.time) {
                            inboundLegArrivalMinTime = arrivalTime
                        }
                    }
                    if (arrivalTime != null) {
                        if (inboundLegArrivalMaxTime == null || inboundLegArrivalMaxTime.time < arrivalTime.time) {
                            inboundLegArrivalMaxTime = arrivalTime
                        }
                    }
                }
            }
            // Exact times are shown only if every one of the eight values was found. A single
            // route lacking, for example, inbound legs sends the display to the departureDate
            // fallback below.
            if (outboundLegDepartureMinTime != null &&
                outboundLegArrivalMinTime != null &&
                inboundLegDepartureMinTime != null &&
                inboundLegArrivalMinTime != null &&
                outboundLegDepartureMaxTime != null &&
                outboundLegArrivalMaxTime != null &&
                inboundLegDepartureMaxTime != null &&
                inboundLegArrivalMaxTime != null) {
                val timeFormat = SimpleDateFormat("HH:mm")
                val dateFormat = SimpleDateFormat("dd.MM.yyyy")
                // A spread collapses to one time when min equals max. Example: departures at 08:15
                // and 10:40 across routes give "08:15—10:40", while a single route gives "08:15".
                if (outboundLegDepartureMinTime.getTime() != outboundLegDepartureMaxTime.getTime()) {
                    outboundStartTime.setText(
                        timeFormat.format(outboundLegDepartureMinTime) + "—" + timeFormat.format(
                            outboundLegDepartureMaxTime
                        )
                    )
                } else {
                    outboundStartTime.setText(timeFormat.format(outboundLegDepartureMinTime))
                }
                if (outboundLegArrivalMinTime.getTime() != outboundLegArrivalMaxTime.getTime()) {
                    outboundEndTime.setText(
                        timeFormat.format(outboundLegArrivalMinTime) + "—" + timeFormat.format(
                            outboundLegArrivalMaxTime
                        )
                    )
                } else {
                    outboundEndTime.setText(timeFormat.format(outboundLegArrivalMinTime))
                }
                if (inboundLegDepartureMinTime.getTime() != inboundLegDepartureMaxTime.getTime()) {
                    returnStartTime.setText(
                        timeFormat.format(inboundLegDepartureMinTime) + "—" + timeFormat.format(
                            inboundLegDepartureMaxTime
                        )
                    )
                } else {
                    returnStartTime.setText(timeFormat.format(inboundLegDepartureMinTime))
                }
                if (inboundLegArrivalMinTime.getTime() != inboundLegArrivalMaxTime.getTime()) {
                    returnEndTime.setText(
                        timeFormat.format(inboundLegArrivalMinTime) + "—" + timeFormat.format(
                            inboundLegArrivalMaxTime
                        )
                    )
                } else {
                    returnEndTime.setText(timeFormat.format(inboundLegArrivalMinTime))
                }
                // Start dates always show the earliest departure as dd.MM.yyyy, even when
                // departure times vary across days.
                outboundStartDate.setText(dateFormat.format(outboundLegDepartureMinTime))
                returnStartDate.setText(dateFormat.format(inboundLegDepartureMinTime))
                // Arrivals on the same day show one full date. Otherwise a compact range is built.
                // With the default locale in English, 30 Jun and 2 Jul give "30 Jun - 02 Jul", and
                // 3 Jul and 4 Jul give "03 - 04 Jul".
                if(UIManager.isSameDay(outboundLegArrivalMinTime, outboundLegArrivalMaxTime)) {
                    outboundEndDate.setText(dateFormat.format(outboundLegArrivalMinTime))
                }
                else {
                    val day = dayFormat.format(outboundLegArrivalMinTime)
                    val nextDay = dayFormat.format(outboundLegArrivalMaxTime)

                    val month = monthFormat.format(outboundLegArrivalMinTime)
                    val nextMonth = monthFormat.format(outboundLegArrivalMaxTime)

                    var str = day + " - " + nextDay + " " + month
                    if(!month.equals(nextMonth, ignoreCase = true)) {
                        str =  day + " " + month + " - " + nextDay + " " + nextMonth
                    }
                    outboundEndDate.setText(str)
                }
                // Same range rule as the outbound end date, applied to inbound arrivals.
                if(UIManager.isSameDay(inboundLegArrivalMinTime, inboundLegArrivalMaxTime)) {
                    returnEndDate.setText(dateFormat.format(inboundLegArrivalMinTime))
                }
                else {
                    val day = dayFormat.format(inboundLegArrivalMinTime)
                    val nextDay = dayFormat.format(inboundLegArrivalMaxTime)

                    val month = monthFormat.format(inboundLegArrivalMinTime)
                    val nextMonth = monthFormat.format(inboundLegArrivalMaxTime)

                    var str = day + " - " + nextDay + " " + month
                    if(!month.equals(nextMonth, ignoreCase = true)) {
                        str =  day + " " + month + " - " + nextDay + " " + nextMonth
                    }
                    returnEndDate.setText(str)
                }
            } else if (tour.departureDate != null) {
                val startDate: Date = tour.departureDate!!
                // End date = departure + duration whole days, in milliseconds. Example: departure
                // 10 May with duration 7 gives 17 May.
                val endDate = Date(startDate.time + tour.duration * 86400000L)

                // Each window spans a date and the next day, so a departure on 10 May with an
                // English locale renders as "10 - 11 May". 31 May renders as "31 May - 01 Jun".
                val nextStartDate = Date(startDate.time + 86400000L)
                val nextEndDate = Date(endDate.time + 86400000L)

                val day = dayFormat.format(startDate)
                val nextDay = dayFormat.format(nextStartDate)

                val month = monthFormat.format(startDate)
                val nextMonth = monthFormat.format(nextStartDate)

                var str = day + " - " + nextDay + " " + month
                if(!month.equals(nextMonth, ignoreCase = true)) {
                    str =  day + " " + month + " - " + nextDay + " " + nextMonth
                }
                // Without leg data, the outbound start and end rows show the same window, and so
                // do the return rows.
                outboundStartDate.setText(str)
                outboundEndDate.setText(str)

                val day2 = dayFormat.format(endDate)
                val nextDay2 = dayFormat.format(nextEndDate)

                val month2 = monthFormat.format(endDate)
                val nextMonth2 = monthFormat.format(nextEndDate)

                var str2 = day2 + " - " + nextDay2 + " " + month2
                if(!month2.equals(nextMonth2, ignoreCase = true)) {
                    str2 =  day2 + " " + month2 + " - " + nextDay2 + " " + nextMonth2
                }
                returnStartDate.setText(str2)
                returnEndDate.setText(str2)

            } else {
                // Shown when neither per-route times nor tour.departureDate are available.
                outboundStartDate.text = "Дата неизвестна"
                outboundEndDate.text = "Дата неизвестна"
                returnStartDate.text = "Дата неизвестна"
                returnEndDate.text = "Дата неизвестна"
            }
            // From here to the end of this branch, route shadows the field again. It names the
            // first of tour.routes, or null when the tour has none.
            val route: Route? = if (tour.routes.size > 0) tour.routes[0] else null
            // City fields prefer airport names from the first route and fall back to tour-level
            // names. Outbound rows fall back to cityOrNew, return rows to resortOrNew, and the
            // last resort is the "city unknown" text.
            if (route != null && route.outboundLegs.size > 0 && route.outboundLegs[0].departureAirport != null && !TextUtils.isEmpty(
                    route.outboundLegs[0].departureAirport.name
                )) {
                outboundDepartureCity.setText(route.outboundLegs[0].departureAirport.name)
            } else if (tour.cityOrNew != null && !TextUtils.isEmpty(tour.cityOrNew.name)) {
                outboundDepartureCity.setText(tour.cityOrNew.name)
            } else {
                outboundDepartureCity.setText("Город неизвестен")
            }
            // outboundArrivalCity takes the arrival airport of the inbound leg picked by
            // getReversedRouteItemB, not an outbound leg. Its fallback is again cityOrNew.
            if (route != null && route.inboundLegs.size > 0 && (LayoutUtils.getReversedRouteItemB(route, 1, route.inboundLegs) as Leg).arrivalAirport != null && !TextUtils.isEmpty(
                    (LayoutUtils.getReversedRouteItemB(route, 1, route.inboundLegs) as Leg).arrivalAirport.name
                )) {
                outboundArrivalCity.setText(
                    (LayoutUtils.getReversedRouteItemB(
                        route,
                        1,
                        route.inboundLegs
                    ) as Leg).arrivalAirport.name
                )
            } else if (tour.cityOrNew != null && !TextUtils.isEmpty(tour.cityOrNew.name)) {
                outboundArrivalCity.setText(tour.cityOrNew.name)
            } else {
                outboundArrivalCity.setText("Город неизвестен")
            }
            // returnDepartureCity takes the arrival airport of the outbound leg picked by
            // getReversedRouteItem. The helper is called three times with the same arguments for
            // the check and the value.
            if (route != null && route.outboundLegs.size > 0 && (LayoutUtils.getReversedRouteItem(
                    route,
                    1,
                    route.outboundLegs
                ) as Leg).arrivalAirport != null && !TextUtils.isEmpty(
                    (LayoutUtils.getReversedRouteItem(
                        route,
                        1,
                        route.outboundLegs
                    ) as Leg).arrivalAirport.name
                )) {
                returnDepartureCity.setText(
                    (LayoutUtils.getReversedRouteItem(
                        route,
                        1,
                        route.outboundLegs
                    ) as Leg).arrivalAirport.name
                )
            } else if (tour.resortOrNew != null && !TextUtils.isEmpty(tour.resortOrNew.name)) {
                returnDepartureCity.setText(tour.resortOrNew.name)
            } else {
                returnDepartureCity.setText("Город неизвестен")
            }
            // returnArrivalCity takes the departure airport of the first inbound leg, with
            // resortOrNew as the fallback.
            if (route != null && route.inboundLegs.size > 0 && route.inboundLegs[0].departureAirport != null && !TextUtils.isEmpty(
                    route.inboundLegs[0].departureAirport.name
                )) {
                returnArrivalCity.setText(route.inboundLegs[0].departureAirport.name)
            } else if (tour.resortOrNew != null && !TextUtils.isEmpty(tour.resortOrNew.name)) {
                returnArrivalCity.setText(tour.resortOrNew.name)
            } else {
                returnArrivalCity.setText("Город неизвестен")
            }
        }
        else {
            // When legs exist, both containers are cleared before a fresh legs view is added, so
            // each onCreateView shows exactly one view per direction.
            outboundLegsContainer.removeAllViews()
            var legs = route.outboundLegs
            // The outbound view is built with the flag false and priceFrom. The inbound view below
            // uses true and priceTo. activity!! throws if the fragment is detached.
            var legsView = UIManager.createLegsView(
                activity,
                activity!!.layoutInflater,
                legs,
                false,
                route.priceFrom, null, null, null, null, 0
            )
            outboundLegsContainer.addView(legsView)
            returnLegsContainer.removeAllViews()
            legs = route.inboundLegs
            legsView = UIManager.createLegsView(
                activity,
                activity!!.layoutInflater,
                legs,
                true,
                route.priceTo, null, null, null, null, 0
            )
            returnLegsContainer.addView(legsView)
        }

        // Shown total = basePrice + serviceFee + route.seatCount, plus nonNegativeRank per
        // traveller when the rank is positive and the route has legs. Example: 80000 + 2000 + 500,
        // with rank 1500 and 2 adults + 1 child, gives 82500 + 4500 = 87000.
        var routePrice = tour.basePrice + tour.serviceFee
        routePrice+= route.seatCount;
        if (tour.nonNegativeRank > 0 && (route.inboundLegs.size > 0 || route.outboundLegs.size > 0)) {
            routePrice += tour.nonNegativeRank * (tour.adultCount + tour.childCount)
        }
        // The %,d format groups digits using the default locale's separator and needs an integral
        // routePrice.
        totalPriceText.setText(String.format("%,d ₽", routePrice))

        // Loads the image URL from operatorOrNew into the view named hotelImage.
        AppUtils.loadPlainImage(activity, tour.operatorOrNew.getImageUrl(activity), hotelImage)

        // The word stem is completed by UIManager.getNightsEnding, so the noun agrees with the
        // count.
        nightsText.text = String.format("на %d ноч" + UIManager.getNightsEnding(tour.duration), tour.duration)
        // Hotel nights are appended only when positive. Fewer hotel nights than tour nights are
        // highlighted in color through an HTML font tag, and an equal or larger count is appended
        // as plain text.
        if (tour.activeDuration > 0) {
            if (tour.activeDuration < tour.duration) {
                nightsText.append(
                    Html.fromHtml(
                        ", <font color=#FF531A>из них " + tour.activeDuration + " в отеле</font>"
                    )
                )
            } else {
                nightsText.append(", из них " + tour.activeDuration + " в отеле")
            }
        }

        // For a checked tour, cabinClass 2 selects the individual-transfer label and any other
        // value the group label. Both use the first tint.
        if (tour.checked) {
            if (tour.cabinClass == 2) {
                transferText.text = "индивидуальный трансфер"
            } else {
                transferText.text = "групповой трансфер"
            }
            transferIcon.setColorFilter(-0xDA56A2, PorterDuff.Mode.SRC_ATOP)
        } else {

            // For an unchecked tour, more than one flight segment or more than one transfer shows
            // the paid-transfer label with the first tint. Otherwise the "not included" label gets
            // the second tint.
            if(route.flightSegments.size > 1) {
                transferIcon.setColorFilter(-0xDA56A2, PorterDuff.Mode.SRC_ATOP)
                transferText.text = "есть платный трансфер"
            }
            else {
                if (route.transfers.size > 1) {
                    transferIcon.setColorFilter(-0xDA56A2, PorterDuff.Mode.SRC_ATOP)
                    transferText.text = "есть платный трансфер"
                } else {
                    transferText.text = "трансфер не включен"
                    transferIcon.setColorFilter(-0x15A5E9, PorterDuff.Mode.SRC_ATOP)
                }
            }
        }
        // tour.special picks between the included-insurance label and the "not included" label.
        // The same two tints are used as for transfer.
        if (tour.special) {
            insuranceText.text = "обычная медицинская страховка"
            insuranceIcon.setColorFilter(-0xDA56A2, PorterDuff.Mode.SRC_ATOP)
        } else {
            insuranceText.text = "страховка не включена"
            insuranceIcon.setColorFilter(-0x15A5E9, PorterDuff.Mode.SRC_ATOP)
        }
        // The block bound from R.id.variants_block is visible exactly when the tour is a special
        // offer.
        if (tour.isSpecialOffer) {
            insuranceBlock.visibility = View.VISIBLE
        } else {
            insuranceBlock.visibility = View.GONE
        }


        // The promotion comes from the process-wide PromotionCache. A missing promotion yields a
        // null badge text.
        val promotion: Promotion? = PromotionCache.getInstance().promotion
        val promoText: String? = if(promotion != null) promotion!!.tourBadge else null

        // The promotion block appears only if all three hold: the tour allows promos, a promotion
        // is cached, and its badge text is non-empty.
        if(tour.isPromoAvailable && promotion != null && !TextUtils.isEmpty(promoText)) {
            promotionBlock.visibility = View.VISIBLE
            promotionText.text = promoText
        }
        else {
            promotionBlock.visibility = View.GONE
        }

        // Matches on the enum's ordinal, so reordering the BookingMode constants changes which
        // icon, text and code each tour gets. Ordinals other than 0 to 2 leave the status views as
        // inflated, with no listener on statusButton.
        when(tour.bookingMode.ordinal) {
            0 -> {
                statusIcon.setImageResource(R.drawable.ic_conciege_indicator_green)
                statusText.text = "Есть вероятность отмены"
                statusButton.setOnClickListener(DialogButtonListener(this, 7))

            }
            1 -> {
                statusIcon.setImageResource(R.drawable.ic_future_indicator)
                statusText.text = "Выгодно, если подождать"
                statusButton.setOnClickListener(DialogButtonListener(this, 6))
            }
            2 -> {
                statusIcon.setImageResource(R.drawable.ic_confirmed_indicator)
                statusText.text = "Быстрое подтверждение"
                statusButton.setOnClickListener(DialogButtonListener(this, 5))
            }
        }

        // Every tour starts with the full-payment label, and optional payment options are appended
        // after it.
        paymentText.text = "100% оплата"

        // Pay-later eligibility is compared against tour.fullPrice, not against the routePrice
        // shown above.
        var paylateAvailable = false;
        val paylatePriceLimit = 250000;
        val tourPrice = tour.fullPrice;
        val paylateParamsJson: String = RemoteConfig.getInstance().getString("paylate_config")
        var paylateParamsSet = false;
        // The remote config must be JSON with an integer maxPrice and a boolean isPaylateActive. A
        // missing key or malformed text throws JSONException, which is swallowed, and
        // paylateParamsSet then stays false.
        if(!AbstractUntypedDecoder.isNullOrEmpty(paylateParamsJson)) {
            try {
                val jsonObject : JSONObject = JSONObject(paylateParamsJson)
                val maxCustomPrice = jsonObject.getInt("maxPrice")
                // With valid config, an inactive flag disables pay-later at any price. Example:
                // maxPrice 200000 with the flag on rejects a 240000 tour.
                paylateAvailable = jsonObject.getBoolean("isPaylateActive") && tourPrice <= maxCustomPrice
                paylateParamsSet = true;
            }
            catch (e: JSONException) {

            }
        }
        // without a valid remote config the default price limit applies
        if(!paylateParamsSet) {
            // Example: with no usable config, a fullPrice of 240000 is under the 250000 limit and
            // qualifies, while 260000 does not.
            paylateAvailable = tourPrice <= paylatePriceLimit
        }

        if(paylateAvailable) {
            paymentText.append(", рассрочка")
        }

        // Each entry adds one prepayment note. amount is treated as a fraction and truncated by
        // toInt, so 0.3 gives 30.000000000000004 and then "30%".
        var firstPayments = tour.getPriceList()
        if(firstPayments  != null ) {
            for(paymentDef in firstPayments) {
                paymentText.append(String.format(", %d%% предоплата", (paymentDef.amount  * 100.0).toInt() ))
            }
        }

        // Recomputed with exactly the same formula as the total above, so the buy button and the
        // total label show the same amount. A change to one must be made to both.
        routePrice = tour.basePrice + tour.serviceFee
        routePrice+= route.seatCount;
        if (tour.nonNegativeRank > 0 && (route.inboundLegs.size > 0 || route.outboundLegs.size > 0)) {
            routePrice += tour.nonNegativeRank * (tour.adultCount + tour.childCount)
        }

        buyTourText.setText(String.format("Выбрать тур за %,d ₽", routePrice))

        // Outbound baggage is shown only when present. The count and unit fill the checked_baggage
        // resource, and the weight text is appended after a space.
        val firstTransportationBaggage = route.baggageOutbound
        if (firstTransportationBaggage != null) {
            firstDiscountText.visibility = View.VISIBLE
            firstDiscountText.text =
                String.format(
                    getString(R.string.checked_baggage),
                    firstTransportationBaggage.count,
                    firstTransportationBaggage.unit
                )
            firstDiscountText.append(" ")
            val weightText = String.format(
                getString(R.string.baggage_weight),
                firstTransportationBaggage.weight
            )
            val typeface: Typeface = UIManager.boldTypeface
            val weightSpan = SpannableString(weightText)
            // The bold span covers the whole weight string. INCLUSIVE_EXCLUSIVE means text
            // inserted at its start would also be bold.
            weightSpan.setSpan(CustomTypefaceSpan(typeface), 0, weightText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            firstDiscountText.append(weightSpan)
        } else {
            firstDiscountText.visibility = View.GONE
        }
        // Inbound baggage follows the same rules, filling the second text view.
        val secondTransportationBaggage = route.baggageInbound
        if (secondTransportationBaggage != null) {
            secondDiscountText.visibility = View.VISIBLE
            secondDiscountText.text =
                String.format(
                    getString(R.string.checked_baggage),
                    secondTransportationBaggage.count,
                    secondTransportationBaggage.unit
                )
            secondDiscountText.append(" ")
            val weightText = String.format(
                getString(R.string.baggage_weight),
                secondTransportationBaggage.weight
            )
            val typeface: Typeface = UIManager.boldTypeface
            val weightSpan = SpannableString(weightText)
            weightSpan.setSpan(CustomTypefaceSpan(typeface), 0, weightText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            secondDiscountText.append(weightSpan)
        } else {
            secondDiscountText.visibility = View.GONE
        }

        // Applies the app fonts to the whole tree. It runs after all texts, including the appended
        // spans, have been set.
        UIManager.applyFonts(rootView as ViewGroup)


        // Marks this fragment as cancelable through BaseFragment's setCancelable.
        setCancelable(true)

        // The content view must sit in a RelativeLayout, or this cast throws ClassCastException.
        val param: RelativeLayout.LayoutParams = rootView.findViewById<View>(R.id.tour_details_content)
            .getLayoutParams() as RelativeLayout.LayoutParams
        val display: Display = activity!!.windowManager.getDefaultDisplay()
        val size = Point()
        display.getSize(size)
        val height: Int = size.y

        // Content height is 95% of the display height in pixels, so a 2000 px display gives 1900.
        // activity!! throws if the fragment is detached.
        param.height = (height * 0.95).toInt()
        rootView.findViewById<View>(R.id.tour_details_content).setLayoutParams(param)
        UIManager.applyFonts(rootView as ViewGroup)
        return rootView
    }
    companion object {
        /**
         * Builds a GuaranteeFragment with the DeliveryMode stored under "TYPE". It is added,
         * tagged "tourConfirmationDialog", through the host's support fragment manager. The
         * BaseFragmentActivity and BaseActivity checks are separate ifs, not else-if, so a host
         * matching both types goes through both blocks. A detached fragment adds nothing.
         */
        @JvmStatic
        fun openTourConfirmation(fragment: TourDetailsFragment, type: DeliveryMode) {
            val guaranteeFragment = GuaranteeFragment()
            val params = Bundle()
            params.putSerializable("TYPE", type)
            guaranteeFragment.setArguments(params)
            if (fragment.getActivity() != null && fragment.getActivity() is BaseFragmentActivity
                && (fragment.getActivity() as BaseFragmentActivity).getSupportFragmentManager() != null) {
                val fm: FragmentManager = (fragment.getActivity() as BaseFragmentActivity).getSupportFragmentManager()
                val txn = CommonUtils.beginTransaction(fm, fm)
                // A container id of 0 places the fragment in no container view.
                // commitAllowingStateLoss still commits after the host has saved its state, at the
                // cost of losing the transaction if that state is restored.
                txn.add(0, guaranteeFragment, "tourConfirmationDialog")
                guaranteeFragment.setCancelable(true)
                txn.commitAllowingStateLoss()
            }
            // Same steps as the block above, for hosts of type BaseActivity.
            if (fragment.getActivity() != null && fragment.getActivity() is BaseActivity
                && (fragment.getActivity() as BaseActivity).getSupportFragmentManager() != null) {
                val fm: FragmentManager = (fragment.getActivity() as BaseActivity).getSupportFragmentManager()
                val txn = CommonUtils.beginTransaction(fm, fm)
                txn.add(0, guaranteeFragment, "tourConfirmationDialog")
                guaranteeFragment.setCancelable(true)
                txn.commitAllowingStateLoss()
            }
        }
    }
}
