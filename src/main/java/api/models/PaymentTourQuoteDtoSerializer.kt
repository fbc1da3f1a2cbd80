/*
 * Converts PaymentTourQuoteDTO to and from any kotlinx serialization format through twelve indexed
 * elements. The descriptor, childSerializers, deserialize and serialize share one index order, so
 * adding or moving an element means updating each of them. Nested DTOs use their own serializers,
 * while the list elements at indices 6 to 10 take theirs from
 * PaymentTourQuoteDTO.fieldSerializers. Decoding gathers values and a bit mask of read elements
 * before building the DTO. Encoding writes every element except customerBonusCards, which is
 * written only when non-null or when defaults are requested.
 */
package api.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@OptIn(InternalSerializationApi::class)
object PaymentTourQuoteDtoSerializer : GeneratedSerializer<PaymentTourQuoteDTO> {
    /**
     * Only customerBonusCards, at index 8, is marked optional; the other eleven elements are
     * declared required.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.data.api.models.PaymentTourQuoteDTO", this, 12).apply {
            addElement("uuid", false)
            addElement("actualizedAt", false)
            addElement("price", false)
            addElement("customer", false)
            addElement("coupon", false)
            addElement("product", false)
            addElement("upsells", false)
            addElement("touristDocuments", false)
            addElement("customerBonusCards", true)
            addElement("firstPaymentDefinitions", false)
            addElement("availableTransfers", false)
            addElement("links", false)
        }

    /**
     * Entries follow index order. customer and coupon are wrapped as nullable while product and
     * links are not, which mirrors how deserialize reads them.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = PaymentTourQuoteDTO.fieldSerializers
        return arrayOf(
            StringSerializer,
            StringSerializer,
            DoubleSerializer,
            PaymentCustomerDTOSerializer.nullable,
            CouponDTOSerializer.nullable,
            PaymentTourProductDTOSerializer,
            serializers[6].value,
            serializers[7].value,
            serializers[8].value.nullable,
            serializers[9].value,
            serializers[10].value,
            PaymentTourQuoteDTOLinksSerializer,
        )
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun deserialize(decoder: Decoder): PaymentTourQuoteDTO {
        val descriptor = this@PaymentTourQuoteDtoSerializer.descriptor
        val input = decoder.beginStructure(descriptor)
        val fieldSerializers = PaymentTourQuoteDTO.fieldSerializers
        var reading = true
        var uuid: String? = null
        var actualizedAt: String? = null
        // price is a primitive, so it starts at 0.0 rather than null. It stays 0.0 if the element
        // is absent, and its bit in seen is then clear.
        var price = 0.0
        var customer: PaymentCustomerDTO? = null
        var coupon: CouponDTO? = null
        var product: PaymentTourProductDTO? = null
        var upsells: List<*>? = null
        var touristDocuments: List<*>? = null
        var customerBonusCards: List<*>? = null
        var firstPaymentDefinitions: List<*>? = null
        var availableTransfers: List<*>? = null
        var links: PaymentTourQuoteDTOLinks? = null
        // One bit per element that was read
        var seen: Int = 0
        while (reading) {
            // -1 ends the loop and any index above 11 throws UnknownFieldException. For example,
            // input with uuid, actualizedAt, price, product and links sets bits 1, 2, 4, 32 and
            // 2048, giving seen = 2087.
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> reading = false
                0 -> {
                    uuid = input.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    actualizedAt = input.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    price = input.decodeDoubleElement(descriptor, 2)
                    seen = seen or 4
                }
                3 -> {
                    // A null in the input leaves customer null but still sets bit 8, so seen tells
                    // an explicit null apart from an absent element.
                    customer = input.decodeNullableSerializableElement(descriptor, 3, PaymentCustomerDTOSerializer, customer)
                    seen = seen or 8
                }
                4 -> {
                    coupon = input.decodeNullableSerializableElement(descriptor, 4, CouponDTOSerializer, coupon)
                    seen = seen or 16
                }
                5 -> {
                    // product is read as non-null, and its current value is passed as
                    // previousValue in case the element repeats.
                    product = input.decodeSerializableElement(descriptor, 5, PaymentTourProductDTOSerializer, product)
                    seen = seen or 32
                }
                6 -> {
                    upsells = input.decodeSerializableElement(descriptor, 6, fieldSerializers[6].value, upsells) as List<*>
                    seen = seen or 64
                }
                7 -> {
                    touristDocuments = input.decodeSerializableElement(descriptor, 7, fieldSerializers[7].value, touristDocuments) as List<*>
                    seen = seen or 128
                }
                8 -> {
                    // This is the only list read through the nullable path; the nullable cast
                    // keeps the null case.
                    customerBonusCards = input.decodeNullableSerializableElement(descriptor, 8, fieldSerializers[8].value, customerBonusCards) as List<*>?
                    seen = seen or 256
                }
                9 -> {
                    firstPaymentDefinitions = input.decodeSerializableElement(descriptor, 9, fieldSerializers[9].value, firstPaymentDefinitions) as List<*>
                    seen = seen or 512
                }
                10 -> {
                    availableTransfers = input.decodeSerializableElement(descriptor, 10, fieldSerializers[10].value, availableTransfers) as List<*>
                    seen = seen or 1024
                }
                11 -> {
                    links = input.decodeSerializableElement(descriptor, 11, PaymentTourQuoteDTOLinksSerializer, links)
                    seen = seen or 2048
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Unread elements are passed as null, or 0.0 for price, alongside the mask.
        return PaymentTourQuoteDTO(seen, uuid, actualizedAt, price, customer, coupon, product, upsells, touristDocuments, customerBonusCards, firstPaymentDefinitions, availableTransfers, links)
    }

    override fun serialize(encoder: Encoder, value: PaymentTourQuoteDTO) {
        val descriptor = this@PaymentTourQuoteDtoSerializer.descriptor
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.uuid)
        output.encodeStringElement(descriptor, 1, value.actualizedAt)
        output.encodeDoubleElement(descriptor, 2, value.price)
        // customer and coupon are always written, as explicit nulls when empty, because neither is
        // optional.
        output.encodeNullableSerializableElement(descriptor, 3, PaymentCustomerDTOSerializer, value.customer)
        output.encodeNullableSerializableElement(descriptor, 4, CouponDTOSerializer, value.coupon)
        output.encodeSerializableElement(descriptor, 5, PaymentTourProductDTOSerializer, value.product)
        // arr holds the field serializer array for the list elements written below.
        val arr = PaymentTourQuoteDTO.fieldSerializers
        output.encodeSerializableElement(descriptor, 6, arr[6].value, value.upsells)
        output.encodeSerializableElement(descriptor, 7, arr[7].value, value.touristDocuments)
        // customerBonusCards is omitted when null unless the format wants defaults encoded.
        if (output.shouldEncodeElementDefault(descriptor, 8) || value.customerBonusCards != null) {
            output.encodeNullableSerializableElement(descriptor, 8, arr[8].value, value.customerBonusCards)
        }
        output.encodeSerializableElement(descriptor, 9, arr[9].value, value.firstPaymentDefinitions)
        output.encodeSerializableElement(descriptor, 10, arr[10].value, value.availableTransfers)
        output.encodeSerializableElement(descriptor, 11, PaymentTourQuoteDTOLinksSerializer, value.links)
        output.endStructure(descriptor)
    }
}
