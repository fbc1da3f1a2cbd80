/*
 * Converts FlightDTO to and from kotlinx.serialization formats through a four-element descriptor
 * that is built once in init. Serialize writes the elements in index order. Deserialize accepts
 * them in any order, records each one in a bitmask, and builds the object only when all four are
 * present. The two list elements take their serializers from entries 0 and 2 of
 * FlightDTO.lazySerializers, so those indices must stay aligned with the descriptor.
 */
package api.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object FlightDTOSerializer : GeneratedSerializer<FlightDTO> {
    override val descriptor: SerialDescriptor

    init {
        val serializers = FlightDTO.lazySerializers
        val serialDescriptor = buildClassSerialDescriptor("ru.zalrorio.feature_search.data.api.models.FlightDTO") {
            // Element order fixes the indices 0 to 3 that childSerializers, serialize and
            // deserialize all share, so reordering elements in only one place would mix up fields.
            element("legs", serializers[0].value.descriptor, isOptional = false)
            // routeTime is nullable but not optional, so its key must be present even when its
            // value is null.
            element("routeTime", Int.serializer().nullable.descriptor, isOptional = false)
            element("availableTransfers", serializers[2].value.descriptor, isOptional = false)
            element("isDirect", Boolean.serializer().descriptor, isOptional = false)
        }
        descriptor = serialDescriptor
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = FlightDTO.lazySerializers
        return arrayOf(
            serializers[0].value,
            Int.serializer().nullable,
            serializers[2].value,
            Boolean.serializer(),
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): FlightDTO {
        val desc = descriptor
        val composite = decoder.beginStructure(desc)
        val serializers = FlightDTO.lazySerializers
        var reading = true
        // Each bit marks an element that was read.
        var seen = 0
        var legs: List<LegDTO>? = null
        var routeTime: Int? = null
        var transfers: List<LegTransferDTO>? = null
        var isDirect = false
        // Index -1 ends the loop, and any index outside 0 to 3 throws UnknownFieldException.
        while (reading) {
            val index = composite.decodeElementIndex(desc)
            when (index) {
                -1 -> {
                    reading = false
                }
                0 -> {
                    // The list read so far is passed as the previous value, so if a key repeats,
                    // the format can merge into it or replace it.
                    legs = composite.decodeSerializableElement(desc, 0, serializers[0].value, legs) as List<LegDTO>
                    seen = seen or 1
                }
                1 -> {
                    routeTime = composite.decodeNullableSerializableElement(desc, 1, Int.serializer(), routeTime)
                    seen = seen or 2
                }
                2 -> {
                    transfers = composite.decodeSerializableElement(desc, 2, serializers[2].value, transfers) as List<LegTransferDTO>
                    seen = seen or 4
                }
                3 -> {
                    isDirect = composite.decodeBooleanElement(desc, 3)
                    seen = seen or 8
                }
                else -> {
                    throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(desc)
        // Mask 15 requires all four bits; for example, input without isDirect leaves seen at 7,
        // and 7 and 15 is 7, so the exception is thrown instead of returning the placeholder
        // false.
        if ((seen and 15) != 15) {
            throwMissingFieldException(seen, 15, desc)
        }
        return FlightDTO(legs!!, routeTime, transfers!!, isDirect)
    }

    override fun serialize(encoder: Encoder, value: FlightDTO) {
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        val serializers = FlightDTO.lazySerializers
        composite.encodeSerializableElement(desc, 0, serializers[0].value, value.legs)
        // routeTimeInMinutes and transfersIds are written under the names routeTime and
        // availableTransfers, so renaming either side changes the wire format.
        composite.encodeNullableSerializableElement(desc, 1, Int.serializer(), value.routeTimeInMinutes)
        composite.encodeSerializableElement(desc, 2, serializers[2].value, value.transfersIds)
        composite.encodeBooleanElement(desc, 3, value.isDirect)
        composite.endStructure(desc)
    }

}
