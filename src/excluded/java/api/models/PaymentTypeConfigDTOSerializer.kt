// Uses kotlinx.serialization's plugin-internal descriptor and helpers.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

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
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Maps PaymentTypeConfigDTO to a structure of two elements. type at index 0 uses the serializer
 * held in PaymentTypeConfigDTO.lazySerializers at index 0, and maxAmount at index 1 is a nullable
 * Int.
 */
object PaymentTypeConfigDTOSerializer : GeneratedSerializer<PaymentTypeConfigDTO> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "ru.zalrorio.feature_search.data.api.models.PaymentTypeConfigDTO",
        this,
        2
    ).apply {
        // Both elements are marked non-optional, so maxAmount must be present in the input even
        // though its value may be null.
        addElement("type", false)
        addElement("maxAmount", false)
    }

    /**
     * Entry order matches the descriptor indices. Entry 0 comes from the same lazySerializers slot
     * that deserialize and serialize use.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            PaymentTypeConfigDTO.lazySerializers[0].value,
            Int.serializer().nullable,
        )

    override fun deserialize(decoder: Decoder): PaymentTypeConfigDTO {
        val composite = decoder.beginStructure(descriptor)
        val lazySerializers = PaymentTypeConfigDTO.lazySerializers
        var type: PaymentType? = null
        var maxAmount: Int? = null
        // Bit 1 marks type and bit 2 marks maxAmount as decoded. maxAmount alone cannot show
        // presence, because null is both its start value and a legal decoded value.
        var seen = 0
        var loop = true
        while (loop) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                0 -> {
                    // The lazy serializer carries no type argument, so the decoded value is cast
                    // back to PaymentType. The current value is passed as the previous value,
                    // which the format may reuse on a repeated key.
                    type = composite.decodeSerializableElement(descriptor, 0, lazySerializers[0].value, type) as PaymentType
                    seen = seen or 1
                }
                1 -> {
                    maxAmount = composite.decodeNullableSerializableElement(descriptor, 1, Int.serializer(), maxAmount)
                    seen = seen or 2
                }
                -1 -> loop = false
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // Both elements are required
        if (seen and 3 != 3) {
            // Example: input with only maxAmount set to null gives seen = 2, and 2 and 3 = 2, so
            // this throws for the missing type. Passing the check means index 0 was decoded, so
            // type!! below has a value.
            throwMissingFieldException(seen, 3, descriptor)
        }
        return PaymentTypeConfigDTO(
            type = type!!,
            maxAmount = maxAmount,
        )
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }

    /**
     * The unchecked cast gives the element serializer the KSerializer<PaymentType> type that
     * encodeSerializableElement needs for value.type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: PaymentTypeConfigDTO) {
        encoder.beginStructure(descriptor).apply {
            encodeSerializableElement(
                descriptor,
                0,
                PaymentTypeConfigDTO.lazySerializers[0].value as KSerializer<PaymentType>,
                value.type,
            )
            // maxAmount is always written, null included, which matches the descriptor marking it
            // required.
            encodeNullableSerializableElement(
                descriptor,
                1,
                Int.serializer(),
                value.maxAmount,
            )
        }.endStructure(descriptor)
    }
}
