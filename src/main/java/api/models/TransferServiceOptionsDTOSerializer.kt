// Uses kotlinx.serialization's plugin-internal descriptor and helpers.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package api.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Maps TransferServiceOptionsDTO to a structure in which only maxAdults, an Int at index 0, is
 * required. maxChildren and luggagePlaces are optional nullable Ints that read as null when
 * absent. When they are null, they are left out on output unless the format encodes defaults.
 */
object TransferServiceOptionsDTOSerializer : GeneratedSerializer<TransferServiceOptionsDTO> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "ru.zalrorio.feature_search.data.api.models.TransferServiceOptionsDTO",
        this,
        3
    ).apply {
        addElement("maxAdults", false)
        addElement("maxChildren", true)
        addElement("luggagePlaces", true)
    }

    /**
     * Indices 1 and 2 use nullable Int serializers, matching the Int? locals in deserialize.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            Int.serializer(),
            Int.serializer().nullable,
            Int.serializer().nullable,
        )

    override fun deserialize(decoder: Decoder): TransferServiceOptionsDTO {
        val composite = decoder.beginStructure(descriptor)
        var maxAdults = 0
        var maxChildren: Int? = null
        var luggagePlaces: Int? = null
        // Bits 1, 2 and 4 mark indices 0, 1 and 2. Only bit 1 is checked below, so the other bits
        // just record what was seen.
        var seen = 0
        var loop = true
        while (loop) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                0 -> {
                    maxAdults = composite.decodeIntElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    // An explicit null and an absent key both leave maxChildren null, but only an
                    // explicit null sets bit 2. The same holds for luggagePlaces and bit 4.
                    maxChildren =
                        composite.decodeNullableSerializableElement(descriptor, 1, Int.serializer(), maxChildren)
                    seen = seen or 2
                }
                2 -> {
                    luggagePlaces =
                        composite.decodeNullableSerializableElement(descriptor, 2, Int.serializer(), luggagePlaces)
                    seen = seen or 4
                }
                -1 -> loop = false
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // Only maxAdults is required
        if (seen and 1 != 1) {
            // Example: input with only maxAdults set to 2 gives seen = 1 and passes, with both
            // optionals null. Input with only maxChildren set to 1 gives seen = 2, and 2 and 1 =
            // 0, so this throws for maxAdults.
            throwMissingFieldException(seen, 1, descriptor)
        }
        return TransferServiceOptionsDTO(
            maxAdults = maxAdults,
            maxChildren = maxChildren,
            luggagePlaces = luggagePlaces,
        )
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }

    override fun serialize(encoder: Encoder, value: TransferServiceOptionsDTO) {
        encoder.beginStructure(descriptor).apply {
            // maxAdults is always written, including 0, because it is the required element.
            encodeIntElement(
                index = 0,
                value = value.maxAdults,
                descriptor = descriptor
            )
            // maxChildren is written when it is non-null or when the format encodes defaults. A
            // skipped null decodes back to null, so the value survives the round trip, and the
            // same rule applies to luggagePlaces below.
            if (shouldEncodeElementDefault(descriptor, 1) || value.maxChildren != null ) {
                encodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 1,
                    serializer = Int.serializer(),
                    value = value.maxChildren,
                )
            }
            if (shouldEncodeElementDefault(descriptor, 2) || value.luggagePlaces != null ) {
                encodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 2,
                    serializer = Int.serializer(),
                    value = value.luggagePlaces,
                )
            }
        }.endStructure(descriptor)
    }

}
