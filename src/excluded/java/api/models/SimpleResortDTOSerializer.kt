/*
 * Encodes SimpleResortDTO as a structure of two required elements, an Int id at index 0 and a
 * String name at index 1, and decodes it back. Deserialize reads elements in any order into locals
 * and marks each one read in a bitmask. It then passes the mask and the values to the DTO
 * constructor.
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
object SimpleResortDTOSerializer : GeneratedSerializer<SimpleResortDTO> {
    /**
     * Both elements are required. The count 2 must equal the addElement calls, and the index order
     * must match childSerializers, serialize and deserialize.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.data.api.models.SimpleResortDTO", this, 2).apply {
        addElement("id", isOptional = false)
        addElement("name", isOptional = false)
    }
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer(),
        String.serializer(),
    )
    override fun serialize(encoder: Encoder, value: SimpleResortDTO) {
        val propertyMetadata: SerialDescriptor = descriptor
        encoder.beginStructure(propertyMetadata).run {
            // Both values are non-null, so both are always written, with no default check.
            encodeIntElement(propertyMetadata, 0, value.id)
            encodeStringElement(propertyMetadata, 1, value.name)
            endStructure(propertyMetadata)
        }
    }
    override fun deserialize(decoder: Decoder): SimpleResortDTO {
        val localCurrentPropertySerializer: SerialDescriptor = descriptor
        // bit n is set once element n has been read
        var localFlags: Int
        var localId: Int
        var localName: String? = null
        // localId starts at 0 and localName starts at null. A missing element therefore reaches
        // the constructor as 0 or null with its bit clear.
        localId = 0
        localFlags = 0
        decoder.beginStructure(localCurrentPropertySerializer).run {
            var loopState = true
            var index = 0
            while (loopState) {
                index = decodeElementIndex(localCurrentPropertySerializer)
                when (index) {
                    -1 -> loopState = false
                    0 -> {
                        // A repeated 'id' overwrites the earlier value, and the bit stays set.
                        localId = decodeIntElement(localCurrentPropertySerializer, 0)
                        localFlags = localFlags or 0x1
                    }
                    1 -> {
                        localName = decodeStringElement(localCurrentPropertySerializer, 1)
                        localFlags = localFlags or 0x2
                    }
                    else -> {
                        throw UnknownFieldException(index)
                    }
                }
            }
            endStructure(localCurrentPropertySerializer)
        }
        // Input with only 'id' 7 gives mask 0x1, id 7 and a null name; input with both elements
        // gives mask 0x3.
        return SimpleResortDTO(localFlags, localId, localName)
    }
}
