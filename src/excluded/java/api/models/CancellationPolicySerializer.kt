/*
 * Converts CancellationPolicyDTO to and from any kotlinx.serialization format by walking its two
 * elements by hand. The descriptor fixes element names and indices, and childSerializers lists one
 * serializer per index in the same order. deserialize and serialize both address elements by those
 * indices, so all three must change together. Decoding records each element it meets in a bit mask
 * and refuses to build the object until both bits are set.
 */
package api.models

import kotlinx.serialization.ExperimentalSerializationApi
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

/** Generated serializer for [CancellationPolicyDTO]. */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object CancellationPolicySerializer : GeneratedSerializer<CancellationPolicyDTO> {
    /**
     * Per-element serializers held by the DTO's companion; only entry 1, used for policies, is
     * read here, and its value is fetched on each use.
     */
    private val fieldSerializers = CancellationPolicyDTO.serializers

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "ru.zalrorio.feature_search.data.api.models.CancellationPolicyDTO",
            this,
            2,
        ).apply {
            // Both elements are marked non-optional, so the input must supply each key even when
            // freeCancellationDateBefore is null.
            addElement("freeCancellationDateBefore", false)
            addElement("policies", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            String.serializer().nullable,
            fieldSerializers[1].value,
        )

    override fun deserialize(decoder: Decoder): CancellationPolicyDTO {
        val reader = decoder.beginStructure(descriptor)
        // Bit 0 marks freeCancellationDateBefore as seen and bit 1 marks policies; an explicit
        // null still sets bit 0.
        var seen = 0
        var freeCancellationDateBefore: String? = null
        var policies: List<CancellationPolicy>? = null
        var running = true
        while (running) {
            // Elements may arrive in any order; -1 signals the end of the structure, and an index
            // outside 0..1 throws.
            when (val i = reader.decodeElementIndex(descriptor)) {
                -1 -> running = false
                0 -> {
                    freeCancellationDateBefore = reader.decodeNullableSerializableElement(descriptor, 0, String.serializer(), freeCancellationDateBefore)
                    seen = seen or 0x1
                }
                1 -> {
                    policies = reader.decodeSerializableElement(descriptor, 1, fieldSerializers[1].value, policies)
                    seen = seen or 0x2
                }
                else -> throw UnknownFieldException(i)
            }
        }
        reader.endStructure(descriptor)
        // Both elements are required.
        if ((seen and 0x3) != 0x3) {
            throwMissingFieldException(seen, 0x3, descriptor)
        }
        // policies!! cannot fail here because the mask check guarantees element 1 was decoded.
        return CancellationPolicyDTO(freeCancellationDateBefore, policies!!)
    }

    override fun serialize(
        encoder: Encoder,
        value: CancellationPolicyDTO,
    ) {
        val writer = encoder.beginStructure(descriptor)
        val companion = CancellationPolicyDTO.Companion
        writer.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.freeCancellationDateBefore)
        writer.encodeSerializableElement(descriptor, 1, fieldSerializers[1].value, value.policies)
        writer.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
