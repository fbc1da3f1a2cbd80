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
 * Maps TransferTouristGroupOptionsDTO to three Int elements: maxAdults, minAdults and kids at
 * indices 0 to 2.
 */
public object TransferTouristGroupOptionsSerializer : GeneratedSerializer<TransferTouristGroupOptionsDTO> {
    override val descriptor: SerialDescriptor

    init {
        val builder = PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.data.api.models.TransferTouristGroupOptionsDTO", this, 3)
        // All three are added as optional, so the input may omit any of them.
        builder.addElement("maxAdults", true)
        builder.addElement("minAdults", true)
        builder.addElement("kids", true)
        descriptor = builder
    }

    public override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(IntSerializer, IntSerializer, IntSerializer)
    }

    public override fun deserialize(decoder: Decoder): TransferTouristGroupOptionsDTO {
        var dataSet = 0
        // A missing key leaves its local at 0 and its bit clear, and the constructor receives
        // both.
        var maxAdults = 0
        var minAdults = 0
        var kids = 0
        var inputClassAlive = true
        val desc = descriptor
        val reader = decoder.beginStructure(desc)
        while (inputClassAlive) {
            // Loops until -1. Other indices throw UnknownFieldException.
            val fieldIndex = reader.decodeElementIndex(desc)
            when (fieldIndex) {
                -1 -> inputClassAlive = false
                // Bits 1, 2 and 4. For example, input holding only maxAdults and minAdults gives
                // mask 3, with kids left at 0.
                0 -> { maxAdults = reader.decodeIntElement(desc, 0); dataSet = dataSet or 1 }
                1 -> { minAdults = reader.decodeIntElement(desc, 1); dataSet = dataSet or 2 }
                2 -> { kids = reader.decodeIntElement(desc, 2); dataSet = dataSet or 4 }
                else -> throw UnknownFieldException(fieldIndex)
            }
        }
        reader.endStructure(desc)
        // The mask of decoded fields goes first, as the deserialization constructor expects.
        return TransferTouristGroupOptionsDTO(dataSet, maxAdults, minAdults, kids)
    }

    public override fun serialize(encoder: Encoder, value: TransferTouristGroupOptionsDTO) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        // Each field is skipped when it equals 0, unless the encoder asks for defaults. With
        // maxAdults 2, minAdults 1 and kids 0, only the first two are written, and decoding that
        // output gives mask 3.
        if (output.shouldEncodeElementDefault(desc, 0) || value.maxAdults != 0) {
            output.encodeIntElement(desc, 0, value.maxAdults)
        }
        if (output.shouldEncodeElementDefault(desc, 1) || value.minAdults != 0) {
            output.encodeIntElement(desc, 1, value.minAdults)
        }
        if (output.shouldEncodeElementDefault(desc, 2) || value.kids != 0) {
            output.encodeIntElement(desc, 2, value.kids)
        }
        output.endStructure(desc)
    }

    /**
     * Empty because there are no type parameters.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
