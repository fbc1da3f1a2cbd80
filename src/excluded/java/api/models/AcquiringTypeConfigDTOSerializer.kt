/*
 * Converts AcquiringTypeConfigDTO to and from any kotlinx.serialization format as a two-element
 * structure: index 0 is 'type' and index 1 is 'maxAmount'. The descriptor fixes the names and
 * order, and childSerializers lists one serializer per index. Serialize and deserialize use the
 * same indexes, so all four must change together. Deserialize collects values into locals, records
 * in a bitmask which indexes it read, and hands the mask and the values to the DTO constructor.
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
object AcquiringTypeConfigDTOSerializer : GeneratedSerializer<AcquiringTypeConfigDTO> {
    /**
     * The count 2 must equal the number of addElement calls. Both elements are marked required
     * even though maxAmount may hold null.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.data.api.models.AcquiringTypeConfigDTO", this, 2).apply {
        addElement("type", isOptional = false)
        addElement("maxAmount", isOptional = false)
    }
    /**
     * Entry n serves element n. The type serializer comes from slot 0 of
     * AcquiringTypeConfigDTO.lazyChildSerializers, the same slot serialize and deserialize read,
     * and the !! throws if that slot is null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        AcquiringTypeConfigDTO.lazyChildSerializers[0]!!.value as KSerializer<ChipSizeKind>,
        Int.serializer().nullable,
    )
    override fun serialize(encoder: Encoder, value: AcquiringTypeConfigDTO) {
        val propertyMetadata: SerialDescriptor = descriptor
        encoder.beginStructure(propertyMetadata).run {
            encodeSerializableElement(propertyMetadata, 0, AcquiringTypeConfigDTO.lazyChildSerializers[0]!!.value as KSerializer<ChipSizeKind>, value.type)
            // A null maxAmount is still written, as an explicit null, rather than left out.
            encodeNullableSerializableElement(propertyMetadata, 1, Int.serializer(), value.maxAmount)
            endStructure(propertyMetadata)
        }
    }
    override fun deserialize(decoder: Decoder): AcquiringTypeConfigDTO {
        val localCurrentPropertySerializer: SerialDescriptor = descriptor
        // bit n is set once element n has been read
        var localFlags: Int
        var localType: ChipSizeKind? = null
        var localMaxAmount: Int? = null
        localMaxAmount = null
        localFlags = 0
        decoder.beginStructure(localCurrentPropertySerializer).run {
            var loopState = true
            var index = 0
            while (loopState) {
                index = decodeElementIndex(localCurrentPropertySerializer)
                when (index) {
                    -1 -> loopState = false
                    0 -> {
                        localType = decodeSerializableElement(localCurrentPropertySerializer, 0, AcquiringTypeConfigDTO.lazyChildSerializers[0]!!.value as KSerializer<ChipSizeKind>, localType)
                        localFlags = localFlags or 0x1
                    }
                    1 -> {
                        // The value read so far is passed as the previous value. If the input
                        // repeats the element, the later result replaces it and the bit stays set.
                        localMaxAmount = decodeNullableSerializableElement(localCurrentPropertySerializer, 1, Int.serializer(), localMaxAmount)
                        localFlags = localFlags or 0x2
                    }
                    else -> {
                        throw UnknownFieldException(index)
                    }
                }
            }
            endStructure(localCurrentPropertySerializer)
        }
        // Input with only 'type' gives flags 0x1 and a null maxAmount; input with both elements
        // gives 0x3.
        return AcquiringTypeConfigDTO(localFlags, localType, localMaxAmount)
    }
}
