/*
 * Converts PaymentDTO to and from a two-element structure: a "payment" string stored as
 * paymentUuid, and a "3ds" element handled by ThreeDSSerializer. Both methods use the descriptor's
 * indexes, 0 and 1. Decoding loops until the structure ends, setting one mask bit per field seen,
 * then builds PaymentDTO from the mask and the decoded values. Encoding always writes both
 * elements in index order.
 */
package api.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object PaymentDtoSerializer : GeneratedSerializer<PaymentDTO> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("ru.zalrorio.feature_search.data.api.models.PaymentDTO") {
        element("payment", String.serializer().descriptor)
        element("3ds", ThreeDSSerializer.descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), ThreeDSSerializer)

    override fun deserialize(decoder: Decoder): PaymentDTO {
        var seenMask = 0
        val __descriptor = descriptor
        val __cursor = decoder.beginStructure(__descriptor)
        var paymentUuid: String = ""
        // This stays null unless a "3ds" element is decoded.
        var threeDS: ThreeDS? = null
        var __decodingComplete = false
        while (!__decodingComplete) {
            val __decodedIndex = __cursor.decodeElementIndex(__descriptor)
            when (__decodedIndex) {
                0 -> {
                    seenMask = seenMask or (1 shl 0)
                    paymentUuid = __cursor.decodeStringElement(__descriptor, 0)
                }
                1 -> {
                    seenMask = seenMask or (1 shl 1)
                    // The current value is passed as the previous one, so a repeated "3ds" entry
                    // is handed the earlier result rather than starting fresh.
                    threeDS = __cursor.decodeSerializableElement(__descriptor, 1, ThreeDSSerializer, threeDS)
                }
                -1 -> __decodingComplete = true
                else -> { throw UnknownFieldException(__decodedIndex) }
            }
        }

        __cursor.endStructure(__descriptor)
        // Bit 0 marks payment and bit 1 marks 3ds, so input with both yields 3 and input with only
        // payment yields 1.
        return PaymentDTO(seenMask, paymentUuid, threeDS)
    }

    override fun serialize(encoder: Encoder, value: PaymentDTO) {
        val descriptor = this.descriptor
        val cursor = encoder.beginStructure(descriptor)
        cursor.encodeStringElement(descriptor, 0, value.paymentUuid)
        // The external name "3ds" comes from the descriptor, not from the property name threeDS.
        cursor.encodeSerializableElement(descriptor, 1, ThreeDSSerializer, value.threeDS)
        cursor.endStructure(descriptor)
    }
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
