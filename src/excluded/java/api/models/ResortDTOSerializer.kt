/*
 * Converts ResortDTO to and from a four-element structure of id, name, country and isPopular using
 * the kotlinx.serialization encoder and decoder API. The descriptor, childSerializers and the when
 * branches in deserialize share one index numbering, so they must change together. Deserialize
 * gathers values in locals plus a presence mask and hands them to the constructor. Serialize
 * writes every element in index order, because none is optional.
 */
package api.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object ResortDTOSerializer : GeneratedSerializer<ResortDTO> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "ru.zalrorio.feature_search.data.api.models.ResortDTO",
        this,
        4
    ).apply {
        addElement("id", false)
        addElement("name", false)
        addElement("country", false)
        addElement("isPopular", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val intSerializer = Int.serializer()
        // Indices 0 and 2 are both Int, so one Int serializer instance is reused for both.
        return arrayOf(intSerializer, String.serializer(), intSerializer, Boolean.serializer())
    }
    override fun deserialize(decoder: Decoder): ResortDTO {
        val desc: SerialDescriptor = descriptor
        val input = decoder.beginStructure(desc)
        var decoding = true
        // One bit per element that was present in the input
        var seenFields = 0
        // Locals start at 0, null or false and keep those values if their element never arrives.
        var id = 0
        var name: String? = null
        var country = 0
        var isPopular = false
        while (decoding) {
            // A return of -1 ends the loop; an index above 3 throws UnknownFieldException.
            val i = input.decodeElementIndex(desc)
            when (i) {
                -1 -> decoding = false
                0 -> {
                    id = input.decodeIntElement(desc, 0)
                    // Bit n marks index n as present; input with only id and isPopular gives 0x01
                    // or 0x08 = 0x09.
                    seenFields = seenFields or  0x00000001
                }
                1 -> {
                    name = input.decodeStringElement(desc, 1)
                    seenFields = seenFields or  0x00000002
                }
                2 -> {
                    country = input.decodeIntElement(desc, 2)
                    seenFields = seenFields or  0x00000004
                }
                3 -> {
                    isPopular = input.decodeBooleanElement(desc, 3)
                    seenFields = seenFields or  0x00000008
                }
                else -> throw UnknownFieldException(i)
            }
        }
        input.endStructure(desc)
        // Arguments follow the constructor's order, which puts country before name, unlike the
        // element indices.
        return ResortDTO(
            seenFields,
            id,
            country,
            name,
            isPopular
        )
    }

    override fun serialize(encoder: Encoder, value: ResortDTO) {
        val resort: ResortDTO = value
        val desc: SerialDescriptor = descriptor
        val output = encoder.beginStructure(desc)
        output.encodeIntElement(
            desc,
            0,
            resort.id
        )
        output.encodeStringElement(
            desc,
            1,
            resort.name
        )
        // The wire element "country" is written from the countryId property.
        output.encodeIntElement(
            desc,
            2,
            resort.countryId
        )
        output.encodeBooleanElement(
            desc,
            3,
            resort.isPopular
        )
        output.endStructure(desc)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
