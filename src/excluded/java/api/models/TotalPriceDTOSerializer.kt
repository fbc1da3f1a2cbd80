/*
 * Converts UnknownPriceDTO to and from a structure whose single optional element, "totalPrice", is
 * an Int. deserialize sets seenMask to 1 only when totalPrice is read and passes the value and the
 * mask to the UnknownPriceDTO constructor. serialize may leave totalPrice out when it is zero.
 */
package api.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object TotalPriceDTOSerializer : GeneratedSerializer<UnknownPriceDTO> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("Unknown", this, 1).apply {
        // Optional, so an input without totalPrice decodes to 0 with a mask of 0.
        addElement("totalPrice", true)
    }
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer())
    override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()
    override fun deserialize(decoder: Decoder): UnknownPriceDTO {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var seenMask = 0
        var totalPrice = 0
        //region *** fields parsing ***
        loopFields@ while (true) {
            when (val i = compositeDecoder.decodeElementIndex(descriptor)) {
                DECODE_DONE -> {
                    break@loopFields
                }

                0 -> {
                    totalPrice = compositeDecoder.decodeIntElement(descriptor, 0)
                    // Assignment rather than "or" is enough with a single element.
                    seenMask = 1
                }

                else -> throw UnknownFieldException(i)
            }
        }
        //endregion
        compositeDecoder.endStructure(descriptor)
        val t: UnknownPriceDTO = UnknownPriceDTO(totalPrice = totalPrice, seenMask = seenMask)
        return t
    }
    override fun serialize(encoder: Encoder, value: UnknownPriceDTO) {
        val structBuilder = encoder.beginStructure(descriptor)
        // With Json's default settings, a totalPrice of 0 is skipped and the object is written
        // empty. Decoding that empty object yields 0 again, with seenMask 0.
        if (structBuilder.shouldEncodeElementDefault(descriptor, 0) || value.totalPrice != 0) {
            structBuilder.encodeIntElement(descriptor, 0, value.totalPrice)
        }
        structBuilder.endStructure(descriptor)
    }
}
