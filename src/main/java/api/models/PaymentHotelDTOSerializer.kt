/*
 * Reads and writes PaymentHotelDTO as an Int id at index 0 and a String name at index 1, both
 * required. The descriptor, childSerializers, the decode branches and the encode calls share these
 * indices. Decoding accepts the two elements in either order, marks each in a bitmask and throws a
 * missing-field exception if one is absent; encoding writes id, then name, every time.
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
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object PaymentHotelDTOSerializer : GeneratedSerializer<PaymentHotelDTO> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "ru.zalrorio.feature_search.data.api.models.PaymentHotelDTO",
        generatedSerializer = this,
        elementsCount = 2
    ).apply {
        addElement("id", false)
        addElement("name", false)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> =
        emptyArray()

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer(),
        String.serializer()
    )

    override fun deserialize(decoder: Decoder): PaymentHotelDTO {
        var seen = 0
        // id starts at 0 only as a placeholder; an input id of 0 and a missing id are told apart
        // by bit 1 of seen.
        var id = 0
        var name: String? = null

        decoder.beginStructure(descriptor).apply {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    // The loop ends on DECODE_DONE; any index other than 0 or 1 throws
                    // UnknownFieldException.
                    CompositeDecoder.DECODE_DONE -> break

                    0 -> {
                        id = decodeIntElement(
                            descriptor = descriptor,
                            index = 0
                        )
                        seen = seen or 1
                    }

                    1 -> {
                        name = decodeStringElement(
                            descriptor = descriptor,
                            index = 1
                        )
                        seen = seen or 2
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
            endStructure(descriptor)
        }

        // both elements are required
        if ((seen and 3) != 3) {
            // With only name present, seen is 2, and 2 and 3 is 2, so this throws for the missing
            // id.
            throwMissingFieldException(seen, 3, descriptor)
        }

        // name!! holds because bit 2 is set only after a String was assigned.
        return PaymentHotelDTO(
            id = id,
            name = name!!
        )
    }


    override fun serialize(encoder: Encoder, value: PaymentHotelDTO) {
        encoder.beginStructure(descriptor).apply {
            encodeIntElement(
                descriptor,
                0,
                value.id
            )
            encodeStringElement(
                descriptor,
                1,
                value.name
            )
            endStructure(descriptor)
        }
    }
}
