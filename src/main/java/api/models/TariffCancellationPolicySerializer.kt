// Uses the serialization runtime's internal serializers and descriptor class directly.
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package api.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Maps TariffCancellationPolicyDTO to four nullable Boolean elements at indices 0 to 3, in the
 * order refundable, changeable, refundableIsFree, changeableIsFree.
 */
public object TariffCancellationPolicySerializer : GeneratedSerializer<TariffCancellationPolicyDTO> {
    override val descriptor: SerialDescriptor

    init {
        // Every element is added as non-optional, so the descriptor lists the keys as required
        // even though their values may be null.
        val builder = PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.data.api.models.TariffCancellationPolicyDTO", this, 4)
        builder.addElement("refundable", false)
        builder.addElement("changeable", false)
        builder.addElement("refundableIsFree", false)
        builder.addElement("changeableIsFree", false)
        descriptor = builder
    }

    /**
     * One nullable Boolean serializer per descriptor index, in the same order.
     */
    public override fun childSerializers(): Array<KSerializer<*>> {
        val boolSerializer = BooleanSerializer
        return arrayOf(boolSerializer.nullable, boolSerializer.nullable, boolSerializer.nullable, boolSerializer.nullable)
    }

    public override fun deserialize(decoder: Decoder): TariffCancellationPolicyDTO {
        // Bits 1, 2, 4 and 8 track the four keys, so all present gives 15. A key read as null
        // still sets its bit, so the mask separates a null value from a missing key.
        var dataSet = 0
        var refundable: Boolean? = null
        var changeable: Boolean? = null
        var refundableIsFree: Boolean? = null
        var changeableIsFree: Boolean? = null
        var inputClassAlive = true
        val desc = descriptor
        val reader = decoder.beginStructure(desc)
        while (inputClassAlive) {
            // Loops until -1. An index above 3 throws UnknownFieldException.
            val fieldIndex = reader.decodeElementIndex(desc)
            when (fieldIndex) {
                -1 -> inputClassAlive = false
                // The current local is passed as the previous value for the element.
                0 -> { refundable = reader.decodeNullableSerializableElement(desc, 0, BooleanSerializer, refundable); dataSet = dataSet or 1 }
                1 -> { changeable = reader.decodeNullableSerializableElement(desc, 1, BooleanSerializer, changeable); dataSet = dataSet or 2 }
                2 -> { refundableIsFree = reader.decodeNullableSerializableElement(desc, 2, BooleanSerializer, refundableIsFree); dataSet = dataSet or 4 }
                3 -> { changeableIsFree = reader.decodeNullableSerializableElement(desc, 3, BooleanSerializer, changeableIsFree); dataSet = dataSet or 8 }
                else -> throw UnknownFieldException(fieldIndex)
            }
        }
        // Ends the structure before the constructor call, which receives the mask first and then
        // the four values.
        reader.endStructure(desc)
        // The mask of decoded fields goes first, as the deserialization constructor expects.
        return TariffCancellationPolicyDTO(dataSet, refundable, changeable, refundableIsFree, changeableIsFree)
    }

    public override fun serialize(encoder: Encoder, value: TariffCancellationPolicyDTO) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        val boolSerializer = BooleanSerializer
        // All four are written every time, nulls included, with no shouldEncodeElementDefault
        // check.
        output.encodeNullableSerializableElement(desc, 0, boolSerializer, value.refundable)
        output.encodeNullableSerializableElement(desc, 1, boolSerializer, value.changeable)
        output.encodeNullableSerializableElement(desc, 2, boolSerializer, value.refundableIsFree)
        output.encodeNullableSerializableElement(desc, 3, boolSerializer, value.changeableIsFree)
        output.endStructure(desc)
    }

    /**
     * Empty because there are no type parameters.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
