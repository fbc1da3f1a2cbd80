// Plugin-style serializer; it relies on kotlinx.serialization internals.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package api.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Serializer for UnspecifiedFlightDTO, a ten-element structure in which every element is both
 * optional and nullable. deserialize loops over the indices the decoder reports, storing each
 * value in a local and its bit in a mask. It then passes the mask and all ten locals to the DTO
 * constructor, so elements the input omits arrive as null with a clear bit. serialize treats null
 * as the default and writes an element only when its value is non-null or the encoder's
 * shouldEncodeElementDefault asks for defaults. Element 0 uses a serializer from
 * UnspecifiedFlightDTO.lazySerializers, and luggage and handLuggage share LuggageDTOSerializer.
 */
@OptIn(InternalSerializationApi::class)
internal object UnspecifiedFlightSerializer : GeneratedSerializer<Any> {
    override val descriptor: SerialDescriptor get() = serialDescriptor
    /**
     * Every addElement passes true, which marks each element optional, so an input may omit any
     * subset of the keys.
     */
    private val serialDescriptor: PluginGeneratedSerialDescriptor =
            PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.data.api.models.UnspecifiedFlightDTO", this, 10) .apply {
        addElement("airlines", true)
        addElement("departureCity", true)
        addElement("arrivalCity", true)
        addElement("departureTime", true)
        addElement("arrivalTime", true)
        addElement("departureDate", true)
        addElement("arrivalDate", true)
        addElement("directFlight", true)
        addElement("luggage", true)
        addElement("handLuggage", true)
    }

    /**
     * There is one entry per element in descriptor order; each is wrapped in .nullable because
     * every property accepts null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        UnspecifiedFlightDTO.lazySerializers[0].value.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        BooleanSerializer.nullable,
        LuggageDTOSerializer.nullable,
        LuggageDTOSerializer.nullable,
    )

    override fun deserialize(decoder: Decoder): Any {
        // Bit i marks element i, from 1 for airlines up to 512 for handLuggage. A full record
        // gives 1023, and one with only departureCity and luggage gives 2 + 256 = 258.
        var seen0 = 0
        var local0: List<String?>? = null
        var local1: String? = null
        var local2: String? = null
        var local3: String? = null
        var local4: String? = null
        var local5: String? = null
        var local6: String? = null
        var local7: Boolean? = null
        var local8: LuggageDto? = null
        var local9: LuggageDto? = null

        val composite = decoder.beginStructure(descriptor)
        // Fetched once before the loop; only index 0 needs it, because the other elements use
        // fixed serializers.
        val kSerializerArr = UnspecifiedFlightDTO.lazySerializers
        var flag = true
        while (flag) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> flag = false
                0 -> {
                    // The list type is List<String?>?, so the whole list and each of its entries
                    // may be null. The current local is supplied as the previous value for a
                    // repeated key.
                    local0 = composite.decodeNullableSerializableElement(descriptor, 0, kSerializerArr[0].value, local0)
                    seen0 = seen0 or 1
                }

                1 -> {
                    local1 = composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer, local1)
                    seen0 = seen0 or 2
                }

                2 -> {
                    local2 = composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer, local2)
                    seen0 = seen0 or 4
                }

                3 -> {
                    local3 = composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer, local3)
                    seen0 = seen0 or 8
                }

                4 -> {
                    local4 = composite.decodeNullableSerializableElement(descriptor, 4, StringSerializer, local4)
                    seen0 = seen0 or 16
                }

                5 -> {
                    local5 = composite.decodeNullableSerializableElement(descriptor, 5, StringSerializer, local5)
                    seen0 = seen0 or 32
                }

                6 -> {
                    local6 = composite.decodeNullableSerializableElement(descriptor, 6, StringSerializer, local6)
                    seen0 = seen0 or 64
                }

                7 -> {
                    // The mask is what separates an absent directFlight from an explicit null,
                    // since both leave the local null.
                    local7 = composite.decodeNullableSerializableElement(descriptor, 7, BooleanSerializer, local7)
                    seen0 = seen0 or 128
                }

                8 -> {
                    // luggage here and handLuggage at index 9 decode through the same
                    // LuggageDTOSerializer into LuggageDto values.
                    local8 = composite.decodeNullableSerializableElement(descriptor, 8, LuggageDTOSerializer, local8)
                    seen0 = seen0 or 256
                }

                9 -> {
                    local9 = composite.decodeNullableSerializableElement(descriptor, 9, LuggageDTOSerializer, local9)
                    seen0 = seen0 or 512
                }

                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // Argument order must follow the indices: the mask first, then locals 0 to 9.
        return UnspecifiedFlightDTO(seen0, local0, local1, local2, local3, local4, local5, local6, local7, local8, local9)
    }

    override fun serialize(encoder: Encoder, value: Any) {
        value as UnspecifiedFlightDTO
        val composite = encoder.beginStructure(descriptor)
        val companion = UnspecifiedFlightDTO.Companion
        // A null property is skipped unless the format asks for defaults. For example, with a
        // format that does not encode defaults, a DTO holding only arrivalCity produces one key,
        // while a format whose shouldEncodeElementDefault returns true writes all ten, nulls
        // included.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.airlines != null) {
            composite.encodeNullableSerializableElement(descriptor, 0, UnspecifiedFlightDTO.lazySerializers[0].value, value.airlines)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.departureCity != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.departureCity)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.arrivalCity != null) {
            composite.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.arrivalCity)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.departureTime != null) {
            composite.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.departureTime)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 4) || value.arrivalTime != null) {
            composite.encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.arrivalTime)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 5) || value.departureDate != null) {
            composite.encodeNullableSerializableElement(descriptor, 5, StringSerializer, value.departureDate)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 6) || value.arrivalDate != null) {
            composite.encodeNullableSerializableElement(descriptor, 6, StringSerializer, value.arrivalDate)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 7) || value.directFlight != null) {
            composite.encodeNullableSerializableElement(descriptor, 7, BooleanSerializer, value.directFlight)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 8) || value.luggage != null) {
            composite.encodeNullableSerializableElement(descriptor, 8, LuggageDTOSerializer, value.luggage)
        }
        // The same rule applies to the last element. endStructure runs whether or not any element
        // was written, so an all-null DTO becomes an empty structure.
        if (composite.shouldEncodeElementDefault(descriptor, 9) || value.handLuggage != null) {
            composite.encodeNullableSerializableElement(descriptor, 9, LuggageDTOSerializer, value.handLuggage)
        }
        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
