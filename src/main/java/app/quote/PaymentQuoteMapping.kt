package app.quote

import analytics2.AbTest
import api.models.ChipDensityKind
import api.models.ChipElevationKind
import api.models.ChipSizeKind
import api.models.ChipSourceKind
import api.models.ChipSpacingKind
import api.models.ChipTextKind
import api.models.ChipVariantKind
import api.models.LegDTO
import api.models.LuggageDTO
import api.models.PaymentFlightDTO
import api.models.PaymentTourProductDTO
import api.models.PaymentTourQuoteDTO
import api.models.PaymentType
import api.models.RoomDescriptionStatusDTO
import api.models.SimpleTransferDTO
import api.models.TouristDocumentDTO
import api.models.TransferType
import api.models.UnspecifiedFlightDTO
import app.date.minDateTime
import app.date.toDate
import app.date.toDateTimeWithOffset
import app.quote.response.PaymentQuoteErrorContainer
import app.quote.response.PaymentQuoteResponse
import app.quote.response.PaymentQuoteSuccessContainer
import app.travel.model.AccessType
import app.travel.model.AcquiringType
import app.travel.model.AcquiringTypeConfig
import app.travel.model.BirthCertificate
import app.travel.model.CheckoutConfig
import app.travel.model.ChipDisplayMode
import app.travel.model.City2
import app.travel.model.Coupon
import app.travel.model.Customer2
import app.travel.model.DescriptionStatus
import app.travel.model.FirstPaymentDefinition
import app.travel.model.FlightType
import app.travel.model.ForeignTravelPassport
import app.travel.model.InternalPassport
import app.travel.model.KAirline
import app.travel.model.KLuggage
import app.travel.model.KOperator
import app.travel.model.KPaymentHotel
import app.travel.model.KPaymentLeg
import app.travel.model.KSimpleResort
import app.travel.model.KTouristGroup
import app.travel.model.KUnspecifiedFlight
import app.travel.model.KUnspecifiedRoute
import app.travel.model.LegStatus
import app.travel.model.Links
import app.travel.model.Meal2
import app.travel.model.PassportCheckMoment
import app.travel.model.PassportExpirationRestriction
import app.travel.model.PassportExpirationUnit
import app.travel.model.PaymentCountry
import app.travel.model.PaymentQuote
import app.travel.model.PaymentRoom
import app.travel.model.PaymentRoute
import app.travel.model.PaymentTourProduct
import app.travel.model.PaymentTypeConfig
import app.travel.model.PriceBase
import app.travel.model.RouteDirection
import app.travel.model.Sex
import app.travel.model.SimpleTransfer
import app.travel.model.Surcharge
import app.travel.model.TouristDocument
import app.travel.model.TouristType
import checkoutflow.CheckoutQuoteResult
import kotlin.math.roundToInt
import payment.result.CheckoutQuoteSuccessContainer
import payment.result.OrderErrorMessageContainer
import api.models.CheckoutConfig as CheckoutConfigDTO

/*
 * The reply of getPaymentTourQuote as the checkout's model: the checkout config and the quote
 * (CheckoutQuoteSuccessContainer), or the refusal (OrderErrorMessageContainer). Field by field from
 * the reply's DTOs; a model field the reply has no value for gets its empty value (null, an empty
 * list, 0).
 */

/** The reply as the tour checkout reads it. */
fun PaymentQuoteResponse.toCheckoutQuoteResult(): CheckoutQuoteResult = when (this) {
    // The nested order's uuid comes first, the top-level orderUuid only without it.
    is PaymentQuoteErrorContainer -> OrderErrorMessageContainer(order?.orderUuid ?: orderUuid, errorCode, errorMessage)
    is PaymentQuoteSuccessContainer -> CheckoutQuoteSuccessContainer(checkoutConfig.toCheckoutConfig(), quote.toPaymentQuote())
}

fun CheckoutConfigDTO.toCheckoutConfig(): CheckoutConfig = CheckoutConfig(
    currentTime.toDateTimeWithOffset() ?: minDateTime,
    conciergeDefaultPrice,
    loneMaleAllowed,
    // A type without a limit is allowed for any sum.
    ArrayList(paymentTypes.map { PaymentTypeConfig(it.type.toPaymentMode(), it.maxAmount ?: Int.MAX_VALUE) }),
    // T-Pay is not offered in the checkout.
    ArrayList(acquiringTypes.filter { it.type != ChipSizeKind.TPay }
        .map { AcquiringTypeConfig(it.type.toAcquiringType(), it.maxAmount ?: Int.MAX_VALUE) }),
    passportExpirationRestriction?.let {
        PassportExpirationRestriction(it.checkMoment.toCheckMoment(), it.unit.toExpirationUnit(), it.value)
    },
    abTestConfig?.tests.orEmpty().map { AbTest(it.slug, it.uuid, it.version) },
)

/**
 * The quote. The reply carries no total of its own: totalPrice is the sum of the checkout summary's
 * sections (SummaryViewModel): the tour price, the route tax, the operator's surcharges and the
 * add-ons, less the coupon. The reply gives no add-on kinds (the upsells list stays empty, see
 * UpsellDTO), only their prices.
 */
fun PaymentTourQuoteDTO.toPaymentQuote(): PaymentQuote = product.toPaymentTourProduct().let { tour -> PaymentQuote(
    uuid,
    actualizedAt.toDateTimeWithOffset() ?: minDateTime,
    price.roundToInt(),
    customer?.let { Customer2(it.email, it.phone) },
    coupon?.let { Coupon(it.code, it.amount.roundToInt()) },
    tour,
    ArrayList<PriceBase>(),
    ArrayList(touristDocuments.map { it.toTouristDocument() }),
    firstPaymentDefinitions.map {
        FirstPaymentDefinition(
            it.id, it.operatorId, it.firstPaymentPart, it.minDaysAvailableBeforeCheckInDate,
            it.daysBeforeCheckInDateForFullPayment, it.daysAfterReservationForFullPayment,
            it.minDaysAvailableBeforeFreeCancellationDate, it.daysBeforeFreeCancellationDateForFullPayment,
        )
    },
    availableTransfers.map { it.toSimpleTransfer() },
    Links(links.searchPage, links.hotelPage, links.tourPage),
    price.roundToInt() + tour.currentRoute.additionalTax + tour.surcharge.total() + upsells.sumOf { it.price } -
        (coupon?.amount?.roundToInt() ?: 0),
) }

fun PaymentTourProductDTO.toPaymentTourProduct(): PaymentTourProduct = PaymentTourProduct(
    identity,
    price,
    nights,
    checkInDate?.toDate(),
    checkOutDate?.toDate(),
    City2(departureCity.id, departureCity.name),
    KOperator(operator.id, operator.name, operator.nameRu, operator.cover),
    Surcharge(surcharge.fuelSurcharge, surcharge.fuelSurchargeInfants, surcharge.surchargeGalaDinner, surcharge.flightSpecification),
    PaymentCountry(country.id, country.name, country.visaRequired),
    KSimpleResort(resort.id, resort.name),
    KPaymentHotel(hotel.id, hotel.name),
    PaymentRoom(
        room.beds, room.area, room.numberOfRooms, room.roomName, room.standardName, room.photos,
        room.descriptionStatus?.toDescriptionStatus(), room.description,
    ),
    Meal2(meal.id, meal.code, meal.name),
    KTouristGroup(touristGroup.adultsCount, touristGroup.kidsCount, touristGroup.infantsCount, touristGroup.kidsAges),
    PaymentRoute(
        currentRoute.id, currentRoute.flights.there?.toRouteDirection(), currentRoute.flights.back?.toRouteDirection(),
        currentRoute.additionalTax,
    ),
    baseInsurance.medicalInsurance,
    transfer.toSimpleTransfer(),
    unspecifiedRoute?.let {
        KUnspecifiedRoute(it.nights, it.nightsInHotel, it.there?.toUnspecifiedFlight(), it.back?.toUnspecifiedFlight())
    },
)

private fun PaymentFlightDTO.toRouteDirection(): RouteDirection = RouteDirection(legs.map { it.toPaymentLeg() }, duration)

/**
 * A leg of the route. The reply names the airline and the airports by id only, and gives no
 * cabin, luggage, connection, aircraft or fare: those stay null.
 */
private fun LegDTO.toPaymentLeg(): KPaymentLeg = KPaymentLeg(
    id = id,
    airline = null,
    validatingCarrier = null,
    airportDeparture = null,
    airportArrival = null,
    flightType = when (flightType) {
        ChipVariantKind.REGULAR -> FlightType.Regular
        ChipVariantKind.CHARTER -> FlightType.Charter
    },
    flightClass = null,
    flightNumber = flightNumber,
    departureDateTime = departureDateTime.toDateTimeWithOffset(),
    arrivalDateTime = arrivalDateTime.toDateTimeWithOffset(),
    duration = flightTimeInMinutes,
    luggage = null,
    handLuggage = null,
    connection = null,
    airplaneType = null,
    tariffName = null,
    isRefundable = null,
    isRefundFree = null,
    isChangeable = null,
    isChangeFree = null,
)

/** A flight not fixed yet: its airlines come by name only (no id). */
private fun UnspecifiedFlightDTO.toUnspecifiedFlight(): KUnspecifiedFlight = KUnspecifiedFlight(
    airlines.orEmpty().map { KAirline(0, it, null) },
    departureCity, arrivalCity, departureTime, arrivalTime, departureDate, arrivalDate, directFlight,
    luggage?.toLuggage(), handLuggage?.toLuggage(),
)

/** A luggage allowance; absent counts are 0, and the size limits are not kept as text. */
private fun LuggageDTO.toLuggage(): KLuggage = KLuggage(
    places ?: 0,
    weight ?: 0,
    when (status) {
        ChipTextKind.UNKNOWN -> LegStatus.Unknown
        ChipTextKind.INCLUDED -> LegStatus.Included
        ChipTextKind.NOT_INCLUDED -> LegStatus.NotIncluded
    },
    null,
)

private fun SimpleTransferDTO.toSimpleTransfer(): SimpleTransfer = SimpleTransfer(
    name,
    additionalPrice,
    when (transferType) {
        TransferType.Public -> AccessType.Public
        TransferType.Group -> AccessType.Group
        TransferType.Individual -> AccessType.Individual
    },
)

/**
 * A tourist's document; one without a readable birthday stays null. Bonus cards are not joined to
 * the documents (bonusCardActive false, no cards).
 */
private fun TouristDocumentDTO.toTouristDocument(): TouristDocument? {
    val birthday = birthday?.toDate() ?: return null
    val sex = when (sex) {
        ChipSourceKind.Male -> Sex.Male
        ChipSourceKind.Female -> Sex.Female
        null -> null
    }
    return when (type) {
        ChipDensityKind.TouristForeignPassport -> ForeignTravelPassport(
            TouristType.Tourist, firstName, lastName, serialNumber, birthday, sex, false, emptyList(),
            nationality, issueExpireDate?.toDate(), requestedVisa, childWithoutPassport,
        )
        ChipDensityKind.TouristInternalPassport -> InternalPassport(
            TouristType.Tourist, firstName, lastName, serialNumber, birthday, sex, false, emptyList(),
            middleName, issueDate?.toDate(),
        )
        ChipDensityKind.TouristBirthCertificate -> BirthCertificate(
            TouristType.Tourist, firstName, lastName, serialNumber, birthday, sex, false, emptyList(),
            middleName, issueDate?.toDate(),
        )
    }
}

private fun PaymentType.toPaymentMode(): ChipDisplayMode = when (this) {
    PaymentType.Full -> ChipDisplayMode.Full
    PaymentType.Paylate -> ChipDisplayMode.Credit
    PaymentType.Prepayment -> ChipDisplayMode.FirstPayment
}

private fun ChipSizeKind.toAcquiringType(): AcquiringType = when (this) {
    ChipSizeKind.OnlineCard -> AcquiringType.OnlineCard
    ChipSizeKind.SBP -> AcquiringType.SBP
    ChipSizeKind.TPay -> AcquiringType.TPay
}

private fun ChipElevationKind.toCheckMoment(): PassportCheckMoment = when (this) {
    ChipElevationKind.ON_ENTER -> PassportCheckMoment.OnEnter
    ChipElevationKind.ON_LEAVE -> PassportCheckMoment.OnLeave
}

private fun ChipSpacingKind.toExpirationUnit(): PassportExpirationUnit = when (this) {
    ChipSpacingKind.MONTHS -> PassportExpirationUnit.Months
    ChipSpacingKind.DAYS -> PassportExpirationUnit.Days
}

private fun RoomDescriptionStatusDTO.toDescriptionStatus(): DescriptionStatus = when (this) {
    RoomDescriptionStatusDTO.Invalid -> DescriptionStatus.Invalid
    RoomDescriptionStatusDTO.Auto -> DescriptionStatus.Auto
    RoomDescriptionStatusDTO.Manual -> DescriptionStatus.Manual
}
