/*
 * Serializes Unknown as a structure of two optional integer elements, price and totalPrice,
 * through kotlinx.serialization's encoder and decoder. Deserialize reads elements in any order by
 * index and falls back to 0 for each one missing. Serialize writes an element only when it is
 * non-zero or the format asks for defaults, so zero values and absent keys round-trip to each
 * other.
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
object UnknownSerializer : GeneratedSerializer<Unknown> {
    /**
     * Index 0 is price and index 1 is totalPrice. Both when branches and serialize use these
     * numbers, so reordering the addElement calls would swap the fields.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("Unknown", this, 2).apply {
        addElement("price", isOptional = true)
        addElement("totalPrice", isOptional = true)
    }
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(Int.serializer(), Int.serializer())
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    override fun deserialize(decoder: Decoder): Unknown {
        var data_0: Int
        var data_1: Int
        var bitMask_0: Int = 0

        decoder.beginStructure(descriptor).run {
            var `$decodingFinished`: Boolean = false
            var index: Int = -1
            // E.g. input {"price": 5} leaves data_1 at 0 and yields Unknown(price = 5, totalPrice
            // = 0).
            data_0 = 0
            data_1 = 0
            while (!`$decodingFinished`) {
                index = decodeElementIndex(descriptor)
                // -1 is the decoder's done signal; any index other than 0 or 1 throws
                // UnknownFieldException.
                when (index) {
                    -1 -> {
                        `$decodingFinished` = true
                    }

                    0 -> {
                        data_0 = decodeIntElement(descriptor, 0)
                        bitMask_0 = bitMask_0 or 0x1
                    }

                    1 -> {
                        data_1 = decodeIntElement(descriptor, 1)
                        bitMask_0 = bitMask_0 or 0x2
                    }

                    else -> throw UnknownFieldException(index)
                }
            }


            endStructure(descriptor)
        }
        return Unknown(
            price = data_0,
            totalPrice = data_1,
        )
    }

    override fun serialize(encoder: Encoder, value: Unknown) {
        encoder.beginStructure(descriptor).run {
            // Omitting a zero loses nothing, because decoding restores 0 for a missing key.
            if (shouldEncodeElementDefault(descriptor, 0) || value.price != 0) {
                encodeIntElement(descriptor, 0, value.price)
            }
            if (shouldEncodeElementDefault(descriptor, 1) || value.totalPrice != 0) {
                encodeIntElement(descriptor, 1, value.totalPrice)
            }
            endStructure(descriptor)
        }
    }

}
