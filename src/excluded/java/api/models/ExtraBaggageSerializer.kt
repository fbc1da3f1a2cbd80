/*
 * Reads and writes ExtraBaggageDTO field by field with kotlinx.serialization. The descriptor
 * declares seven elements, of which only "id" may be absent, and childSerializers mirrors that
 * list index for index. deserialize tracks which elements arrived in a bit mask, rejects input
 * missing any of elements 1..6, and substitutes an empty string for a missing id. serialize leaves
 * id out when it is empty and the format is not encoding defaults, so the empty value round-trips.
 */
package api.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/** Generated serializer for [ExtraBaggageDTO]. */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object ExtraBaggageSerializer : GeneratedSerializer<ExtraBaggageDTO> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "ru.zalrorio.feature_search.data.api.models.ExtraBaggageDTO",
            this,
            7,
        ).apply {
            // The true flag makes "id" optional; flightNumber and places are nullable yet still
            // required as keys.
            addElement("id", true)
            addElement("airline", false)
            addElement("flightNumber", false)
            addElement("size", false)
            addElement("weight", false)
            addElement("price", false)
            addElement("places", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            String.serializer(),
            Int.serializer(),
            String.serializer().nullable,
            String.serializer(),
            Int.serializer(),
            Int.serializer(),
            Int.serializer().nullable,
        )

    override fun deserialize(decoder: Decoder): ExtraBaggageDTO {
        val reader = decoder.beginStructure(descriptor)
        // Bit n is set when element n is decoded; for example 0x1 is id and 0x40 is places.
        var seen = 0
        var id: String? = null
        var airline = 0
        var flightNumber: String? = null
        var size: String? = null
        var weight = 0
        var price = 0
        var places: Int? = null
        var running = true
        while (running) {
            // Keys may come in any order; -1 ends the loop, and any index outside 0..6 throws
            // UnknownFieldException.
            when (val i = reader.decodeElementIndex(descriptor)) {
                -1 -> running = false
                0 -> {
                    id = reader.decodeStringElement(descriptor, 0)
                    seen = seen or 0x1
                }
                1 -> {
                    airline = reader.decodeIntElement(descriptor, 1)
                    seen = seen or 0x2
                }
                2 -> {
                    flightNumber = reader.decodeNullableSerializableElement(descriptor, 2, String.serializer(), flightNumber)
                    seen = seen or 0x4
                }
                3 -> {
                    size = reader.decodeStringElement(descriptor, 3)
                    seen = seen or 0x8
                }
                4 -> {
                    weight = reader.decodeIntElement(descriptor, 4)
                    seen = seen or 0x10
                }
                5 -> {
                    price = reader.decodeIntElement(descriptor, 5)
                    seen = seen or 0x20
                }
                6 -> {
                    places = reader.decodeNullableSerializableElement(descriptor, 6, Int.serializer(), places)
                    seen = seen or 0x40
                }
                else -> throw UnknownFieldException(i)
            }
        }
        reader.endStructure(descriptor)
        // Elements 1..6 are required; "id" is optional.
        if ((seen and 0x7E) != 0x7E) {
            // Worked example: input lacking weight leaves bit 4 clear, so seen and 0x7E gives 0x6E
            // rather than 0x7E and decoding throws here.
            throwMissingFieldException(seen, 0x7E, descriptor)
        }
        // size!! cannot fail after the mask check; id falls back to "" when absent, which is the
        // value serialize omits.
        return ExtraBaggageDTO(id ?: "", airline, flightNumber, size!!, weight, price, places)
    }

    override fun serialize(
        encoder: Encoder,
        value: ExtraBaggageDTO,
    ) {
        val writer = encoder.beginStructure(descriptor)
        // Element 0 is read from baggageId; it is written when the format asks for defaults or the
        // value is non-empty, so an empty id is dropped and restored as "" on decode.
        if (writer.shouldEncodeElementDefault(descriptor, 0) || value.baggageId != "") {
            writer.encodeStringElement(descriptor, 0, value.baggageId)
        }
        writer.encodeIntElement(descriptor, 1, value.airline)
        writer.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.flightNumber)
        writer.encodeStringElement(descriptor, 3, value.size)
        writer.encodeIntElement(descriptor, 4, value.weight)
        writer.encodeIntElement(descriptor, 5, value.price)
        writer.encodeNullableSerializableElement(descriptor, 6, Int.serializer(), value.places)
        writer.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
