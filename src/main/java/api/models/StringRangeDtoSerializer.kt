/*
 * Converts StringRangeDTO to and from kotlinx formats as two required string elements, from at
 * index 0 and to at index 1. Decoding reads whichever of the two the format reports, in any order,
 * then passes the read mask with both values to the constructor. Encoding writes both in index
 * order.
 */
package api.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@OptIn(InternalSerializationApi::class)
object StringRangeDtoSerializer : GeneratedSerializer<StringRangeDTO> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.data.api.models.StringRangeDTO", this, 2).apply {
            addElement("from", false)
            addElement("to", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer, StringSerializer)

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun deserialize(decoder: Decoder): StringRangeDTO {
        val descriptor = this@StringRangeDtoSerializer.descriptor
        val input = decoder.beginStructure(descriptor)
        var reading = true
        // One bit per element that was read
        var seen: Int = 0
        var from: String? = null
        var to: String? = null
        // With both elements present seen ends as 3. If only to is present, seen is 2 and from
        // stays null.
        while (reading) {
            // -1 ends the loop, and any index other than 0 or 1 throws UnknownFieldException.
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> reading = false
                0 -> {
                    from = input.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    to = input.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        return StringRangeDTO(seen, from, to)
    }

    override fun serialize(encoder: Encoder, value: StringRangeDTO) {
        val descriptor = this@StringRangeDtoSerializer.descriptor
        val output = encoder.beginStructure(descriptor)
        // Both strings are written unconditionally, since neither element is optional.
        output.encodeStringElement(descriptor, 0, value.from)
        output.encodeStringElement(descriptor, 1, value.to)
        output.endStructure(descriptor)
    }
}
