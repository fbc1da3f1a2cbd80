/*
 * Converts PaymentQuoteSuccessContainer to and from a two-element structure, checkoutConfig then
 * quote, each with a fixed nested serializer. deserialize reads them in any order, tracks which
 * appeared in a bitmask and throws unless both did. serialize always writes both.
 */
package app.quote.response

import api.models.CheckoutConfig
import api.models.CheckoutConfigDTOSerializer
import api.models.PaymentTourQuoteDTO
import api.models.PaymentTourQuoteDtoSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object PaymentQuoteSuccessContainerSerializer : GeneratedSerializer<PaymentQuoteSuccessContainer> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "ru.zalrorio.feature_search.data.api.response.GetPaymentTourQuoteResponseDTO.SuccessContainer",
        this,
        2
    ).apply {
        addElement("checkoutConfig", false)
        addElement("quote", false)
    }

    /**
     * Indices match the descriptor: 0 uses CheckoutConfigDTOSerializer and 1 uses
     * PaymentTourQuoteDtoSerializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        CheckoutConfigDTOSerializer,
        PaymentTourQuoteDtoSerializer
    )

    override fun deserialize(decoder: Decoder): PaymentQuoteSuccessContainer {
        val composite = decoder.beginStructure(descriptor)
        // Bit 0 marks checkoutConfig and bit 1 marks quote. Input with only checkoutConfig gives
        // 1, and 1 and 3 is 1, so the check below throws for the missing element.
        var flags = 0
        var checkoutConfig: CheckoutConfig? = null
        var quote: PaymentTourQuoteDTO? = null

        var decoding = true
        while (decoding) {
            when (val i = composite.decodeElementIndex(descriptor)) {
                -1 -> decoding = false

                // The current value is passed as previousValue so the decoder can update it if the
                // key appears again.
                0 -> checkoutConfig =
                    composite.decodeSerializableElement(descriptor, 0, CheckoutConfigDTOSerializer, checkoutConfig)
                        .also { flags = flags or (1 shl 0) }

                1 -> quote = composite.decodeSerializableElement(descriptor, 1, PaymentTourQuoteDtoSerializer, quote)
                    .also { flags = flags or (1 shl 1) }

                else -> throw UnknownFieldException(i)
            }
        }
        composite.endStructure(descriptor)
        // Both elements are required
        if (3 != (flags and 3)) throwMissingFieldException(flags, 3, descriptor)
        // Both !! are covered by the check above, since each bit is set only after its value is
        // assigned.
        return PaymentQuoteSuccessContainer(
            checkoutConfig!!,
            quote!!
        )
    }

    /**
     * Writes both elements in index order with no default test, as neither is optional.
     */
    override fun serialize(encoder: Encoder, value: PaymentQuoteSuccessContainer) = encoder.encodeStructure(descriptor) {
        encodeSerializableElement(descriptor, 0, CheckoutConfigDTOSerializer, value.checkoutConfig)
        encodeSerializableElement(descriptor, 1, PaymentTourQuoteDtoSerializer, value.quote)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = arrayOf()
}
