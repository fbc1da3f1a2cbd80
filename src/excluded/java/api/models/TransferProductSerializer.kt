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
 * Converts Transfer2 to and from a three-element structure named "TransferProduct". It holds an
 * Int totalPrice and two nullable UpsellTransferDTO values for there and back, handled by
 * UpsellTransferDTOSerializer. The descriptor's indices 0 to 2 are shared by childSerializers,
 * deserialize and serialize. Decoding accepts elements in any order, marks each one in a bit mask
 * and fails unless all three appeared. Encoding writes every element in index order.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object TransferProductSerializer : GeneratedSerializer<Transfer2> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "TransferProduct",
            TransferProductSerializer,
            3
        ).apply {
            // Each element is marked required, so there and back must appear in the input even
            // though their values may be null.
            addElement("totalPrice", false)
            addElement("there", false)
            addElement("back", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Both locals hold nullable transfer serializers, placed at indices 1 and 2 after the Int
        // serializer at index 0.
        var nullable0 = UpsellTransferDTOSerializer.nullable
        var nullable1 = UpsellTransferDTOSerializer.nullable

        return arrayOf(IntSerializer, nullable0, nullable1)
    }


    override fun deserialize(decoder: Decoder): Transfer2 {
        val serialDesc = descriptor
        val inp = decoder.beginStructure(serialDesc)
        var isRead = true
        // The bits are totalPrice 1, there 2 and back 4.
        var seen = 0

        var totalPrice = 0

        var there: UpsellTransferDTO? = null
        var back: UpsellTransferDTO? = null


        while (isRead) {
            val elementIndex = inp.decodeElementIndex(serialDesc)
            when (elementIndex) {
                -1 -> isRead = false
                0 -> {
                    totalPrice = inp.decodeIntElement(serialDesc, 0)
                    seen = seen or 1
                }

                1 -> {
                    // The current value is passed in as the previous one, and a repeated key
                    // replaces it.
                    there = inp.decodeNullableSerializableElement(
                        serialDesc,
                        1,
                        (UpsellTransferDTOSerializer),
                        there
                    )
                    seen = seen or 2
                }

                2 -> {
                    back = inp.decodeNullableSerializableElement(
                        serialDesc,
                        2,
                        (UpsellTransferDTOSerializer),
                        back
                    )
                    seen = seen or 4
                }


                // Else unknown field
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        inp.endStructure(serialDesc)

        // Every element is required
        if (7 != (seen and 7)) {
            // Example: if only "totalPrice" and "back" arrive, seen is 5, and 5 and 7 is 5, so
            // decoding fails and reports "there" as missing.
            throwMissingFieldException(seen, 7, serialDesc)
        }

        return Transfer2(
            totalPrice,
            there,
            back
        )

    }


    override fun serialize(encoder: Encoder, value: Transfer2) {
        // This is the same descriptor the other methods read, reached through the object name.
        val serialDesc = TransferProductSerializer.descriptor
        val cout = encoder.beginStructure(serialDesc)

        cout.encodeIntElement(serialDesc, 0, value.totalPrice)
        // A null transfer is handed to the encoder, which decides how it is written.
        cout.encodeNullableSerializableElement(
            serialDesc,
            1,
            (UpsellTransferDTOSerializer),
            value.there
        )

        cout.encodeNullableSerializableElement(
            serialDesc,
            2,
            (UpsellTransferDTOSerializer),
            value.back
        )

        cout.endStructure(serialDesc)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
