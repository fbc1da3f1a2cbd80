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
 * Converts CustomerBonusCardDTO to and from a four-element structure: an Int touristId and three
 * Strings named code, type and number. The descriptor order sets indices 0 to 3, which
 * childSerializers, deserialize and serialize all follow. Decoding collects elements in any order,
 * sets one mask bit per element, and throws unless all four were seen. Encoding writes the four
 * values in index order.
 */
@OptIn(InternalSerializationApi::class)
object CustomerBonusCardDtoSerializer : GeneratedSerializer<CustomerBonusCardDTO> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "ru.zalrorio.feature_search.data.api.models.CustomerBonusCardDTO",
            CustomerBonusCardDtoSerializer,
            4
        ).apply {
            // Every element is marked required, and the order of these calls sets the indices used
            // below.
            addElement("touristId", false)
            addElement("code", false)
            addElement("type", false)
            addElement("number", false)
        }

    /**
     * In index order, the Int serializer for touristId comes first, followed by String serializers
     * for code, type and number.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(IntSerializer, StringSerializer, StringSerializer, StringSerializer)

    override fun deserialize(decoder: Decoder): CustomerBonusCardDTO {
        val serialDesc = descriptor
        val inp = decoder.beginStructure(serialDesc)
        var isRead = true
        // The bits are touristId 1, code 2, type 4 and number 8, so a full object gives 15.
        var seen = 0
        var touristId: Int = 0

        // Code, type and number stay null until they are decoded, and the mask check ensures all
        // three are set before the !! below.
        var code: String? = null

        var type: String? = null

        var number: String? = null


        while (isRead) {
            val elementIndex = inp.decodeElementIndex(serialDesc)
            when (elementIndex) {
                -1 -> isRead = false
                0 -> {
                    touristId = inp.decodeIntElement(serialDesc, 0)
                    seen = seen or 1
                }

                1 -> {
                    code = inp.decodeStringElement(serialDesc, 1)
                    seen = seen or 2
                }

                2 -> {
                    type = inp.decodeStringElement(serialDesc, 2)
                    seen = seen or 4
                }

                3 -> {
                    number = inp.decodeStringElement(serialDesc, 3)
                    seen = seen or 8
                }


                // Else unknown field
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        inp.endStructure(serialDesc)

        // Every element is required
        if (15 != (seen and 15)) {
            // Example: without "number", seen is 7, and 7 and 15 is 7, so this throws before
            // number!! is reached.
            throwMissingFieldException(seen, 15, serialDesc)
        }

        return CustomerBonusCardDTO(
            touristId,
            code!!,
            type!!,
            number!!
        )

    }


    override fun serialize(encoder: Encoder, value: CustomerBonusCardDTO) {
        val serialDesc = descriptor
        val cout = encoder.beginStructure(serialDesc)

        // Values are written in descriptor index order, and each value is non-nullable, so no null
        // handling is needed.
        cout.encodeIntElement(serialDesc, 0, value.touristId)
        cout.encodeStringElement(serialDesc, 1, value.code)
        cout.encodeStringElement(serialDesc, 2, value.type)
        cout.encodeStringElement(serialDesc, 3, value.number)

        cout.endStructure(serialDesc)
    }


    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
