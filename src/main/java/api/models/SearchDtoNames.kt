@file:OptIn(ExperimentalSerializationApi::class)

package api.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonNames

/*
 * The backend's reply models under the names the tour, quote and checkout replies use, and the
 * enums and small models of those replies that no file holds.
 */

typealias CityDto = CityDTO

typealias CouponDto = CouponDTO

typealias HotelCategoryDto = HotelCategoryDTO

typealias CustomerDto = CustomerDTO

typealias AirportDto = AirportDTO

typealias PaymentHotelDto = PaymentHotelDTO

typealias LuggageDto = LuggageDTO

typealias SimpleLegDto = SimpleLegDTO

typealias FlightCarrierDTO = AirlineDTO

typealias FlightLegDTO = LegDTO

typealias FlightsDTO = Flights

/** The checkout settings of a payment quote. */
typealias CheckoutConfigDTO = CheckoutConfig

typealias PaymentTypeDTO = PaymentType

typealias AcquiringTypeDTO = ChipSizeKind

/** An A/B test the backend put the quote or the checkout under. */
typealias ABTest = dalromex.ABTestDTO

typealias AbTestDTO = dalromex.ABTestDTO

/** The base insurance (medical) of a quote's tour. */
typealias CancellationPolicy2 = BaseInsuranceDTO

typealias PaymentTourQuoteDTOLinks = Links

typealias PaymentCustomerBonusCardDTO = CustomerBonusCardDTO

typealias PaymentTouristDocumentDTO = TouristDocumentDTO

/** An add-on (a transfer) of a payment quote. */
typealias UpsellDTO = UpsellTransferDTO

internal typealias PaymentAvailableTransferDTO = SimpleTransferDTO

typealias QuoteTransferOptionDTO = TransferDTO

typealias DescriptionParsingStatus = RoomDescriptionStatusDTO

/** How an order is paid: in full, in instalments on credit, or by a first payment. */
@Serializable
@SerialName("ru.zalrorio.feature_search.data.api.models.PaymentTypeDTO")
enum class PaymentType {
    @SerialName("1")
    @JsonNames("online_full")
    Full,

    @SerialName("4")
    @JsonNames("credit")
    Paylate,

    @SerialName("5")
    @JsonNames("online_first_payment")
    Prepayment,
}

/** How an order is paid online: by card, through the fast-payment system, or T-Pay. */
@Serializable
@SerialName("ru.zalrorio.feature_search.data.api.models.AcquiringTypeDTO")
enum class ChipSizeKind {
    @SerialName("online_card")
    OnlineCard,

    @SerialName("sbp")
    SBP,

    @SerialName("tpay")
    TPay,
}

/** The base insurance of a quote's tour: whether medical insurance is in it. */
@Serializable(with = BaseInsuranceDTOSerializer::class)
data class BaseInsuranceDTO(val medicalInsurance: Boolean)

/** Where a hotel's reviews come from. */
@Serializable
enum class ChipLabelKind {
    @SerialName("zalrorio")
    Zalrorio,

    @SerialName("tophotels")
    TopHotels,

    @SerialName("tripadvisor")
    TripAdvisor,
}

/** Whether checked baggage is in a fare. */
@Serializable
enum class ChipAlignmentKind {
    @SerialName("unknown")
    UNKNOWN,

    @SerialName("included")
    INCLUDED,

    @SerialName("notIncluded")
    NOT_INCLUDED,
}

/** The cabin of a fare. */
@Serializable
enum class ChipPositionKind {
    @SerialName("economy")
    ECONOMY,

    @SerialName("business")
    BUSINESS,
}

/** How a tour's flights are sold (or their numbers: 1 charter, 2 regular). */
@Serializable
enum class ChipVariantKind {
    @SerialName("regular")
    @JsonNames("2")
    REGULAR,

    @SerialName("charter")
    @JsonNames("1")
    CHARTER,
}

/** A tourist's sex in the documents. */
@Serializable
enum class ChipSourceKind {
    @SerialName("male")
    Male,

    @SerialName("female")
    Female,
}

/** When a passport's remaining validity is checked. */
@Serializable
enum class ChipElevationKind {
    @SerialName("ON_ENTER")
    ON_ENTER,

    @SerialName("ON_LEAVE")
    ON_LEAVE,
}

/** The unit of the passport validity a country asks for. */
@Serializable
enum class ChipSpacingKind {
    @SerialName("MONTHS")
    MONTHS,

    @SerialName("DAYS")
    DAYS,
}

/** The kind of a tourist document, by the code the backend writes. */
@Serializable(with = TouristDocumentTypeSerializer::class)
enum class ChipDensityKind(val code: String) {
    TouristForeignPassport("foreign_passport"),
    TouristInternalPassport("internal_passport"),
    TouristBirthCertificate("birth_certificate");

    companion object {
        /** The kinds by their codes. */
        val lookup: Map<String?, ChipDensityKind> = entries.associateBy { it.code }
    }
}

/** The kind of a transfer: public transport (also "none"), group shuttle or individual car, or their numbers 3, 1, 2. */
@Serializable
enum class TransferType {
    @SerialName("public")
    @JsonNames("none", "3")
    Public,

    @SerialName("group")
    @JsonNames("1")
    Group,

    @SerialName("individual")
    @JsonNames("2")
    Individual,
}

/** The service class of an individual transfer. */
@Serializable
enum class ServiceClass {
    @SerialName("economy")
    Economy,
}

/** Which way a transfer goes. */
@Serializable
enum class Direction {
    @SerialName("there")
    There,

    @SerialName("back")
    Back,

    @SerialName("both")
    Both,
}

/** How a room's description was read from the operator's text. */
@Serializable
@SerialName("ru.zalrorio.feature_search.data.api.models.RoomDescriptionStatusDTO")
enum class RoomDescriptionStatusDTO {
    @SerialName("0")
    Invalid,

    @SerialName("1")
    Auto,

    @SerialName("2")
    Manual,
}

/** A photo of a room. */
@Serializable
data class ImageDTO(val url: String)

/** A highlight tag's colour on a room card. */
@Serializable
data class HighlightColorDTO(val text: String? = null, val background: String? = null)

/** The cancellation and change terms of a fare. */
@Serializable(with = TariffCancellationPolicySerializer::class)
data class TariffCancellationPolicyDTO(
    val refundable: Boolean,
    val changeable: Boolean,
    val refundableIsFree: Boolean,
    val changeableIsFree: Boolean,
) {
    /** The form TariffCancellationPolicySerializer builds it in (the mask of the fields it read). */
    @OptIn(kotlinx.serialization.InternalSerializationApi::class)
    constructor(seen: Int, refundable: Boolean?, changeable: Boolean?, refundableIsFree: Boolean?, changeableIsFree: Boolean?) : this(
        run {
            if (15 != (seen and 15)) {
                kotlinx.serialization.internal.throwMissingFieldException(seen, 15, TariffCancellationPolicySerializer.descriptor)
            }
            refundable!!
        },
        changeable!!,
        refundableIsFree!!,
        changeableIsFree!!,
    )
}

/** The first-payment terms of an operator (what part is paid first, and until when). */
@Serializable(with = FirstPaymentDefinitionSerializer::class)
data class FirstPaymentDefinitionDTO(
    val id: Int,
    val operatorId: Int? = null,
    val firstPaymentPart: Double,
    val minDaysAvailableBeforeCheckInDate: Int?,
    val daysBeforeCheckInDateForFullPayment: Int?,
    val daysAfterReservationForFullPayment: Int?,
    val minDaysAvailableBeforeFreeCancellationDate: Int?,
    val daysBeforeFreeCancellationDateForFullPayment: Int?,
) {
    /** The form FirstPaymentDefinitionSerializer builds it in (the mask of the fields it read). */
    @OptIn(kotlinx.serialization.InternalSerializationApi::class)
    constructor(
        seen: Int,
        id: Int,
        operatorId: Int?,
        firstPaymentPart: Double,
        minDaysAvailableBeforeCheckInDate: Int?,
        daysBeforeCheckInDateForFullPayment: Int?,
        daysAfterReservationForFullPayment: Int?,
        minDaysAvailableBeforeFreeCancellationDate: Int?,
        daysBeforeFreeCancellationDateForFullPayment: Int?,
    ) : this(
        run {
            if (0xfd != (seen and 0xfd)) {
                kotlinx.serialization.internal.throwMissingFieldException(seen, 0xfd, FirstPaymentDefinitionSerializer.descriptor)
            }
            id
        },
        if (seen and 2 == 0) null else operatorId,
        firstPaymentPart,
        minDaysAvailableBeforeCheckInDate,
        daysBeforeCheckInDateForFullPayment,
        daysAfterReservationForFullPayment,
        minDaysAvailableBeforeFreeCancellationDate,
        daysBeforeFreeCancellationDateForFullPayment,
    )
}

/** The serializers of CheckoutConfig's list elements, by element number (3 payment, 4 acquiring types). */
val CheckoutConfig.Companion.lazySerializers: Array<Lazy<KSerializer<*>>>
    get() = checkoutConfigSerializers

private val checkoutConfigSerializers: Array<Lazy<KSerializer<*>>> = Array(7) { index ->
    lazy(LazyThreadSafetyMode.PUBLICATION) {
        when (index) {
            3 -> PaymentTypeFilter(ListSerializer(PaymentTypeConfigDTO.serializer()), 1)
            4 -> PaymentTypeFilter(ListSerializer(AcquiringTypeConfigDTO.serializer()), 0)
            else -> throw IndexOutOfBoundsException("CheckoutConfig has no list element $index")
        }
    }
}

/** The serializer of DalroMexConfigDTO's tests list. */
val DalroMexConfigDTO.Companion.lazySerializers: Array<Lazy<KSerializer<*>>>
    get() = dalroMexSerializers

private val dalroMexSerializers: Array<Lazy<KSerializer<*>>> =
    arrayOf(lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(dalromex.ABTestDTO.serializer()) })

/** The serializer of a country's notes (element 3). */
val CountryDTO.Companion.lazySerializers: Array<Lazy<KSerializer<List<String>>>>
    get() = countrySerializers

private val countrySerializers: Array<Lazy<KSerializer<List<String>>>> = Array(4) {
    lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) }
}

/** Whether a luggage place is in the fare. */
@Serializable
enum class ChipTextKind {
    @SerialName("unknown")
    UNKNOWN,

    @SerialName("included")
    INCLUDED,

    @SerialName("notIncluded")
    NOT_INCLUDED,
}

/** A luggage place's size limits, in centimetres. */
typealias PriceRangeDTO = LuggageDimensionsDTO

@Serializable(with = LuggageDimensionsDTOSerializer::class)
data class LuggageDimensionsDTO(val height: Int? = null, val width: Int? = null, val length: Int? = null) {
    /** The form LuggageDimensionsDTOSerializer builds it in (every element is optional). */
    constructor(seen: Int, height: Int?, width: Int?, length: Int?) : this(
        if (seen and 1 == 0) null else height,
        if (seen and 2 == 0) null else width,
        if (seen and 4 == 0) null else length,
    )
}

/** A fare of a flight leg: its id and price. */
typealias LegTariff = SimpleTariffDTO

/** The kind of a change between two flights of a route. */
@Serializable
enum class CategoryDto {
    @SerialName("inner")
    Inner,

    @SerialName("outer")
    Outer,
}

/** The tourist document of the quote's customer. */
typealias CustomerDocument = TouristDocumentDTO

/** The order a quote was turned into: its invoices. */
typealias Order2 = SimpleOrderDTO

typealias InvoiceDto = SimpleInvoiceDTO

@Serializable(with = SimpleOrderDtoSerializer::class)
data class SimpleOrderDTO(val invoices: List<InvoiceDto>) {
    companion object {
        /** The serializer of the invoices list (element 0). */
        val childSerializers: Array<Lazy<KSerializer<*>>?> =
            arrayOf(lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(SimpleInvoiceDTOSerializer) })
    }
}

/**
 * The product of a quote (a tour or a hotel offer) and its add-on positions, kept as the reply's
 * JSON: each is told apart by its own fields when it is read.
 */
typealias Order3 = kotlinx.serialization.json.JsonElement

typealias UpsellPositionDTO = kotlinx.serialization.json.JsonElement
