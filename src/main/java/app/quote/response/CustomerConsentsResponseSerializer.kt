/*
 * Reads and writes CustomerConsentsResponseDTO as a structure with one Boolean element, agreed.
 * Decoding loops over element indices and keeps the value plus a bitmask of seen elements, then
 * builds the DTO from both. Encoding always writes agreed.
 */
package app.quote.response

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
object CustomerConsentsResponseSerializer :
    GeneratedSerializer<CustomerConsentsResponseDTO> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "ru.zalrorio.feature_search.data.api.response.CustomerConsentsResponseDTO",
            this,
            1,
        ).apply {
            // Index 0 here must match the index used in deserialize and serialize and the Boolean
            // entry in childSerializers; false marks the element as not optional.
            addElement("agreed", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            Boolean.serializer(),
        )

    override fun typeParametersSerializers(): Array<KSerializer<*>> =
        emptyArray()

    override fun deserialize(decoder: Decoder): CustomerConsentsResponseDTO {
        // Bit 0 is set once agreed is read. For example, {"agreed": true} gives seen 1 and agreed
        // true, while an empty object leaves seen 0 and agreed false.
        var seen = 0
        var agreed = false
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        var shouldDecode = true
        while (shouldDecode) {
            // -1 means the structure has no more elements and ends the loop; any index other than
            // 0 or -1 throws.
            val decodedSize = composite.decodeElementIndex(descriptor)
            when (decodedSize) {
                -1 -> shouldDecode = false
                0 -> {
                    agreed = composite.decodeBooleanElement(descriptor, 0)
                    seen = seen or 1
                }
                else -> throw UnknownFieldException(decodedSize)
            }
        }
        // Closes the structure opened by beginStructure once every element has been consumed.
        composite.endStructure(descriptor)
        return CustomerConsentsResponseDTO(
            seen,
            agreed,
        )
    }

    override fun serialize(
        encoder: Encoder,
        value: CustomerConsentsResponseDTO
    ) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        // Writes agreed at index 0 with no check, so the output always contains it.
        composite.encodeBooleanElement(descriptor, 0, value.agreed)
        composite.endStructure(descriptor)
    }
}
