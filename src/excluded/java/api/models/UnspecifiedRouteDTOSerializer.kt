/*
 * Serializes UnspecifiedRouteDTO through a four-element descriptor in which nights and
 * nightsInHotel are required integers, while there and back are optional nullable flights handled
 * by UnspecifiedFlightSerializer. Deserialize collects the elements in any order, checks that both
 * night counts arrived, and leaves missing flights null to match the data class defaults.
 * Serialize omits a null flight unless the encoder requests defaults.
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
object UnspecifiedRouteDTOSerializer : GeneratedSerializer<UnspecifiedRouteDTO> {
    override val descriptor: SerialDescriptor

    init {
        val serialDescriptor = buildClassSerialDescriptor("ru.zalrorio.feature_search.data.api.models.UnspecifiedRouteDTO") {
            element("nights", Int.serializer().descriptor, isOptional = false)
            element("nightsInHotel", Int.serializer().descriptor, isOptional = false)
            element("there", UnspecifiedFlightSerializer.nullable.descriptor, isOptional = true)
            element("back", UnspecifiedFlightSerializer.nullable.descriptor, isOptional = true)
        }
        descriptor = serialDescriptor
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val flightSerializer = UnspecifiedFlightSerializer
        // The array is filled slot by slot in descriptor order, and all four slots are set before
        // the cast, so no null entry is returned.
        val array = arrayOfNulls<KSerializer<*>>(4)
        array[0] = Int.serializer()
        array[1] = Int.serializer()
        array[2] = flightSerializer.nullable
        array[3] = flightSerializer.nullable
        @Suppress("UNCHECKED_CAST")
        return array as Array<KSerializer<*>>
    }

    override fun deserialize(decoder: Decoder): UnspecifiedRouteDTO {
        val desc = descriptor
        val composite = decoder.beginStructure(desc)
        var reading = true
        // Each bit marks an element that was read.
        var seen = 0
        // Zero is only a placeholder, because the mask check below rejects any input that lacks
        // either count.
        var nights = 0
        var nightsInHotel = 0
        var there: UnspecifiedFlightDTO? = null
        var back: UnspecifiedFlightDTO? = null
        while (reading) {
            val index = composite.decodeElementIndex(desc)
            when (index) {
                -1 -> {
                    reading = false
                }
                0 -> {
                    nights = composite.decodeIntElement(desc, 0)
                    seen = seen or 1
                }
                1 -> {
                    nightsInHotel = composite.decodeIntElement(desc, 1)
                    seen = seen or 2
                }
                2 -> {
                    // A present key with a null value and an absent key both end as null, but only
                    // the present key sets bit 4.
                    there = composite.decodeNullableSerializableElement(desc, 2, UnspecifiedFlightSerializer, there)
                    seen = seen or 4
                }
                3 -> {
                    back = composite.decodeNullableSerializableElement(desc, 3, UnspecifiedFlightSerializer, back)
                    seen = seen or 8
                }
                else -> {
                    throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(desc)
        // Mask 3 covers nights and nightsInHotel; for example, input with only nights and back
        // gives seen 9, and 9 and 3 is 1, so the exception is thrown.
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, desc)
        }
        return UnspecifiedRouteDTO(nights, nightsInHotel, there, back)
    }

    override fun serialize(encoder: Encoder, value: UnspecifiedRouteDTO) {
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        // Both counts are written unconditionally because decode requires them.
        composite.encodeIntElement(desc, 0, value.nights)
        composite.encodeIntElement(desc, 1, value.nightsInHotel)
        // A null there is skipped unless the format wants defaults encoded, and a non-null flight
        // is always written.
        val encodeThereDefault = composite.shouldEncodeElementDefault(desc, 2)
        val there = value.there
        val writeThere = (encodeThereDefault || (there != null))
        if (writeThere) {
            composite.encodeNullableSerializableElement(desc, 2, UnspecifiedFlightSerializer, there)
        }
        val encodeBackDefault = composite.shouldEncodeElementDefault(desc, 3)
        val back = value.back
        val writeBack = (encodeBackDefault || (back != null))
        if (writeBack) {
            composite.encodeNullableSerializableElement(desc, 3, UnspecifiedFlightSerializer, back)
        }
        composite.endStructure(desc)
    }

}
