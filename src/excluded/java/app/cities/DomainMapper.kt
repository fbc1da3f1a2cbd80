/*
 * Converts API response objects into the app's travel domain models, and also holds Koin
 * registrations, a JSON descriptor builder and two table queries, all behind one function object.
 * The caller fixes the behaviour once through the integer kind given to the constructor. Each
 * invoke then casts its single argument to the type that kind expects and runs one private helper
 * or an inline conversion. The quote mappers walk a DTO tree from the top down, parse text dates
 * with fixed fallbacks, drop unsupported services and wrap the result in a success or error
 * container. Calls share no state except the immutable kind.
 */
package app.cities

import android.support.v4.media.session.a_2
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.travel.model.AcquiringType
import api.models.AirportDto
import api.models.AirportTransferServiceDto
import api.models.BaggageOrderServiceDto
import api.models.BaggageServiceDto
import api.models.CancellationCoverageDto
import api.models.CancellationOptionDto
import api.models.ChipAlignmentKind
import api.models.ChipPositionKind
import api.models.ConciergeOrderServiceDto
import api.models.ConciergeServiceDto
import api.models.CountrySerializer
import api.models.ForeignPassportDto
import api.models.InsuranceOrderServiceDto
import api.models.InsuranceServiceDto
import api.models.InternalPassportDto
import api.models.MedicalCoverageDto
import api.models.MedicalOptionDto
import api.models.PassportCheckPointDto
import api.models.PaymentDTO
import api.models.PeriodUnitDto
import api.models.QuoteCouponDto
import api.models.RouteProductDto
import api.models.SeatCode
import api.models.TourDto
import api.models.TourProductDto
import api.models.TransferOrderServiceDto
import api.models.TransferServiceDto
import api.models.UnsupportedOrderServiceDto
import api.models.UnsupportedServiceDto
import api.models.VisaOrderServiceDto
import api.models.VisaServiceDto
import app.accommodation.mapping.toAccommodation
import app.city.mapping.toCity
import app.coupon.mapping.toQuoteCoupon
import app.date.defaultDate
import app.date.defaultDateTime
import app.date.defaultInstant
import app.date.parseDate
import app.date.parseDateTime
import app.date.parseLocalDateTime
import app.date.timeZoneOffsetRegex
import app.di.CommonDefinitions
import app.di.DomainDefinitions
import app.di.ExtraDefinitions
import app.di.SearchDefinitions
import app.domain.abtest.GetAbTestsUseCase
import app.domain.abtest.UpdateAbTestsUseCase
import app.domain.analytics.TrackEventUseCase
import app.domain.analytics.TrackPurchaseUseCase
import app.domain.analytics.TrackScreenUseCase
import app.domain.auth.CheckAuthUseCase
import app.domain.auth.LoginUseCase
import app.domain.auth.LogoutUseCase
import app.domain.auth.RequestCodeUseCase
import app.domain.baggage.AddBaggageUseCase
import app.domain.baggage.GetBaggageUseCase
import app.domain.baggage.RemoveBaggageUseCase
import app.domain.booking.CancelBookingUseCase
import app.domain.booking.ConfirmBookingUseCase
import app.domain.booking.CreateBookingUseCase
import app.domain.booking.GetBookingDocumentsUseCase
import app.domain.booking.GetBookingUseCase
import app.domain.booking.GetBookingsUseCase
import app.domain.booking.SendBookingDocumentsUseCase
import app.domain.booking.UpdateBookingUseCase
import app.domain.calendar.GetCalendarUseCase
import app.domain.city.GetCitiesUseCase
import app.domain.city.GetCityUseCase
import app.domain.config.GetRemoteConfigUseCase
import app.domain.country.GetCountriesUseCase
import app.domain.country.GetCountryUseCase
import app.domain.coupon.GetCouponsUseCase
import app.domain.coupon.ValidateCouponUseCase
import app.domain.currency.GetCurrenciesUseCase
import app.domain.currency.SelectCurrencyUseCase
import app.domain.deeplink.HandleDeeplinkUseCase
import app.domain.favorites.AddFavoriteUseCase
import app.domain.favorites.GetFavoritesUseCase
import app.domain.favorites.ObserveFavoritesUseCase
import app.domain.favorites.RemoveFavoriteUseCase
import app.domain.feedback.GetFeedbackUseCase
import app.domain.feedback.SendFeedbackUseCase
import app.domain.flight.GetFlightsUseCase
import app.domain.flight.SelectFlightUseCase
import app.domain.hotel.GetHotelReviewsUseCase
import app.domain.hotel.GetHotelUseCase
import app.domain.installment.CalculateInstallmentUseCase
import app.domain.installment.GetInstallmentsUseCase
import app.domain.insurance.AddInsuranceUseCase
import app.domain.insurance.GetInsuranceUseCase
import app.domain.insurance.RemoveInsuranceUseCase
import app.domain.notification.GetNotificationsUseCase
import app.domain.notification.ReadNotificationUseCase
import app.domain.notification.SubscribeNotificationsUseCase
import app.domain.onboarding.GetOnboardingUseCase
import app.domain.order.CancelOrderUseCase
import app.domain.order.CreateOrderUseCase
import app.domain.order.GetOrderUseCase
import app.domain.order.UpdateOrderUseCase
import app.loading.ActualizeQuoteUseCase
import app.domain.payment.ApplyCouponUseCase
import app.domain.payment.ChangePaymentTypeUseCase
import app.domain.payment.CheckPaymentStatusUseCase
import app.domain.payment.CompletePaymentUseCase
import app.domain.payment.GetExchangeRatesUseCase
import app.domain.payment.GetPaymentLinkUseCase
import app.domain.payment.GetPaymentQuoteUseCase
import app.domain.payment.GetQuoteUseCase
import app.domain.payment.RemoveCouponUseCase
import app.domain.profile.DeleteProfileUseCase
import app.domain.profile.GetBonusesUseCase
import app.domain.profile.GetProfileOrdersUseCase
import app.domain.profile.GetProfileUseCase
import app.domain.profile.UpdateProfileUseCase
import app.domain.review.SendReviewUseCase
import app.domain.search.ClearSearchHistoryUseCase
import app.domain.search.GetDepartureCitiesUseCase
import app.destinations.GetDestinationsUseCase
import app.domain.search.GetNightsRangeUseCase
import app.domain.search.GetSearchDatesUseCase
import app.domain.search.GetSearchFiltersUseCase
import app.domain.search.GetSearchHistoryUseCase
import app.domain.search.GetSearchParamsUseCase
import app.domain.search.GetSearchResultsUseCase
import app.domain.search.GetSuggestionsUseCase
import app.domain.search.GetTouristsCountUseCase
import app.domain.search.ResetSearchParamsUseCase
import app.domain.search.SaveSearchUseCase
import app.domain.search.SearchToursUseCase
import app.domain.search.UpdateSearchParamsUseCase
import app.domain.settings.GetSettingsUseCase
import app.domain.status.GetOrderStatusUseCase
import app.domain.status.ObserveOrderStatusUseCase
import app.domain.support.ContactSupportUseCase
import app.domain.tour.GetTourDetailsUseCase
import app.domain.tour.GetTourFlightsUseCase
import app.domain.tour.GetTourPricesUseCase
import app.domain.tour.GetTourRoomsUseCase
import app.domain.tour.GetTourTariffsUseCase
import app.domain.tour.GetTourUseCase
import app.domain.tour.GetToursUseCase
import app.domain.tourist.AddTouristUseCase
import app.domain.tourist.DeleteTouristUseCase
import app.domain.tourist.GetTouristUseCase
import app.domain.tourist.GetTouristsUseCase
import app.domain.tourist.UpdateTouristUseCase
import app.domain.tourist.ValidateTouristUseCase
import app.flight.mapping.toFlight
import app.hotel.mapping.toStarRating
import app.json.ElementDescriptors
import app.operator.mapping.toTourOperator
import app.payment.di.PaymentDefinitions
import app.payment.firstpayment.toFirstPaymentDefinition
import app.payment.form.FormFieldFormatter
import app.payment.form.FormFieldSequence
import app.payment.method.toDocumentType
import app.payment.method.toPaymentMethod
import app.payment.type.toPaymentType
import app.price.mapping.toDomainPrice
import app.quote.response.ActualizeQuoteErrorContainer
import app.quote.response.ActualizeQuoteResponse
import app.quote.response.ActualizeQuoteSuccessContainer
import app.quote.response.ApiContainer
import app.quote.response.ChangePaymentTypeErrorContainer
import app.quote.response.ChangePaymentTypeResponseContainer
import app.quote.response.ChangePaymentTypeSuccessContainer
import app.quote.response.CompleteQuoteResponseDto
import app.quote.response.GetQuoteErrorContainer
import app.quote.response.GetQuoteSuccessContainer
import app.quote.response.PaymentQuoteErrorContainer
import app.quote.response.PaymentQuoteResponse
import app.quote.response.PaymentQuoteSuccessContainer
import app.quote.response.QuoteCouponResponse
import app.quote.response.QuoteResponseContainer
import app.room.mapping.toRoom
import app.route.format.SegmentFormatter
import app.tariff.mapping.toCurrencies
import app.tariff.mapping.toFlightSegment
import app.tariff.mapping.toRoutePoint
import app.tariff.mapping.toTransferPoint
import app.text.appendWithSuffix
import app.tourist.mapping.toAvailableTransfer
import app.tourist.mapping.toFlightDetails
import app.tourist.mapping.toTourist
import app.tourist.mapping.toVehicle
import app.transfer.mapping.toDomainTransfers
import app.travel.model.Acquiring
import app.travel.model.AcquiringTypeConfig
import app.travel.model.AirportTransferService
import app.travel.model.AppliedCoupon
import app.travel.model.Baggage
import app.travel.model.BaggageAllowance
import app.travel.model.BaggageModel
import app.travel.model.BaggageOrderService
import app.travel.model.BaggageService
import app.travel.model.Banner
import app.travel.model.BoardInfo
import app.travel.model.CancellationCoverage
import app.travel.model.CancellationOption
import app.travel.model.CancellationPenalty
import app.travel.model.CancellationPolicy
import app.travel.model.CheckoutConfig
import app.travel.model.ChipPricingKind
import app.travel.model.ConciergeOrderService
import app.travel.model.ConciergeService
import app.travel.model.CountryGroup
import app.travel.model.CountryInfo
import app.travel.model.FlightInfo
import app.travel.model.FlightOption
import app.travel.model.FlightSchedule
import app.travel.model.ForeignPassport
import app.travel.model.Hotel
import app.travel.model.HotelCategory
import app.travel.model.HotelDetails
import app.travel.model.HotelInfo
import app.travel.model.InstallmentPart
import app.travel.model.Installments
import app.travel.model.InsuranceOption
import app.travel.model.InsuranceOrderService
import app.travel.model.InsurancePolicy
import app.travel.model.InsuranceService
import app.travel.model.InternalRussianPassport
import app.travel.model.KTariff
import app.travel.model.KTariffBaggage
import app.travel.model.KTariffHandLuggage
import app.travel.model.ManagerContact
import app.travel.model.Meal
import app.travel.model.MedicalCoverage
import app.travel.model.MedicalOption
import app.travel.model.OrderProduct
import app.travel.model.OrderStatus
import app.travel.model.PassportCheckPoint
import app.travel.model.PassportExpirationRestriction
import app.travel.model.PaymentForm
import app.travel.model.PaymentInsurance
import app.travel.model.PaymentQuote
import app.travel.model.PaymentRedirect
import app.travel.model.PaymentTypeConfig
import app.travel.model.PeriodUnit
import app.travel.model.Quote
import app.travel.model.Resort
import app.travel.model.RouteInfo
import app.travel.model.SeatClassEnum
import app.travel.model.SeatReservation
import app.travel.model.ServicePassenger
import app.travel.model.TariffCancellationPolicy2
import app.travel.model.Tour3
import app.travel.model.TourCountry
import app.travel.model.TourHotel
import app.travel.model.TourOperatorInfo
import app.travel.model.TourRoute
import app.travel.model.TransferOffer
import app.travel.model.TransferOption
import app.travel.model.TransferOrderService
import app.travel.model.TransferService
import app.travel.model.VisaOrderService
import app.travel.model.VisaService
import com.bumptech.glide.d_2
import com.google.android.gms.internal.measurement.E1_2
import com.google.android.gms.internal.measurement.Z1_2
import com.google.android.gms.internal.measurement.w1_2
import kotlin.math.roundToInt
import kotlinx.datetime.Instant
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.json.JsonElement
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import payment.result.OrderErrorMessageContainer
import payment.result.OrderStatusErrorContainer
import payment.result.PaylateErrorContainer
import payment.result.PaymentQuoteSuccess
import payment.result.PaymentTypeSuccessContainer
import payment.result.QuoteSuccessContainer
import payment.result.RoutesSuccessContainer
import payment.result.ValidatedOrderErrorContainer
import ru.zalrorio.ab_tests.data.db.models.ABTestDBEntity

/**
 * A single-argument function whose meaning is fixed by kind. Each value from 0 to 28 selects its
 * own branch of invoke, and any other value falls into the last branch. An instance holds nothing
 * but kind, so one instance can be called repeatedly with different arguments of the type its kind
 * expects.
 */
class DomainMapper(val kind: Int) : (Any?) -> Any? {
    /**
     * Casts p1 to the type the current kind expects and dispatches on it. A cast to a nullable
     * type lets null through, and every such branch except kind 1 then returns null; kind 1 passes
     * the null on to OrderStatus.fromCode. A cast to a non-null type throws when p1 is null or of
     * another type. For example, kind 2 with null returns null, while kind 24 with null throws
     * before toString runs.
     */
    override operator fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> mapPayment(p1 as PaymentDTO?)
            1 -> OrderStatus.fromCode(p1 as Int?)
            2 -> mapCountry(p1 as CountrySerializer?)
            3 -> mapQuoteResponse(p1 as QuoteResponseContainer?)
            // Kinds 4, 6, 14 and 16 run the same conversion on a QuoteCouponResponse. Kinds 7 and
            // 15, kinds 8 and 10, and kinds 9 and 12 also share a body. A caller that picks either
            // kind of a pair gets identical results, and a null argument in any of these stays
            // null through the safe call.
            4 -> (p1 as QuoteCouponResponse?)?.toDomainPrice()
            5 -> mapPaymentQuoteResponse(p1 as PaymentQuoteResponse?)
            6 -> (p1 as QuoteCouponResponse?)?.toDomainPrice()
            7 -> (p1 as CompleteQuoteResponseDto?)?.let { Z1_2.Y(it) }
            8 -> (p1 as ApiContainer?)?.let { E1_2.D(it) }
            9 -> (p1 as QuoteCouponDto?)?.toQuoteCoupon()
            10 -> (p1 as ApiContainer?)?.let { E1_2.D(it) }
            11 -> mapChangePaymentTypeResponse(p1 as ChangePaymentTypeResponseContainer?)
            12 -> (p1 as QuoteCouponDto?)?.toQuoteCoupon()
            13 -> mapActualizeQuoteResponse(p1 as ActualizeQuoteResponse?)
            14 -> (p1 as QuoteCouponResponse?)?.toDomainPrice()
            15 -> (p1 as CompleteQuoteResponseDto?)?.let { Z1_2.Y(it) }
            16 -> (p1 as QuoteCouponResponse?)?.toDomainPrice()
            17 -> mapTour(p1 as TourDto?)
            // Kinds 18 and 19 add definitions to the given Koin module and return Unit. The cast
            // is non-null, so a null module throws before anything is registered.
            18 -> registerDomainModule(p1 as Module)
            19 -> registerCalendarModule(p1 as Module)
            // Kind 20 fills a serial descriptor builder in place and returns Unit. The builder
            // must not already hold elements with the same names.
            20 -> buildJsonElementDescriptor(p1 as ClassSerialDescriptorBuilder)
            // Kind 21 casts to a Map.Entry from String to JsonElement. Generic types are erased,
            // so the cast checks only the Map.Entry part, and a key or value of another type fails
            // later inside formatJsonEntry.
            @Suppress("UNCHECKED_CAST")
            21 -> formatJsonEntry(p1 as Map.Entry<String, JsonElement>)
            // Kinds 22 and 23 use an open SQLiteConnection but never close it, so the connection's
            // owner stays responsible for closing it. Only the prepared statements are closed
            // here.
            22 -> deleteAllDalroMex(p1 as SQLiteConnection)
            23 -> loadDalroMex(p1 as SQLiteConnection)
            // Kind 24 gives the decimal text of an Int, so 42 becomes "42". Kind 25 returns the id
            // of a TransferOffer. Both casts are non-null, so a null argument throws.
            24 -> (p1 as Int).toString()
            25 -> (p1 as TransferOffer).id
            // Kinds 26 to 28 and the else branch only check the argument's type and then return
            // Unit. A null or a value of another type throws, so these branches act as type guards
            // with no other effect.
            26 -> {
                p1 as Int
                Unit
            }
            27 -> {
                p1 as Boolean
                Unit
            }
            28 -> {
                p1 as String
                Unit
            }
            else -> {
                p1 as String
                Unit
            }
        }
    }

    /**
     * Builds a PaymentRedirect from a payment DTO, or returns null when the DTO is null. The
     * form's URL, return URL and POST flag are carried over unchanged, and its fields are turned
     * into one text value. The payment id becomes the redirect's id.
     */
    private fun mapPayment(payment: PaymentDTO?): PaymentRedirect? {
        return if (payment != null) {
            val form = payment.form
            val isPost = form.isPost
            // params may be null, and then returnUrl is null instead of falling back to any
            // default.
            val returnUrl = form.params?.returnUrl
            // The field list comes from a FormFieldSequence over the form and is passed through
            // a_2.z before being joined below.
            val fields = a_2.z(FormFieldSequence(1, form))
            // form fields are sent as a query string
            val query = fields.joinToString("&", transform = FormFieldFormatter(5))
            val url = form.url
            PaymentRedirect(payment.id, PaymentForm(url, returnUrl, query, isPost))
        } else {
            null
        }
    }

    /**
     * Wraps a country in CountryInfo, together with a group chosen from its code. Code 0 gives
     * Domestic, 1 gives VisaFree, 2 gives VisaRequired, and any other value gives a default-built
     * CountryGroup(). A null country gives null.
     */
    private fun mapCountry(country: CountrySerializer?): CountryInfo? {
        return if (country != null) {
            val code = country.code
            // A missing code and an unknown code are handled differently. A missing code leaves
            // the group null, while a code such as 5 is converted with toInt, reaches the else
            // branch and builds CountryGroup().
            val group = if (code != null) {
                when (code.toInt()) {
                    0 -> CountryGroup.Domestic
                    1 -> CountryGroup.VisaFree
                    2 -> CountryGroup.VisaRequired
                    else -> CountryGroup()
                }
            } else {
                null
            }
            CountryInfo(group, country.name)
        } else {
            null
        }
    }

    /**
     * Maps a quote response to one of two results: a QuoteSuccessContainer holding a full Quote,
     * or a ValidatedOrderErrorContainer with only the validity flags and order UUID. A null
     * response gives null. The when has no else, so any new container subtype stops it compiling
     * until a branch is added.
     */
    private fun mapQuoteResponse(response: QuoteResponseContainer?): Any? {
        if (response == null) {
            return null
        }
        return when (response) {
            is GetQuoteSuccessContainer -> {
                val quote = response.quote
                val product = quote.product
                // Airport lists are collected only for tour products. They are used later to
                // resolve airport transfer services, so they must be filled before the services
                // are mapped.
                val arrivalAirports: Collection<AirportDto>
                val departureAirports: Collection<AirportDto>
                if (product is TourProductDto) {
                    // Arrivals come from the forward leg of every flight, and departures from the
                    // backward leg, with one entry per segment in flight order. Duplicates are
                    // kept, so two flights through the same hub list that hub twice.
                    val arrivals = ArrayList<AirportDto>()
                    for (flight in product.flights) {
                        arrivals.addAll(flight.forward.segments.map { it.arrivalAirport })
                    }
                    val departures = ArrayList<AirportDto>()
                    for (flight in product.flights) {
                        departures.addAll(flight.backward.segments.map { it.departureAirport })
                    }
                    departureAirports = departures
                    arrivalAirports = arrivals
                } else {
                    // For any other product both names refer to the same empty list, so every
                    // airport transfer lookup below finds no airport and passes null on.
                    arrivalAirports = emptyList()
                    departureAirports = arrivalAirports
                }
                // Pay-later is on only when both the quote and the response allow it. Either flag
                // being false turns it off.
                val payLate = quote.payLate && response.isPayLate
                val documentTypes = quote.documentTypes.map { it.toDocumentType() }
                // Only tour and route products are handled. Both share the same hotel, room, meal
                // and date mapping. A tour adds insurance, transfers, flight info, flights and
                // currencies, while a route adds the charter flag, seats left and a cancellation
                // policy.
                val tour = when (product) {
                    is TourProductDto -> {
                        // When parseDate returns null, the date falls back to defaultDate, so
                        // startDate is never null. The check-in and check-out dates below follow
                        // the same rule.
                        val startDate = parseDate(product.startDate, null) ?: defaultDate
                        val paymentMethod = product.paymentType.toPaymentMethod()
                        val city = product.city.toCity()
                        val country = TourCountry(product.country.id, product.country.name)
                        val resort = Resort(product.resort.id, product.resort.name)
                        val hotel = product.hotel
                        val hotelCategory = HotelCategory(hotel.category.id, hotel.category.name)
                        val hotelInfo = Hotel(hotel.id, hotel.name, hotelCategory)
                        val room = product.room.toRoom()
                        val meal = product.meal
                        // A missing meal code becomes 0. The name, description and comment are
                        // copied as they are.
                        val mealInfo = Meal(meal.name, meal.code ?: 0, meal.description, meal.comment)
                        val checkInDate = parseDate(product.checkInDate, null) ?: defaultDate
                        val checkOutDate = parseDate(product.checkOutDate, null) ?: defaultDate
                        val visaRequired = product.visaInfo.required
                        val insurance = E1_2.E(product.insurance)
                        val transfers = product.transfers.toDomainTransfers()
                        val flightInfo = product.flightInfo
                        val flightDetails = flightInfo.details.toFlightDetails()
                        val flight = FlightInfo(flightInfo.title, flightInfo.duration, flightDetails)
                        val mainFlight = product.mainFlight.toFlight()
                        val flights = product.flights.map { it.toFlight() }
                        val currencies = product.currencies.toCurrencies()
                        TourHotel(
                            product.uuid, product.adultCount, product.kidCount, startDate, paymentMethod, city,
                            country, resort, hotelInfo, product.nightCount, room, mealInfo, product.isRefundable,
                            checkInDate, checkOutDate, visaRequired, insurance, product.price, product.oldPrice,
                            transfers, flight, mainFlight, flights, currencies
                        )
                    }

                    is RouteProductDto -> {
                        val startDate = parseDate(product.startDate, null) ?: defaultDate
                        val paymentMethod = product.paymentType.toPaymentMethod()
                        val city = product.city.toCity()
                        val country = TourCountry(product.country.id, product.country.name)
                        val resort = Resort(product.resort.id, product.resort.name)
                        val hotel = product.hotel
                        val hotelCategory = HotelCategory(hotel.category.id, hotel.category.name)
                        val hotelInfo = Hotel(hotel.id, hotel.name, hotelCategory)
                        val room = product.room.toRoom()
                        val meal = product.meal
                        val mealInfo = Meal(meal.name, meal.code ?: 0, meal.description, meal.comment)
                        val checkInDate = parseDate(product.checkInDate, null) ?: defaultDate
                        val checkOutDate = parseDate(product.checkOutDate, null) ?: defaultDate
                        val cancellation = product.cancellation
                        // An absent deadline stays null. Each penalty whose date fails to parse
                        // gets defaultDateTime, so no penalty is dropped and the order is kept.
                        val deadline = cancellation.deadline?.let { parseDateTime(it) }
                        val penalties = cancellation.penalties.map {
                            val date = parseDateTime(it.date) ?: defaultDateTime
                            CancellationPenalty(date, it.amount, it.isPercent)
                        }
                        val cancellationPolicy = CancellationPolicy(deadline, penalties)
                        TourRoute(
                            product.uuid, product.adultCount, product.kidCount, startDate, paymentMethod, city,
                            country, resort, hotelInfo, product.nightCount, room, mealInfo, product.isRefundable,
                            checkInDate, checkOutDate, product.isCharter, product.seatsLeft, cancellationPolicy
                        )
                    }
                }
                val statusCode = quote.status.code
                // The document is chosen by its runtime type. A foreign passport keeps an
                // expiration date, an internal passport keeps an issue date, and no document gives
                // null. In both cases an absent or unreadable date is null, not a default.
                val document = when (val documentDto = quote.document) {
                    null -> null
                    is ForeignPassportDto -> {
                        val expirationDate = documentDto.expirationDate?.let { parseDate(it, null) }
                        ForeignPassport(
                            documentDto.series, documentDto.number, documentDto.firstName, documentDto.lastName,
                            documentDto.citizenship, expirationDate, documentDto.issuedBy
                        )
                    }

                    is InternalPassportDto -> {
                        val issueDate = documentDto.issueDate?.let { parseDate(it, null) }
                        InternalRussianPassport(
                            documentDto.series, documentDto.number, documentDto.firstName, documentDto.lastName,
                            documentDto.citizenship, issueDate, documentDto.issuedBy
                        )
                    }
                }
                // Quote tourists are mapped with no airport: toTourist always gets null here.
                val tourists = quote.tourists.map { it.toTourist(null) }
                val firstPaymentDefinition = quote.firstPaymentDefinition?.toFirstPaymentDefinition()
                val firstPaymentDefinitions = quote.firstPaymentDefinitions.map { it.toFirstPaymentDefinition() }
                // An unreadable creation time becomes defaultDateTime, so one bad timestamp does
                // not fail the whole mapping.
                val createdAt = parseDateTime(quote.createdAt) ?: defaultDateTime
                // Installments exist only when the DTO has them. Each part keeps only its amount,
                // in the original order.
                val installments = quote.installments?.let { installmentsDto ->
                    Installments(installmentsDto.parts.map { InstallmentPart(it.amount) })
                }
                // mapNotNull keeps the service order and drops UnsupportedServiceDto entries, so
                // the result can be shorter than quote.services. Five services with one
                // unsupported give four.
                val services = quote.services.mapNotNull { item ->
                    when (val service = item.service) {
                        is TransferServiceDto -> {
                            // Each passenger's birth date falls back to defaultDate when missing
                            // or unreadable. The name and age are copied.
                            val passengers = service.passengers.map {
                                val birthDate = parseDate(it.birthDate, null) ?: defaultDate
                                ServicePassenger(it.name, birthDate, it.age)
                            }
                            TransferService(passengers, service.id, service.price)
                        }

                        is BaggageServiceDto -> {
                            // Outbound and return baggage are optional and mapped separately with
                            // the same seven fields. Either one can be null on its own.
                            val there = service.there?.let {
                                Baggage(it.code, it.weight, it.name, it.direction, it.pieces, it.price, it.oldPrice)
                            }
                            val back = service.back?.let {
                                Baggage(it.code, it.weight, it.name, it.direction, it.pieces, it.price, it.oldPrice)
                            }
                            BaggageService(service.id, service.price, there, back)
                        }

                        is ConciergeServiceDto -> {
                            // An unreadable concierge end time becomes defaultDateTime. The active
                            // flag is copied unchanged.
                            val endDate = parseDateTime(service.endDate) ?: defaultDateTime
                            ConciergeService(service.id, service.price, endDate, service.isActive)
                        }

                        is VisaServiceDto -> VisaService(service.id, service.price)

                        is InsuranceServiceDto -> {
                            // Each policy's start and end dates fall back to defaultDate, while
                            // its issue, birth and payment dates stay null when absent. Each
                            // coverage keeps its type, medical or cancellation, and the coverages
                            // keep their order.
                            val policies = service.policies.map { policy ->
                                val startDate = parseDate(policy.startDate, null) ?: defaultDate
                                val endDate = parseDate(policy.endDate, null) ?: defaultDate
                                val issueDate = policy.issueDate?.let { parseDate(it, null) }
                                val birthDate = policy.birthDate?.let { parseDate(it, null) }
                                val paymentDate = policy.paymentDate?.let { parseDate(it, null) }
                                val coverages = policy.coverages.map { coverage ->
                                    when (coverage) {
                                        is MedicalCoverageDto -> {
                                            // A coverage's creation time falls back to
                                            // defaultDateTime, and a medical coverage's end date
                                            // falls back to defaultDate. A bad value never removes
                                            // a coverage.
                                            val coverageCreatedAt = parseDateTime(coverage.createdAt) ?: defaultDateTime
                                            val coverageEndDate = parseDate(coverage.endDate, null) ?: defaultDate
                                            MedicalCoverage(
                                                coverage.price, coverageCreatedAt, coverage.country,
                                                coverage.programName, coverage.currency, coverage.feeType,
                                                coverageEndDate, coverage.documentNumber
                                            )
                                        }

                                        is CancellationCoverageDto -> {
                                            val coverageCreatedAt = parseDateTime(coverage.createdAt) ?: defaultDateTime
                                            CancellationCoverage(coverage.price, coverageCreatedAt, coverage.amount)
                                        }
                                    }
                                }
                                InsurancePolicy(
                                    coverages, policy.price, startDate, endDate, issueDate, policy.insuredCount,
                                    policy.programName, birthDate, paymentDate, policy.policyNumber,
                                    policy.documentUrl, policy.oldPrice, policy.insurer, policy.isPaid
                                )
                            }
                            InsuranceService(policies, service.id, service.price)
                        }

                        is AirportTransferServiceDto -> {
                            // The outbound tourist is matched against arrival airports by
                            // airportId, and the return tourist against departure airports. The
                            // first airport with an equal id wins, and with no match toTourist
                            // gets null. For a route product both lists are empty, so both
                            // tourists get null.
                            val there = service.there?.let { tourist ->
                                val airport = arrivalAirports.firstOrNull { it.id == tourist.airportId }
                                tourist.toTourist(airport?.let { w1_2.g0(it) })
                            }
                            val back = service.back?.let { tourist ->
                                val airport = departureAirports.firstOrNull { it.id == tourist.airportId }
                                tourist.toTourist(airport?.let { w1_2.g0(it) })
                            }
                            AirportTransferService(service.id, service.price, there, back)
                        }

                        is UnsupportedServiceDto -> null
                    }
                }
                // isValid and orderNotCustomerEditable come from the response container, not from
                // the quote. payLate is the combined value computed above.
                QuoteSuccessContainer(
                    Quote(
                        quote.id, quote.number, response.isValid, payLate, response.orderNotCustomerEditable,
                        documentTypes, tour, statusCode, document, tourists, firstPaymentDefinition,
                        firstPaymentDefinitions, createdAt, quote.amount, installments, quote.discount, services
                    )
                )
            }

            is GetQuoteErrorContainer -> ValidatedOrderErrorContainer(
                response.isValid,
                response.orderNotCustomerEditable,
                response.orderUuid
            )
        }
    }

    /**
     * Maps a payment quote response to one of two results: an OrderErrorMessageContainer, or a
     * PaymentQuoteSuccess that pairs the checkout configuration with a PaymentQuote. The
     * PaymentQuote's total price is computed here. A null response gives null.
     */
    private fun mapPaymentQuoteResponse(response: PaymentQuoteResponse?): Any? {
        if (response == null) {
            return null
        }
        return when (response) {
            is PaymentQuoteErrorContainer -> {
                // The order UUID nested in the error's order takes precedence. The top-level
                // orderUuid is used only when order or its UUID is null.
                val orderUuid = response.order?.orderUuid ?: response.orderUuid
                OrderErrorMessageContainer(orderUuid, response.errorCode, response.errorMessage)
            }

            is PaymentQuoteSuccessContainer -> {
                val config = response.checkoutConfig
                // cacheTill is parsed as a local date-time. When the text is unreadable it falls
                // back to defaultDateTime.
                val cacheTill = parseLocalDateTime(config.cacheTill) ?: defaultDateTime
                val paymentTypes = config.paymentTypeConfig.map {
                    // A missing order becomes Int.MAX_VALUE, the largest Int, so such an entry
                    // compares after every entry that has an order.
                    PaymentTypeConfig(it.type.toPaymentType(), it.order ?: Int.MAX_VALUE)
                }
                // TPay acquiring entries are removed before mapping. The result holds only
                // OnlineCard and SBP configurations, in their original order, and a missing order
                // becomes Int.MAX_VALUE as above.
                val acquiring = config.acquiringConfig
                    .filter { it.type != AcquiringType.TPay }
                    .map {
                        val type = when (it.type) {
                            AcquiringType.OnlineCard -> Acquiring.OnlineCard
                            AcquiringType.SBP -> Acquiring.SBP
                            AcquiringType.TPay -> Acquiring.TPay
                        }
                        AcquiringTypeConfig(type, it.order ?: Int.MAX_VALUE)
                    }
                // The passport restriction is optional. When present, its check point and period
                // unit are translated one to one and the period is copied. Both whens have no
                // else, so a new enum value needs a branch.
                val restriction = config.passportExpirationRestriction?.let {
                    val checkPoint = when (it.checkPoint) {
                        PassportCheckPointDto.ON_ENTER -> PassportCheckPoint.OnEnter
                        PassportCheckPointDto.ON_LEAVE -> PassportCheckPoint.OnLeave
                    }
                    val periodUnit = when (it.periodUnit) {
                        PeriodUnitDto.MONTHS -> PeriodUnit.Months
                        PeriodUnitDto.DAYS -> PeriodUnit.Days
                    }
                    PassportExpirationRestriction(checkPoint, periodUnit, it.period)
                }
                // A missing passengerDocuments object and a missing types list both give an empty
                // list of document types.
                val documents = config.passengerDocuments?.types?.map { it.toDocumentType() } ?: emptyList()
                val checkoutConfig = CheckoutConfig(
                    cacheTill, config.installments, config.installmentsForbidden, paymentTypes, acquiring,
                    restriction, documents
                )

                val quote = response.quote
                // Insurance policies are grouped by their number field, and a null policy list
                // gives an empty map. Each group keeps its policies in order and turns each one
                // into a PaymentInsurance with the holder's names, document number and policy
                // number.
                val insurancesByTourist = quote.insurancePolicies
                    ?.groupBy { it.number }
                    ?.mapValues { (_, policies) ->
                        policies.map {
                            PaymentInsurance(it.firstName, it.documentNumber, it.lastName, "", it.number)
                        }
                    }
                    ?: emptyMap()
                val createdAtText = quote.createdAt
                var parsedCreatedAt: Instant? = null
                // Instant.parse throws an IllegalArgumentException for text it rejects. The empty
                // catch swallows it, so parsedCreatedAt stays null and createdAt falls back to
                // defaultInstant below.
                try {
                    // a date without an offset is taken as Moscow time
                    val withOffset = if (timeZoneOffsetRegex.find(createdAtText)?.value == null) {
                        createdAtText + "+03:00"
                    } else {
                        createdAtText
                    }
                    parsedCreatedAt = Instant.parse(withOffset)
                } catch (e: IllegalArgumentException) {
                }
                val createdAt = parsedCreatedAt ?: defaultInstant
                // The price is rounded to the nearest Int, with halves rounded up, so 49999.5
                // becomes 50000. The coupon discount is rounded the same way, and a NaN value
                // would make roundToInt throw.
                val price = quote.price.roundToInt()
                val banner = quote.banner?.let { Banner(it.title, it.text, it.url) }
                val coupon = quote.coupon?.let { AppliedCoupon(it.code, it.discount.roundToInt()) }

                val product = quote.product
                // The product's start and end dates stay null when absent or unreadable, unlike
                // mapQuoteResponse, which substitutes defaultDate.
                val startDate = product.startDate?.let { parseDate(it, null) }
                val endDate = product.endDate?.let { parseDate(it, null) }
                val insurance = E1_2.E(product.insurance)
                val room = product.room.toRoom()
                val transfers = product.transfers.toDomainTransfers()
                val operator = product.tourOperator
                val operatorInfo = TourOperatorInfo(operator.name, operator.logo, operator.id, operator.isActive)
                val resort = Resort(product.resort.id, product.resort.name)
                val hotel = product.hotel
                val starRating = hotel.stars.toStarRating()
                val hotelDetails = HotelDetails(
                    hotel.name, hotel.address, hotel.phone, hotel.email, hotel.site, hotel.photos, starRating,
                    hotel.description
                )
                val board = BoardInfo(product.board.id, product.board.name)
                val city = product.city.toCity()
                val paymentMethod = product.paymentType.toPaymentMethod()
                val flight = product.flight
                val directions = flight.directions
                // Each flight direction is optional and mapped separately. The flight's price goes
                // into FlightOption and is also used in the total below.
                val there = directions.there?.toFlightSegment()
                val back = directions.back?.toFlightSegment()
                val flightOption = FlightOption(flight.name, there, back, flight.price)
                val visaRequired = product.visaInfo.required
                val flightInfo = product.flightInfo
                val flightDetails = flightInfo.details.toFlightDetails()
                val flightInfoModel = FlightInfo(flightInfo.title, flightInfo.duration, flightDetails)
                // Seats exist only when the product has them, and each direction of the seat
                // reservation is optional on its own.
                val seats = product.seats?.let {
                    val seatsThere = it.there?.toTransferPoint()
                    val seatsBack = it.back?.toTransferPoint()
                    SeatReservation(it.passengerCount, it.price, seatsThere, seatsBack)
                }
                val orderProduct = OrderProduct(
                    product.uuid, product.adultCount, product.kidCount, startDate, endDate, insurance, room,
                    transfers, operatorInfo, resort, board, hotelDetails, city, paymentMethod, flightOption,
                    visaRequired, flightInfoModel, seats
                )

                // Order services keep their order, and UnsupportedOrderServiceDto entries are
                // dropped. Each remaining service's price is added into the total below, so a
                // dropped service never affects the price.
                val services = quote.services.mapNotNull { service ->
                    when (service) {
                        is BaggageOrderServiceDto -> {
                            val baggageThere = service.there?.let { BaggageAllowance(it.weight, it.pieces, it.price) }
                            val baggageBack = service.back?.let { BaggageAllowance(it.weight, it.pieces, it.price) }
                            BaggageOrderService(service.price, baggageThere, baggageBack)
                        }

                        is VisaOrderServiceDto -> VisaOrderService(service.price)

                        is ConciergeOrderServiceDto -> ConciergeOrderService(service.price)

                        is InsuranceOrderServiceDto -> {
                            // Each insurance option keeps its items in order. Each item is mapped
                            // to a medical or cancellation option that carries only its price.
                            val options = service.options.map { option ->
                                val items = option.items.map { item ->
                                    when (item) {
                                        is MedicalOptionDto -> MedicalOption(item.price)
                                        is CancellationOptionDto -> CancellationOption(item.price)
                                    }
                                }
                                InsuranceOption(items, option.price)
                            }
                            InsuranceOrderService(service.price, options)
                        }

                        is TransferOrderServiceDto -> {
                            // Outbound and return transfers are optional. A missing vehicle stays
                            // null inside the option.
                            val transferThere = service.there?.let {
                                val vehicle = it.vehicle?.toVehicle()
                                TransferOption(it.name, it.price, it.description, vehicle, it.comment)
                            }
                            val transferBack = service.back?.let {
                                val vehicle = it.vehicle?.toVehicle()
                                TransferOption(it.name, it.price, it.description, vehicle, it.comment)
                            }
                            TransferOrderService(service.price, transferThere, transferBack)
                        }

                        is UnsupportedOrderServiceDto -> null
                    }
                }
                // Each tourist's position in the list is used as the key into the grouped
                // insurance map. When no group has that key, the tourist gets an empty list.
                val tourists = quote.tourists.mapIndexed { index, tourist ->
                    a_2.j0(tourist, insurancesByTourist[index] ?: emptyList())
                }
                val firstPaymentDefinitions = quote.firstPaymentDefinitions.map { it.toFirstPaymentDefinition() }
                val availableTransfers = quote.availableTransfers.map { it.toAvailableTransfer() }
                val manager = quote.manager
                val managerContact = ManagerContact(manager.name, manager.phone, manager.email)
                // The total is the transfers' total price, plus the rounded quote price, plus the
                // chosen flight price, plus every service's price, minus the coupon discount when
                // a coupon exists. Transfers of 1000, a price of 50000, a flight of 8000 and
                // services of 2000 with a 1500 coupon give 59000 + 2000 - 1500 = 59500.
                val basePrice = orderProduct.transfers.totalPrice() + price + orderProduct.flightOption.price
                val servicesPrice = services.sumOf { it.price() }
                val totalPrice = basePrice + servicesPrice - (coupon?.discount ?: 0)
                val paymentQuote = PaymentQuote(
                    quote.uuid, createdAt, price, banner, coupon, orderProduct, services, tourists,
                    firstPaymentDefinitions, availableTransfers, managerContact, totalPrice
                )
                PaymentQuoteSuccess(checkoutConfig, paymentQuote)
            }
        }
    }

    /**
     * Maps a change-payment-type response. An error becomes an OrderStatusErrorContainer with the
     * validity flags and order UUID. A success becomes a PaymentTypeSuccessContainer with the
     * first-payment price, the total price and the converted payment type. A null response gives
     * null.
     */
    private fun mapChangePaymentTypeResponse(response: ChangePaymentTypeResponseContainer?): Any? {
        if (response == null) {
            return null
        }
        return when (response) {
            is ChangePaymentTypeErrorContainer -> OrderStatusErrorContainer(
                response.isValid,
                response.orderNotCustomerEditable,
                response.orderUuid
            )

            is ChangePaymentTypeSuccessContainer -> {
                val paymentType = response.paymentType.toPaymentType()
                PaymentTypeSuccessContainer(response.firstPaymentPrice, response.totalPrice, paymentType)
            }
        }
    }

    /**
     * Maps an actualize-quote response. A success carries both prices, routes, optional transfers
     * and payment definitions. An error carries the flags, the order UUID, an optional
     * first-payment definition and the pay-later flag and link. A null response gives null.
     */
    private fun mapActualizeQuoteResponse(response: ActualizeQuoteResponse?): Any? {
        if (response == null) {
            return null
        }
        return when (response) {
            is ActualizeQuoteSuccessContainer -> {
                val routes = response.routes.map { it.toFlight() }
                // Transfers are optional on success, and a null list stays null instead of
                // becoming empty.
                val transfers = response.transfers?.toDomainTransfers()
                val firstPaymentDefinitions = response.firstPaymentDefinitions.map { it.toFirstPaymentDefinition() }
                val availableTransfers = response.availableTransfers.map { it.toAvailableTransfer() }
                RoutesSuccessContainer(
                    response.totalPrice, response.price, routes, transfers, firstPaymentDefinitions,
                    availableTransfers
                )
            }

            is ActualizeQuoteErrorContainer -> {
                val firstPaymentDefinition = response.firstPaymentDefinition?.toFirstPaymentDefinition()
                PaylateErrorContainer(
                    response.isValid, response.orderNotCustomerEditable, response.orderUuid,
                    firstPaymentDefinition, response.isPaylate, response.paylateRedirectLink
                )
            }
        }
    }

    /**
     * Builds a Tour3 from a tour DTO, or returns null for null. Airports are mapped first because
     * tourists are matched to them by id at the end. Each route gets an operation id built from
     * its segments, and each tariff has its seat class, baggage type and cancellation flags
     * translated.
     */
    private fun mapTour(tour: TourDto?): Tour3? {
        if (tour == null) {
            return null
        }
        // The mapped airport list is both stored on the tour and searched when tourists are
        // mapped, so it must be built before the tourists.
        val airports = tour.airports.map { w1_2.g0(it) }
        val startDate = parseDate(tour.startDate, null) ?: defaultDate
        val paymentMethod = tour.paymentType.toPaymentMethod()
        // Each chip position maps one to one to a pricing kind. The when has no else, so a new
        // ChipPositionKind value needs a branch here before this compiles.
        val chipPricingKind = when (tour.chipPosition) {
            ChipPositionKind.NONE -> ChipPricingKind.None
            ChipPositionKind.ALL -> ChipPricingKind.All
            ChipPositionKind.BY_REQUEST -> ChipPricingKind.ByRequest
        }
        val price = tour.price
        // Only amount and oldAmount are taken from the price, and both are copied without
        // rounding.
        val oldAmount = price.oldAmount
        val hotel = tour.hotel
        val starRating = hotel.stars.toStarRating()
        val hotelInfo = HotelInfo(
            hotel.name, hotel.address, hotel.phone, hotel.email, hotel.site, hotel.description, hotel.photos,
            hotel.rating, starRating, hotel.reviewCount, hotel.attributes, hotel.checkInTime
        )
        val city = tour.city.toCity()
        val region = Z1_2.Z(tour.region)
        val tourOperator = tour.tourOperator.toTourOperator()
        val accommodation = tour.accommodation.toAccommodation()
        val hotelCategory = HotelCategory(tour.hotelCategory.id, tour.hotelCategory.name)
        val room = tour.room.toRoom()
        val firstPaymentDefinitions = tour.firstPaymentDefinitions.map { it.toFirstPaymentDefinition() }
        val insurance = E1_2.E(tour.insurance)
        val flightDetails = tour.flightDetails.toFlightDetails()
        val currencies = tour.currencies.toCurrencies()
        val badges = tour.badges.map { d_2.H(it) }
        // A route's operation id is built in this order: its code and an underscore, then the
        // outbound segments formatted by SegmentFormatter(3) and joined with underscores. The
        // return segments, formatted by SegmentFormatter(4) and joined the same way, are then
        // added through appendWithSuffix with an underscore. Code R1 with outbound segments
        // formatting to A and B gives R1_A_B before the return part.
        val routes = tour.routes.map { route ->
            val code = route.code
            val there = route.there
            val thereInfo = there.toRoutePoint()
            val back = route.back
            val backInfo = back.toRoutePoint()
            val builder = StringBuilder().append(route.code).append('_')
            // append returns the same StringBuilder, so builder and builderWithThere are one
            // object holding the code and the outbound part.
            val builderWithThere = builder.append(there.segments.joinToString("_", transform = SegmentFormatter(3)))
            val operationId = appendWithSuffix(
                builderWithThere,
                back.segments.joinToString("_", transform = SegmentFormatter(4)),
                '_'
            )
            RouteInfo(code, operationId, thereInfo, backInfo)
        }
        // Unreadable departure or arrival times become defaultDateTime. The last FlightSchedule
        // argument is always null here.
        val schedules = tour.schedules.map {
            val departure = parseDateTime(it.departure) ?: defaultDateTime
            val arrival = parseDateTime(it.arrival) ?: defaultDateTime
            val scheduleCurrencies = it.currencies.toCurrencies()
            FlightSchedule(
                it.code, departure, arrival, it.airline, it.stops, it.duration, it.price, scheduleCurrencies,
                it.seats, null
            )
        }
        val tariffs = tour.tariffs.map { tariff ->
            val id = tariff.id
            // Seat class and baggage type are translated one to one. Like the chip kind, either
            // enum gaining a value needs a new branch.
            val seatClass = when (tariff.seatClass) {
                SeatCode.ECONOMY -> SeatClassEnum.Economy
                SeatCode.BUSINESS -> SeatClassEnum.Business
            }
            val baggage = tariff.baggage
            val baggageType = when (baggage.type) {
                ChipAlignmentKind.UNKNOWN -> BaggageModel.Unknown
                ChipAlignmentKind.INCLUDED -> BaggageModel.Included
                ChipAlignmentKind.NOT_INCLUDED -> BaggageModel.NotIncluded
            }
            val tariffBaggage = KTariffBaggage(baggageType, baggage.weight, baggage.count)
            val handLuggage = tariff.handLuggage
            val tariffHandLuggage = KTariffHandLuggage(handLuggage.weight, handLuggage.count)
            val policy = tariff.cancellationPolicy
            // The four refund and exchange flags are copied unchanged into the tariff's
            // cancellation policy.
            val cancellationPolicy = TariffCancellationPolicy2(
                policy.refundable, policy.exchangeable, policy.refundableWithFee, policy.exchangeableWithFee
            )
            KTariff(id, seatClass, tariff.name, tariffBaggage, tariffHandLuggage, cancellationPolicy)
        }
        // Each tourist gets the first mapped airport whose id equals its airportId, or null when
        // none matches.
        val tourists = tour.tourists.map { tourist ->
            tourist.toTourist(airports.firstOrNull { it.id == tourist.airportId })
        }
        return Tour3(
            tour.uuid, tour.hotelId, startDate, paymentMethod, chipPricingKind, tour.isHot, tour.nights,
            hotelInfo, city, region, tourOperator, accommodation, hotelCategory, room, firstPaymentDefinitions,
            tour.isRefundable, tour.adults, oldAmount, price.amount, insurance, tour.kids, flightDetails,
            currencies, tour.isCharter, badges, airports, routes, schedules, tariffs, tourists
        )
    }

    /**
     * Registers each use case as a Koin factory, so every resolution builds a new instance. Each
     * definition comes from one of several definition holders selected by an integer and is cast
     * without a check. A holder value that yields the wrong type therefore compiles and fails only
     * at run time, once the use case is resolved or used.
     */
    @Suppress("UNCHECKED_CAST")
    private fun registerDomainModule(module: Module) {
        // No holder and index pair is used twice in this method. DomainDefinitions,
        // SearchDefinitions and CommonDefinitions each use every index from 0 to 29 once,
        // PaymentDefinitions uses 21 to 29, and ExtraDefinitions uses 0 and 1, with 2 going to
        // registerCalendarModule.
        module.factory<GetPaymentQuoteUseCase>(definition = DomainDefinitions(3) as Definition<GetPaymentQuoteUseCase>)
        module.factory<ChangePaymentTypeUseCase>(definition = PaymentDefinitions(26) as Definition<ChangePaymentTypeUseCase>)
        module.factory<ActualizeQuoteUseCase>(definition = DomainDefinitions(8) as Definition<ActualizeQuoteUseCase>)
        module.factory<ApplyCouponUseCase>(definition = DomainDefinitions(20) as Definition<ApplyCouponUseCase>)
        module.factory<GetCouponsUseCase>(definition = SearchDefinitions(2) as Definition<GetCouponsUseCase>)
        module.factory<GetCurrenciesUseCase>(definition = SearchDefinitions(14) as Definition<GetCurrenciesUseCase>)
        module.factory<GetOrderStatusUseCase>(definition = SearchDefinitions(26) as Definition<GetOrderStatusUseCase>)
        module.factory<GetInstallmentsUseCase>(definition = CommonDefinitions(8) as Definition<GetInstallmentsUseCase>)
        module.factory<RemoveCouponUseCase>(definition = CommonDefinitions(21) as Definition<RemoveCouponUseCase>)
        module.factory<CompletePaymentUseCase>(definition = PaymentDefinitions(22) as Definition<CompletePaymentUseCase>)
        module.factory<GetPaymentLinkUseCase>(definition = DomainDefinitions(25) as Definition<GetPaymentLinkUseCase>)
        module.factory<GetQuoteUseCase>(definition = SearchDefinitions(6) as Definition<GetQuoteUseCase>)
        module.factory<ValidateCouponUseCase>(definition = SearchDefinitions(17) as Definition<ValidateCouponUseCase>)
        module.factory<CheckPaymentStatusUseCase>(definition = SearchDefinitions(28) as Definition<CheckPaymentStatusUseCase>)
        module.factory<SelectCurrencyUseCase>(definition = CommonDefinitions(9) as Definition<SelectCurrencyUseCase>)
        module.factory<CalculateInstallmentUseCase>(definition = CommonDefinitions(20) as Definition<CalculateInstallmentUseCase>)
        module.factory<ObserveOrderStatusUseCase>(definition = ExtraDefinitions(1) as Definition<ObserveOrderStatusUseCase>)
        module.factory<GetExchangeRatesUseCase>(definition = PaymentDefinitions(23) as Definition<GetExchangeRatesUseCase>)
        module.factory<GetInsuranceUseCase>(definition = PaymentDefinitions(24) as Definition<GetInsuranceUseCase>)
        module.factory<AddInsuranceUseCase>(definition = PaymentDefinitions(25) as Definition<AddInsuranceUseCase>)
        module.factory<RemoveInsuranceUseCase>(definition = PaymentDefinitions(27) as Definition<RemoveInsuranceUseCase>)
        module.factory<GetBaggageUseCase>(definition = PaymentDefinitions(28) as Definition<GetBaggageUseCase>)
        module.factory<AddBaggageUseCase>(definition = PaymentDefinitions(29) as Definition<AddBaggageUseCase>)
        module.factory<RemoveBaggageUseCase>(definition = DomainDefinitions(0) as Definition<RemoveBaggageUseCase>)
        module.factory<GetTourUseCase>(definition = DomainDefinitions(1) as Definition<GetTourUseCase>)
        module.factory<GetToursUseCase>(definition = DomainDefinitions(2) as Definition<GetToursUseCase>)
        module.factory<GetTourDetailsUseCase>(definition = DomainDefinitions(4) as Definition<GetTourDetailsUseCase>)
        module.factory<GetTourPricesUseCase>(definition = DomainDefinitions(5) as Definition<GetTourPricesUseCase>)
        module.factory<GetHotelUseCase>(definition = DomainDefinitions(6) as Definition<GetHotelUseCase>)
        module.factory<GetHotelReviewsUseCase>(definition = DomainDefinitions(7) as Definition<GetHotelReviewsUseCase>)
        module.factory<GetTourFlightsUseCase>(definition = DomainDefinitions(9) as Definition<GetTourFlightsUseCase>)
        module.factory<GetFlightsUseCase>(definition = DomainDefinitions(10) as Definition<GetFlightsUseCase>)
        module.factory<SelectFlightUseCase>(definition = DomainDefinitions(11) as Definition<SelectFlightUseCase>)
        module.factory<CreateOrderUseCase>(definition = DomainDefinitions(12) as Definition<CreateOrderUseCase>)
        module.factory<GetOrderUseCase>(definition = DomainDefinitions(13) as Definition<GetOrderUseCase>)
        module.factory<UpdateOrderUseCase>(definition = DomainDefinitions(15) as Definition<UpdateOrderUseCase>)
        module.factory<CancelOrderUseCase>(definition = DomainDefinitions(16) as Definition<CancelOrderUseCase>)
        module.factory<GetTourRoomsUseCase>(definition = DomainDefinitions(17) as Definition<GetTourRoomsUseCase>)
        module.factory<GetTourTariffsUseCase>(definition = DomainDefinitions(18) as Definition<GetTourTariffsUseCase>)
        module.factory<SearchToursUseCase>(definition = DomainDefinitions(19) as Definition<SearchToursUseCase>)
        module.factory<GetSearchHistoryUseCase>(definition = DomainDefinitions(21) as Definition<GetSearchHistoryUseCase>)
        module.factory<SaveSearchUseCase>(definition = DomainDefinitions(22) as Definition<SaveSearchUseCase>)
        module.factory<GetFavoritesUseCase>(definition = DomainDefinitions(23) as Definition<GetFavoritesUseCase>)
        module.factory<AddFavoriteUseCase>(definition = DomainDefinitions(24) as Definition<AddFavoriteUseCase>)
        module.factory<RemoveFavoriteUseCase>(definition = DomainDefinitions(26) as Definition<RemoveFavoriteUseCase>)
        module.factory<ObserveFavoritesUseCase>(definition = DomainDefinitions(27) as Definition<ObserveFavoritesUseCase>)
        module.factory<ClearSearchHistoryUseCase>(definition = DomainDefinitions(28) as Definition<ClearSearchHistoryUseCase>)
        module.factory<GetSearchFiltersUseCase>(definition = DomainDefinitions(29) as Definition<GetSearchFiltersUseCase>)
        module.factory<GetProfileUseCase>(definition = SearchDefinitions(0) as Definition<GetProfileUseCase>)
        module.factory<UpdateProfileUseCase>(definition = SearchDefinitions(1) as Definition<UpdateProfileUseCase>)
        module.factory<DeleteProfileUseCase>(definition = SearchDefinitions(3) as Definition<DeleteProfileUseCase>)
        module.factory<LoginUseCase>(definition = SearchDefinitions(4) as Definition<LoginUseCase>)
        module.factory<GetProfileOrdersUseCase>(definition = SearchDefinitions(5) as Definition<GetProfileOrdersUseCase>)
        module.factory<LogoutUseCase>(definition = SearchDefinitions(7) as Definition<LogoutUseCase>)
        module.factory<RequestCodeUseCase>(definition = SearchDefinitions(8) as Definition<RequestCodeUseCase>)
        module.factory<CheckAuthUseCase>(definition = SearchDefinitions(9) as Definition<CheckAuthUseCase>)
        module.factory<GetBonusesUseCase>(definition = SearchDefinitions(10) as Definition<GetBonusesUseCase>)
        module.factory<CreateBookingUseCase>(definition = SearchDefinitions(11) as Definition<CreateBookingUseCase>)
        module.factory<GetBookingUseCase>(definition = SearchDefinitions(12) as Definition<GetBookingUseCase>)
        module.factory<CancelBookingUseCase>(definition = SearchDefinitions(13) as Definition<CancelBookingUseCase>)
        module.factory<GetBookingsUseCase>(definition = SearchDefinitions(15) as Definition<GetBookingsUseCase>)
        module.factory<UpdateBookingUseCase>(definition = SearchDefinitions(16) as Definition<UpdateBookingUseCase>)
        module.factory<ConfirmBookingUseCase>(definition = SearchDefinitions(18) as Definition<ConfirmBookingUseCase>)
        module.factory<GetSuggestionsUseCase>(definition = SearchDefinitions(19) as Definition<GetSuggestionsUseCase>)
        module.factory<GetSearchParamsUseCase>(definition = SearchDefinitions(20) as Definition<GetSearchParamsUseCase>)
        module.factory<UpdateSearchParamsUseCase>(definition = SearchDefinitions(21) as Definition<UpdateSearchParamsUseCase>)
        module.factory<ResetSearchParamsUseCase>(definition = SearchDefinitions(22) as Definition<ResetSearchParamsUseCase>)
        module.factory<GetBookingDocumentsUseCase>(definition = SearchDefinitions(23) as Definition<GetBookingDocumentsUseCase>)
        module.factory<SendBookingDocumentsUseCase>(definition = SearchDefinitions(24) as Definition<SendBookingDocumentsUseCase>)
        module.factory<GetDepartureCitiesUseCase>(definition = SearchDefinitions(25) as Definition<GetDepartureCitiesUseCase>)
        module.factory<GetDestinationsUseCase>(definition = SearchDefinitions(27) as Definition<GetDestinationsUseCase>)
        module.factory<GetSearchDatesUseCase>(definition = SearchDefinitions(29) as Definition<GetSearchDatesUseCase>)
        module.factory<GetNightsRangeUseCase>(definition = CommonDefinitions(0) as Definition<GetNightsRangeUseCase>)
        module.factory<GetTouristsCountUseCase>(definition = CommonDefinitions(1) as Definition<GetTouristsCountUseCase>)
        module.factory<GetAbTestsUseCase>(definition = CommonDefinitions(2) as Definition<GetAbTestsUseCase>)
        module.factory<UpdateAbTestsUseCase>(definition = CommonDefinitions(3) as Definition<UpdateAbTestsUseCase>)
        module.factory<GetCitiesUseCase>(definition = CommonDefinitions(4) as Definition<GetCitiesUseCase>)
        module.factory<GetCityUseCase>(definition = CommonDefinitions(5) as Definition<GetCityUseCase>)
        module.factory<GetCountriesUseCase>(definition = CommonDefinitions(6) as Definition<GetCountriesUseCase>)
        module.factory<GetCountryUseCase>(definition = CommonDefinitions(7) as Definition<GetCountryUseCase>)
        module.factory<GetSettingsUseCase>(definition = CommonDefinitions(10) as Definition<GetSettingsUseCase>)
        module.factory<GetNotificationsUseCase>(definition = CommonDefinitions(11) as Definition<GetNotificationsUseCase>)
        module.factory<ReadNotificationUseCase>(definition = CommonDefinitions(12) as Definition<ReadNotificationUseCase>)
        module.factory<SubscribeNotificationsUseCase>(definition = CommonDefinitions(13) as Definition<SubscribeNotificationsUseCase>)
        module.factory<GetTouristsUseCase>(definition = CommonDefinitions(14) as Definition<GetTouristsUseCase>)
        module.factory<AddTouristUseCase>(definition = CommonDefinitions(15) as Definition<AddTouristUseCase>)
        module.factory<UpdateTouristUseCase>(definition = CommonDefinitions(16) as Definition<UpdateTouristUseCase>)
        module.factory<DeleteTouristUseCase>(definition = CommonDefinitions(17) as Definition<DeleteTouristUseCase>)
        module.factory<GetTouristUseCase>(definition = CommonDefinitions(18) as Definition<GetTouristUseCase>)
        module.factory<ValidateTouristUseCase>(definition = CommonDefinitions(19) as Definition<ValidateTouristUseCase>)
        module.factory<SendReviewUseCase>(definition = CommonDefinitions(22) as Definition<SendReviewUseCase>)
        module.factory<GetSearchResultsUseCase>(definition = CommonDefinitions(23) as Definition<GetSearchResultsUseCase>)
        module.factory<ContactSupportUseCase>(definition = CommonDefinitions(24) as Definition<ContactSupportUseCase>)
        module.factory<TrackEventUseCase>(definition = CommonDefinitions(25) as Definition<TrackEventUseCase>)
        module.factory<TrackScreenUseCase>(definition = CommonDefinitions(26) as Definition<TrackScreenUseCase>)
        module.factory<TrackPurchaseUseCase>(definition = CommonDefinitions(27) as Definition<TrackPurchaseUseCase>)
        module.factory<GetRemoteConfigUseCase>(definition = CommonDefinitions(28) as Definition<GetRemoteConfigUseCase>)
        module.factory<HandleDeeplinkUseCase>(definition = CommonDefinitions(29) as Definition<HandleDeeplinkUseCase>)
        module.factory<GetOnboardingUseCase>(definition = ExtraDefinitions(0) as Definition<GetOnboardingUseCase>)
        module.factory<SendFeedbackUseCase>(definition = PaymentDefinitions(21) as Definition<SendFeedbackUseCase>)
        module.factory<GetFeedbackUseCase>(definition = DomainDefinitions(14) as Definition<GetFeedbackUseCase>)
    }

    /**
     * Registers only GetCalendarUseCase, as a Koin factory built from ExtraDefinitions(2) with the
     * same unchecked cast. A caller that needs both sets of use cases must apply kinds 18 and 19
     * to its modules.
     */
    @Suppress("UNCHECKED_CAST")
    private fun registerCalendarModule(module: Module) {
        module.factory<GetCalendarUseCase>(definition = ExtraDefinitions(2) as Definition<GetCalendarUseCase>)
    }

    /**
     * Declares five elements in a fixed order, so their indices run from 0 for JsonPrimitive to 4
     * for JsonArray, and reordering changes the indices that encoders and decoders see. The
     * builder throws if an element name repeats. Each descriptor comes from qd.q_2 applied to an
     * ElementDescriptors instance, and no element carries annotations.
     */
    private fun buildJsonElementDescriptor(builder: ClassSerialDescriptorBuilder) {
        builder.element("JsonPrimitive", qd.q_2(ElementDescriptors(8)), emptyList())
        builder.element("JsonNull", qd.q_2(ElementDescriptors(9)), emptyList())
        builder.element("JsonLiteral", qd.q_2(ElementDescriptors(10)), emptyList())
        builder.element("JsonObject", qd.q_2(ElementDescriptors(11)), emptyList())
        builder.element("JsonArray", qd.q_2(ElementDescriptors(12)), emptyList())
    }

    /**
     * Renders one JSON object entry as the key, a colon and the value. The key is written into the
     * builder by rd.D_2.a first. The value is appended through its toString, which for a
     * JsonElement gives its JSON text.
     */
    private fun formatJsonEntry(entry: Map.Entry<String, JsonElement>): String {
        val (key, value) = entry
        val builder = StringBuilder()
        rd.D_2.a(builder, key)
        return builder.append(':').append(value).toString()
    }

    /**
     * Removes every row of dalroMex. A single step runs the DELETE, and the finally block closes
     * the statement even when step throws.
     */
    private fun deleteAllDalroMex(connection: SQLiteConnection) {
        // prepare runs outside the try, so if it throws there is no statement to close and the
        // finally block is never entered.
        val statement = connection.prepare("DELETE FROM dalroMex")
        try {
            statement.step()
        } finally {
            statement.close()
        }
    }

    /**
     * Reads every row of dalroMex into a list; an empty table gives an empty list. The finally
     * block closes the statement even when a column lookup or a read throws.
     */
    private fun loadDalroMex(connection: SQLiteConnection): List<ABTestDBEntity> {
        // As in deleteAllDalroMex, prepare runs before the try, so a failure here leaves nothing
        // to close.
        val statement = connection.prepare("SELECT * FROM dalroMex")
        try {
            // All three column indexes are resolved before any row is read, so a missing column
            // throws before the list is created.
            val uuidIndex = getColumnIndexOrThrow(statement, "uuid")
            val slugIndex = getColumnIndexOrThrow(statement, "slug")
            val versionIndex = getColumnIndexOrThrow(statement, "version")
            val result = ArrayList<ABTestDBEntity>()
            // step returns true while a row is available and false after the last one. Each row
            // adds one entity, in the order the query returns the rows.
            while (statement.step()) {
                val uuid = statement.getText(uuidIndex)
                val slug = statement.getText(slugIndex)
                // The stored version is read as a Long and narrowed with toInt, which keeps the
                // low 32 bits, so 4294967301 becomes 5.
                val version = statement.getLong(versionIndex).toInt()
                result.add(ABTestDBEntity(uuid, slug, version))
            }
            return result
        } finally {
            statement.close()
        }
    }
}
