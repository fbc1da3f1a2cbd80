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
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Maps FirstPaymentDefinitionDTO to an eight-element structure: a required Int id, an optional
 * nullable operator, a required Double payment part and five required nullable Int day counts.
 */
public object FirstPaymentDefinitionSerializer : GeneratedSerializer<FirstPaymentDefinitionDTO> {
    override val descriptor: SerialDescriptor

    init {
        // The second argument is this object itself, and the count 8 must match the addElement
        // calls that follow.
        val builder = PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.data.api.models.FirstPaymentDefinitionDTO", FirstPaymentDefinitionSerializer, 8)
        builder.addElement("id", false)
        // This is the only element flagged optional. Its serial key is operator, while the
        // property is operatorId.
        builder.addElement("operator", true)
        builder.addElement("firstPaymentPart", false)
        builder.addElement("minDaysAvailableBeforeCheckInDate", false)
        builder.addElement("daysBeforeCheckInDateForFullPayment", false)
        builder.addElement("daysAfterReservationForFullPayment", false)
        builder.addElement("minDaysAvailableBeforeFreeCancellationDate", false)
        builder.addElement("daysBeforeFreeCancellationDateForFullPayment", false)
        descriptor = builder
    }

    /**
     * Array order must match the descriptor indices: 0 is Int, 1 is nullable Int, 2 is Double, and
     * 3 to 7 are nullable Int. Each nullable wrapper is built separately, but all of them wrap the
     * same IntSerializer.
     */
    public override fun childSerializers(): Array<KSerializer<*>> {
        val intSerializer = IntSerializer
        val operatorSerializer = intSerializer.nullable
        val checkInMinDaysSerializer = intSerializer.nullable
        val checkInFullPaymentSerializer = intSerializer.nullable
        val reservationFullPaymentSerializer = intSerializer.nullable
        val cancellationMinDaysSerializer = intSerializer.nullable
        val cancellationFullPaymentSerializer = intSerializer.nullable
        return arrayOf(intSerializer, operatorSerializer, DoubleSerializer, checkInMinDaysSerializer, checkInFullPaymentSerializer, reservationFullPaymentSerializer, cancellationMinDaysSerializer, cancellationFullPaymentSerializer)
    }

    public override fun deserialize(decoder: Decoder): FirstPaymentDefinitionDTO {
        // Bit i marks element i as decoded, from 1 for id up to 128 for the last day count. Input
        // with every key gives 255, and input missing only operator gives 255 - 2 = 253.
        var dataSet = 0
        var id = 0
        var operatorId: Int? = null
        // Missing keys leave these initial values: 0 for id, 0.0 for the payment part and null for
        // the rest.
        var firstPaymentPart = 0.0
        var minDaysAvailableBeforeCheckInDate: Int? = null
        var daysBeforeCheckInDateForFullPayment: Int? = null
        var daysAfterReservationForFullPayment: Int? = null
        var minDaysAvailableBeforeFreeCancellationDate: Int? = null
        var daysBeforeFreeCancellationDateForFullPayment: Int? = null
        var inputClassAlive = true
        val desc = this.descriptor
        val reader = decoder.beginStructure(desc)
        while (inputClassAlive) {
            // Loops until -1, the done marker. Indices beyond 7 throw UnknownFieldException.
            val fieldIndex = reader.decodeElementIndex(desc)
            when (fieldIndex) {
                -1 -> inputClassAlive = false
                0 -> { id = reader.decodeIntElement(desc, 0); dataSet = dataSet or 1 }
                // An explicit null in the input sets the local to null but still sets the bit, so
                // the mask tells a present-but-null key from an absent one.
                1 -> { operatorId = reader.decodeNullableSerializableElement(desc, 1, IntSerializer, operatorId); dataSet = dataSet or 2 }
                2 -> { firstPaymentPart = reader.decodeDoubleElement(desc, 2); dataSet = dataSet or 4 }
                3 -> { minDaysAvailableBeforeCheckInDate = reader.decodeNullableSerializableElement(desc, 3, IntSerializer, minDaysAvailableBeforeCheckInDate); dataSet = dataSet or 8 }
                4 -> { daysBeforeCheckInDateForFullPayment = reader.decodeNullableSerializableElement(desc, 4, IntSerializer, daysBeforeCheckInDateForFullPayment); dataSet = dataSet or 16 }
                5 -> { daysAfterReservationForFullPayment = reader.decodeNullableSerializableElement(desc, 5, IntSerializer, daysAfterReservationForFullPayment); dataSet = dataSet or 32 }
                6 -> { minDaysAvailableBeforeFreeCancellationDate = reader.decodeNullableSerializableElement(desc, 6, IntSerializer, minDaysAvailableBeforeFreeCancellationDate); dataSet = dataSet or 64 }
                7 -> { daysBeforeFreeCancellationDateForFullPayment = reader.decodeNullableSerializableElement(desc, 7, IntSerializer, daysBeforeFreeCancellationDateForFullPayment); dataSet = dataSet or 128 }
                else -> throw UnknownFieldException(fieldIndex)
            }
        }
        // Closes the structure before building. The constructor gets the mask followed by the
        // eight values in descriptor order.
        reader.endStructure(desc)
        // The mask of decoded fields goes first, as the deserialization constructor expects.
        val dto = FirstPaymentDefinitionDTO(dataSet, id, operatorId, firstPaymentPart, minDaysAvailableBeforeCheckInDate, daysBeforeCheckInDateForFullPayment, daysAfterReservationForFullPayment, minDaysAvailableBeforeFreeCancellationDate, daysBeforeFreeCancellationDateForFullPayment)
        return dto
    }

    public override fun serialize(encoder: Encoder, value: FirstPaymentDefinitionDTO) {
        val desc = this.descriptor
        val output = encoder.beginStructure(desc)
        output.encodeIntElement(desc, 0, value.id)
        // operatorId is skipped when it is null, unless the encoder asks for defaults to be
        // written. A non-null operator is always written.
        if (output.shouldEncodeElementDefault(desc, 1) || value.operatorId != null) {
            output.encodeNullableSerializableElement(desc, 1, IntSerializer, value.operatorId)
        }
        // The Double and the five day counts are written unconditionally, nulls as null, since
        // none of them is optional in the descriptor.
        output.encodeDoubleElement(desc, 2, value.firstPaymentPart)
        val intSerializer = IntSerializer
        output.encodeNullableSerializableElement(desc, 3, intSerializer, value.minDaysAvailableBeforeCheckInDate)
        output.encodeNullableSerializableElement(desc, 4, intSerializer, value.daysBeforeCheckInDateForFullPayment)
        output.encodeNullableSerializableElement(desc, 5, intSerializer, value.daysAfterReservationForFullPayment)
        output.encodeNullableSerializableElement(desc, 6, intSerializer, value.minDaysAvailableBeforeFreeCancellationDate)
        output.encodeNullableSerializableElement(desc, 7, intSerializer, value.daysBeforeFreeCancellationDateForFullPayment)
        output.endStructure(desc)
    }

    /**
     * Empty because the DTO has no type parameters.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
