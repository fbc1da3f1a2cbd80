/*
 * Converts AirlineDTO to and from a kotlinx.serialization format as a structure of three elements:
 * id, name and an optional iata. serialize writes the elements in index order. deserialize reads
 * indices in whatever order the decoder gives, marks each one in a bit mask, and passes the mask
 * with the values to the AirlineDTO constructor.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package api.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object AirlineDTOSerializer : GeneratedSerializer<AirlineDTO> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.data.api.models.AirlineDTO", AirlineDTOSerializer, 3).apply {
            addElement("id", false)
            addElement("name", false)
            // Only iata is marked optional, so a decoder may leave it out and the value stays
            // null.
            addElement("iata", true)
        }

    override fun serialize(encoder: Encoder, value: AirlineDTO) {
        val descriptor = AirlineDTOSerializer.descriptor
        val composite = encoder.beginStructure(descriptor)
        composite.encodeIntElement(descriptor, 0, value.id)
        composite.encodeStringElement(descriptor, 1, value.name)
        // iata is written when the format asks for default values or when it is non-null; with the
        // default Json settings a null iata is left out of the output.
        if ((composite.shouldEncodeElementDefault(descriptor, 2)) || (value.iata != null)) {
            composite.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.iata)
        }
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): AirlineDTO {
        val descriptor = AirlineDTOSerializer.descriptor
        val composite = decoder.beginStructure(descriptor)
        var id = 0
        var name: String? = null
        var iata: String? = null
        // one bit per decoded element index, checked by the constructor
        var seen = 0
        var finished = false
        while (!finished) {
            // Index -1 means the decoder has no more elements, and any index outside 0..2 throws
            // UnknownFieldException.
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> { finished = true; continue }
                0 -> { id = composite.decodeIntElement(descriptor, 0); seen = seen or 1; continue }
                1 -> { name = composite.decodeStringElement(descriptor, 1); seen = seen or 2; continue }
                // When only id and name arrive, seen ends as 1 or 2 = 3 and iata stays null.
                2 -> { iata = composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer, iata) as String?; seen = seen or 4; continue }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        val result = AirlineDTO(seen, id, name, iata)
        return result
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

    /**
     * Serializers are listed in element order, and the third is the nullable string serializer to
     * match iata.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(IntSerializer, StringSerializer, StringSerializer.nullable)
}
