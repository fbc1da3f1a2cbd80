// Plugin-style serializer; it relies on kotlinx.serialization internals.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package api.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Serializer for CountryDTO as a four-element structure: id (Int), name and cover (String), and
 * notes, a List<String> handled by CountryDTO.lazySerializers[3]. All four elements are required
 * and non-null. deserialize collects values into locals plus a presence mask, in whatever order
 * the decoder yields them, and passes both to the CountryDTO constructor. serialize writes the
 * four elements back in index order. childSerializers, the when branches and serialize all use the
 * same descriptor positions, so reordering elements means changing all three.
 */
@OptIn(InternalSerializationApi::class)
internal object CountrySerializer : GeneratedSerializer<Any> {
    override val descriptor: SerialDescriptor get() = serialDescriptor
    private val serialDescriptor: PluginGeneratedSerialDescriptor =
            PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.data.api.models.CountryDTO", this, 4) .apply {
        addElement("id", false)
        addElement("name", false)
        addElement("cover", false)
        addElement("notes", false)
    }

    /**
     * Entry 3 comes from the same lazySerializers slot that deserialize and serialize use, so all
     * three paths share one list serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        IntSerializer,
        StringSerializer,
        StringSerializer,
        CountryDTO.lazySerializers[3].value,
    )

    override fun deserialize(decoder: Decoder): Any {
        // Bits 1, 2, 4 and 8 mark id, name, cover and notes. An input with id, name and notes but
        // no cover yields 1 + 2 + 8 = 11.
        var seen0 = 0
        // An id that never arrives stays 0, and only bit 1 of the mask distinguishes that from a
        // real id of 0.
        var local0 = 0
        var local1: String? = null
        var local2: String? = null
        var local3: List<String>? = null

        val composite = decoder.beginStructure(descriptor)
        val kSerializerArr = CountryDTO.lazySerializers
        var flag = true
        while (flag) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> flag = false
                0 -> {
                    local0 = composite.decodeIntElement(descriptor, 0)
                    seen0 = seen0 or 1
                }

                1 -> {
                    local1 = composite.decodeStringElement(descriptor, 1)
                    seen0 = seen0 or 2
                }

                2 -> {
                    local2 = composite.decodeStringElement(descriptor, 2)
                    seen0 = seen0 or 4
                }

                3 -> {
                    // Index 3 is the only element decoded through a serializer object, and the
                    // list decoded so far is supplied as the previous value.
                    local3 = composite.decodeSerializableElement(descriptor, 3, kSerializerArr[3].value, local3)
                    seen0 = seen0 or 8
                }

                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        return CountryDTO(seen0, local0, local1, local2, local3)
    }

    override fun serialize(encoder: Encoder, value: Any) {
        value as CountryDTO
        val composite = encoder.beginStructure(descriptor)
        composite.encodeIntElement(descriptor, 0, value.id)
        composite.encodeStringElement(descriptor, 1, value.name)
        composite.encodeStringElement(descriptor, 2, value.cover)
        composite.encodeSerializableElement(descriptor, 3, CountryDTO.lazySerializers[3].value, value.notes)
        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
