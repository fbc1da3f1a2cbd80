/*
 * Hand-written kotlinx serializer for FlightSpecificationPrice, encoded as a two-integer structure
 * named FlightSpecificationProduct. serialize writes price at index 0 and totalPrice at index 1.
 * deserialize loops over the indices the decoder returns until it gets -1. It keeps the last value
 * read for each element and a bit mask of which elements appeared. The mask and both values then
 * go to the FlightSpecificationPrice constructor.
 */
package api.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object FlightSpecificationProductSerializer2 : GeneratedSerializer<FlightSpecificationPrice> {

    /**
     * Both elements are added as non-optional, and the order of the addElement calls fixes the
     * indices 0 and 1 used in serialize and deserialize.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("FlightSpecificationProduct", this, 2).apply {
        addElement("price", false)
        addElement("totalPrice", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer(), Int.serializer())

    override fun serialize(encoder: Encoder, value: FlightSpecificationPrice) {
        val descriptor = descriptor
        encoder.beginStructure(descriptor).apply {
            encodeIntElement(descriptor, 0, value.price)
            encodeIntElement(descriptor, 1, value.totalPrice)
            endStructure(descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): FlightSpecificationPrice {
        val descriptor = descriptor
        val reader = decoder.beginStructure(descriptor)

        // Bit mask of the elements read so far
        var i = 0
        // Defaults to 0 and keeps that value when the input lacks the element; only the mask shows
        // that it was never read.
        var price = 0
        var totalPrice = 0

        var flag = true
        while (flag) {
            val idx = reader.decodeElementIndex(descriptor)
            when(idx) {
                0 -> {
                    price = reader.decodeIntElement(descriptor, 0)
                    // Bit 1 marks price and bit 2 marks totalPrice, so a complete read gives 3 and
                    // input with only totalPrice gives 2.
                    i = i or 1
                }
                1 -> {
                    totalPrice = reader.decodeIntElement(descriptor, 1)
                    i = i or 2
                }
                -1 -> flag = false
                else -> throw UnknownFieldException(idx)
            }
        }

        reader.endStructure(descriptor)
        // The mask goes first in the constructor call, ahead of the two values.
        return FlightSpecificationPrice(i, price, totalPrice)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
