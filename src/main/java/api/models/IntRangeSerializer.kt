// Uses the serialization runtime's internal serializers and descriptor class directly.
@file:OptIn(InternalSerializationApi::class)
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

/**
 * Maps IntRangeDTO to a two-element structure of required Ints, with from at index 0 and to at
 * index 1.
 */
public object IntRangeSerializer : GeneratedSerializer<IntRangeDTO> {
    override val descriptor: SerialDescriptor

    init {
        // Neither element is optional, and no order between from and to is checked anywhere in
        // this serializer.
        val builder = PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.data.api.models.IntRangeDTO", this, 2)
        builder.addElement("from", false)
        builder.addElement("to", false)
        descriptor = builder
    }

    public override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(IntSerializer, IntSerializer)
    }

    public override fun deserialize(decoder: Decoder): IntRangeDTO {
        // Bits 1 and 2 record which bound was read, so both present gives 3. A missing bound
        // leaves its local at 0 with its bit clear.
        var dataSet = 0
        var from = 0
        var to = 0
        var inputClassAlive = true
        val desc = this.descriptor
        val reader = decoder.beginStructure(desc)
        while (inputClassAlive) {
            // Reads until -1. Any other index throws UnknownFieldException.
            val fieldIndex = reader.decodeElementIndex(desc)
            when (fieldIndex) {
                -1 -> inputClassAlive = false
                0 -> { from = reader.decodeIntElement(desc, 0); dataSet = dataSet or 1 }
                1 -> { to = reader.decodeIntElement(desc, 1); dataSet = dataSet or 2 }
                else -> throw UnknownFieldException(fieldIndex)
            }
        }
        reader.endStructure(desc)
        // The mask of decoded fields goes first, as the deserialization constructor expects.
        return IntRangeDTO(dataSet, from, to)
    }

    public override fun serialize(encoder: Encoder, value: IntRangeDTO) {
        val desc = this.descriptor
        val output = encoder.beginStructure(desc)
        // Both bounds are always written in index order, even when they are 0.
        output.encodeIntElement(desc, 0, value.from)
        output.encodeIntElement(desc, 1, value.to)
        output.endStructure(desc)
    }

    /**
     * Empty since IntRangeDTO is not generic.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

}
