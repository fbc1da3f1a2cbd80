/*
 * Converts RoomDTO to and from any kotlinx serialization format by mapping its twelve properties
 * to indexed descriptor elements. The descriptor, childSerializers, deserialize and serialize all
 * share one index order, so an element that is added or moved must be changed in each of them.
 * Decoding loops over the element indices the format reports, records each element it reads as a
 * bit in a mask, and hands the mask plus the collected values to RoomDTO's constructor. Encoding
 * always writes the first eight elements and writes the four optional ones only when they are
 * non-null or when the format asks for defaults.
 */
package api.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@OptIn(InternalSerializationApi::class)
object RoomDtoSerializer : GeneratedSerializer<RoomDTO> {
    /**
     * The serializer itself is passed in so the descriptor can build element descriptors from
     * childSerializers. The second addElement argument marks an element optional, and it is true
     * only for the last four.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.data.api.models.RoomDTO", this, 12).apply {
            addElement("id", false)
            addElement("name", false)
            addElement("beds", false)
            addElement("extraBeds", false)
            addElement("standardName", false)
            addElement("description", false)
            addElement("photos", false)
            // The element named hotel carries an Int, which deserialize stores in hotelId.
            addElement("hotel", false)
            addElement("descriptionStatus", true)
            addElement("category", true)
            addElement("tags", true)
            addElement("source", true)
        }

    /**
     * Entries follow element-index order and must match the serializers that deserialize and
     * serialize use. Indices 6, 8 and 10 come from RoomDTO.serializers, and 8 and 10 are wrapped
     * as nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = RoomDTO.serializers
        return arrayOf(
            StringSerializer,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            serializers[6].value,
            IntSerializer.nullable,
            serializers[8].value.nullable,
            IntSerializer.nullable,
            serializers[10].value.nullable,
            StringSerializer.nullable,
        )
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun deserialize(decoder: Decoder): RoomDTO {
        val descriptor = this@RoomDtoSerializer.descriptor
        // beginStructure must come before any element is read, and endStructure must come after
        // the loop ends.
        val input = decoder.beginStructure(descriptor)
        val fieldSerializers = RoomDTO.serializers
        var reading = true
        // Each property starts as null, so an element missing from the input reaches the
        // constructor as null and its bit in seen stays clear.
        var id: String? = null
        var name: String? = null
        var beds: String? = null
        var extraBeds: String? = null
        var standardName: String? = null
        var description: String? = null
        var photos: List<*>? = null
        var hotelId: Int? = null
        var descriptionStatus: RoomDescriptionStatus? = null
        var category: Int? = null
        var tags: Map<*, *>? = null
        var source: String? = null
        // One bit per element that was read
        var seen: Int = 0
        // Index n sets bit 1 shl n. For example, input holding id, name and photos gives seen = 1
        // or 2 or 64 = 67.
        while (reading) {
            // decodeElementIndex returns -1 once the structure has no more elements, and any index
            // outside 0..11 is rejected with UnknownFieldException.
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> reading = false
                0 -> {
                    id = input.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    // The current value is passed as previousValue, so an element that appears
                    // twice is decoded with the earlier result available.
                    name = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer, name)
                    seen = seen or 2
                }
                2 -> {
                    beds = input.decodeNullableSerializableElement(descriptor, 2, StringSerializer, beds)
                    seen = seen or 4
                }
                3 -> {
                    extraBeds = input.decodeNullableSerializableElement(descriptor, 3, StringSerializer, extraBeds)
                    seen = seen or 8
                }
                4 -> {
                    standardName = input.decodeNullableSerializableElement(descriptor, 4, StringSerializer, standardName)
                    seen = seen or 16
                }
                5 -> {
                    description = input.decodeNullableSerializableElement(descriptor, 5, StringSerializer, description)
                    seen = seen or 32
                }
                6 -> {
                    // The entry from RoomDTO.serializers gives an untyped result, which is cast to
                    // List<*>. photos goes through the non-null path, unlike the map and status
                    // elements.
                    photos = input.decodeSerializableElement(descriptor, 6, fieldSerializers[6].value, photos) as List<*>
                    seen = seen or 64
                }
                7 -> {
                    hotelId = input.decodeNullableSerializableElement(descriptor, 7, IntSerializer, hotelId)
                    seen = seen or 128
                }
                8 -> {
                    descriptionStatus = input.decodeNullableSerializableElement(descriptor, 8, fieldSerializers[8].value, descriptionStatus) as RoomDescriptionStatus?
                    seen = seen or 256
                }
                9 -> {
                    category = input.decodeNullableSerializableElement(descriptor, 9, IntSerializer, category)
                    seen = seen or 512
                }
                10 -> {
                    tags = input.decodeNullableSerializableElement(descriptor, 10, fieldSerializers[10].value, tags) as Map<*, *>?
                    seen = seen or 1024
                }
                11 -> {
                    source = input.decodeNullableSerializableElement(descriptor, 11, StringSerializer, source)
                    seen = seen or 2048
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // The bit mask goes first, followed by the values in element order. Values of elements
        // that were never read are still null here.
        return RoomDTO(seen, id, name, beds, extraBeds, standardName, description, photos, hotelId, descriptionStatus, category, tags, source)
    }

    override fun serialize(encoder: Encoder, value: RoomDTO) {
        val descriptor = this@RoomDtoSerializer.descriptor
        val output = encoder.beginStructure(descriptor)
        // Elements 0 to 7 are always written in descriptor order, including nulls for the nullable
        // ones.
        output.encodeStringElement(descriptor, 0, value.id)
        output.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.name)
        output.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.beds)
        output.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.extraBeds)
        output.encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.standardName)
        output.encodeNullableSerializableElement(descriptor, 5, StringSerializer, value.description)
        output.encodeSerializableElement(descriptor, 6, RoomDTO.serializers[6].value, value.photos)
        output.encodeNullableSerializableElement(descriptor, 7, IntSerializer, value.hotelId)
        // An optional element is skipped when it is null, unless the format asks for default
        // values to be encoded. A non-null value is always written.
        if (output.shouldEncodeElementDefault(descriptor, 8) || value.descriptionStatus != null) {
            output.encodeNullableSerializableElement(descriptor, 8, RoomDTO.serializers[8].value, value.descriptionStatus)
        }
        if (output.shouldEncodeElementDefault(descriptor, 9) || value.category != null) {
            output.encodeNullableSerializableElement(descriptor, 9, IntSerializer, value.category)
        }
        if (output.shouldEncodeElementDefault(descriptor, 10) || value.tags != null) {
            output.encodeNullableSerializableElement(descriptor, 10, RoomDTO.serializers[10].value, value.tags)
        }
        if (output.shouldEncodeElementDefault(descriptor, 11) || value.source != null) {
            output.encodeNullableSerializableElement(descriptor, 11, StringSerializer, value.source)
        }
        output.endStructure(descriptor)
    }
}
