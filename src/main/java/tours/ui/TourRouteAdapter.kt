/*
 * Builds the rows of a list in which the user picks a flight option for a hotel tour. The
 * constructor sorts the routes, filters them against the tours and search criteria into
 * visibleRoutes, and reads the current promotion once; getCount, getItem and getView all index
 * that filtered list. Each row finds its Tour through findTour on the route's departureCode. The
 * tour supplies the price parts, badges, booking-mode hint and operator data, and the route
 * supplies its legs, baggage and cheapest flags. When no route is visible the adapter reports a
 * single row and inflates a loading skeleton in its place, and the companion's
 * showConfirmationDialog opens a GuaranteeFragment for a DeliveryMode.
 */
package tours.ui

import selnevel.loading.skeleton.layout.SkeletonLinearLayout

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import io.appmetrica.analytics.AppMetrica

import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.HashMap

import app.bridge.BaseActivity
import app.bridge.BaseFragment
import app.booking.CommonUtils
import app.collections.RouteLists
import app.filter3.GuaranteeFragment
import app.filter3.TourFlightsFilterDialog
import app.loading.MediaHelper
import app.mapping.CabinClassMapper
import app.messaging.DeliveryMode
import app.ordering.SortComparator
import app.parsing.PromotionCache
import app.prefs.AbstractUntypedDecoder
import app.text.UrlBuilder
import app.ui.dispatch.ViewUpdateRunnable
import app.utils.AppUtils
import auth.ClickHandler

import ru.zalrorio.app.R
import ru.zalrorio.app.dataclasses.ExtraBaggage
import ru.zalrorio.app.dataclasses.FlightsCriteria
import ru.zalrorio.app.dataclasses.Hotel
import ru.zalrorio.app.dataclasses.Promotion
import ru.zalrorio.app.dataclasses.Route
import ru.zalrorio.app.dataclasses.Tour
import ru.zalrorio.app.managers.UIManager
import ru.zalrorio.app.utils.CustomTypefaceSpan

/**
 * List adapter for flight options. selectedRouteId, selectedTourId and selectedPrice mark the row
 * the user already chose. headerText and footerText are shown only on the first row. bannerTours
 * feeds the hotel-only banner that may appear on the second row. The activity is used for
 * inflation, preferences, image loading and the dialog host.
 */
class TourRouteAdapter(
    @JvmField
    val activity: FragmentActivity,
    val fragment: Fragment?,
    val tours: ArrayList<Tour>,
    val bannerTours: ArrayList<Tour>?,
    val routes: ArrayList<Route>,
    val selectedRouteId: String?,
    val selectedPrice: Int,
    val criteria: FlightsCriteria,
    val selectedTourId: String?,
    val headerText: String?,
    val footerText: String?,
    val hotel: Hotel,
    val callback: TourFlightsFilterDialog?
) : BaseAdapter() {

    val cache: MediaHelper
    /**
     * The filtered, sorted list every row method reads. It is assigned once in init, so the rows
     * follow the routes, criteria and tours as they were at construction.
     */
    val visibleRoutes: ArrayList<Route>
    /**
     * Set after the first banner bind, so the "hotel_banner_shown" event is reported at most once
     * per adapter, even though getView rebinds the banner row each time it scrolls into view.
     */
    var hotelBannerShown: Boolean = false
    /**
     * Read once from the PromotionCache singleton at construction. A promotion that arrives later
     * does not show until a new adapter is built.
     */
    val promotion: Promotion?

    init {
        hotelBannerShown = false
        this.cache = MediaHelper(10)
        val promotionCache = PromotionCache.getInstance()
        this.promotion = promotionCache.promotion
        // Collections.sort reorders the caller's routes list in place before filtering, so
        // visibleRoutes keeps the comparator's order.
        Collections.sort(this.routes, SortComparator(22))
        // Filtering must run after the sort; otherwise the visible rows would not be in sorted
        // order.
        this.visibleRoutes = MediaHelper.filterRoutesByTours(this.routes, this.criteria, this.tours)
    }

    /**
     * Returns the first visible route whose routeKey equals selectedRouteId, ignoring case. When
     * the id is empty or nothing matches, it returns a fresh empty Route instead of null, so
     * callers never handle null.
     */
    fun findSelectedRoute(): Route {
        var result: Route? = null

        if (!TextUtils.isEmpty(selectedRouteId)) {
            var i = 0
            while (i < visibleRoutes!!.size) {
                if (visibleRoutes[i].routeKey.equals(selectedRouteId!!, ignoreCase = true)) {
                    result = visibleRoutes[i]
                    break
                }
                i = i + 1
            }
        }

        if (result == null) {
            result = Route()
        }
        return result
    }

    /**
     * Linear, case-insensitive search of tours by code; the first match wins and null means no
     * match. getView applies !! to the result, so every visible route's departureCode needs a
     * matching tour.
     */
    fun findTour(code: String?): Tour? {
        var i = 0

        while (i < tours.size) {
            if (tours[i].code.equals(code, ignoreCase = true)) {
                return tours[i]
            }
            i = i + 1
        }

        return null
    }

    /**
     * Sends an AppMetrica event carrying the hotel id, the first banner tour's basePrice when
     * there is one, and the row index plus 2; the banner on row 1 reports position 3.
     */
    fun reportEvent(i: Int, str: String) {
        val hashMap = HashMap<String, Any>()
        hashMap["hotel_id"] = hotel.hotelId

        if (bannerTours != null && bannerTours.size > 0) {
            hashMap["price"] = bannerTours[0].basePrice
        }

        hashMap["position"] = i + 2

        AppMetrica.reportEvent(str, hashMap as Map<String, Any>?)
    }

    /**
     * Returns the number of visible routes, or 1 when there are none, so the list still shows one
     * row, which getView fills with the skeleton.
     */
    override fun getCount(): Int {
        var i = 1

        if (visibleRoutes != null && visibleRoutes.size != 0) {
            i = visibleRoutes.size
        }

        return i
    }

    override fun getItem(position: Int): Any? {
        return visibleRoutes!![position]
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    /**
     * Binds one route row, or the skeleton when visibleRoutes is empty. Because rows are recycled,
     * every optional view is first reset to GONE or given fresh text before the branches that may
     * show it.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView

        val holder: TourViewRefs
        val headerText = headerText
        val promotion = promotion
        val selectedRouteId = selectedRouteId

        var inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        if (visibleRoutes != null && visibleRoutes.size != 0) {
            // A recycled view is reused only if it carries a holder tag. Skeleton views never get
            // a tag, so a data row replaces them with a fresh inflation.
            if (convertView == null || convertView.tag == null) {
                convertView = inflater.inflate(R.layout.tour_route_item, null)

                holder = TourViewRefs()

                holder.cardRoot = convertView.findViewById(R.id.card_root_calendar) as RelativeLayout?
                holder.inboundLegs = convertView.findViewById(R.id.inbound_legs) as LinearLayout?
                holder.detailsContainer = convertView.findViewById(R.id.details_container) as LinearLayout?
                holder.titleText = convertView.findViewById(R.id.title_text) as TextView?
                holder.headerRow = convertView.findViewById(R.id.header_row) as RelativeLayout?
                holder.priceRow = convertView.findViewById(R.id.card_root_calendar) as RelativeLayout?
                holder.outboundLegs = convertView.findViewById(R.id.outbound_legs) as LinearLayout?
                holder.operatorLogo = convertView.findViewById(R.id.operator_logo) as ImageView?
                holder.airlineLogo = convertView.findViewById(R.id.airline_logo) as ImageView?
                holder.separatorBottom = convertView.findViewById(R.id.separator_bottom)
                holder.separatorMiddle = convertView.findViewById(R.id.separator_middle)
                holder.routeTitle = convertView.findViewById(R.id.route_title) as TextView?
                holder.nightsLabel = convertView.findViewById(R.id.nights_label) as TextView?
                holder.hotelLogo = convertView.findViewById(R.id.hotel_logo) as ImageView?
                holder.spacer = convertView.findViewById(R.id.spacer)
                holder.expandIcon = convertView.findViewById(R.id.expand_icon) as ImageView?
                holder.separatorTop = convertView.findViewById(R.id.separator_top)
                holder.durationText = convertView.findViewById(R.id.duration_text) as TextView?
                holder.endCity = convertView.findViewById(R.id.end_city) as TextView?
                holder.startCity = convertView.findViewById(R.id.start_city) as TextView?
                holder.priceLabel = convertView.findViewById(R.id.price_label) as TextView?
                holder.ratingText = convertView.findViewById(R.id.rating_text) as TextView?
                holder.reviewsText = convertView.findViewById(R.id.reviews_text) as TextView?
                holder.statusText = convertView.findViewById(R.id.status_text) as TextView?
                holder.operatorName = convertView.findViewById(R.id.operator_name) as TextView?
                holder.countryText = convertView.findViewById(R.id.country_text) as TextView?
                holder.priceText = convertView.findViewById(R.id.price_text) as TextView?
                holder.dateText = convertView.findViewById(R.id.date_text) as TextView?
                holder.logoImage = convertView.findViewById(R.id.logo_image) as ImageView?
                holder.nightsText = convertView.findViewById(R.id.nights_text) as TextView?
                holder.topDivider = convertView.findViewById(R.id.top_divider)
                holder.middleDivider = convertView.findViewById(R.id.middle_divider)
                holder.bottomDivider = convertView.findViewById(R.id.bottom_divider)
                holder.selectedOverlay = convertView.findViewById(R.id.selected_overlay)
                holder.footerDivider = convertView.findViewById(R.id.footer_divider)
                holder.countText = convertView.findViewById(R.id.count_text) as TextView?
                holder.leftBorder = convertView.findViewById(R.id.left_border)
                convertView.findViewById(R.id.hotel_banner_label) as TextView?
                holder.rightBorder = convertView.findViewById(R.id.right_border)
                holder.fromDateText = convertView.findViewById(R.id.from_date_text) as TextView?
                holder.toDateText = convertView.findViewById(R.id.to_date_text) as TextView?
                convertView.findViewById(R.id.operator_flights_label) as TextView?
                holder.fromCityText = convertView.findViewById(R.id.route_from_city_text) as TextView?
                holder.toCityText = convertView.findViewById(R.id.route_to_city_text) as TextView?
                holder.backgroundShade = convertView.findViewById(R.id.background_shade)
                holder.root = convertView

                // Storing the holder in the tag lets later calls skip all the findViewById lookups
                // above.
                convertView.tag = holder
            } else {
                holder = convertView.tag as TourViewRefs
            }

            val route = visibleRoutes[position]

            // The left border marks the first row of each run of cheapest routes. With isCheapest
            // flags false, true, true it shows on position 1 only, since position 2 follows
            // another cheapest route.
            holder.leftBorder!!.visibility = View.GONE

            if (route.isCheapest) {
                if (position == 0) {
                    holder.leftBorder!!.visibility = View.VISIBLE
                } else if (!visibleRoutes[position - 1].isCheapest) {
                    holder.leftBorder!!.visibility = View.VISIBLE
                }
            }

            holder.leftBorder!!.setOnClickListener(ClickHandler(29))

            UIManager.applyFonts(holder.cardRoot!!)
            UIManager.applyFonts(holder.separatorMiddle as ViewGroup)
            UIManager.applyFonts(holder.rightBorder as ViewGroup)

            // The row click listener receives the adapter, the row position and 0; the banner
            // listener below passes 1 for the same position.
            val mainLayoutListener = TourClickListener(this, position, 0)

            holder.root!!.setOnClickListener(mainLayoutListener)

            // Both badge views are hidden first and then shown by the ordinal CabinClassMapper
            // derives from sortOrder. Ordinal 1 gives a red "cheapest" badge, 2 a violet "cheap
            // direct" badge, 3 a green "cheap with a convenient transfer" badge, and any other
            // value leaves both hidden.
            holder.fromCityText!!.visibility = View.GONE
            holder.toCityText!!.visibility = View.GONE

            when (CabinClassMapper.ordinalOf(route.sortOrder)) {
                1 -> {
                    holder.fromCityText!!.visibility = View.VISIBLE
                    holder.fromCityText!!.setBackgroundResource(R.drawable.shape_solid_red)
                    holder.fromCityText!!.text = "Самый дешёвый"
                    holder.toCityText!!.visibility = View.VISIBLE
                    holder.toCityText!!.setBackgroundResource(R.drawable.shape_solid_red)
                    holder.toCityText!!.text = "Самый дешёвый"
                }
                2 -> {
                    holder.fromCityText!!.visibility = View.VISIBLE
                    holder.fromCityText!!.setBackgroundResource(R.drawable.shape_solid_violet)
                    holder.fromCityText!!.text = "Дешёвый прямой"
                    holder.toCityText!!.visibility = View.VISIBLE
                    holder.toCityText!!.setBackgroundResource(R.drawable.shape_solid_violet)
                    holder.toCityText!!.text = "Дешёвый прямой"
                }
                3 -> {
                    holder.fromCityText!!.visibility = View.VISIBLE
                    holder.fromCityText!!.setBackgroundResource(R.drawable.shape_solid_green)
                    holder.fromCityText!!.text = "Дешёвый с удобной пересадкой"
                    holder.toCityText!!.visibility = View.VISIBLE
                    holder.toCityText!!.setBackgroundResource(R.drawable.shape_solid_green)
                    holder.toCityText!!.text = "Дешёвый с удобной пересадкой"
                }
            }

            val tour = findTour(route.departureCode)

            // Special-offer tours show the middle divider view and put an ActionClickListener with
            // code 0 on the bottom divider.
            if (tour!!.isSpecialOffer) {
                holder.middleDivider!!.visibility = View.VISIBLE

                val listener = ActionClickListener(this, 0)

                holder.bottomDivider!!.setOnClickListener(listener)
            } else {
                holder.middleDivider!!.visibility = View.GONE
            }

            // The promo overlay shows only when the tour allows promos, a promotion exists, and
            // its tourBadge text is non-empty; the badge text goes into countText.
            holder.selectedOverlay!!.visibility = View.GONE

            if (tour.isPromoAvailable && promotion != null && !TextUtils.isEmpty(promotion.tourBadge)) {
                holder.selectedOverlay!!.visibility = View.VISIBLE
                holder.countText!!.text = promotion.tourBadge

                val listener = ActionClickListener(this, 1)

                holder.footerDivider!!.setOnClickListener(listener)
            }

            // The booking mode's ordinal picks the icon, the hint text and the ActionClickListener
            // code for the top divider: 0 pairs with 4, 1 with 3, 2 with 2. Any other ordinal sets
            // none of these.
            when (tour.bookingMode.ordinal) {
                0 -> {
                    holder.logoImage!!.setImageResource(R.drawable.hammer)
                    holder.nightsText!!.text = "Есть вероятность отмены"

                    val listener = ActionClickListener(this, 4)

                    holder.topDivider!!.setOnClickListener(listener)
                }
                1 -> {
                    holder.logoImage!!.setImageResource(R.drawable.loupe)
                    holder.nightsText!!.text = "Выгодно, если подождать"

                    val listener = ActionClickListener(this, 3)

                    holder.topDivider!!.setOnClickListener(listener)
                }
                2 -> {
                    holder.logoImage!!.setImageResource(R.drawable.thunderbolt)
                    holder.nightsText!!.text = "Быстрое подтверждение"

                    val listener = ActionClickListener(this, 2)

                    holder.topDivider!!.setOnClickListener(listener)
                }
            }

            // The shown price is basePrice plus serviceFee plus route.seatCount. When the route
            // has both inbound and outbound legs, it also adds (children + adults) ×
            // nonNegativeRank; for example 50000 + 1500 + 2000 = 53500, plus (1 + 2) × 300 =
            // 54400.
            val costForTickets = route.seatCount

            var price = tour.basePrice + tour.serviceFee + costForTickets

            if (route.inboundLegs != null && route.inboundLegs.size > 0 && route.outboundLegs != null && route.outboundLegs.size > 0) {
                price = price + (tour.childCount + tour.adultCount) * tour.nonNegativeRank
            }

            // The first row with a non-empty headerText shows the header block and hides the
            // bottom separator. Other rows show the bottom separator only when their price equals
            // selectedPrice and the tour's operator is highlighted in UIManager.
            val firstCriteria = position == 0

            if (firstCriteria && !TextUtils.isEmpty(headerText)) {
                holder.separatorBottom!!.visibility = View.GONE
                holder.separatorMiddle!!.visibility = View.VISIBLE
                holder.routeTitle!!.text = headerText
                holder.nightsLabel!!.text = footerText
            } else {
                holder.separatorMiddle!!.visibility = View.GONE

                if (price == selectedPrice) {
                    if (tour.operatorOrNew != null && UIManager.isOperatorHighlighted(tour.operatorOrNew.id)) {
                        holder.separatorBottom!!.visibility = View.VISIBLE
                    } else {
                        holder.separatorBottom!!.visibility = View.GONE
                    }
                } else {
                    holder.separatorBottom!!.visibility = View.GONE
                }
            }

            holder.rightBorder!!.visibility = View.GONE

            // The banner goes on position 1, or on position 0 when that is the only row. With one
            // visible route it sits on row 0; with three it sits on row 1.
            if (position == 1 || position < 1 && position == visibleRoutes.size - 1) {
                if (bannerTours != null && bannerTours.size > 0) {
                    holder.rightBorder!!.visibility = View.VISIBLE

                    // "%,d" groups thousands using the default locale's separator. The dd MMMM
                    // format also uses the default locale for month names.
                    val simpleDateFormat1 = SimpleDateFormat("dd MMMM")
                    val str2 = String.format("Выбранный номер без перелета всего от %,d ₽", bannerTours[0].basePrice)
                    holder.fromDateText!!.text = str2

                    val departure = Date(bannerTours[0].departureDate!!.time)
                    // The stay end is the departure plus duration days in milliseconds (86400000
                    // per day); a departure on the 10th with duration 7 ends on the 17th.
                    val end = Date(bannerTours[0].duration * 86400000L + departure.time)
                    val str3 = CommonUtils.concatFour("Проживание ", simpleDateFormat1.format(departure), " – ", simpleDateFormat1.format(end))
                    holder.toDateText!!.text = str3

                    holder.rightBorder!!.setOnClickListener(TourClickListener(this, position, 1))

                    // Only the first bind reports the event; the flag is then set regardless.
                    if (!this.hotelBannerShown) {
                        reportEvent(position, "hotel_banner_shown")
                    }

                    hotelBannerShown = true
                }
            }

            val headerText = selectedRouteId
            val topDivider = holder.headerRow
            val bottomDivider = holder.titleText

            // Rows with at least one flight leg show the airline layout. Rows with no legs at all
            // use the tour operator's own flights layout in the else branch.
            if (route.inboundLegs != null && route.inboundLegs.size != 0 || route.outboundLegs != null && route.outboundLegs.size != 0) {
                holder.spacer!!.visibility = View.VISIBLE

                // The tour operator's logo goes into hotelLogo; the airline logos of the first
                // outbound and first inbound legs follow.
                var drawable = tour.operatorOrNew.getLogoUrl(activity);
                AppUtils.loadPlainImage(activity, drawable, holder.hotelLogo)

                holder.priceRow!!.visibility = View.VISIBLE
                holder.outboundLegs!!.visibility = View.GONE

                if (route.outboundLegs.size > 0) {
                    val leg = route.outboundLegs[0]

                    // The airline logo address is built from the IMAGE_HOST preference, the
                    // airline photos path, the leg's transportType and a .png suffix.
                    val flightLogoUrl = UrlBuilder.build(StringBuilder().append(AbstractUntypedDecoder.getStringPref(activity, "IMAGE_HOST")).append("/photos/airlines/"), leg.transportType, ".png")

                    AppUtils.loadPlainImage(activity, flightLogoUrl, holder.operatorLogo)
                }

                if (route.inboundLegs.size > 0) {
                    val leg = route.inboundLegs[0]

                    val flightLogoUrl = UrlBuilder.build(StringBuilder().append(AbstractUntypedDecoder.getStringPref(activity, "IMAGE_HOST")).append("/photos/airlines/"), leg.transportType, ".png")

                    AppUtils.loadPlainImage(activity, flightLogoUrl, holder.airlineLogo)
                }

                // Each leg container is cleared before a new legs view is added, because a
                // recycled row still holds the previous route's views. Outbound legs are drawn
                // with priceFrom into the container held as inboundLegs, and inbound legs with
                // priceTo into detailsContainer.
                if (route.outboundLegs.size != 0) {
                    holder.inboundLegs!!.removeAllViews()
                    inflater = activity.layoutInflater

                    val legs = route.outboundLegs as ArrayList
                    val layout = UIManager.createLegsView(activity, inflater, legs, route.priceFrom)

                    holder.inboundLegs!!.addView(layout)
                }

                if (route.inboundLegs.size != 0) {
                    holder.detailsContainer!!.removeAllViews()
                    inflater = activity.layoutInflater

                    val legs = route.inboundLegs as ArrayList
                    val layout = UIManager.createLegsView(activity, inflater, legs, route.priceTo)

                    holder.detailsContainer!!.addView(layout)
                }

                // The row counts as selected when selectedRouteId is non-empty and equals routeKey
                // ignoring case, and selectedTourId is empty or equals departureCode. A selected
                // row shows a "you chose this flight" line with the price in HTML colours; any
                // other row shows a "choose this flight for" line.
                if (!TextUtils.isEmpty(headerText) && selectedRouteId != null && selectedRouteId.equals(route.routeKey, ignoreCase = true) && (TextUtils.isEmpty(selectedTourId) || selectedTourId!!.equals(route.departureCode, ignoreCase = true))) {
                    topDivider!!.setBackgroundColor(-3483942)
                    bottomDivider!!.setTextColor(-13421773)
                    bottomDivider.text = Html.fromHtml(String.format("<font color=#333333>Вы выбрали перелет за </font><font color=#059bce> %,d ₽</font>", price))
                    bottomDivider.setTextColor(-13421773)
                } else {
                    topDivider!!.setBackgroundColor(-878022)
                    bottomDivider!!.setTextColor(-1)
                    bottomDivider.text = String.format("Выбрать этот перелет за %,d ₽", price)
                    bottomDivider.setTextColor(-1)
                }

                // Baggage lines use two string resources. The first is formatted with the price
                // and title, and the second with the weight; the weight part is drawn in
                // UIManager's emphasis typeface.
                val baggageOutbound = route.baggageOutbound as ExtraBaggage?
                val rightLegCell = holder.dateText

                if (baggageOutbound != null) {
                    holder.priceText!!.visibility = View.VISIBLE
                    holder.priceText!!.text = String.format(activity.getString(R.string.two_thousand_eight_hundred_eighteen), baggageOutbound.price, baggageOutbound.title)
                    holder.priceText!!.append(" ")
                    val next = String.format(activity.getString(R.string.two_thousand_eight_hundred_nineteen), baggageOutbound.weight)
                    val baggageText = SpannableString(next)
                    baggageText.setSpan(CustomTypefaceSpan(UIManager.emphasisTypeface), 0, next.length, 17)
                    holder.priceText!!.append(baggageText)
                } else {
                    holder.priceText!!.visibility = View.GONE
                }

                // The inbound baggage is written into dateText in the same way as the outbound
                // baggage above.
                val baggageInbound = route.baggageInbound as ExtraBaggage?

                if (baggageInbound != null) {
                    rightLegCell!!.visibility = View.VISIBLE
                    rightLegCell.text = String.format(activity.getString(R.string.two_thousand_eight_hundred_eighteen), baggageInbound.price, baggageInbound.title)
                    rightLegCell.append(" ")
                    val next = String.format(activity.getString(R.string.two_thousand_eight_hundred_nineteen), baggageInbound.weight)
                    val baggageText = SpannableString(next)

                    baggageText.setSpan(CustomTypefaceSpan(UIManager.emphasisTypeface), 0, next.length, 17)

                    rightLegCell.append(baggageText)
                } else {
                    rightLegCell!!.visibility = View.GONE
                }

                // Only the last visible row shows the background shade.
                if (position == visibleRoutes.size - 1) {
                    holder.backgroundShade!!.visibility = View.VISIBLE
                } else {
                    holder.backgroundShade!!.visibility = View.GONE
                }
            } else {
                // In this layout the airline blocks are hidden and the row shows the tour
                // operator's name, dates and cities.
                holder.priceRow!!.visibility = View.GONE
                holder.outboundLegs!!.visibility = View.VISIBLE
                holder.spacer!!.visibility = View.GONE

                val countryText = "Перелёты от туроператора " + tour.operatorOrNew.displayName

                holder.countryText!!.text = countryText

                // Unlike the flight branch, selection here matches on the route key alone and does
                // not check selectedTourId.
                if (!TextUtils.isEmpty(headerText) && selectedRouteId != null && selectedRouteId.equals(route.routeKey, ignoreCase = true)) {
                    topDivider!!.setBackgroundColor(-3483942)
                    bottomDivider!!.setTextColor(-13421773)
                    bottomDivider.text = Html.fromHtml(String.format("<font color=#333333>Вы выбрали этот тур за </font><font color=#059bce> %,d ₽</font>", price))
                    bottomDivider.setTextColor(-13421773)
                } else {
                    topDivider!!.setBackgroundColor(-878022)
                    bottomDivider!!.setTextColor(-1)
                    bottomDivider.text = String.format("Выбрать этот перелет за %,d ₽", price)
                    bottomDivider.setTextColor(-1)
                }

                // Outbound date is the tour's departure, and return date is the departure plus
                // duration days; both are shown as day and short month. A departure on the 3rd
                // with duration 7 shows the 3rd and the 10th.
                val simpleDateFormat1 = SimpleDateFormat("dd")
                val simpleDateFormat2 = SimpleDateFormat("MMM")

                if (tour.departureDate != null) {
                    val startDate = Date(tour.departureDate!!.time + tour.duration * 86400000L)
                    val startDate1 = Date(tour.departureDate!!.time + 86400000L)
                    val endDate = Date(startDate.time + 86400000L)

                    val format1 = simpleDateFormat1.format(tour.departureDate)
                    simpleDateFormat1.format(startDate1)
                    val format2 = simpleDateFormat2.format(tour.departureDate)

                    val monthOutboundStart = simpleDateFormat2.format(startDate1)
                    val isSameMonthOutbound = format2.equals(monthOutboundStart, ignoreCase = true)

                    holder.startCity!!.text = "$format1 $format2"

                    var finalText = "$format1 $format2"
                    holder.durationText!!.text = finalText

                    finalText = simpleDateFormat1.format(startDate) as String
                    simpleDateFormat1.format(endDate)
                    val format3 = simpleDateFormat2.format(startDate)

                    val monthStart = simpleDateFormat2.format(endDate)
                    val isSameMonthReturn = format3.equals(monthStart, ignoreCase = true)

                    holder.ratingText!!.text = "$finalText $format3"

                    finalText = "$finalText $format3"
                    holder.statusText!!.text = finalText
                } else {
                    // Without a departure date, all four date fields show "date unknown".
                    holder.durationText!!.text = "Дата неизвестна"
                    holder.startCity!!.text = "Дата неизвестна"
                    holder.ratingText!!.text = "Дата неизвестна"
                    holder.statusText!!.text = "Дата неизвестна"
                }

                // The operator logo is loaded into expandIcon in this layout.
                val drawable = tour.operatorOrNew.getLogoUrl(activity)

                AppUtils.loadPlainImage(activity, drawable, holder.expandIcon)

                // Next route from the same tour operator, if any
                var nextRoute: Route? = null
                // Scans forward from the next position and takes the first route whose tour has
                // the same operator id. findTour's result is dereferenced with !!, so each later
                // route needs a matching tour.
                if (tour.operatorOrNew != null) {
                    val operatorName = tour.operatorOrNew.id
                    var i = position + 1

                    while (i < visibleRoutes.size) {
                        val candidate = visibleRoutes[i]

                        val nextTour = findTour(candidate.departureCode)
                        if (nextTour!!.operatorOrNew != null && nextTour.operatorOrNew.id == operatorName) {
                            nextRoute = candidate
                            break
                        }

                        i++
                    }
                }

                // Each of the four city fields uses an airport from that next route when the
                // airport name is present. Otherwise it falls back to the tour's city (first two
                // fields) or resort title (last two), and finally to "city unknown". This field
                // takes the departure airport of the next route's first outbound leg.
                if (nextRoute != null && nextRoute.outboundLegs.size > 0 && nextRoute.outboundLegs[0].departureAirport != null && !TextUtils.isEmpty(nextRoute.outboundLegs[0].departureAirport.name)) {
                    holder.endCity!!.text = nextRoute.outboundLegs[0].departureAirport.name
                } else if (tour.cityOrNew != null && !TextUtils.isEmpty(tour.cityOrNew.name)) {
                    holder.endCity!!.text = tour.cityOrNew.name
                } else {
                    holder.endCity!!.text = "Город неизвестен"
                }

                // Takes the arrival airport of the inbound item returned by
                // RouteLists.getReversedRouteItemB for index 1.
                if (nextRoute != null && nextRoute.inboundLegs.size > 0 && RouteLists.getReversedRouteItemB(nextRoute, 1, nextRoute.inboundLegs).arrivalAirport != null && !TextUtils.isEmpty(RouteLists.getReversedRouteItemB(nextRoute, 1, nextRoute.inboundLegs).arrivalAirport.name)) {
                    holder.operatorName!!.text = RouteLists.getReversedRouteItemB(nextRoute, 1, nextRoute.inboundLegs).arrivalAirport.name
                } else if (tour.cityOrNew != null && !TextUtils.isEmpty(tour.cityOrNew.name)) {
                    holder.operatorName!!.text = tour.cityOrNew.name
                } else {
                    holder.operatorName!!.text = "Город неизвестен"
                }

                // Takes the arrival airport of the outbound item returned by
                // RouteLists.getReversedRouteItem for index 1, falling back to the resort title.
                if (nextRoute != null && nextRoute.outboundLegs.size > 0 && RouteLists.getReversedRouteItem(nextRoute, 1, nextRoute.outboundLegs).arrivalAirport != null && !TextUtils.isEmpty(RouteLists.getReversedRouteItem(nextRoute, 1, nextRoute.outboundLegs).arrivalAirport.name)) {
                    holder.priceLabel!!.text = RouteLists.getReversedRouteItem(nextRoute, 1, nextRoute.outboundLegs).arrivalAirport.name
                } else if (tour.resortOrNew != null && !TextUtils.isEmpty(tour.resortOrNew.title)) {
                    holder.priceLabel!!.text = tour.resortOrNew.title
                } else {
                    holder.priceLabel!!.text = "Город неизвестен"
                }

                // Takes the departure airport of the next route's first inbound leg, falling back
                // to the resort title.
                if (nextRoute != null && nextRoute.inboundLegs.size > 0 && nextRoute.inboundLegs[0].departureAirport != null && !TextUtils.isEmpty(nextRoute.inboundLegs[0].departureAirport.name)) {
                    holder.reviewsText!!.text = nextRoute.inboundLegs[0].departureAirport.name
                } else if (tour.resortOrNew != null && !TextUtils.isEmpty(tour.resortOrNew.title)) {
                    holder.reviewsText!!.text = tour.resortOrNew.title
                } else {
                    holder.reviewsText!!.text = "Город неизвестен"
                }

                UIManager.applyFonts(holder.outboundLegs!!)
            }
        } else {
            // The skeleton is inflated fresh on every call and never tagged. Each of its three
            // SkeletonLinearLayout sections gets a ViewUpdateRunnable posted to its own queue, so
            // the runnable runs after the current layout pass rather than during getView.
            convertView = inflater.inflate(R.layout.layout_loading_skeleton_and_shimmer_1, null, false)
            val calendarSkeleton = convertView!!.findViewById(R.id.prices_skeleton) as SkeletonLinearLayout

            val calendarTextRunnable = ViewUpdateRunnable(calendarSkeleton, 0)

            calendarSkeleton.post(calendarTextRunnable)

            val statusRunnable = convertView.findViewById(R.id.status_skeleton) as SkeletonLinearLayout

            val statusTextRunnable = ViewUpdateRunnable(statusRunnable, 0)

            statusRunnable.post(statusTextRunnable)

            val countRunnable = convertView.findViewById(R.id.route_list_item_skeleton) as SkeletonLinearLayout

            val countTextRunnable = ViewUpdateRunnable(countRunnable, 0)

            countRunnable.post(countTextRunnable)
        }

        return convertView!!
    }

    companion object {
        @JvmStatic
        fun showConfirmationDialog(adapter: TourRouteAdapter, type: DeliveryMode) {
            val dialog = GuaranteeFragment()
            val args = Bundle()
            args.putSerializable("TYPE", type)
            dialog.setArguments(args)
            if (adapter.activity != null) {
                if (adapter.activity is BaseFragment) {
                    val fragmentActivity = adapter.activity as BaseFragment
                    if (fragmentActivity.getSupportFragmentManager() != null) {
                        val fm = fragmentActivity.getSupportFragmentManager()
                        val fragmentTransaction = CommonUtils.beginTransaction(fm, fm)
                        fragmentTransaction.add(0, dialog, "tourConfirmationDialog")
                        dialog.setCancelable(true)
                        fragmentTransaction.commitAllowingStateLoss()
                    }
                }
                if (adapter.activity is BaseActivity) {
                    val fragmentActivity = adapter.activity as BaseActivity
                    if (fragmentActivity.getSupportFragmentManager() != null) {
                        val fm = fragmentActivity.getSupportFragmentManager()
                        val fragmentTransaction = CommonUtils.beginTransaction(fm, fm)
                        fragmentTransaction.add(0, dialog, "tourConfirmationDialog")
                        dialog.setCancelable(true)
                        fragmentTransaction.commitAllowingStateLoss()
                    }
                }
            }
        }
    }
}
