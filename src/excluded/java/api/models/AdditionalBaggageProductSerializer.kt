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
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Encodes and decodes AdditionalBaggage as a three-element structure: an Int total price and two
 * nullable entries read and written through ExtraLuggageDTOSerializer.
 */
public object AdditionalBaggageProductSerializer : GeneratedSerializer<AdditionalBaggage> {
    /**
     * Set once in init. The element indices 0 to 2 fixed there are the indices that
     * childSerializers, deserialize and serialize all rely on.
     */
    override val descriptor: SerialDescriptor

    init {
        // The count 3 must equal the number of addElement calls below. All three are added with
        // isOptional false, so the descriptor marks none of them as optional.
        val builder = PluginGeneratedSerialDescriptor("AdditionalBaggageProduct", this, 3)
        builder.addElement("totalPrice", false)
        builder.addElement("there", false)
        builder.addElement("back", false)
        descriptor = builder
    }

    /**
     * Positions match the descriptor indices: 0 is the plain Int, and 1 and 2 are the nullable
     * baggage entries.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            IntSerializer,
            ExtraLuggageDTOSerializer.nullable,
            ExtraLuggageDTOSerializer.nullable
        )

    override fun deserialize(decoder: Decoder): AdditionalBaggage {
        var dataSet = 0
        var totalPrice: Int = 0
        var there: BaggageItem? = null
        var back: BaggageItem? = null

        var inputClassAlive = true
        val desc = this.descriptor
        val reader = decoder.beginStructure(desc)
        // Reads keys in whatever order the decoder yields them until it returns -1, the done
        // marker. Any index outside 0 to 2 throws UnknownFieldException.
        while (inputClassAlive) {
            val fieldIndex = reader.decodeElementIndex(desc)
            when (fieldIndex) {
                -1 -> inputClassAlive = false
                0 -> {
                    totalPrice = reader.decodeIntElement(desc, 0)
                    // Each field sets its own bit (1, 2, 4). For input holding only totalPrice and
                    // back, the mask ends as 1 or 4 = 5, and there stays null.
                    dataSet = dataSet or 1
                }

                1 -> {
                    // The current value is passed in as the previous value, so a repeated key is
                    // decoded with the earlier result passed along.
                    there = reader.decodeNullableSerializableElement(
                        desc,
                        1,
                        ExtraLuggageDTOSerializer,
                        there
                    )
                    dataSet = dataSet or 2
                }

                2 -> {
                    back = reader.decodeNullableSerializableElement(
                        desc,
                        2,
                        ExtraLuggageDTOSerializer,
                        back
                    )
                    dataSet = dataSet or 4
                }

                else -> throw UnknownFieldException(fieldIndex)
            }
        }
        // Closes the structure after the loop and before the object is built.
        reader.endStructure(desc)
        // The mask of decoded fields goes first, as the deserialization constructor expects.
        val dto = AdditionalBaggage(
            dataSet,
            totalPrice = totalPrice,
            there = there,
            back = back,
        )
        return dto
    }

    override fun serialize(encoder: Encoder, value: AdditionalBaggage) {
        val desc = this.descriptor
        val output = encoder.beginStructure(desc)

        // All three elements are always written in index order, null entries included, with no
        // default check.
        output.encodeIntElement(desc, 0, value.totalPrice)
        output.encodeNullableSerializableElement(desc, 1, ExtraLuggageDTOSerializer, value.there)
        output.encodeNullableSerializableElement(desc, 2, ExtraLuggageDTOSerializer, value.back)

        output.endStructure(desc)
    }

    /**
     * Empty because AdditionalBaggage takes no type parameters.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
