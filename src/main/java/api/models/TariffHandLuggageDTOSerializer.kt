/*
 * Serializes TariffHandLuggageDTO as two nullable integers, places at index 0 and weight at index
 * 1. Neither element is marked optional, so each key must appear even though its value may be
 * null. Deserialize records every key it meets in a bit of seen, closes the structure, then throws
 * for any key that never arrived. Serialize always writes both elements, nulls included.
 */
package api.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object TariffHandLuggageDTOSerializer : GeneratedSerializer<TariffHandLuggageDTO> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("ru.zalrorio.feature_search.data.api.models.TariffHandLuggageDTO") {
            element("places", Int.serializer().nullable.descriptor)
            element("weight", Int.serializer().nullable.descriptor)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            Int.serializer().nullable,
            Int.serializer().nullable,
        )
    }

    override fun deserialize(decoder: Decoder): TariffHandLuggageDTO {
        val serialDescriptor: SerialDescriptor = this.descriptor
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(serialDescriptor)
        var index: Int
        var decoding = 1
        var seen = 0
        // Null cannot mark absence because null is a legal decoded value, so presence is tracked
        // only in seen: bit 1 for places and bit 2 for weight.
        var places: Int? = null
        var weight: Int? = null
        while (decoding != 0) {
                // -1 marks the end of the structure
                index = compositeDecoder.decodeElementIndex(serialDescriptor)
                if(index != -1){
                        if(index != 0){
                                if(index != 1){
                                throw UnknownFieldException(index)
                                } else {
                                // The current weight is passed as previousValue, so the decoder
                                // can see an earlier value if the key repeats.
                                weight = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, Int.serializer(), weight)
                                seen = (seen or 2)
                                }
                        } else {
                        places = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, Int.serializer(), places)
                        seen = (seen or 1)
                        }
                } else {
                decoding = 0
                }
        }
        compositeDecoder.endStructure(serialDescriptor)
        // Example: {"places":null,"weight":5} sets seen to 3 and returns places=null, weight=5.
        // {"places":1} leaves seen at 1, passes this check and fails the weight check below.
        if ((seen and 1) == 0) {
            throw MissingFieldException("places", serialDescriptor.serialName)
        }
        if ((seen and 2) == 0) {
            throw MissingFieldException("weight", serialDescriptor.serialName)
        }
        return TariffHandLuggageDTO(places = places, weight = weight)
    }

    override fun serialize(encoder: Encoder, value: TariffHandLuggageDTO) {
        val serialDescriptor: SerialDescriptor = this.descriptor
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(serialDescriptor)
        // There is no default check, so a null places or weight is still written as a key, and
        // decoding that output sets the matching seen bit.
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 0, Int.serializer(), value.places)
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 1, Int.serializer(), value.weight)
        compositeEncoder.endStructure(serialDescriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
