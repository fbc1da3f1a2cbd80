/*
 * Converts LuggageDimensionsDTO to and from a kotlinx.serialization structure of three optional
 * nullable Int elements: height, width and length. Decoding reads whichever of the three appear,
 * in any order. It records each one in a bit mask and passes the mask with the values to the DTO
 * constructor. Encoding leaves out an element whose value is null unless the encoder asks for
 * default elements, so a round trip through a format that omits defaults keeps nulls as missing
 * elements.
 */
package api.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object LuggageDimensionsDTOSerializer : GeneratedSerializer<LuggageDimensionsDTO> {
    /**
     * The true flag marks each element as optional, so input may leave out any of them.
     */
    override val descriptor: SerialDescriptor = (PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.data.api.models.LuggageDimensionsDTO", this, 3)).apply {
        addElement("height", true)
        addElement("width", true)
        addElement("length", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val intSerializer = IntSerializer
        // Each element is wrapped as nullable because each dimension can be null.
        return arrayOf(intSerializer.nullable, intSerializer.nullable, intSerializer.nullable)
    }

    override fun deserialize(decoder: Decoder): LuggageDimensionsDTO {
        val descriptor = descriptor
        // Bit n is set once element n has been read.
        var seenMask = 0
        var height: Int? = null
        var width: Int? = null
        var length: Int? = null
        var reading = true
        val structure = decoder.beginStructure(descriptor)
        while (reading) {
            // decodeSize is the next element index, or -1 when the structure ends.
            val decodeSize = structure.decodeElementIndex(descriptor)
            if (decodeSize != -1) {
                when (decodeSize) {
                    0 -> {
                        // The nullable decode call lets an explicit null in the input come through
                        // as null instead of failing in IntSerializer.
                        height = structure.decodeNullableSerializableElement(descriptor, 0, IntSerializer, height) as Int?
                        seenMask = seenMask or 0x00000001
                    }
                    1 -> {
                        width = structure.decodeNullableSerializableElement(descriptor, 1, IntSerializer, width) as Int?
                        seenMask = seenMask or 0x00000002
                    }
                    2 -> {
                        length = structure.decodeNullableSerializableElement(descriptor, 2, IntSerializer, length) as Int?
                        seenMask = seenMask or 0x00000004
                    }
                    else -> {
                        throw UnknownFieldException(decodeSize)
                    }
                }
            } else {
                reading = false
            }
        }
        structure.endStructure(descriptor)
        // For example, input containing only height 40 gives mask 0x1, height 40, and null width
        // and length.
        return LuggageDimensionsDTO(seenMask, height, width, length)
    }

    override fun serialize(encoder: Encoder, value: LuggageDimensionsDTO) {
        val descriptor = descriptor
        val structure = encoder.beginStructure(descriptor)
        // A null value is treated as the default here. It is written only if
        // shouldEncodeElementDefault returns true for this element, while a non-null value is
        // always written.
        if (structure.shouldEncodeElementDefault(descriptor, 0) || value.height != null) {
            structure.encodeNullableSerializableElement(descriptor, 0, IntSerializer, value.height)
        }
        if (structure.shouldEncodeElementDefault(descriptor, 1) || value.width != null) {
            structure.encodeNullableSerializableElement(descriptor, 1, IntSerializer, value.width)
        }
        if (structure.shouldEncodeElementDefault(descriptor, 2) || value.length != null) {
            structure.encodeNullableSerializableElement(descriptor, 2, IntSerializer, value.length)
        }
        structure.endStructure(descriptor)
    }

    /**
     * LuggageDimensionsDTO has no type parameters, so the returned array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
