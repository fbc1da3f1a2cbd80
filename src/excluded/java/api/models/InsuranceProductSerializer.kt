/*
 * Reads and writes Insurance as a two-element structure: totalPrice as an Int at index 0 and
 * policies as a list of nullable policy objects at index 1. The descriptor, childSerializers,
 * deserialize and serialize all address elements by these indices, so their orders must match. The
 * list serializer is read from Insurance.lazySerializers[1], which must stay non-null. Decoding
 * takes elements in whatever order the decoder reports them, marks each one in a bitmask and
 * rejects input lacking either element; encoding always writes both.
 */
package api.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
internal object InsuranceProductSerializer : GeneratedSerializer<Insurance> {
    /**
     * The false flags mark both elements as required, which is what the missing-field check after
     * the loop enforces.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "InsuranceProduct",
        generatedSerializer = this,
        elementsCount = 2
    ).apply {
        addElement(
            "totalPrice",
            false
        )
        addElement(
            "policies",
            false
        )
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> =
        emptyArray()

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer(),
        Insurance.lazySerializers[1]!!.value
    )

    override fun deserialize(decoder: Decoder): Insurance {
        // Bit 1 marks totalPrice and bit 2 marks policies; input with only totalPrice ends with
        // seen at 1, and 1 and 3 is 1, not 3, so decoding throws.
        var seen = 0
        var totalPrice = 0
        var policies: List<InsuranceProductPolicyDto?>? = null

        decoder.beginStructure(descriptor).apply {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break

                    0 -> {
                        totalPrice = decodeIntElement(
                            descriptor = descriptor,
                            index = 0
                        )
                        seen = seen or 1
                    }

                    1 -> {
                        // The value read so far is passed back in, so a repeated key reaches the
                        // list serializer together with the earlier list.
                        policies = decodeSerializableElement(
                            descriptor,
                            1,
                            Insurance.lazySerializers[1]!!.value as KSerializer<List<InsuranceProductPolicyDto?>>,
                            policies
                        )
                        seen = seen or 2
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
            endStructure(descriptor)
        }

        // both elements are required
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }

        // The non-null assertion holds because bit 2 is set only right after policies is assigned.
        return Insurance(
            totalPrice = totalPrice,
            policies = policies!!
        )
    }

    override fun serialize(encoder: Encoder, value: Insurance) {
        encoder.beginStructure(descriptor).apply {
            encodeIntElement(
                descriptor,
                0,
                value.totalPrice
            )
            encodeSerializableElement(
                descriptor,
                1,
                Insurance.lazySerializers[1]!!.value as KSerializer<List<InsuranceProductPolicyDto?>>,
                value.policies
            )
            endStructure(descriptor)
        }
    }
}
