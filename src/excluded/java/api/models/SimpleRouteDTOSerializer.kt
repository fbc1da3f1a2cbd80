/*
 * Converts SimpleRouteDTO to and from a structure holding a string id followed by two flight
 * objects, there and back, both handled by SimpleFlightDTOSerializer. serialize writes the three
 * elements in index order. deserialize reads indices until the decoder signals the end, records a
 * bit per index, and passes the mask and the values to the SimpleRouteDTO constructor.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package api.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object SimpleRouteDTOSerializer : GeneratedSerializer<SimpleRouteDTO> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.data.api.models.SimpleRouteDTO", SimpleRouteDTOSerializer, 3).apply {
            addElement("id", false)
            addElement("there", false)
            // None of the three elements is optional; a full input yields seen = 7, while an input
            // missing back yields 3.
            addElement("back", false)
        }

    override fun serialize(encoder: Encoder, value: SimpleRouteDTO) {
        val descriptor = SimpleRouteDTOSerializer.descriptor
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.id)
        composite.encodeSerializableElement(descriptor, 1, SimpleFlightDTOSerializer, value.there)
        // there and back share one serializer, so the element index alone separates the two
        // flights.
        composite.encodeSerializableElement(descriptor, 2, SimpleFlightDTOSerializer, value.back)
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): SimpleRouteDTO {
        val descriptor = SimpleRouteDTOSerializer.descriptor
        val composite = decoder.beginStructure(descriptor)
        var id: String? = null
        var there: SimpleFlightDTO? = null
        // Both flights stay null unless their index is decoded.
        var back: SimpleFlightDTO? = null
        // one bit per decoded element index, checked by the constructor
        var seen = 0
        var finished = false
        while (!finished) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> { finished = true; continue }
                0 -> { id = composite.decodeStringElement(descriptor, 0); seen = seen or 1; continue }
                1 -> { there = composite.decodeSerializableElement(descriptor, 1, SimpleFlightDTOSerializer, there) as SimpleFlightDTO?; seen = seen or 2; continue }
                // An index repeated in the input is decoded again and replaces the earlier flight.
                2 -> { back = composite.decodeSerializableElement(descriptor, 2, SimpleFlightDTOSerializer, back) as SimpleFlightDTO?; seen = seen or 4; continue }
                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure is reached only after index -1; an UnknownFieldException from an index
        // above 2 leaves it uncalled.
        composite.endStructure(descriptor)
        val result = SimpleRouteDTO(seen, id, there, back)
        return result
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

    /**
     * SimpleFlightDTOSerializer is listed twice to keep one entry per index.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer, SimpleFlightDTOSerializer, SimpleFlightDTOSerializer)
}
