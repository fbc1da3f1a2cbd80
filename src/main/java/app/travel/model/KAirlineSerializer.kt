/*
 * Encodes and decodes KAirline as a three-element structure: id, name and an optional iata.
 * deserialize reads elements in any order, sets one bit per element it reads, and then requires
 * bits for id and name before building the value. serialize always writes id and name, and writes
 * iata only when it is non-null or the format asks for defaults. The element order in the
 * descriptor is the index order used by both directions.
 */
package app.travel.model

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
@Suppress("UNCHECKED_CAST")
object KAirlineSerializer : GeneratedSerializer<KAirline> {
    /**
     * Indices 0, 1 and 2 here are the indices matched in deserialize and written in serialize;
     * only iata may be absent from input.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("ru.zalrorio.feature_search.domain.models.KAirline") {
            val children = childSerializers()
            element("id", children[0].descriptor)
            element("name", children[1].descriptor)
            element("iata", children[2].descriptor, isOptional = true)
        }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val arr = arrayOfNulls<KSerializer<*>>(3)
        arr[0] = Int.serializer()
        arr[1] = String.serializer()
        arr[2] = String.serializer().nullable
        return arr as Array<KSerializer<*>>
    }

    /**
     * Reads elements until the decoder reports the end of the structure, then checks that both
     * required elements were seen.
     */
    override fun deserialize(decoder: Decoder): KAirline {
        val dec = decoder.beginStructure(descriptor)

        var seen = 0
        // id starts at 0, but that value never reaches the result because a missing id fails the
        // bitmask check first.
        var id = 0
        var name: String? = null

        var iata: String? = null
        var reading: Boolean

        do {
            reading = true
            val index = dec.decodeElementIndex(descriptor)

            when (index) {
                -1 -> {
                    reading = false
                }

                0 -> {
                    id = dec.decodeIntElement(descriptor, 0)
                    seen = seen or 1
                }

                1 -> {
                    name = dec.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }

                2 -> {
                    // iata may be absent or explicitly null, and in both cases it ends up null.
                    iata = dec.decodeNullableSerializableElement(descriptor, 2, String.serializer(), iata)
                    seen = seen or 4
                }

                else -> {
                    // Any index other than 0, 1 or 2 is rejected.
                    throw UnknownFieldException(index)
                }
            }
        } while (reading)

        dec.endStructure(descriptor)

        // id and name are required
        if ((seen and 3) != 3) {
            // Worked example: if only id was read, seen is 1, and 1 and 3 gives 1, not 3, so the
            // exception reports name as missing.
            throwMissingFieldException(seen, 3, descriptor)
        }

        // name!! cannot fail here because bit 1 was confirmed above.
        return KAirline(id, name!!, iata)
    }

    override fun serialize(encoder: Encoder, value: KAirline) {
        val structure = encoder.beginStructure(descriptor)
        structure.encodeIntElement(descriptor, 0, value.id)
        structure.encodeStringElement(descriptor, 1, value.name)
        // iata is left out when it is null unless the format asks for defaults, which matches the
        // null it decodes to when absent.
        var shouldEncodeElementNotDefault = structure.shouldEncodeElementDefault(descriptor, 2)

        if (!shouldEncodeElementNotDefault) {
            if (value.iata == null) {
                shouldEncodeElementNotDefault = false
            } else {
                shouldEncodeElementNotDefault = true
            }
        }

        if (shouldEncodeElementNotDefault) {
            structure.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.iata)
        }

        structure.endStructure(descriptor)
    }
}
