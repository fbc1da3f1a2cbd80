/*
 * Reads and writes VisaDTO under the serial name VisaProduct as a structure of three required
 * elements. price and totalPrice are Ints, and tourists goes through the serializer in slot 2 of
 * VisaDTO.fieldSerializers. The descriptor, childSerializers, deserialize and serialize all rely
 * on the same index order: 0 price, 1 totalPrice, 2 tourists. Reordering one means reordering all
 * four.
 */
package api.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object VisaProductSerializer : GeneratedSerializer<VisaDTO> {

    /**
     * The element count 3 must equal the number of addElement calls, and false marks each element
     * as not optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("VisaProduct", this, 3).apply {
            addElement("price", false)
            addElement("totalPrice", false)
            addElement("tourists", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = VisaDTO.fieldSerializers
        return arrayOf(
            Int.serializer(),
            Int.serializer(),
            serializers[2]!!.value,
        )
    }

    /**
     * The cast is unchecked because the slot 2 serializer is not statically typed as a list of
     * TouristVisaDTO.
     */
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): VisaDTO {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        val serializers = VisaDTO.fieldSerializers
        var price: Int = 0
        var totalPrice: Int = 0
        var tourists: List<TouristVisaDTO?>? = null
        var seenMask: Int = 0
        var shouldContinue: Boolean = true

        // Keys are taken in whatever order the input gives them until DECODE_DONE, and an index
        // outside 0 to 2 throws UnknownFieldException. Each handled index sets its own bit in
        // seenMask, so all three present gives 0x7.
        while (shouldContinue) {
            val index: Int = compositeDecoder.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> shouldContinue = false
                0                            -> {
                    price = compositeDecoder.decodeIntElement(descriptor, 0)
                    seenMask = seenMask or 0x1
                }
                1                            -> {
                    totalPrice = compositeDecoder.decodeIntElement(descriptor, 1)
                    seenMask = seenMask or 0x2
                }
                2                            -> {
                    tourists = compositeDecoder.decodeSerializableElement(
                        descriptor,
                        2,
                        serializers[2]!!.value,
                        tourists) as List<TouristVisaDTO?>?
                    seenMask = seenMask or 0x4
                }
                else                         -> throw UnknownFieldException(index)
            }

        }
        compositeDecoder.endStructure(descriptor)

        // A missing price or totalPrice stays 0, while a missing tourists key makes tourists!!
        // throw NullPointerException.
        return VisaDTO(
            price = price,
            totalPrice = totalPrice,
            tourists = tourists!!,
        )
    }

    /**
     * Every element is written unconditionally, in index order, between beginStructure and
     * endStructure.
     */
    override fun serialize(encoder: Encoder, value: VisaDTO): Unit {
        val descriptor = descriptor
        val serializers = VisaDTO.fieldSerializers
        val encoder = encoder.beginStructure(descriptor)
        encoder.encodeIntElement(descriptor, 0, value.price)
        encoder.encodeIntElement(descriptor, 1, value.totalPrice)
        encoder.encodeSerializableElement(descriptor,
            2,
            serializers[2]!!.value,
            value.tourists)
        encoder.endStructure(descriptor)
    }
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
