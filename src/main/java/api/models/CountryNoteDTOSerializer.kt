/*
 * Converts CountryNoteDTO to and from kotlinx.serialization formats through a six-element
 * descriptor in which every element is required. Serialize writes id, imageUrl, title,
 * description, link and priority in index order. Deserialize accepts them in any order, then
 * checks a six-bit mask before constructing the object. A single String serializer instance is
 * reused for both the plain and the nullable string elements.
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
object CountryNoteDTOSerializer : GeneratedSerializer<CountryNoteDTO> {
    override val descriptor: SerialDescriptor

    init {
        val serialDescriptor = buildClassSerialDescriptor("ru.zalrorio.feature_search.data.api.models.CountryNoteDTO") {
            element("id", Int.serializer().descriptor, isOptional = false)
            element("imageUrl", String.serializer().descriptor, isOptional = false)
            element("title", String.serializer().descriptor, isOptional = false)
            // description and link accept null but are not optional, so their keys must appear in
            // the input even when the value is null.
            element("description", String.serializer().nullable.descriptor, isOptional = false)
            element("link", String.serializer().nullable.descriptor, isOptional = false)
            element("priority", Int.serializer().descriptor, isOptional = false)
        }
        descriptor = serialDescriptor
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        return arrayOf(
            Int.serializer(),
            stringSerializer,
            stringSerializer,
            stringSerializer.nullable,
            stringSerializer.nullable,
            Int.serializer(),
        )
    }

    override fun deserialize(decoder: Decoder): CountryNoteDTO {
        val desc = descriptor
        val composite = decoder.beginStructure(desc)
        var reading = true
        // Each bit marks an element that was read.
        var seen = 0
        // id and priority start at 0 only as placeholders, because the mask check rejects input
        // that is missing either of them.
        var id = 0
        var imageUrl: String? = null
        var title: String? = null
        var description: String? = null
        var link: String? = null
        var priority = 0
        while (reading) {
            // Index -1 ends the loop, and any index outside 0 to 5 throws UnknownFieldException.
            val index = composite.decodeElementIndex(desc)
            when (index) {
                -1 -> {
                    reading = false
                }
                0 -> {
                    id = composite.decodeIntElement(desc, 0)
                    seen = seen or 1
                }
                1 -> {
                    imageUrl = composite.decodeStringElement(desc, 1)
                    seen = seen or 2
                }
                2 -> {
                    title = composite.decodeStringElement(desc, 2)
                    seen = seen or 4
                }
                3 -> {
                    // Nullable elements go through decodeNullableSerializableElement, so an
                    // explicit null still sets bit 0x8.
                    description = composite.decodeNullableSerializableElement(desc, 3, String.serializer(), description)
                    seen = seen or 0x8
                }
                4 -> {
                    link = composite.decodeNullableSerializableElement(desc, 4, String.serializer(), link)
                    seen = seen or 0x10
                }
                5 -> {
                    priority = composite.decodeIntElement(desc, 5)
                    seen = seen or 0x20
                }
                else -> {
                    throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(desc)
        // 0x3f is 63, which covers all six bits; for example, input without link leaves seen at
        // 0x2f (47), which differs from 63, so the missing-field exception is thrown.
        if ((seen and 0x3f) != 63) {
            throwMissingFieldException(seen, 63, desc)
        }
        // imageUrl and title can be asserted non-null because bits 2 and 4 show they were decoded
        // with decodeStringElement.
        return CountryNoteDTO(id, imageUrl!!, title!!, description, link, priority)
    }

    override fun serialize(encoder: Encoder, value: CountryNoteDTO) {
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        composite.encodeIntElement(desc, 0, value.id)
        composite.encodeStringElement(desc, 1, value.imageUrl)
        composite.encodeStringElement(desc, 2, value.title)
        // The nullable elements are written with no skip check even when they are null, because
        // decode expects every key.
        val stringSerializer = String.serializer()
        composite.encodeNullableSerializableElement(desc, 3, stringSerializer, value.description)
        composite.encodeNullableSerializableElement(desc, 4, stringSerializer, value.link)
        composite.encodeIntElement(desc, 5, value.priority)
        composite.endStructure(desc)
    }

}
