/*
 * Reads and writes BannerDTO as a seven-element structure through the kotlinx.serialization
 * encoder and decoder API, without reflection. The descriptor fixes each element's wire name and
 * index, and childSerializers lists the matching serializer for each index. Deserialize and
 * serialize both walk those same indices. Decoding collects values into locals, records in a bit
 * mask which indices arrived, then passes the mask and the values to the BannerDTO constructor;
 * encoding writes all seven elements in index order. The index numbers in the descriptor,
 * childSerializers, deserialize and serialize must stay aligned, so adding or reordering an
 * element means changing all four together.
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

@OptIn(InternalSerializationApi::class)
internal object BannerDTOSerializer : GeneratedSerializer<BannerDTO> {
    /**
     * Every element is registered as non-optional, so serialize always writes all seven, including
     * the two nullable color strings as explicit nulls.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "ru.zalrorio.feature_search.data.api.models.BannerDTO",
        this,
        7
    ).apply {
        addElement("enabled", false)
        // Wire names differ from property names here: serialize writes "text" from title and
        // "link" from linkUrl.
        addElement("text", false)
        addElement("link", false)
        addElement("linkTitle", false)
        addElement("logoUrl", false)
        addElement("backgroundColor", false)
        addElement("textColor", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        // Positions match descriptor indices; only backgroundColor and textColor, at indices 5 and
        // 6, accept null.
        return arrayOf(Boolean.serializer(), stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer.nullable, stringSerializer.nullable)
    }
    override fun deserialize(decoder: Decoder): BannerDTO {
        val desc: SerialDescriptor = descriptor
        val input = decoder.beginStructure(desc)
        var decoding = true
        // One bit per element that was present in the input
        var seenFields = 0
        var enabled = false
        var text: String? = null
        var link: String? = null
        var linkTitle: String? = null
        var logoUrl: String? = null
        var backgroundColor: String? = null
        var textColor: String? = null
        while (decoding) {
            // Index -1 signals the end of the structure; any index outside 0..6 raises
            // UnknownFieldException.
            val i = input.decodeElementIndex(desc)
            when (i) {
                -1 -> decoding = false
                0 -> {
                    enabled = input.decodeBooleanElement(desc, 0)
                    // Each branch sets bit 1 shl index; for example, input holding enabled, text
                    // and textColor yields 0x01 or 0x02 or 0x40 = 0x43.
                    seenFields = seenFields or  0x00000001
                }
                1 -> {
                    text = input.decodeStringElement(desc, 1)
                    seenFields = seenFields or  0x00000002
                }
                2 -> {
                    link = input.decodeStringElement(desc, 2)
                    seenFields = seenFields or  0x00000004
                }
                3 -> {
                    linkTitle = input.decodeStringElement(desc, 3)
                    seenFields = seenFields or  0x00000008
                }
                4 -> {
                    logoUrl = input.decodeStringElement(desc, 4)
                    seenFields = seenFields or  0x00000010
                }
                5 -> {
                    // The local is passed as the previous value, which is null unless the same key
                    // already appeared earlier in this input.
                    backgroundColor =
                        input.decodeNullableSerializableElement(
                            desc,
                            5,
                            String.serializer(),
                            backgroundColor
                        )
                    seenFields = seenFields or  0x00000020
                }
                6 -> {
                    textColor =
                        input.decodeNullableSerializableElement(
                            desc,
                            6,
                            String.serializer(),
                            textColor
                        )
                    seenFields = seenFields or  0x00000040
                }
                else -> throw UnknownFieldException(i)
            }
        }
        input.endStructure(desc)
        // The mask goes first so the constructor receives which elements were present; fields that
        // were not seen keep their local start values, false or null.
        return BannerDTO(
            seenFields,
            enabled,
            text,
            link,
            linkTitle,
            logoUrl,
            backgroundColor,
            textColor
        )
    }

    override fun serialize(encoder: Encoder, value: BannerDTO) {
        val banner: BannerDTO = value
        val desc: SerialDescriptor = descriptor
        val output = encoder.beginStructure(desc)
        output.encodeBooleanElement(
            desc,
            0,
            banner.isEnabled
        )
        output.encodeStringElement(
            desc,
            1,
            banner.title
        )
        output.encodeStringElement(
            desc,
            2,
            banner.linkUrl
        )
        output.encodeStringElement(
            desc,
            3,
            banner.linkTitle
        )
        output.encodeStringElement(
            desc,
            4,
            banner.logoUrl
        )
        val stringSerializer = String.serializer()
        output.encodeNullableSerializableElement(
            desc,
            5,
            stringSerializer,
            banner.backgroundColor
        )
        output.encodeNullableSerializableElement(
            desc,
            6,
            stringSerializer,
            banner.textColor
        )
        output.endStructure(desc)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
