/*
 * Converts PaymentInsurancePolicyDTO to and from a kotlinx.serialization structure with two
 * required elements, positions at index 0 and price at index 1. The descriptor fixes those
 * indices, and childSerializers, deserialize and serialize must all pair index 0 with entry 0 of
 * PaymentInsurancePolicyDTO.typeSerializers and index 1 with IntSerializer. Decoding records which
 * elements arrived in a bit mask that goes to the DTO constructor together with the values.
 */
package api.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object PaymentInsurancePolicyDTOSerializer : GeneratedSerializer<PaymentInsurancePolicyDTO> {
    /**
     * The count 2 must equal the number of addElement calls, and the false flag marks both
     * elements as not optional.
     */
    override val descriptor: SerialDescriptor = (PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.data.api.models.PaymentInsurancePolicyDTO", this, 2)).apply {
        addElement("positions", false)
        addElement("price", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = PaymentInsurancePolicyDTO.typeSerializers
        // The array position is the element index, so this order must match the descriptor.
        return arrayOf(serializers[0].value, IntSerializer)
    }

    override fun deserialize(decoder: Decoder): PaymentInsurancePolicyDTO {
        val descriptor = descriptor
        // Bit n is set once element n has been read.
        var seenMask = 0
        var positions: List<PaymentInsurancePositionDTO?>? = null
        var price = 0
        val structure = decoder.beginStructure(descriptor)
        val serializers = PaymentInsurancePolicyDTO.typeSerializers
        var reading = true
        while (reading) {
            // decodeSize holds the next element index the decoder found, or -1 once the structure
            // is finished. Elements may arrive in any order.
            val decodeSize = structure.decodeElementIndex(descriptor)
            if (decodeSize != -1) {
                when (decodeSize) {
                    0 -> {
                        positions = structure.decodeSerializableElement(descriptor, 0, serializers[0].value, positions) as List<PaymentInsurancePositionDTO?>?
                        seenMask = seenMask or 0x00000001
                    }
                    1 -> {
                        price = structure.decodeIntElement(descriptor, 1)
                        seenMask = seenMask or 0x00000002
                    }
                    else -> {
                        // An index other than 0 or 1 stops decoding instead of being skipped.
                        throw UnknownFieldException(decodeSize)
                    }
                }
            } else {
                reading = false
            }
        }
        structure.endStructure(descriptor)
        // The mask comes first in the constructor call. For example, input with only price gives
        // mask 0x2 and leaves positions null.
        return PaymentInsurancePolicyDTO(seenMask, price, positions)
    }

    override fun serialize(encoder: Encoder, value: PaymentInsurancePolicyDTO) {
        val descriptor = descriptor
        val structure = encoder.beginStructure(descriptor)
        // Both elements are written every time, and positions is written even when it is null.
        structure.encodeSerializableElement(descriptor, 0, PaymentInsurancePolicyDTO.typeSerializers[0].value, value.positions)
        structure.encodeIntElement(descriptor, 1, value.price)
        structure.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
