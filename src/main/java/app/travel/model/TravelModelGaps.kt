package app.travel.model

import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/*
 * The model names the tour, quote and checkout models use that no file holds under that name:
 * dates are kotlinx-datetime values, and the K-models stand under the names the callers give them.
 */

/** A moment (date and time, no zone) as the models keep it. */
typealias KDateTime = LocalDateTime

typealias DateTimeValue = LocalDateTime

/** An extra baggage place on one flight of the tour (there or back). */
typealias KBaggageLeg = KExtraBaggage

/** A flight leg of a route. */
typealias Leg = Leg2

/** A tourist's bonus (frequent-flyer) card. */
typealias BonusCardData = KBonusCard

typealias SimpleRoom = KSimpleRoom

typealias SimpleOrder = KSimpleOrder

typealias PaymentHotel = KPaymentHotel

typealias UnspecifiedRoute = KUnspecifiedRoute

typealias PaymentInsurancePolicy = KPaymentInsurancePolicy

/** A room's reply descriptor, as the room's deserialization constructor reports a missing field by. */
object RoomSerializer {
    val descriptor get() = Room2.serializer().descriptor
}

typealias KSimpleTariff = SimpleTariff

/** A tariff as SimpleTariffSerializer builds it (the mask of the fields it read first). */
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
fun KSimpleTariff(seen: Int, price: Int, id: String?): SimpleTariff {
    if (3 != (seen and 3)) {
        kotlinx.serialization.internal.throwMissingFieldException(seen, 3, SimpleTariffSerializer.descriptor)
    }
    return SimpleTariff(id!!, price)
}

/** An add-on service bought with the tour (baggage, concierge): one of the quote's add-on positions. */
abstract class KAdditionalService : SpecificationBase()

/** The fields every tourist document (passport, birth certificate) gives the booking form. */
abstract class BookingOptionBase {
    abstract val searchParams: Any
    abstract val isRefundable: Boolean
    abstract val passengers: List<*>
    abstract val currency: String
    abstract val title: String
    abstract val description: String
    abstract val provider: Sex?
}

/** Whose document it is: a tourist of the group. */
enum class TouristType {
    Tourist,
}

/** The kind of a connection between two flights. */
enum class ShapeSpec {
    SameAirport,
    OtherAirport,
}

/**
 * Whether a luggage place is in the fare. Merging the legs' allowances keeps the status of the
 * lowest priority, so a route's luggage is Included only when every leg includes it.
 */
enum class LegStatus(val priority: Int) {
    Unknown(1),
    Included(2),
    NotIncluded(0),
}

/** The cabin of a fare. */
@Serializable
@SerialName("ru.zalrorio.feature_search.domain.models.KTariff.Type")
enum class SeatClassEnum {
    Economy,
    Business,
}

/** Whether checked baggage is in the fare. */
@Serializable
@SerialName("ru.zalrorio.feature_search.domain.models.KTariffBaggage.Status")
enum class BaggageModel {
    Unknown,
    Included,
    NotIncluded,
}

/** When the passport's remaining validity is checked: on entering or on leaving the country. */
enum class PassportCheckMoment {
    OnEnter,
    OnLeave,
}

/** The unit of the passport validity a country asks for. */
enum class PassportExpirationUnit {
    Months,
    Days,
}

/** The insurances of a payment quote. */
abstract class KPaymentInsurance

/** A position of a quote's insurance policy: a medical tariff. */
data class KMedicalTariff(val price: Int, val tariffName: String)

/** A position of a quote's insurance policy: a trip-cancellation (indemnity) tariff. */
data class KIndemnityTariff(val price: Int, val tariffName: String)

/** A part of a payment quote's product (its hotel). */
abstract class KPaymentItem

/** A route of a quote, by its flights there and back. */
interface KRoute

/** A route of a tour or quote (each keeps its own id). */
interface Identifiable : KRoute

/** A flight whose times are not fixed yet, as the operator announces it. */
data class KUnspecifiedFlight(
    val airlines: List<KAirline>,
    val departureCity: String?,
    val arrivalCity: String?,
    val departureTime: String?,
    val arrivalTime: String?,
    val departureDate: String?,
    val arrivalDate: String?,
    val directFlight: Boolean?,
    val luggage: KLuggage?,
    val handLuggage: KLuggage?,
)

/** One way of a quote's route: its legs and, when the server gives it, its whole time. */
data class RouteDirection(val legs: List<KPaymentLeg>, val duration: Int? = null)

/** The country of a quote's tour. */
data class PaymentCountry(val id: Int, val name: String, val visaRequired: Boolean)

/** How a tour's flights are sold. */
enum class TourTypeEnum {
    Regular,
    Charter,
}

/** Whether the hotel has rooms for the tour. */
enum class HotelAvailability {
    Available,
    Request,
    Unavailable,
}

/** A hotel of a tour as the tour list shows it. */
data class SimpleHotel(val id: Int, val name: String, val category: KHotelCategory)

/** The product of a payment quote (a tour or a hotel offer). */
interface AppState

/** The A/B tests a quote was made under. */
typealias AbTestInfo = analytics2.AbTest

typealias ABTest = analytics2.AbTest

/** A transfer the quote may add. */
typealias TransportDirection = TransferOffer

/**
 * An add-on position of the quote (transfer, baggage, flight price, concierge, visa, insurance):
 * the base they share.
 */
typealias AbstractOrderElement = SpecificationBase

/** The hotel star rating filter of the tour results. */
enum class Rating {
    None,
    Three,
    Four,
    Five,
}

/** The beach line filter of the tour results. */
enum class BeachLine {
    None,
    First,
    Second,
    Third,
}

/** The order of the tour results. */
enum class SortingType {
    Recommend,
    PriceAsc,
    PriceDesc,
    Rating,
}

/** Which tours the results show by their guarantee. */
enum class AddUpsellContinuation {
    All,
    Guaranteed,
    Request,
}

/** How the room's description was read from the operator's text. */
@Serializable
@SerialName("ru.zalrorio.feature_search.domain.models.KRoomDescriptionStatus")
enum class DescriptionStatus {
    Unknown,
    Invalid,
    Auto,
    Manual,
}

typealias KRoomDescriptionStatus = DescriptionStatus

/** What every priced add-on of a quote gives: its total price. */

/** A flight leg: known by its id. */
interface ID {
    val id: String
}

/** A flight leg that carries its fare. */
interface WithTariffField {
    val tariff: KTariff?
}

/** An airport as the quote's flight legs give it. */
typealias Airport2 = KAirport

/** How a flight is sold: on a regular line or a charter, or both across the route's legs. */
enum class FlightType {
    Regular,
    Charter,
    Mixed,
    Unknown,
}

/** The cabin a flight is booked in. */
enum class FlightClass {
    Economy,
    Business,
    First;

    companion object {
        val ECONOMY: FlightClass get() = Economy
        val BUSINESS: FlightClass get() = Business
        val FIRST: FlightClass get() = First
    }
}

/** The aircraft of a flight: a regular airliner or a business jet. */
enum class AirplaneType {
    Regular,
    BlackJet,
}

/** A tourist's document as the quote keeps it (a passport or a birth certificate). */
typealias TouristDocument = BookingOption

/** A tourist's bonus (frequent-flyer) card as the checkout's forms keep it. */
typealias BonusCard = KBonusCard
