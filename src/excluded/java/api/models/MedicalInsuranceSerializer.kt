/*
 * Serializer for Medical, encoded as a one-element structure named MedicalInsurance that carries
 * an integer price. serialize writes price at index 0. deserialize reads indices until the decoder
 * returns -1 and stores price each time index 0 appears. The seen flag and the price then go to
 * Medical, and any other index throws UnknownFieldException.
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
object MedicalInsuranceSerializer : GeneratedSerializer<Medical> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("MedicalInsurance", this, 1).apply {
        addElement("price", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer())

    override fun serialize(encoder: Encoder, value: Medical) {
        val descriptor = descriptor
        encoder.beginStructure(descriptor).apply {
            encodeIntElement(descriptor, 0, value.price)
            endStructure(descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): Medical {
        val descriptor = descriptor
        val reader = decoder.beginStructure(descriptor)

        // Set to 1 once price has been decoded; it stays 0 when the input has no price, and price
        // then remains its default of 0.
        var seen = 0
        var price = 0

        var flag = true
        while (flag) {
            when(val idx = reader.decodeElementIndex(descriptor)) {
                0 -> {
                    price = reader.decodeIntElement(descriptor, 0)
                    seen = 1
                }
                -1 -> flag = false
                else -> throw UnknownFieldException(idx)
            }
        }
        reader.endStructure(descriptor)
        // The seen flag comes before the price in the constructor call.
        return Medical(seen, price)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
