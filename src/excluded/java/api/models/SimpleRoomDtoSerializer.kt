/*
 * Maps SimpleRoomDTO to and from a four-element structure: nullable beds, required name, nullable
 * integer categoryId and nullable categoryName. The descriptor attaches JsonNames annotations so
 * that a Json decoder can match alternative keys, for example roomName for name and standardName
 * for categoryName, which are the key names PaymentRoomDTO uses. Decoding records seen elements in
 * a bit mask passed to the constructor, and encoding writes all four elements in index order under
 * their primary names.
 */
package api.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.JsonNames

object SimpleRoomDtoSerializer : GeneratedSerializer<SimpleRoomDTO> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.data.api.models.SimpleRoomDTO",
            this, 4).apply {
        addElement("beds", false)
        // Each pushAnnotation attaches to the element added just before it, so it must follow its
        // own addElement call. This one lets beds also be read from a placement key; categoryId
        // gets no alternative names.
        pushAnnotation(JsonNames("placement", "beds"))
        addElement("name", false)
        pushAnnotation(JsonNames("roomName", "name"))
        addElement("categoryId", false)
        addElement("categoryName", false)
        pushAnnotation(JsonNames("categoryName", "standardName"))
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer().nullable,
            String.serializer(),
            Int.serializer().nullable,
            String.serializer().nullable)

    override fun deserialize(decoder: Decoder): SimpleRoomDTO {
        val descriptor = this.descriptor
        var input: CompositeDecoder = decoder.beginStructure(descriptor)
        var flag = true
        // bit mask of the elements read so far
        var index = 0
        var beds: String? = null
        var name: String? = null
        var categoryId: Int? = null
        var categoryName: String? = null
        // Bits run 1 for beds, 2 for name, 4 for categoryId and 8 for categoryName, so input
        // holding name and categoryId gives 6. Any index beyond 3 throws UnknownFieldException.
        do {
            val inputFlag
                    : Int = input.decodeElementIndex(descriptor)
            when (inputFlag) {
                CompositeDecoder.DECODE_DONE -> flag = false
                0 -> {
                    beds = input.decodeNullableSerializableElement(descriptor, 0, String.serializer(), beds) as String?
                    index = index or 1
                }
                1 -> {
                    name = input.decodeStringElement(descriptor, 1)
                    index = index or 2
                }
                2 -> {
                    categoryId = input.decodeNullableSerializableElement(descriptor, 2, Int.serializer(),
                            categoryId) as Int?
                    index = index or 4
                }
                3 -> {
                    categoryName = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(),
                            categoryName) as String?
                    index = index or 8
                }
                else -> throw UnknownFieldException(inputFlag)
            }
        } while (flag)
        input.endStructure(descriptor)
        return SimpleRoomDTO(index, beds, name, categoryId, categoryName)

    }

    /**
     * Elements are written unconditionally, including null ones, under the descriptor names beds,
     * name, categoryId and categoryName and never under the alternative keys.
     */
    override fun serialize(encoder: Encoder, value: SimpleRoomDTO) {
        val descriptor = this.descriptor
        var output: CompositeEncoder = encoder.beginStructure(descriptor)
        output.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.beds)
        output.encodeStringElement(descriptor, 1, value.name)
        output.encodeNullableSerializableElement(descriptor, 2, Int.serializer(), value.categoryId)
        output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.categoryName)
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> =
            emptyArray()
}
