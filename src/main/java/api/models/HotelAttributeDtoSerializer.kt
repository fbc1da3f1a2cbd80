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
 * Converts HotelAttributeDTO to and from a four-element structure: an Int id and three Strings
 * named name, category and categoryId. Indices 0 to 3 come from the descriptor and are used by
 * childSerializers, deserialize and serialize. Decoding reads elements in whatever order they
 * arrive and records each one in a bit mask. An object lacking any element is rejected, and
 * encoding emits all four in index order.
 */
@OptIn(InternalSerializationApi::class)
object HotelAttributeDtoSerializer : GeneratedSerializer<HotelAttributeDTO> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "ru.zalrorio.feature_search.data.api.models.HotelAttributeDTO",
            HotelAttributeDtoSerializer,
            4
        ).apply {
            // Each element is marked required, and the order here sets indices 0 to 3.
            addElement("id", false)
            addElement("name", false)
            addElement("category", false)
            addElement("categoryId", false)
        }

    /**
     * Index 0 takes an Int, and indices 1 to 3 each take a String, even though categoryId is a
     * String here.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(IntSerializer, StringSerializer, StringSerializer, StringSerializer)

    override fun deserialize(decoder: Decoder): HotelAttributeDTO {
        val serialDesc = descriptor
        val inp = decoder.beginStructure(serialDesc)
        var isRead = true
        // The bits are id 1, name 2, category 4 and categoryId 8, so a complete object gives 15.
        var seen = 0
        var id: Int = 0

        // The String fields remain null until decoded, and the mask check guarantees they are set
        // before the !! in the constructor call.
        var name: String? = null

        var category: String? = null

        var categoryId: String? = null


        while (isRead) {
            val elementIndex = inp.decodeElementIndex(serialDesc)
            when (elementIndex) {
                -1 -> isRead = false
                0 -> {
                    id = inp.decodeIntElement(serialDesc, 0)
                    seen = seen or 1
                }

                1 -> {
                    name = inp.decodeStringElement(serialDesc, 1)
                    seen = seen or 2
                }

                2 -> {
                    category = inp.decodeStringElement(serialDesc, 2)
                    seen = seen or 4
                }

                3 -> {
                    categoryId = inp.decodeStringElement(serialDesc, 3)
                    seen = seen or 8
                }


                // Else unknown field
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        inp.endStructure(serialDesc)

        // Every element is required
        if (15 != (seen and 15)) {
            // Example: if "categoryId" is missing, seen is 7, and 7 and 15 is 7, not 15, so this
            // throws.
            throwMissingFieldException(seen, 15, serialDesc)
        }

        return HotelAttributeDTO(
            id,
            name!!,
            category!!,
            categoryId!!
        )

    }


    override fun serialize(encoder: Encoder, value: HotelAttributeDTO) {
        val serialDesc = descriptor
        val cout = encoder.beginStructure(serialDesc)

        // The order of these writes matches the descriptor indices.
        cout.encodeIntElement(serialDesc, 0, value.id)
        cout.encodeStringElement(serialDesc, 1, value.name)
        cout.encodeStringElement(serialDesc, 2, value.category)
        cout.encodeStringElement(serialDesc, 3, value.categoryId)

        cout.endStructure(serialDesc)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
