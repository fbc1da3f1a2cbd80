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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Serializer for Prompt, a structure of four required strings: link, qr_id, qr_mediatype and qr.
 * The Prompt properties qrId and qrMediaType differ from these serial names, so the wire keys come
 * only from the descriptor. deserialize fills one nullable local per element and a bit mask, then
 * calls the Prompt constructor with both. serialize writes all four strings in index order.
 */
@OptIn(InternalSerializationApi::class)
internal object SbpPaymentPromptSerializer : GeneratedSerializer<Any> {
    override val descriptor: SerialDescriptor get() = serialDescriptor
    /**
     * The element order here defines indices 0 to 3, and the when branches, the mask bits and the
     * encode calls all rely on those indices.
     */
    private val serialDescriptor: PluginGeneratedSerialDescriptor =
            PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.data.api.models.SbpPaymentDTO.Prompt", this, 4) .apply {
        addElement("link", false)
        addElement("qr_id", false)
        addElement("qr_mediatype", false)
        addElement("qr", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer,
    )

    override fun deserialize(decoder: Decoder): Any {
        // Bits 1, 2, 4 and 8 mark link, qr_id, qr_mediatype and qr. Reading all four gives 15; a
        // record missing only qr gives 7.
        var seen0 = 0
        // Each local starts null and stays null for any element the input omits, which matches a
        // clear bit in the mask.
        var local0: String? = null
        var local1: String? = null
        var local2: String? = null
        var local3: String? = null

        val composite = decoder.beginStructure(descriptor)
        var flag = true
        while (flag) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> flag = false
                0 -> {
                    local0 = composite.decodeStringElement(descriptor, 0)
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
                    local3 = composite.decodeStringElement(descriptor, 3)
                    seen0 = seen0 or 8
                }

                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        return Prompt(seen0, local0, local1, local2, local3)
    }

    override fun serialize(encoder: Encoder, value: Any) {
        // The cast runs before beginStructure, so a wrong type fails without touching the encoder.
        value as Prompt
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.link)
        composite.encodeStringElement(descriptor, 1, value.qrId)
        composite.encodeStringElement(descriptor, 2, value.qrMediaType)
        composite.encodeStringElement(descriptor, 3, value.qr)
        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
