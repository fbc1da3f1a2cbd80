/*
 * Serializes TransferAvailabilityDTO as two required string elements, from and to. deserialize
 * reads whichever keys arrive, in any order, into nullable locals with seen flags, then builds the
 * DTO after endStructure. serialize writes from, then to, under the same indices.
 */
package api.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object TransferAvailabilitySerializer : GeneratedSerializer<TransferAvailabilityDTO> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.data.api.models.TransferAvailabilityDTO", this, 2).apply {
            addElement("from", false)
            addElement("to", false)
        }

    /**
     * Both entries are string serializers, which give the descriptor's two elements their string
     * element descriptors.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
    )

    override fun deserialize(decoder: Decoder): TransferAvailabilityDTO {
        val input              = decoder.beginStructure(descriptor)

        var _from: String?     = null; var b0 = false
        var _to   : String?     = null; var b1 = false

        // The loop ends at -1, once no keys remain; an out-of-range index throws
        // UnknownFieldException.
        loop@ while (true) {
            when (val index = input.decodeElementIndex(descriptor)) {
                 0 -> { _from = input.decodeStringElement(descriptor, 0); b0 = true; continue@loop }
                 1 -> { _to   = input.decodeStringElement(descriptor, 1); b1 = true; continue@loop }
                -1 -> break@loop
                 else -> throw kotlinx.serialization.UnknownFieldException(index)
            }
        }

        input.endStructure(descriptor)

        // Worked case: input with only to leaves b0 false and throws MissingFieldException for
        // from; with both keys present, the !! assertions succeed because a set flag means its
        // string was decoded.
        return TransferAvailabilityDTO(
            from = if (b0) _from!! else throw MissingFieldException("from", descriptor.serialName),
            to   = if (b1) _to!!   else throw MissingFieldException("to", descriptor.serialName)
        )
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun serialize(encoder: Encoder, value: TransferAvailabilityDTO) {
        val output  = encoder.beginStructure(descriptor)

        // These indices must match the descriptor's from and to; swapping them would swap the keys
        // in the output.
        output.encodeStringElement(descriptor, 0, value.from)
        output.encodeStringElement(descriptor, 1, value.to)
        output.endStructure(descriptor)
    }
}
