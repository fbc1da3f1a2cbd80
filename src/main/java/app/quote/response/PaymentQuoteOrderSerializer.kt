/*
 * Converts PaymentQuoteOrder to and from a structure with a single required element, uuid.
 * deserialize records in a bitmask whether uuid was read and passes the mask with the value to the
 * constructor, while serialize always writes uuid.
 */
package app.quote.response

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object PaymentQuoteOrderSerializer : GeneratedSerializer<PaymentQuoteOrder> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "ru.zalrorio.feature_search.data.api.response.GetPaymentTourQuoteResponseDTO.ErrorContainer.Order",
        this,
        1
    ).apply {
        addElement("uuid", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

    override fun deserialize(decoder: Decoder): PaymentQuoteOrder {
        val composite = decoder.beginStructure(descriptor)
        // Becomes 1 when uuid is read. If the input has no uuid, flags stays 0 and uuid stays
        // null, and both are passed on, since no missing-field check runs here.
        var flags = 0
        var uuid: String? = null

        var decoding = true
        while (decoding) {
            when (val i = composite.decodeElementIndex(descriptor)) {
                -1 -> decoding = false
                // Only index 0 exists, and any other index throws UnknownFieldException.
                0 -> uuid = composite.decodeStringElement(descriptor, 0).also { flags = flags or (1 shl 0) }
                else -> throw UnknownFieldException(i)
            }
        }
        composite.endStructure(descriptor)
        return PaymentQuoteOrder(flags, uuid)
    }

    override fun serialize(encoder: Encoder, value: PaymentQuoteOrder) = encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor, 0, value.uuid)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = arrayOf()
}
