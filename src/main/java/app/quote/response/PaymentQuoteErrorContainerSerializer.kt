/*
 * Converts PaymentQuoteErrorContainer to and from a four-element structure. deserialize records in
 * a bitmask which elements were read and rejects input lacking errorCode or errorMessage before
 * building the object; order and orderUuid are nullable and optional. serialize always writes the
 * two strings, and writes order and orderUuid only when they are non-null or defaults are
 * requested.
 */
package app.quote.response

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object PaymentQuoteErrorContainerSerializer : GeneratedSerializer<PaymentQuoteErrorContainer> {
    /**
     * The two optional elements come first, and errorCode and errorMessage are marked required.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "ru.zalrorio.feature_search.data.api.response.GetPaymentTourQuoteResponseDTO.ErrorContainer",
        this,
        4
    ).apply {
        addElement("order", true)
        addElement("orderUuid", true)
        addElement("errorCode", false)
        addElement("errorMessage", false)
    }

    /**
     * The order follows the descriptor, and order uses PaymentQuoteOrderSerializer wrapped as
     * nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        PaymentQuoteOrderSerializer.nullable,
        String.serializer().nullable,
        String.serializer(),
        String.serializer()
    )

    override fun deserialize(decoder: Decoder): PaymentQuoteErrorContainer {
        val composite = decoder.beginStructure(descriptor)
        // Bit n is set when element n is read. Order plus errorCode alone gives 1 + 4 = 5, and 5
        // and 12 is 4, not 12, so the check below throws.
        var flags = 0
        var order: PaymentQuoteOrder? = null
        var orderUuid: String? = null
        var errorCode: String? = null
        var errorMessage: String? = null

        var decoding = true
        while (decoding) {
            when (val i = composite.decodeElementIndex(descriptor)) {
                -1 -> decoding = false

                // An explicit null order still sets bit 0, but only bits 2 and 3 are checked.
                0 -> order = composite.decodeNullableSerializableElement(
                    descriptor,
                    0,
                    PaymentQuoteOrderSerializer,
                    order
                ).also { flags = flags or (1 shl 0) }

                1 -> orderUuid = composite.decodeNullableSerializableElement(
                    descriptor,
                    1,
                    String.serializer(),
                    orderUuid
                ).also { flags = flags or (1 shl 1) }

                2 -> errorCode =
                    composite.decodeStringElement(descriptor, 2)
                        .also { flags = flags or (1 shl 2) }

                3 -> errorMessage =
                    composite.decodeStringElement(descriptor, 3)
                        .also { flags = flags or (1 shl 3) }

                else -> throw UnknownFieldException(i)
            }
        }
        composite.endStructure(descriptor)
        // errorCode (bit 2) and errorMessage (bit 3) are required
        if (12 != (flags and 12)) throwMissingFieldException(flags, 12, descriptor)
        // The !! cannot fail here, because bits 2 and 3 are set only after decodeStringElement has
        // assigned a non-null string.
        return PaymentQuoteErrorContainer(
            order,
            orderUuid,
            errorCode!!,
            errorMessage!!
        )
    }

    /**
     * order and orderUuid follow the null-or-defaults rule, while the two required strings are
     * always written.
     */
    override fun serialize(encoder: Encoder, value: PaymentQuoteErrorContainer) = encoder.encodeStructure(descriptor) {
        if (shouldEncodeElementDefault(descriptor, 0) || value.order != null) encodeNullableSerializableElement(descriptor, 0, PaymentQuoteOrderSerializer, value.order)
        if (shouldEncodeElementDefault(descriptor, 1) || value.orderUuid != null) encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.orderUuid)
        encodeStringElement(descriptor, 2, value.errorCode)
        encodeStringElement(descriptor, 3, value.errorMessage)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = arrayOf()
}
