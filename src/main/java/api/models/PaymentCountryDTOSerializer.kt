/*
 * Hand-written serializer for PaymentCountryDTO, with three required elements (id, name,
 * visaRequired) and an optional nullable visaNote. deserialize reads elements in whatever order
 * the decoder reports them and marks each in a bit mask (1, 2, 4, 8). After endStructure it
 * requires the low three bits before constructing the object. serialize always writes the required
 * fields, and writes visaNote only when it is non-null or the format asks for defaults.
 */
package api.models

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

@OptIn(InternalSerializationApi::class)
object PaymentCountryDTOSerializer : GeneratedSerializer<PaymentCountryDTO> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.data.api.models.PaymentCountryDTO", this, 4).apply {
        addElement("id", false)
        addElement("name", false)
        addElement("visaRequired", false)
        // The true flag makes visaNote optional, which is why its bit 8 is left out of the
        // required mask 7 (1+2+4).
        addElement("visaNote", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer(),
        String.serializer(),
        Boolean.serializer(),
        String.serializer().nullable)

    override fun typeParametersSerializers(): Array<KSerializer<*>> =
        emptyArray()

    override fun deserialize(decoder: Decoder): PaymentCountryDTO {
        val desc = descriptor
        var seenItems = 0
        var index: Int
        var readAll = false

        var id: Int = 0
        var name: String? = null
        var visaRequired: Boolean = false
        var visaNote: String? = null

        val composite = decoder.beginStructure(desc)
        while (!readAll) {
            index = composite.decodeElementIndex(desc)
            when (index) {
                -1 -> { readAll = true }
                0 -> {
                    seenItems = seenItems or 1
                    id = composite.decodeIntElement(desc, 0)
                }
                1 -> {
                    seenItems = seenItems or 2
                    name = composite.decodeStringElement(desc, 1)
                }
                2 -> {
                    seenItems = seenItems or 4
                    visaRequired = composite.decodeBooleanElement(desc, 2)
                }
                3 -> {
                    seenItems = seenItems or 8
                    // An explicit null decodes as null, and an absent element leaves visaNote at
                    // its null start value.
                    visaNote = composite.decodeNullableSerializableElement(desc, 3, String.serializer(), visaNote)
                }
                else -> { throw UnknownFieldException(index) }
            }
        }
        composite.endStructure(desc)
        // every non-optional element must have been read
        if ((seenItems and 7) != 7) throwMissingFieldException(seenItems, 7, desc)
        // name!! cannot fail here, because bit 2 being set means decodeStringElement assigned a
        // String. For example, input carrying id, name and visaRequired gives mask 7 and passes.
        return PaymentCountryDTO(id, name!!, visaRequired, visaNote)
    }

    override fun serialize(encoder: Encoder, value: PaymentCountryDTO) {
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        composite.encodeIntElement(desc, 0, value.id)
        composite.encodeStringElement(desc, 1, value.name)
        composite.encodeBooleanElement(desc, 2, value.visaRequired)
        // visaNote is omitted when null unless the format is set to encode defaults, while a
        // non-null note is always written.
        if (composite.shouldEncodeElementDefault(desc, 3) || value.visaNote != null) {
            composite.encodeNullableSerializableElement(desc, 3, String.serializer(), value.visaNote)
        }
        composite.endStructure(desc)
    }
}
