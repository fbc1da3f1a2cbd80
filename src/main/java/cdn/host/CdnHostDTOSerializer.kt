/*
 * Encodes and decodes CdnHostDTO as a one-element structure whose string element is named
 * "cdnHost" and maps to the host property. Decoding reads element indices until the decoder
 * reports the end and records whether the element appeared. It then passes that flag as a bit mask
 * to the DTO's checking constructor, which rejects input that lacks the field.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package cdn.host

import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object CdnHostDTOSerializer : GeneratedSerializer<CdnHostDTO> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("ru.zalrorio.cdn.data.api.models.CdnHostDTO", this, 1).apply {
        // Passing false marks the element as required, so the input must contain it.
        addElement("cdnHost", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(StringSerializer)
    }

    override fun deserialize(decoder: Decoder): CdnHostDTO {
        val d = decoder.beginStructure(descriptor)
        var specified5 = false
        var cdnHost: String? = null
        loop@ while (true) {
            val index = d.decodeElementIndex(descriptor)
            when (index) {
                -1 -> break@loop
                0 -> {
                    // If the key appears twice, the later value overwrites the earlier one.
                    cdnHost = d.decodeStringElement(descriptor, 0)
                    specified5 = true
                }
                else -> throw UnknownFieldException(index)
            }
        }
        d.endStructure(descriptor)
        // Bit 0 of seen1 is set only when cdnHost was decoded; with 0, the constructor throws a
        // missing-field exception.
        return CdnHostDTO(
            seen1 = if (specified5) 1 else 0,
            host = cdnHost
        )
    }

    override fun serialize(encoder: Encoder, value: CdnHostDTO) {
        val e = encoder.beginStructure(descriptor)
        e.encodeStringElement(descriptor, 0, value.host)
        e.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }

}
