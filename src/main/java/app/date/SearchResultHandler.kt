/*
 * Routes one deep-link result to the screen or action it names on the hosting MainActivity. The
 * constructor only stores the activity and an untyped result. handle() casts that result to
 * DeepLinkDestination, so a null result or one of any other type fails with an exception before
 * any branch runs. Each branch either changes activity state and shows a fragment, or builds an
 * Intent and starts another activity. The tour and quote branches first convert travel model
 * objects into the Tour, Hotel and Route data classes that those activities read from their
 * extras. Services come from the Koin container in AppContainerHolder, so it must be initialised
 * before a criteria destination arrives.
 */
package app.date

import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.widget.Toast
import app.analytics2.TravelNavigator
import app.booking.CommonUtils
import app.calendar.CalendarFeature
import app.city.toCity
import app.criteria.CriteriaRepository
import app.deeplink.CriteriaDestination
import app.deeplink.DeepLinkDestination
import app.deeplink.EmptyItem
import app.deeplink.ErrorDestination
import app.deeplink.NoneItem
import app.deeplink.NullItem
import app.deeplink.OrderDestination
import app.deeplink.QuoteHotelDestination
import app.deeplink.SearchDestination
import app.deeplink.TokenFound
import app.deeplink.SolmeRiaButtonPressed
import app.deeplink.ToursDestination
import app.deeplink.UnitItem
import app.deeplink.UrlDestination
import app.di.AppContainerHolder
import app.filters.BookingViewModel
import app.mapping.toTourCriteria
import app.model.ext.ScreenType
import remoteconfig.RemoteConfig
import app.route.toRoute
import app.transfer.toTransfer
import app.travel.model.AccessType
import app.travel.model.AdditionalBaggage
import app.travel.model.Cancellation
import app.travel.model.City2
import app.travel.model.Concierge
import app.travel.model.Country2
import app.travel.model.CriteriaCountry
import app.travel.model.CriteriaHotel
import app.travel.model.CriteriaResort
import app.travel.model.DateRange
import app.travel.model.DateVariant
import app.travel.model.FlightPriceBounds
import app.travel.model.Hotel2
import app.travel.model.HotelOffer
import app.travel.model.Insurance
import app.travel.model.Medical
import app.travel.model.NightRange
import app.travel.model.PriceRange
import app.travel.model.SearchType
import app.travel.model.Tour2
import app.travel.model.Tour3
import app.travel.model.Route2
import app.travel.model.TourCriteria2
import app.travel.model.Transfer2
import app.travel.model.Visa2
import app.ui.helpers.runOnMainDispatcher
import app.ui.helpers.toCountry
import app.travel.model.TourReplyMappings
import app.date.DeepLinkMappings as E1_2
import app.date.DeepLinkMappings as Z1_2
import app.date.DeepLinkMappings as w1_2
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomSpace
import ru.zalrorio.app.R
import ru.zalrorio.app.app.ZalrorioApplication
import ru.zalrorio.app.dataclasses.ABTest
import ru.zalrorio.app.dataclasses.CancellationPolicy
import ru.zalrorio.app.dataclasses.Country
import ru.zalrorio.app.dataclasses.Customer
import ru.zalrorio.app.dataclasses.ExtraBaggage
import ru.zalrorio.app.dataclasses.Hotel
import ru.zalrorio.app.dataclasses.Meal
import ru.zalrorio.app.dataclasses.Policy
import ru.zalrorio.app.dataclasses.Resort
import ru.zalrorio.app.dataclasses.Route
import ru.zalrorio.app.dataclasses.Tour
import ru.zalrorio.app.dataclasses.Transfer
import ru.zalrorio.app.managers.UIManager
import ru.zalrorio.app.modules.checkout.activities.OrderActivity
import ru.zalrorio.app.modules.main.activities.MainActivity
import ru.zalrorio.app.modules.tours.activities.HotelSearchToursActivity

/**
 * Holds one result for one dispatch; handle() reads both constructor values and keeps no other
 * state, so each deep link needs its own instance.
 */
class SearchResultHandler(
    private val activity: MainActivity,
    private val result: Any?,
) {
    /**
     * Picks a branch by the concrete DeepLinkDestination subtype; EmptyItem is a deliberate no-op.
     */
    fun handle() {
        val mainActivity = activity
        // An unchecked cast: the caller must pass a DeepLinkDestination, because any other value,
        // including null, throws here.
        when (val data = result as DeepLinkDestination) {
            is SolmeRiaButtonPressed -> {
                // Only button types 2 and 3 are handled; any other value falls through the when
                // and does nothing.
                when (data.buttonType) {
                    2 -> mainActivity.showSupportLoginFragment()
                    3 -> {
                        // The confirmation message is shown in the coordinator view first, and
                        // only then is control handed back through onSolmeRiaReturn.
                        UIManager.Y0(mainActivity.findViewById(R.id.coordinator), "Поздравляем! Ваш пароль сохранен.")
                        mainActivity.onSolmeRiaReturn()
                    }
                }
            }
            is TokenFound -> {
                // A null or empty token is ignored. Otherwise the token is stored on the activity
                // before the fragment is shown, so it is already set when showSolmeRiaFragment
                // runs.
                if (!data.token.isNullOrEmpty()) {
                    mainActivity.solmeRiaToken = data.token
                    mainActivity.showSolmeRiaFragment()
                }
            }
            is CriteriaDestination -> {
                val id = data.criteria
                // requireNotNull throws IllegalArgumentException if the Koin application has not
                // been set yet; the same holds for the repository and calendar lookups below.
                val vm = requireNotNull(AppContainerHolder.koinApplication).koin
                    .get<BookingViewModel>(BookingViewModel::class, null, null)
                val repo = requireNotNull(AppContainerHolder.koinApplication).koin
                    .get<CriteriaRepository>(CriteriaRepository::class, null, null)
                // The id returned by saving the criteria is used as pendingId. It replaces the
                // incoming criteria id and is passed on to every search screen.
                val pendingId = runOnMainDispatcher { repo.saveCriteria(id) }
                // filterId stays null when the link carries no filter; the filter is saved against
                // the original criteria object, not the copy with pendingId.
                val filterId = data.filter?.let { f ->
                    runOnMainDispatcher { vm.saveFilter(f, id) }
                }
                // The hot date variant is reset to NONE and the saved id is swapped in before
                // mapping, so the opened screen sees the stored criteria rather than the incoming
                // one.
                val criteria = toTourCriteria(
                    id.copy(hotDateVariant = DateVariant.NONE).copy(id = pendingId)
                )
                val intent = Intent(mainActivity, HotelSearchToursActivity::class.java).apply {
                    putExtra("HOTEL", criteria.hotel)
                    putExtra("TOUR_CRITERIA", criteria)
                    // SERP_TYPE is 1 for Hotels and 2 for RailwaysTours; for other search types
                    // the extra is not set at all.
                    if (id.searchType == SearchType.Hotels) {
                        putExtra("SERP_TYPE", 1)
                    }
                    if (id.searchType == SearchType.RailwaysTours) {
                        putExtra("SERP_TYPE", 2)
                    }
                    putExtra("SCROLL_TO_TOURS", false)
                    putExtra("ACTIVITY_TITLE", mainActivity.getString(R.string.tours))
                }
                // The search stack is cleared before any activity starts, so the search screen
                // opened below starts from an empty stack.
                mainActivity.clearSearchStack()
                val calendarFeature = requireNotNull(AppContainerHolder.koinApplication).koin
                    .get<CalendarFeature>(CalendarFeature::class, null, null)
                // For hotel searches the tour list is opened only for an exact stay: a single
                // check-in day with equal night bounds, for example 7 to 7 nights. A range such as
                // 7 to 10 skips startActivity and leaves only the search screen opened below.
                if (id.searchType == SearchType.Hotels) {
                    // The flag value is read but not used
                    RemoteConfig.getInstance().getBoolean("show_new_calendar_for_all")
                    if (id.checkInDateRange.isSingleDay && id.nightRange.from == id.nightRange.to) {
                        mainActivity.startActivity(intent)
                    }
                } else {
                    mainActivity.startActivity(intent)
                }
                // Dispatches on the enum's position rather than its value. Ordinals 0 to 3 map to
                // the four search openers, and any ordinal beyond 3 throws
                // NoWhenBranchMatchedException.
                when (id.searchType.ordinal) {
                    0 -> mainActivity.openToursSearch(pendingId, filterId)
                    1 -> mainActivity.showHotToursSearch(pendingId, filterId)
                    2 -> mainActivity.showHotelsSearch(pendingId, filterId)
                    3 -> mainActivity.openRailwaysTours(pendingId, filterId)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            is ToursDestination -> {
                // As in the criteria branch, the hot date variant is cleared before mapping. No
                // criteria is saved here, so the incoming id is kept.
                val criteria = toTourCriteria(
                    data.criteria.copy(hotDateVariant = DateVariant.NONE)
                )
                val hotel = criteria.hotel
                // Each tour is cast to Tour3, so a list holding any other type throws
                // ClassCastException during the map.
                val tours = data.tours.map { t ->
                    t as Tour3
                    Tour().apply {
                        code = t.id
                        basePrice = t.price
                        date = DateFormats.startOfDayDate(t.checkInDate)
                        adultCount = t.touristGroup.adultsCount
                        childCount = t.touristGroup.kidsCount
                        infantCount = t.touristGroup.infantsCount
                        passengerTypes = ArrayList(t.touristGroup.kidsAges)
                        bookingType = t.hotelAvailable.value
                        special = t.isMedicalInsurance
                        bookedCount = t.maxHistoricalPrice
                        title = t.room.id
                        number = t.room.name
                        notes = ArrayList(t.room.photos)
                        arrivalCity = t.room.descriptionText
                        departureCity = t.room.standardName
                        regionCode = t.room.source
                        meal = t.meal.let { Meal().apply { id = it.id; name = it.name; code = it.code } }
                        country = t.country.toCountry()
                        resort = Z1_2.a0(t.resort)
                        this.hotel = TourReplyMappings.toHotel(t.hotel)
                        operator = E1_2.G(t.operator)
                        priceList = t.firstPaymentDefinitions?.map { TourReplyMappings.toFirstPaymentDefinition(it) }?.let { ArrayList(it) }
                        promoEnabled = t.isCashbackAvailable
                        discount = t.discount.toDouble()
                        hotelNights = t.hotelNights
                        duration = t.tourNights
                        city = t.departureCity.toCity()
                        // The oil tax goes through disableWithFee rather than a plain field
                        // assignment.
                        disableWithFee(t.oilTax)
                        cabinClass = t.transferType.value
                        passengerLimit = t.flightType.value
                        offerAvailable = t.isCancellationFree
                        // Each route is cast to Route2. Outbound and inbound legs come from the
                        // there and back parts. Transfer ids become Transfer objects whose only
                        // field is the id as a string, so id 42 becomes "42".
                        setRoutes(ArrayList(t.routes.map { r ->
                            r as Route2
                            Route().apply {
                                id = r.id
                                outboundLegs = ArrayList(r.there.legs.map { w1_2.i0(it) })
                                inboundLegs = ArrayList(r.back.legs.map { w1_2.i0(it) })
                                flightSegments = ArrayList(r.there.transfersIds.map { i -> Transfer().apply { id = i.toString() } })
                                transfers = ArrayList(r.back.transfersIds.map { j -> Transfer().apply { id = j.toString() } })
                                routeKey = r.uuid
                            }
                        }))
                        // Nested objects are cleared before the tour is passed on
                        meal = null
                        country = null
                        city = null
                        resort = null
                        this.hotel = null
                        operator = null
                        notes = null
                        paymentSchedule = null
                        firstPayment = null
                        priceList = null
                        outboundFlight = null
                        returnFlight = null
                        outboundTransfer = null
                        returnTransfer = null
                        checkedBaggage = null
                        handBaggage = null
                        cancellationPolicy = null
                        legs = null
                        customer = null
                    }
                }
                // Unlike the criteria branch, no SERP_TYPE or SCROLL_TO_TOURS extras are set; the
                // ready-made tour list travels as a parcelable array list instead.
                mainActivity.startActivity(Intent(mainActivity, HotelSearchToursActivity::class.java).apply {
                    putExtra("HOTEL", hotel)
                    putExtra("TOUR_CRITERIA", criteria)
                    putParcelableArrayListExtra("TOURS", ArrayList(tours))
                    putExtra("ACTIVITY_TITLE", mainActivity.getString(R.string.tours))
                })
            }
            is QuoteHotelDestination -> {
                // Destructuring takes the offer as the first component and the hotel info as the
                // second.
                val (offer, hotelInfo) = data
                val hotel = TourReplyMappings.toHotel(hotelInfo)
                val tour = Tour().apply {
                    urgent = offer.orderNotCustomerEditable
                    operatorName = offer.uuid
                    fresh = offer.isValid
                    visible = offer.canProceed
                    // One ABTest is created per dalroMex entry, destructured by position into
                    // uuid, slug and version, in that order.
                    legs = ArrayList(offer.dalroMex.map { (uuid, slug, version) ->
                        ABTest().apply {
                            testValue = slug
                            testGuid = uuid
                            variant = version.value
                        }
                    })
                    // sourceId is only assigned when the offer has a customer id; otherwise it
                    // keeps the Tour default.
                    offer.customerId?.let { sourceId = it.toInt() }
                    // customer stays null when the offer has no customer document.
                    customer = offer.customerDocument?.let {
                        Customer().apply {
                            passportSeries = it.series
                            passportNumber = it.number
                            lastName = it.lastName
                            firstName = it.firstName
                        }
                    }
                    firstPayment = offer.firstPaymentDefinition?.let { TourReplyMappings.toFirstPaymentDefinition(it) }
                    priceList = offer.availableFirstPaymentDefinitions.map { TourReplyMappings.toFirstPaymentDefinition(it) }.let { ArrayList(it) }
                    updatedTime = DateFormats.startOfDayDateTime(offer.lastActualizeDateTime).time
                    coefficient = offer.firstPayment.toFloat()
                    // sold is true only when an invoice is in state 2 or 3. A missing order,
                    // missing invoices or an empty list give false through the "== true"
                    // comparison.
                    sold = (offer.order?.invoices)?.any { i -> i.state == 2 || i.state == 3 } == true
                    // Each upsell position sets its own fields. Visa2 is accepted but changes
                    // nothing, and a later position of the same kind overwrites the fields of an
                    // earlier one.
                    offer.upsellPositions.forEach { position ->
                        when (position) {
                            is Transfer2 -> {
                                outboundTransfer = position.there?.toTransfer()
                                returnTransfer = position.back?.toTransfer()
                            }
                            is AdditionalBaggage -> {
                                checkedBaggage = position.there?.let { ExtraBaggage(it.id) }
                                handBaggage = position.back?.let { ExtraBaggage(it.id) }
                            }
                            is FlightPriceBounds -> refundable = true
                            is Concierge -> shared = true
                            is Visa2 -> Unit
                            is Insurance -> {
                                // Positions from every insurance policy are flattened into one
                                // list. One Medical position anywhere sets special, and one
                                // Cancellation sets locked; neither flag is ever reset to false
                                // here.
                                with(position.policies.flatMap { it.positions }) {
                                    if (any { it is Medical }) {
                                        special = true
                                    }
                                    if (any { it is Cancellation }) {
                                        locked = true
                                    }
                                }
                            }
                        }
                    }
                    // The product fields are filled after the upsell loop, so they overwrite any
                    // overlapping values. That is why special is ORed below instead of assigned.
                    code = offer.product.code
                    basePrice = offer.product.price
                    duration = offer.product.nights
                    date = DateFormats.startOfDayDate(offer.product.checkInDate)
                    adultCount = offer.product.touristGroup.adultsCount
                    childCount = offer.product.touristGroup.kidsCount
                    infantCount = offer.product.touristGroup.infantsCount
                    passengerTypes = ArrayList(offer.product.touristGroup.kidsAges)
                    meal = offer.product.meal.let { Meal().apply { id = it.id; name = it.name; code = it.code } }
                    country = offer.product.country.let { Country(it.id.toLong(), it.name) }
                    resort = offer.product.resort.let { Resort(it.id.toLong(), it.name) }
                    this.hotel = offer.product.hotel.let {
                        Hotel().apply {
                            id = it.id
                            name = it.name
                            category = it.category.value
                        }
                    }
                    operator = E1_2.G(offer.product.operator)
                    number = offer.product.roomInfo.name
                    departureCity = offer.product.roomInfo.standardName
                    // The product's own medical flag is ORed with the insurance result, so special
                    // from an Insurance Medical position survives even when the product flag is
                    // false.
                    special = offer.product.isMedicalInsurance || special
                    promoEnabled = offer.product.isCashbackAvailable
                    // Only HotelOffer and Tour2 products add extra fields; any other product kind
                    // keeps the common fields alone.
                    when (val product = offer.product) {
                        is HotelOffer -> {
                            cancellationPolicy = product.cancellationPolicy.let {
                                CancellationPolicy().apply {
                                    // A missing free-cancellation date leaves the policy date null
                                    // instead of failing.
                                    date = it.freeCancellationDateBefore?.let(DateFormats::startOfDayDateTime)
                                    policies = ArrayList(it.policies.map { p ->
                                        Policy().apply {
                                            policyType = p.amount
                                            // A null isFull counts as false.
                                            active = p.isFull ?: false
                                            validUntil = DateFormats.startOfDayDateTime(p.dateTimeBefore)
                                        }
                                    })
                                }
                            }
                            extraDayCount = product.documentsType
                        }
                        is Tour2 -> {
                            city = product.departureCity.toCity()
                            // For tour products the basePrice set from product.price above is
                            // replaced by totalPrice.
                            basePrice = product.totalPrice
                            bookedCount = product.originalPrice
                            passengerLimit = product.flightType.value
                            // The surcharge total treats missing fuel or other parts as zero. For
                            // example, base 100, fuel null and other 50 give 150.
                            disableWithFee(product.surcharge.run { base + (fuel ?: 0) + (other ?: 0) })
                            extraSurcharge = product.surcharge.extra ?: 0
                            // checked is true for every access type except Public.
                            checked = product.transfer.accessType != AccessType.Public
                            cabinClass = product.transfer.accessType.value
                            // The current route is inserted at index 0 ahead of the alternatives,
                            // so routes [A, B] become [current, A, B], and selectRoute(0) then
                            // picks the current route.
                            setRoutes(product.routes.map { it.toRoute() }.toMutableList().also { list ->
                                list.add(0, product.currentRoute.toRoute())
                            }.let { ArrayList(it) })
                            selectRoute(0)
                        }
                    }
                }
                // The order screen receives the hotel, the tour and criteria rebuilt from the
                // offer itself rather than from any saved search.
                mainActivity.startActivity(Intent(mainActivity, OrderActivity::class.java).apply {
                    putExtra("HOTEL", hotel)
                    putExtra("TOUR", tour)
                    // The criteria pins one check-in day and equal night bounds, fixes the price
                    // range at 0 to 1,500,000 and the type at Tours, and uses City2.EMPTY as
                    // departure city for non-tour products.
                    putExtra("TOUR_CRITERIA", toTourCriteria(
                        TourCriteria2(
                            departureCity = when (val p = offer.product) {
                                is Tour2 -> p.departureCity
                                else -> City2.EMPTY
                            },
                            countries = listOf(offer.product.country.let { CriteriaCountry(it.id, it.name, "", emptyList()) }),
                            nightRange = NightRange(offer.product.nights, offer.product.nights),
                            touristGroup = offer.product.touristGroup,
                            resorts = listOf(offer.product.resort.let { CriteriaResort(it.id, it.name, Country2.EMPTY, false) }),
                            meals = listOf(offer.product.meal),
                            hotel = CriteriaHotel.EMPTY.copy(
                                id = offer.product.hotel.id,
                                name = offer.product.hotel.name,
                                hotelCategoryId = offer.product.hotel.category.value,
                            ),
                            hotelsCategories = emptyList(),
                            operator = offer.product.operator,
                            checkInDateRange = DateRange(offer.product.checkInDate, offer.product.checkInDate),
                            priceRange = PriceRange(0, 1_500_000),
                            searchType = SearchType.Tours,
                        )
                    ))
                    // PREPAY_INFO is null when the offer has no chosen definition;
                    // PREPAY_INFO_ARRAY always holds all available ones and may be empty.
                    putExtra("PREPAY_INFO", offer.firstPaymentDefinition?.let { TourReplyMappings.toFirstPaymentDefinition(it) })
                    putExtra("PREPAY_INFO_ARRAY", offer.availableFirstPaymentDefinitions.map { TourReplyMappings.toFirstPaymentDefinition(it) }.toTypedArray())
                })
            }
            is UnitItem -> mainActivity.showHomeFragment()
            is NullItem -> {
                // homeForced is set before the home fragment is shown; that ordering is the only
                // difference from the UnitItem branch.
                mainActivity.homeForced = true
                mainActivity.showHomeFragment()
            }
            is SearchDestination -> {
                val event = data
                val id = event.tourCriteriaId
                // The stack is cleared first, then the search opens with the criteria id and extra
                // id that the event carries; the same ordinal mapping and exception apply as in
                // the criteria branch.
                mainActivity.clearSearchStack()
                when (event.searchType.ordinal) {
                    0 -> mainActivity.openToursSearch(id, event.extraId)
                    1 -> mainActivity.showHotToursSearch(id, event.extraId)
                    2 -> mainActivity.showHotelsSearch(id, event.extraId)
                    3 -> mainActivity.openRailwaysTours(id, event.extraId)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            is NoneItem -> {
                // The application context must be a ZalrorioApplication or the cast throws. The
                // user is logged into Intercom before its home space is presented.
                val applicationContext = mainActivity.applicationContext
                (applicationContext as ZalrorioApplication).loginIntercomUser()
                Intercom.client().present(IntercomSpace.Home)
            }
            is OrderDestination -> {
                // The destination's phone value is the one handed on below, either to the profile
                // fragment or to the activity.
                val id = data.phone
                // ordersFragment is dropped before the login fragment is shown.
                mainActivity.ordersFragment = null
                mainActivity.showLoginFragment()
                mainActivity.resetTabColors()
                // The profile label and icon are tinted white after resetTabColors, which marks
                // the profile tab as the selected one.
                CommonUtils.setTextColorFromResource(mainActivity, R.color.act_white, mainActivity.profileLabel)
                mainActivity.profileIcon.setColorFilter(mainActivity.getResources().getColor(R.color.act_white), PorterDuff.Mode.SRC_ATOP)
                TravelNavigator.openTab(ScreenType.Profile)
                // The screen index is set to 3 together with the Profile analytics tab.
                mainActivity.currentScreen = 3
                val fragment = mainActivity.profileFragment
                // When the profile fragment already exists, the value is handed to it and a
                // refresh is scheduled. Otherwise it is parked on the activity as
                // pendingPromoCode.
                if (fragment != null) {
                    fragment.pendingEmail = id
                    fragment.scheduleRefresh()
                } else {
                    mainActivity.pendingPromoCode = id
                }
            }
            is UrlDestination -> {
                // The URL opens in whichever app handles ACTION_VIEW; if none does, startActivity
                // throws ActivityNotFoundException.
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    this.data = Uri.parse(data.url)
                }
                mainActivity.startActivity(intent)
            }
            is ErrorDestination -> {
                // The error text is shown as a short toast, and no navigation happens.
                Toast.makeText(mainActivity, data.error.text(), Toast.LENGTH_SHORT).show()
            }
            is EmptyItem -> Unit
        }
    }
}
