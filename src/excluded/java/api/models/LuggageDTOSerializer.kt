/*
 * Reads and writes LuggageDto through a four-element descriptor in which only status is required,
 * while places, weight and dimensions are optional and nullable. Serialize leaves out a null
 * optional element unless the encoder asks for defaults. Deserialize leaves any absent optional
 * element as null and insists only on status. The status serializer comes from entry 2 of
 * LuggageDto.fieldSerializers, which must match index 2 of the descriptor.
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
object LuggageDTOSerializer : GeneratedSerializer<LuggageDto> {
    override val descriptor: SerialDescriptor

    init {
        val serializers = LuggageDto.fieldSerializers
        val serialDescriptor = buildClassSerialDescriptor("ru.zalrorio.feature_search.data.api.models.LuggageDTO") {
            // isOptional true lets the key be absent, and deserialize then keeps null for this
            // element.
            element("places", Int.serializer().nullable.descriptor, isOptional = true)
            element("weight", Int.serializer().nullable.descriptor, isOptional = true)
            element("status", serializers[2].value.descriptor, isOptional = false)
            element("dimensions", LuggageDimensionsDTOSerializer.nullable.descriptor, isOptional = true)
        }
        descriptor = serialDescriptor
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    /**
     * The order here must match the descriptor indices, and the nullable wrappers let elements 0,
     * 1 and 3 carry null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = LuggageDto.fieldSerializers
        return arrayOf(
            Int.serializer().nullable,
            Int.serializer().nullable,
            serializers[2].value,
            LuggageDimensionsDTOSerializer.nullable,
        )
    }

    override fun deserialize(decoder: Decoder): LuggageDto {
        val desc = descriptor
        val composite = decoder.beginStructure(desc)
        val serializers = LuggageDto.fieldSerializers
        var reading = true
        // Each bit marks an element that was read.
        var seen = 0
        var places: Int? = null
        var weight: Int? = null
        var status: ChipTextKind? = null
        var dimensions: PriceRangeDTO? = null
        // Index -1 ends the loop, and any index above 3 throws UnknownFieldException.
        while (reading) {
            val index = composite.decodeElementIndex(desc)
            when (index) {
                -1 -> {
                    reading = false
                }
                0 -> {
                    places = composite.decodeNullableSerializableElement(desc, 0, Int.serializer(), places)
                    seen = seen or 1
                }
                1 -> {
                    weight = composite.decodeNullableSerializableElement(desc, 1, Int.serializer(), weight)
                    seen = seen or 2
                }
                2 -> {
                    status = composite.decodeSerializableElement(desc, 2, serializers[2].value, status) as ChipTextKind
                    seen = seen or 4
                }
                3 -> {
                    dimensions = composite.decodeNullableSerializableElement(desc, 3, LuggageDimensionsDTOSerializer, dimensions)
                    seen = seen or 8
                }
                else -> {
                    throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(desc)
        // Only bit 4 (status) is required; for example, input holding just places and weight gives
        // seen 3, and 3 and 4 is 0, so the missing-field exception reports status.
        if ((seen and 4) != 4) {
            throwMissingFieldException(seen, 4, desc)
        }
        // status!! holds because the mask check above guarantees that status was read.
        return LuggageDto(places, weight, status!!, dimensions)
    }

    override fun serialize(encoder: Encoder, value: LuggageDto) {
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        with(LuggageDto.Companion) {
            // shouldEncodeElementDefault lets the format force out null values; for example, with
            // places null and a false answer, nothing is written for index 0, and decoding that
            // output gives null again.
            val encodePlacesDefault = composite.shouldEncodeElementDefault(desc, 0)
            val places = value.places
            val writePlaces = (encodePlacesDefault || (places != null))
            if (writePlaces) {
                composite.encodeNullableSerializableElement(desc, 0, Int.serializer(), places)
            }
            val encodeWeightDefault = composite.shouldEncodeElementDefault(desc, 1)
            val weight = value.weight
            val writeWeight = (encodeWeightDefault || (weight != null))
            if (writeWeight) {
                composite.encodeNullableSerializableElement(desc, 1, Int.serializer(), weight)
            }
            val serializers = LuggageDto.fieldSerializers
            // status has no skip check and is always written, matching its required status on
            // decode.
            composite.encodeSerializableElement(desc, 2, serializers[2].value, value.status)
            val encodeDimensionsDefault = composite.shouldEncodeElementDefault(desc, 3)
            val dimensions = value.dimensions
            val writeDimensions = (encodeDimensionsDefault || (dimensions != null))
            if (writeDimensions) {
                composite.encodeNullableSerializableElement(desc, 3, LuggageDimensionsDTOSerializer, dimensions)
            }
        }
        composite.endStructure(desc)
    }

}
