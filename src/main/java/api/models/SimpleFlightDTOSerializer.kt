/*
 * Reads and writes SimpleFlightDTO as a three-element structure: legs at index 0, routeTime at 1
 * and transfers at 2, where the serial names routeTime and transfers differ from the properties
 * routeTimeInMinutes and transfersIds. The two list serializers come from
 * SimpleFlightDTO.lazySerializers slots 0 and 2, which must stay non-null, and are cast to their
 * list types at each use. Decoding collects elements in any order into a three-bit mask and
 * requires all three; encoding writes all three in index order.
 */
package api.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
internal object SimpleFlightDTOSerializer : GeneratedSerializer<SimpleFlightDTO> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "ru.zalrorio.feature_search.data.api.models.SimpleFlightDTO",
        generatedSerializer = this,
        elementsCount = 3
    ).apply {
        addElement("legs", false)
        // routeTime is nullable yet not optional: the key must be present, though its value may be
        // null.
        addElement("routeTime", false)
        addElement("transfers", false)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> =
        emptyArray()

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        SimpleFlightDTO.lazySerializers[0]!!.value,
        Int.serializer().nullable,
        SimpleFlightDTO.lazySerializers[2]!!.value
    )

    override fun deserialize(decoder: Decoder): SimpleFlightDTO {
        var seen = 0
        var legs: List<FlightLegDTO?>? = null
        // routeTimeInMinutes starts null and may stay null after decoding, so unlike the lists it
        // is passed to the constructor without an assertion.
        var routeTimeInMinutes: Int? = null
        var transfersIds: List<Long?>? = null

        decoder.beginStructure(descriptor).apply {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break

                    0 -> {
                        legs = decodeSerializableElement(
                            descriptor,
                            0,
                            SimpleFlightDTO.lazySerializers[0]!!.value as KSerializer<List<FlightLegDTO?>>,
                            legs
                        )
                        seen = seen or 1
                    }

                    1 -> {
                        // decodeNullableSerializableElement accepts an explicit null and bit 2 is
                        // set anyway, so a null route time still counts as present.
                        routeTimeInMinutes = decodeNullableSerializableElement(
                            descriptor,
                            1,
                            Int.serializer(),
                            routeTimeInMinutes
                        )
                        seen = seen or 2
                    }

                    2 -> {
                        transfersIds = decodeSerializableElement(
                            descriptor,
                            2,
                            SimpleFlightDTO.lazySerializers[2]!!.value as KSerializer<List<Long?>>,
                            transfersIds
                        )
                        seen = seen or 4
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
            endStructure(descriptor)
        }

        // all three elements are required
        if ((seen and 7) != 7) {
            // Input with legs and transfers but no routeTime key leaves seen at 5, and 5 and 7 is
            // 5, so this throws even though the property is nullable.
            throwMissingFieldException(seen, 7, descriptor)
        }

        // The list assertions hold because bits 1 and 4 are set only after their lists are
        // assigned.
        return SimpleFlightDTO(
            legs = legs!!,
            routeTimeInMinutes = routeTimeInMinutes,
            transfersIds = transfersIds!!
        )
    }

    override fun serialize(encoder: Encoder, value: SimpleFlightDTO) {
        encoder.beginStructure(descriptor).apply {
            encodeSerializableElement(
                descriptor,
                0,
                SimpleFlightDTO.lazySerializers[0]!!.value as KSerializer<List<FlightLegDTO?>>,
                value.legs
            )
            // A null routeTimeInMinutes is still handed to the encoder rather than skipped, which
            // keeps the required routeTime element present for formats that write nulls.
            encodeNullableSerializableElement(
                descriptor,
                1,
                Int.serializer(),
                value.routeTimeInMinutes
            )
            encodeSerializableElement(
                descriptor,
                2,
                SimpleFlightDTO.lazySerializers[2]!!.value as KSerializer<List<Long?>>,
                value.transfersIds
            )
            endStructure(descriptor)
        }
    }
}
