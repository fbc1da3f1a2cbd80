/*
 * Converts PaymentFlightDTO to and from a structure with a required "legs" list of FlightLegDTO at
 * index 0 and an optional nullable integer "duration" at index 1. Deserialize, serialize and
 * childSerializers all depend on that element order. The lazily built list serializer is shared by
 * the descriptor, the child array and both directions of conversion. Decoding accepts elements in
 * any order until the end marker, then fails only if legs never appeared.
 */
package api.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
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
object PaymentFlightDTOSerializer : GeneratedSerializer<PaymentFlightDTO> {
    // Serializer of the "legs" list, created on first use
    private val legsSerializer: KSerializer<List<FlightLegDTO>> by lazy(LazyThreadSafetyMode.PUBLICATION) {
        ListSerializer(FlightLegDTO.serializer())
    }

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("ru.zalrorio.feature_search.data.api.models.PaymentFlightDTO") {
            element("legs", legsSerializer.descriptor)
            // Because of isOptional, input may omit duration entirely, and decoding then leaves it
            // null.
            element("duration", Int.serializer().nullable.descriptor, isOptional = true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            legsSerializer,
            Int.serializer().nullable,
        )
    }

    override fun deserialize(decoder: Decoder): PaymentFlightDTO {
        val serialDescriptor: SerialDescriptor = this.descriptor
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(serialDescriptor)
        var legs: List<FlightLegDTO>? = null
        var index: Int
        var decoding = 1
        var seen = 0
        var duration: Int? = null
        while (decoding != 0) {
                // -1 marks the end of the structure
                index = compositeDecoder.decodeElementIndex(serialDescriptor)
                if(index != -1){
                        if(index != 0){
                                if(index != 1){
                                throw UnknownFieldException(index)
                                } else {
                                // The value held so far is passed back as previousValue, so the
                                // decoder can see an earlier value if the key repeats.
                                duration = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, Int.serializer(), duration)
                                seen = (seen or 2)
                                }
                        } else {
                        legs = compositeDecoder.decodeSerializableElement(serialDescriptor, 0, legsSerializer, legs)
                        seen = (seen or 1)
                        }
                } else {
                decoding = 0
                }
        }
        compositeDecoder.endStructure(serialDescriptor)
        // The list serializer is not nullable, so legs is non-null whenever its key was decoded;
        // null here means the key was absent.
        if (legs == null) {
            throw MissingFieldException("legs", serialDescriptor.serialName)
        }
        return PaymentFlightDTO(legs = legs, duration = duration)
    }

    override fun serialize(encoder: Encoder, value: PaymentFlightDTO) {
        val serialDescriptor: SerialDescriptor = this.descriptor
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(serialDescriptor)
        compositeEncoder.encodeSerializableElement(serialDescriptor, 0, legsSerializer, value.legs)
        // Under default settings a null duration is left out of the output. Example: legs=[] with
        // duration=null writes only legs, and decoding that output gives duration null again.
        if(compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || value.duration != null){
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 1, Int.serializer(), value.duration)
        }
        compositeEncoder.endStructure(serialDescriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
