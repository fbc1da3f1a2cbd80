/*
 * Builds reply models from the values a hand-written serializer read, plus a mask in which bit n
 * means element n was present. Each factory first compares the mask with its set of required bits
 * and throws MissingFieldException, built from the descriptor, if any of them is clear. Optional
 * elements whose bit is clear are then replaced by null or a default. The lazily filled arrays
 * give element serializers by element index.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package api.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/*
 * The replies in the form their hand-written serializers build them: the mask of the elements
 * read first (a missing required element throws), then the values in element order; an optional
 * element that was not read takes its default.
 */

fun CountryDTO(seen: Int, id: Int, name: String?, cover: String?, notes: List<String>?): CountryDTO {
    // 15 covers bits 0 to 3, so all four elements are required. For example, seen = 7 (notes
    // absent) gives 7 != 15 and throws.
    if (15 != (seen and 15)) throwMissingFieldException(seen, 15, CountrySerializer.descriptor)
    return CountryDTO(id, name!!, cover!!, notes!!)
}

fun PaymentCustomerDTO(seen: Int, email: String?, phone: String?, uuid: String?): PaymentCustomerDTO {
    // Only email (bit 0) and phone (bit 1) are required. uuid is bit 2 (value 4) and becomes null
    // when absent, even if a value was passed.
    if (3 != (seen and 3)) throwMissingFieldException(seen, 3, PaymentCustomerDTOSerializer.descriptor)
    return PaymentCustomerDTO(email, phone, if (seen and 4 == 0) null else uuid)
}

operator fun PaymentTourProductDTO.Companion.invoke(
    seen: Int,
    identity: String?,
    price: Int,
    nights: Int,
    checkInDate: String?,
    checkOutDate: String?,
    departureCity: CityDTO?,
    operator: OperatorDTO?,
    surcharge: SurchargeDTO?,
    country: PaymentCountryDTO?,
    resort: SimpleResortDTO?,
    hotel: PaymentHotelDTO?,
    room: PaymentRoomDTO?,
    meal: MealDTO?,
    touristGroup: TouristGroupDTO?,
    currentRoute: PaymentRouteDTO?,
    baseInsurance: BaseInsuranceDTO?,
    transfer: SimpleTransferDTO?,
    unspecifiedRoute: UnspecifiedRouteDTO?,
): PaymentTourProductDTO {
    // 0x1ffe7 sets bits 0 to 2 and 5 to 16. The optional elements are checkInDate (0x8),
    // checkOutDate (0x10) and unspecifiedRoute (0x20000), and each falls back to null below.
    if (0x1ffe7 != (seen and 0x1ffe7)) throwMissingFieldException(seen, 0x1ffe7, PaymentTourProductDTOSerializer.descriptor)
    return PaymentTourProductDTO(
        identity!!, price, nights,
        if (seen and 0x8 == 0) null else checkInDate,
        if (seen and 0x10 == 0) null else checkOutDate,
        departureCity!!, operator!!, surcharge!!, country!!, resort!!, hotel!!, room!!, meal!!, touristGroup!!,
        currentRoute!!, baseInsurance!!, transfer!!,
        if (seen and 0x20000 == 0) null else unspecifiedRoute,
    )
}

@Suppress("UNCHECKED_CAST")
operator fun PaymentTourQuoteDTO.Companion.invoke(
    seen: Int,
    uuid: String?,
    actualizedAt: String?,
    price: Double,
    customer: PaymentCustomerDTO?,
    coupon: CouponDTO?,
    product: PaymentTourProductDTO?,
    upsells: List<*>?,
    touristDocuments: List<*>?,
    customerBonusCards: List<*>?,
    firstPaymentDefinitions: List<*>?,
    availableTransfers: List<*>?,
    links: Links?,
): PaymentTourQuoteDTO {
    // 0xeff leaves out only bit 8 (0x100), customerBonusCards, which is null when absent. The
    // other list elements are cast unchecked to their element types.
    if (0xeff != (seen and 0xeff)) throwMissingFieldException(seen, 0xeff, PaymentTourQuoteDtoSerializer.descriptor)
    return PaymentTourQuoteDTO(
        uuid!!, actualizedAt!!, price, customer, coupon, product!!,
        upsells as List<UpsellDTO>,
        touristDocuments as List<PaymentTouristDocumentDTO>,
        if (seen and 0x100 == 0) null else customerBonusCards as List<PaymentCustomerBonusCardDTO>?,
        firstPaymentDefinitions as List<FirstPaymentDefinitionDTO>,
        availableTransfers as List<SimpleTransferDTO>,
        links!!,
    )
}

/** The serializers of PaymentTourQuoteDTO's list elements, by element number (6 to 10). */
val PaymentTourQuoteDTO.Companion.fieldSerializers: Array<Lazy<KSerializer<Any>>>
    get() = paymentTourQuoteSerializers

/**
 * Indices 0 to 5 have no list serializer, and reading one of those entries throws on first access,
 * not when the array is built. PUBLICATION lets concurrent first reads each compute a value, but
 * all of them then see the one value kept.
 */
@Suppress("UNCHECKED_CAST")
private val paymentTourQuoteSerializers: Array<Lazy<KSerializer<Any>>> = Array(11) { index ->
    lazy(LazyThreadSafetyMode.PUBLICATION) {
        when (index) {
            6 -> ListSerializer(UpsellTransferDTOSerializer)
            7 -> ListSerializer(TouristDocumentDTO.serializer())
            8 -> ListSerializer(CustomerBonusCardDtoSerializer)
            9 -> ListSerializer(FirstPaymentDefinitionSerializer)
            10 -> ListSerializer(SimpleTransferDTOSerializer)
            else -> throw IndexOutOfBoundsException("PaymentTourQuoteDTO has no list element $index")
        } as KSerializer<Any>
    }
}

operator fun SimpleTransferDTO.Companion.invoke(seen: Int, name: String?, additionalPrice: Int, transferType: TransferType?): SimpleTransferDTO {
    // 5 covers bits 0 and 2 (name and transferType). additionalPrice is bit 1 and defaults to 0
    // when absent.
    if (5 != (seen and 5)) throwMissingFieldException(seen, 5, SimpleTransferDTOSerializer.descriptor)
    return SimpleTransferDTO(name!!, if (seen and 2 == 0) 0 else additionalPrice, transferType!!)
}

/** The serializer of a simple transfer's type (element 2). */
val SimpleTransferDTO.Companion.serializers: Array<Lazy<KSerializer<TransferType>>>
    get() = simpleTransferSerializers

/**
 * Every index holds the same TransferType serializer, so any element number yields it.
 */
private val simpleTransferSerializers: Array<Lazy<KSerializer<TransferType>>> =
    Array(3) { lazy(LazyThreadSafetyMode.PUBLICATION) { TransferType.serializer() } }

operator fun UpsellTransferDTO.Companion.invoke(seen: Int, id: String?, price: Int, provider: String?, serviceClass: ServiceClass?, contactPhone: String?): UpsellTransferDTO {
    // 7 requires id, price and provider. serviceClass (8) and contactPhone (0x10) become null when
    // absent.
    if (7 != (seen and 7)) throwMissingFieldException(seen, 7, UpsellTransferDTOSerializer.descriptor)
    return UpsellTransferDTO(
        id!!, price, provider!!,
        if (seen and 8 == 0) null else serviceClass,
        if (seen and 0x10 == 0) null else contactPhone,
    )
}

/** The serializer of a transfer upsell's service class (element 3). */
val UpsellTransferDTO.Companion.serializers: Array<Lazy<KSerializer<ServiceClass>>>
    get() = upsellTransferSerializers

/**
 * As with transfers, all five indices return the ServiceClass serializer.
 */
private val upsellTransferSerializers: Array<Lazy<KSerializer<ServiceClass>>> =
    Array(5) { lazy(LazyThreadSafetyMode.PUBLICATION) { ServiceClass.serializer() } }

fun StringRangeDTO(seen: Int, from: String?, to: String?): StringRangeDTO {
    // Both bounds (bits 0 and 1) are required. Once the check passes, the !! operators unwrap the
    // strings that were read.
    if (3 != (seen and 3)) throwMissingFieldException(seen, 3, StringRangeDtoSerializer.descriptor)
    return StringRangeDTO(from!!, to!!)
}
