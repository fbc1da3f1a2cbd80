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
 * Maps InsurancePositionDTO to a structure of two required elements: price as an Int at index 0
 * and tariffName as a String at index 1.
 */
object InsurancePositionDTOSerializer : GeneratedSerializer<InsurancePositionDTO> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "ru.zalrorio.feature_search.data.api.models.InsurancePositionDTO",
        this,
        2
    ).apply {
        // Both elements are non-optional, so deserialize rejects input that lacks either one.
        addElement("price", false)
        addElement("tariffName", false)
    }

    /**
     * Order must follow the descriptor indices, because entry i serves element i.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            Int.serializer(),
            String.serializer(),
        )

    override fun deserialize(decoder: Decoder): InsurancePositionDTO {
        val composite = decoder.beginStructure(descriptor)
        var price = 0
        var tariffName: String? = null
        // Bit 1 marks price and bit 2 marks tariffName. price starts at 0, so only this bit tells
        // a decoded zero from an absent key.
        var seen = 0
        var loop = true
        while (loop) {
            // Keys are read in whatever order the input has them. An index of -1 ends the loop,
            // and any other unknown index throws UnknownFieldException.
            when (val index = composite.decodeElementIndex(descriptor)) {
                0 -> {
                    price = composite.decodeIntElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    tariffName = composite.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                -1 -> loop = false
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // Both elements are required
        if (seen and 3 != 3) {
            // Example: input with only tariffName gives seen = 2, and 2 and 3 = 2, so this throws.
            // When the check passes, tariffName was decoded and the !! below has a value.
            throwMissingFieldException(seen, 3, descriptor)
        }
        return InsurancePositionDTO(
            price = price,
            tariffName = tariffName!!,
        )
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }

    override fun serialize(encoder: Encoder, value: InsurancePositionDTO) {
        // Both elements are always written in index order, with no skipping of default values.
        encoder.beginStructure(descriptor).apply {
            encodeIntElement(
                index = 0,
                value = value.price,
                descriptor = descriptor
            )
            encodeStringElement(
                descriptor = descriptor,
                index = 1,
                value = value.tariffName,
            )
        }.endStructure(descriptor)
    }
}
