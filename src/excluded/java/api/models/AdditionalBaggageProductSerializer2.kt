// The plugin's descriptor and helpers are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package api.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Converts AdditionalBaggage2 to and from a four-element structure named
 * "AdditionalBaggageProduct". It holds two Int prices and two nullable ExtraBaggageDTO values,
 * which are read and written through ExtraBaggageSerializer. The descriptor fixes each element's
 * index, and childSerializers, deserialize and serialize all depend on those same indices 0 to 3.
 * Decoding takes elements in whatever order the decoder reports them, records each one in a bit
 * mask, and rejects the result unless all four arrived. Encoding always writes all four in index
 * order, nulls included.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object AdditionalBaggageProductSerializer2 : GeneratedSerializer<AdditionalBaggage2> {
    /**
     * The count 4 must equal the number of addElement calls, and the order of those calls assigns
     * indices 0 to 3.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "AdditionalBaggageProduct",
            AdditionalBaggageProductSerializer2,
            4
        ).apply {
            // The false flag marks an element as not optional, so every key must be present when
            // decoding.
            addElement("price", false)
            addElement("totalPrice", false)
            addElement("there", false)
            addElement("back", false)

        }

    /**
     * Entries follow descriptor index order, and the two ExtraBaggage entries are wrapped as
     * nullable to match there and back.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            IntSerializer,
            IntSerializer,
            ExtraBaggageSerializer.nullable,
            ExtraBaggageSerializer.nullable
        )

    override fun deserialize(decoder: Decoder): AdditionalBaggage2 {
        val serialDesc = descriptor
        val inp = decoder.beginStructure(serialDesc)
        var isRead = true
        // Bit n is set when element n is decoded: price sets 1, totalPrice 2, there 4 and back 8.
        var seen = 0
        var price: Int = 0
        var totalPrice: Int = 0
        var there: ExtraBaggageDTO? = null
        var back: ExtraBaggageDTO? = null


        while (isRead) {
            // The decoder chooses the order, and -1 signals that no elements remain, which ends
            // the loop.
            val elementIndex = inp.decodeElementIndex(serialDesc)
            when (elementIndex) {
                -1 -> isRead = false
                0 -> {
                    price = inp.decodeIntElement(serialDesc, 0)
                    seen = seen or 1
                }

                1 -> {
                    totalPrice = inp.decodeIntElement(serialDesc, 1)
                    seen = seen or 2
                }

                2 -> {
                    // The current value is passed in as the previous one; if the key repeats, the
                    // later value replaces it and the bit stays set.
                    there = inp.decodeNullableSerializableElement(
                        serialDesc,
                        2,
                        (ExtraBaggageSerializer),
                        there
                    )
                    seen = seen or 4
                }

                3 -> {
                    back = inp.decodeNullableSerializableElement(serialDesc, 3, ExtraBaggageSerializer, back)
                    seen = seen or 8
                }


                // Else unknown field
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        inp.endStructure(serialDesc)

        // Every element is required
        if (15 != (seen and 15)) {
            // Example: input without "back" leaves seen at 7, and 7 and 15 is 7, not 15, so this
            // throws. An explicit null still counts as present.
            throwMissingFieldException(seen, 15, serialDesc)
        }

        return AdditionalBaggage2(
            price,
            totalPrice,
            there,
            back
        )

    }


    override fun serialize(encoder: Encoder, value: AdditionalBaggage2) {
        val serialDesc = descriptor
        val cout = encoder.beginStructure(serialDesc)

        cout.encodeIntElement(serialDesc, 0, value.price)
        cout.encodeIntElement(serialDesc, 1, value.totalPrice)
        // A null value goes to the encoder as is, and the format decides how it is written.
        cout.encodeNullableSerializableElement(
            serialDesc,
            2,
            ExtraBaggageSerializer,
            value.there
        )
        cout.encodeNullableSerializableElement(
            serialDesc,
            3,
            ExtraBaggageSerializer,
            value.back
        )

        cout.endStructure(serialDesc)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
