/*
 * Reads and writes CouponDTO as a two-element structure: a String code at index 0 and a Double
 * amount at index 1, both required. Decoding reads elements in any order through the
 * decodeElementIndex loop, records each in a bitmask and throws a missing-field exception unless
 * both bits are set; encoding always writes code, then amount.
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
internal object CouponDTOSerializer : GeneratedSerializer<CouponDTO> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "ru.zalrorio.feature_search.data.api.models.CouponDTO",
        generatedSerializer = this,
        elementsCount = 2
    ).apply {
        addElement(
            "code",
            false
        )
        addElement(
            "amount",
            false
        )
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> =
        emptyArray()

    /**
     * Index order here must match the descriptor: String for code, Double for amount.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        Double.serializer()
    )

    override fun deserialize(decoder: Decoder): CouponDTO {
        var seen = 0
        var code: String? = null
        // amount starts at 0.0 only to have a value; a real 0.0 from input and an absent amount
        // are told apart by bit 2 of seen, not by this value.
        var amount = 0.0

        decoder.beginStructure(descriptor).apply {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break

                    0 -> {
                        code = decodeStringElement(
                            descriptor = descriptor,
                            index = 0
                        )
                        seen = seen or 1
                    }

                    1 -> {
                        // Both elements are primitives, read directly without nested serializers
                        // or previous values, so a repeated key simply overwrites the earlier
                        // value.
                        amount = decodeDoubleElement(
                            descriptor = descriptor,
                            index = 1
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

        // code!! cannot fail here: bit 1 is set only after decodeStringElement has returned a
        // String.
        return CouponDTO(
            code = code!!,
            amount = amount
        )
    }


    override fun serialize(encoder: Encoder, value: CouponDTO) {
        encoder.beginStructure(descriptor).apply {
            encodeStringElement(
                descriptor,
                0,
                value.code
            )
            encodeDoubleElement(
                descriptor,
                1,
                value.amount
            )
            endStructure(descriptor)
        }
    }
}
