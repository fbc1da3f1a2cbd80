// The plugin's descriptor and helpers are internal to kotlinx.serialization.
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
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Converts SimpleHotelDTO to and from a three-element structure: an Int id, a String name and a
 * HotelCategoryDto, with the last delegated to HotelCategoryDTOSerializer. Descriptor indices 0 to
 * 2 tie childSerializers, deserialize and serialize together. Decoding accepts elements in any
 * order, tracks them in a bit mask and fails unless all three arrived. Encoding writes all three
 * in index order.
 */
@OptIn(InternalSerializationApi::class)
object SimpleHotelDtoSerializer : GeneratedSerializer<SimpleHotelDTO> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "ru.zalrorio.feature_search.data.api.models.SimpleHotelDTO",
            SimpleHotelDtoSerializer,
            3
        ).apply {
            // Every element is marked required, and the mask 7 in deserialize covers exactly these
            // three indices.
            addElement("id", false)
            addElement("name", false)
            addElement("category", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(IntSerializer, StringSerializer, HotelCategoryDTOSerializer)

    override fun deserialize(decoder: Decoder): SimpleHotelDTO {
        val serialDesc = descriptor
        val inp = decoder.beginStructure(serialDesc)
        var isRead = true
        var seen = 0
        var id: Int = 0

        // Name is held as nullable only while elements are read, and the presence check below
        // ensures it is set before the !! at the end.
        var name: String? = null

        var category: HotelCategoryDto? = null


        while (isRead) {
            val elementIndex = inp.decodeElementIndex(serialDesc)
            when (elementIndex) {
                -1 -> isRead = false
                0 -> {
                    id = inp.decodeIntElement(serialDesc, 0)
                    // The bits are id 1, name 2 and category 4, so a complete object gives 7.
                    seen = seen or 1
                }

                1 -> {
                    name = inp.decodeStringElement(serialDesc, 1)
                    seen = seen or 2
                }

                2 -> {
                    category = inp.decodeSerializableElement(
                        serialDesc,
                        2,
                        (HotelCategoryDTOSerializer),
                        category
                    )
                    seen = seen or 4
                }


                // Else unknown field
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        inp.endStructure(serialDesc)

        // Every element is required
        if (7 != (seen and 7)) {
            // Example: without "category", seen is 3, and 3 and 7 is 3, so this throws before
            // category!! could fail.
            throwMissingFieldException(seen, 7, serialDesc)
        }

        return SimpleHotelDTO(
            id,
            name!!,
            category!!
        )

    }


    override fun serialize(encoder: Encoder, value: SimpleHotelDTO) {
        val serialDesc = descriptor
        val cout = encoder.beginStructure(serialDesc)

        cout.encodeIntElement(serialDesc, 0, value.id)
        cout.encodeStringElement(serialDesc, 1, value.name)
        cout.encodeSerializableElement(
            serialDesc,
            2,
            (HotelCategoryDTOSerializer),
            value.category
        )

        cout.endStructure(serialDesc)
    }


    /**
     * SimpleHotelDTO takes no type parameters, so the array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
