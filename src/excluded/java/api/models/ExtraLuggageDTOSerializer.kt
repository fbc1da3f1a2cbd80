// Uses kotlinx.serialization's plugin-internal descriptor and helpers.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package api.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Maps ExtraLuggageDTO to and from a structure of three Int elements: places, weight and price at
 * indices 0, 1 and 2. deserialize and serialize both refer to elements by these indices, so they
 * must stay in line with the addElement order in descriptor.
 */
object ExtraLuggageDTOSerializer : GeneratedSerializer<ExtraLuggageDTO> {
    /**
     * Each addElement passes false for optional, so every element counts as required and
     * deserialize rejects input that lacks any of them.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "ru.zalrorio.feature_search.data.api.models.ExtraLuggageDTO",
        this,
        3
    ).apply {
        addElement("places", false)
        addElement("weight", false)
        addElement("price", false)
    }

    /**
     * Entry i serves element i of the descriptor, so this order must follow the addElement calls.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            Int.serializer(),
            Int.serializer(),
            Int.serializer(),
        )

    override fun deserialize(decoder: Decoder): ExtraLuggageDTO {
        val composite = decoder.beginStructure(descriptor)
        var places = 0
        var weight = 0
        var price = 0
        // Bitmask of decoded elements: 1 for places, 2 for weight and 4 for price. The Int locals
        // start at 0, so only this mask tells a missing element from a decoded zero.
        var seen = 0
        var loop = true
        while (loop) {
            // decodeElementIndex returns the next element's index, or -1 when the structure has no
            // more. A repeated key overwrites the earlier value and sets the same bit again.
            when (val index = composite.decodeElementIndex(descriptor)) {
                0 -> {
                    places = composite.decodeIntElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    weight = composite.decodeIntElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    price = composite.decodeIntElement(descriptor, 2)
                    seen = seen or 4
                }
                -1 -> loop = false
                else -> throw UnknownFieldException(index)
            }
        }
        // Every beginStructure needs a matching endStructure, and here it runs once the loop has
        // seen -1.
        composite.endStructure(descriptor)
        // All three elements are required
        if (seen and 7 != 7) {
            // Example: input with places and price but no weight gives seen = 1 or 4 = 5, and 5
            // and 7 = 5, not 7, so this throws. The exception is built from the seen and expected
            // masks.
            throwMissingFieldException(seen, 7, descriptor)
        }
        return ExtraLuggageDTO(
            places = places,
            weight = weight,
            price = price,
        )
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }

    override fun serialize(encoder: Encoder, value: ExtraLuggageDTO) {
        // apply returns the CompositeEncoder, so endStructure closes the same structure after all
        // three elements are written. Each element is always written, even when it is 0.
        encoder.beginStructure(descriptor).apply {
            encodeIntElement(
                index = 0,
                value = value.places,
                descriptor = descriptor
            )
            encodeIntElement(
                index = 1,
                value = value.weight,
                descriptor = descriptor
            )
            encodeIntElement(
                index = 2,
                value = value.price,
                descriptor = descriptor
            )
        }.endStructure(descriptor)
    }
}
