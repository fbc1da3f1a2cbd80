/*
 * Serializes TransferOfferDTO as ten indexed elements: six required ones (id, provider, direction,
 * price, airportId, hotelId) and four optional nullable ones. The descriptor, childSerializers,
 * deserialize and serialize all rely on the same index order. direction and serviceClass draw
 * their serializers from the DTO's companion serializers array at indices 2 and 8. Decoding
 * records each element in a bit mask but checks only the lower six bits, leaving absent optional
 * elements null. Encoding writes the required elements always and each optional one only when it
 * is non-null or the format wants defaults.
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

/** Generated serializer for [TransferOfferDTO]. */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object TransferOfferDtoSerializer : GeneratedSerializer<TransferOfferDTO> {
    /**
     * Only entries 2 and 8 are read: 2 for direction and 8 for serviceClass, which
     * childSerializers makes nullable.
     */
    private val fieldSerializers = TransferOfferDTO.serializers

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "ru.zalrorio.feature_search.data.api.models.TransferOfferDTO",
            this,
            10,
        ).apply {
            addElement("id", false)
            addElement("provider", false)
            addElement("direction", false)
            addElement("price", false)
            addElement("airportId", false)
            addElement("hotelId", false)
            // The true flag from here through index 9 lets these keys be omitted in input.
            addElement("distance", true)
            addElement("routeTime", true)
            addElement("serviceClass", true)
            addElement("serviceOptions", true)
        }

    /**
     * Order must match the addElement calls; indices 6..9 are wrapped nullable since their
     * properties may be null.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            String.serializer(),
            String.serializer(),
            fieldSerializers[2].value,
            Int.serializer(),
            Int.serializer(),
            Int.serializer(),
            Int.serializer().nullable,
            Int.serializer().nullable,
            fieldSerializers[8].value.nullable,
            TransferServiceOptionsDTO.serializer().nullable,
        )

    override fun deserialize(decoder: Decoder): TransferOfferDTO {
        val reader = decoder.beginStructure(descriptor)
        // Bit n marks element n; 0x3F covers the required elements 0..5, and higher bits are
        // recorded but never checked.
        var seen = 0
        var id: String? = null
        var provider: String? = null
        var direction: Direction? = null
        var price = 0
        var airportId = 0
        var hotelId = 0
        var distance: Int? = null
        var routeTime: Int? = null
        var serviceClass: ServiceClass? = null
        var serviceOptions: TransferServiceOptionsDTO? = null
        var running = true
        while (running) {
            // Elements may come in any order until -1; an index outside 0..9 throws
            // UnknownFieldException.
            when (val i = reader.decodeElementIndex(descriptor)) {
                -1 -> running = false
                0 -> {
                    id = reader.decodeStringElement(descriptor, 0)
                    seen = seen or 0x1
                }
                1 -> {
                    provider = reader.decodeStringElement(descriptor, 1)
                    seen = seen or 0x2
                }
                2 -> {
                    direction = reader.decodeSerializableElement(descriptor, 2, fieldSerializers[2].value, direction)
                    seen = seen or 0x4
                }
                3 -> {
                    price = reader.decodeIntElement(descriptor, 3)
                    seen = seen or 0x8
                }
                4 -> {
                    airportId = reader.decodeIntElement(descriptor, 4)
                    seen = seen or 0x10
                }
                5 -> {
                    hotelId = reader.decodeIntElement(descriptor, 5)
                    seen = seen or 0x20
                }
                6 -> {
                    distance = reader.decodeNullableSerializableElement(descriptor, 6, Int.serializer(), distance)
                    seen = seen or 0x40
                }
                7 -> {
                    routeTime = reader.decodeNullableSerializableElement(descriptor, 7, Int.serializer(), routeTime)
                    seen = seen or 0x80
                }
                8 -> {
                    serviceClass = reader.decodeNullableSerializableElement(descriptor, 8, fieldSerializers[8].value, serviceClass)
                    seen = seen or 0x100
                }
                9 -> {
                    serviceOptions = reader.decodeNullableSerializableElement(descriptor, 9, TransferServiceOptionsDTO.serializer(), serviceOptions)
                    seen = seen or 0x200
                }
                else -> throw UnknownFieldException(i)
            }
        }
        reader.endStructure(descriptor)
        // Elements 0..5 are required.
        if ((seen and 0x3F) != 0x3F) {
            // Example: input without provider leaves bit 1 clear, so seen and 0x3F gives 0x3D and
            // decoding fails; input without distance still passes with distance null.
            throwMissingFieldException(seen, 0x3F, descriptor)
        }
        // id, provider and direction are asserted non-null, which the mask check above guarantees;
        // the optional fields stay null if their keys were absent.
        return TransferOfferDTO(id!!, provider!!, direction!!, price, airportId, hotelId, distance, routeTime, serviceClass, serviceOptions)
    }

    override fun serialize(encoder: Encoder, value: TransferOfferDTO) {
        val writer = encoder.beginStructure(descriptor)
        // Element 0 takes its value from offerId.
        writer.encodeStringElement(descriptor, 0, value.offerId)
        writer.encodeStringElement(descriptor, 1, value.provider)
        // direction is required and non-null, written with companion entry 2.
        writer.encodeSerializableElement(descriptor, 2, fieldSerializers[2].value, value.direction)
        writer.encodeIntElement(descriptor, 3, value.price)
        writer.encodeIntElement(descriptor, 4, value.airportId)
        writer.encodeIntElement(descriptor, 5, value.hotelId)
        // Optional elements are skipped when null unless the format encodes defaults, so an object
        // decoded with missing optional keys re-encodes without them.
        if (writer.shouldEncodeElementDefault(descriptor, 6) || value.distance != null) {
            writer.encodeNullableSerializableElement(descriptor, 6, Int.serializer(), value.distance)
        }
        if (writer.shouldEncodeElementDefault(descriptor, 7) || value.routeTime != null) {
            writer.encodeNullableSerializableElement(descriptor, 7, Int.serializer(), value.routeTime)
        }
        // serviceClass uses the companion's entry 8 serializer here as in deserialize, so both
        // directions agree on its form.
        if (writer.shouldEncodeElementDefault(descriptor, 8) || value.serviceClass != null) {
            writer.encodeNullableSerializableElement(descriptor, 8, fieldSerializers[8].value, value.serviceClass)
        }
        if (writer.shouldEncodeElementDefault(descriptor, 9) || value.serviceOptions != null) {
            writer.encodeNullableSerializableElement(descriptor, 9, TransferServiceOptionsDTO.serializer(), value.serviceOptions)
        }
        writer.endStructure(descriptor)
    }

    /**
     * TransferOfferDTO has no type parameters, so this array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
