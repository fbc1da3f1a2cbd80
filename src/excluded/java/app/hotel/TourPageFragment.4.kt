package app.hotel

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.booking.CommonUtils
import app.util7.WireFormatUtil
import com.appsflyer.AppsFlyerLib
import io.appmetrica.analytics.AppMetrica
import java.util.Timer
import ru.zalrorio.app.R
import ru.zalrorio.app.dataclasses.Hotel
import ru.zalrorio.app.dataclasses.Route
import ru.zalrorio.app.dataclasses.Tour
import ru.zalrorio.app.managers.UIManager

class TourPageFragment : Fragment(),
    RouteCallbacks.RouteSelectionListener,
    RouteCallbacks.RouteUpdateListener,
    RouteCallbacks.TourPriceListener {

    var isLoaded = false
    lateinit var rootView: View
    var hotel: Hotel? = null
    var selectedTour: Tour? = null
    var tours: ArrayList<Tour?>? = null

    lateinit var headerText: TextView
    lateinit var dateText: TextView
    lateinit var priceText: TextView
    lateinit var priceText2: TextView
    lateinit var bonusText: TextView
    lateinit var airlineText: TextView
    lateinit var baggageText: TextView
    lateinit var bottomText2: TextView
    lateinit var emptyView: View
    lateinit var loadingView: View
    lateinit var contentView: View
    lateinit var contentView2: View
    lateinit var cancellationText: TextView
    lateinit var bonusView: View
    lateinit var changeRouteContainer: View
    lateinit var baggageSection: RelativeLayout
    lateinit var loadingLayout: RelativeLayout
    lateinit var noFlightsView: RelativeLayout
    var currentQuery: String? = null
    lateinit var addServiceText: TextView
    lateinit var addServiceLayout: RelativeLayout
    lateinit var leftLegContainer: LinearLayout
    lateinit var inboundContainer: LinearLayout
    lateinit var dateContainer: LinearLayout

    var completeReported = false
    var legType: Int = 0
    var refreshTimer: Timer? = null

    fun showRoute(route: Route?) {
        // Everything below touches views and dereferences activity with !!, so nothing may run
        // once the fragment is detached.
        if (!isAdded) return

        val tour = selectedTour
        // Without a selected tour there is nothing to bind, so the results view is shown instead.
        if (tour == null) {
            showResultsView()
            return
        }

        showTourInfo(route)
        // Requires a positive rank, a passenger limit of exactly 1 and legs in both directions.
        // The cancellation check further down repeats this test together with !refundable.
        val allIncluded = tour.nonNegativeRank > 0
            && tour.passengerLimit == 1
            && route != null
            && route.inboundLegs.isNotEmpty()
            && route.outboundLegs.isNotEmpty()

        // The flag makes the analytics events fire at most once per fragment instance, and only
        // after the tour reports at least one route. Later refreshes skip them.
        if (tour.routeCount > 0 && !completeReported) {
            completeReported = true

            val tourPageCompleteParams = CommonUtils.createSingleEntryMap("product_type", "TourProduct")
            tour?.let {
                WireFormatUtil.putFlightParams(tourPageCompleteParams, tour, hotel)
                tourPageCompleteParams["product_price"] = tour.fullPrice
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

        // The content is shown only when every allIncluded condition holds and the tour is not
        // refundable. In every other case the empty view is shown.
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
            // Example: rank 1500 with 2 adults and 1 child gives 1500 * 3 = 4500.
            val price = tour.nonNegativeRank * (adultCount + childrenCount)
            addServiceText.text = "Добавить услугу за $price руб."
        } else {
            // This branch only hides the layout. The shown code never makes it visible again.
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
            // When a route is present, tours must be non-null. A null element also fails the cast.
            for (i in 0 until tours!!.size) {
                val tour = tours!!.get(i) as Tour
                toursCount += tour.routeCount ?: 0
            }
            // The flights container is hidden only when there are at most one route across all
            // tours, no usable rank or route count, and no loading indicator.
            if (toursCount <= 1 && (tour.nonNegativeRank <= 0 || tour.getRouteCount() <= 0) && loadingLayout.visibility != View.VISIBLE) {
                rootView.findViewById<View>(R.id.flights_container).visibility = View.GONE
            } else {
                rootView.findViewById<View>(R.id.flights_container).visibility = View.VISIBLE
            }

            // -1 means no outbound leg has transfers. Legs with a transfer count of 0 are skipped.
            // Equal counts keep the value, and any mismatch sets 0, which then stays. Example:
            // counts 1,1 give 1, and counts 1,2 give 0.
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

            // A single notice is used only when both directions agree on 1 or 2. Any other
            // positive outbound value gets the mixed notice, and everything else hides the
            // container.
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
            // The tour's baggage is copied from the route only when it is unset, so a value
            // already on the tour survives re-rendering. The cap is the number of travellers.
            if (tour.checkedBaggage == null) {
                tour.checkedBaggage = route.baggageOutbound
            }
            val bagInfo = tour.checkedBaggage
            if (bagInfo != null) {
                bagInfo.available = true
                bagInfo.maxCount = tour.adultCount + tour.childCount
            }
            route.departureCode = tour.code
            route.adults = tour.operatorOrNew.id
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

            // Example: full price 100000, rank 1500 and 2 travellers on a refundable tour give
            // 103000.
            var price = tour.fullPrice
            if (tour.nonNegativeRank > 0 && tour.refundable) {
                price += tour.nonNegativeRank * (tour.adultCount + tour.childCount)
            }
            // %,d groups the digits using the default locale's separator.
            priceText.text = String.format("%,d ₽", price)
            loadingView.visibility = View.GONE
            updateBottomPanel()
            val cancellationInfo: String? = UIManager.getCancellationInfo(tour, tours)
            val noCancellation = (tour.nonNegativeRank > 0 && tour.passengerLimit == 1 && !route.inboundLegs.isEmpty() && !route.outboundLegs.isEmpty() && !tour.refundable)

            // The cancellation block is hidden when there is no text, or when the tour has the
            // non-refundable all-included combination.
            val hideCancellation = TextUtils.isEmpty(cancellationInfo) || noCancellation
            if (hideCancellation) {
                contentView2.visibility = View.GONE
            } else {
                contentView2.visibility = View.VISIBLE
                cancellationText.setText(cancellationInfo)
            }
        } else {
            rootView.findViewById<View>(R.id.no_flights).visibility = View.VISIBLE
            rootView.findViewById<View>(R.id.flights_container).visibility = View.GONE
            rootView.findViewById<View>(R.id.flight_details_container).visibility = View.GONE
            baggageSection.visibility = View.GONE
        }
    }

    fun refreshSelectedRoute() {
        val tour = selectedTour
        val selectedRoute = if (tour != null) {
            val routes = tour.routes
            // An out-of-range routeIndex yields null, which sends showRoute into the no-flights
            // branch.
            if (routes.size > tour.routeIndex) routes[tour.routeIndex] else null
        } else {
            null
        }
        showRoute(selectedRoute)
    }
}
