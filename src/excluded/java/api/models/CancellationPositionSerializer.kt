/*
 * Converts a Cancellation to and from a structure with one Int element, "price", which maps to
 * priceDto. deserialize walks the element indices the decoder reports and notes in seenMask
 * whether price was seen. It then passes the value and the mask to the Cancellation constructor.
 * serialize always writes price.
 */
package api.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object CancellationPositionSerializer : GeneratedSerializer<Cancellation> {
    /**
     * decodeElementIndex returns and encodeIntElement writes element index 0 from this descriptor,
     * so this element order, childSerializers and both methods must stay in step.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("CancellationPosition", this, 1).apply {
        addElement("price", false)
    }
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer())
    override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()
    override fun deserialize(decoder: Decoder): Cancellation {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var seenMask = 0
        var price = 0
        //region *** fields parsing ***
        loopFields@ while (true) {
            when (val i = compositeDecoder.decodeElementIndex(descriptor)) {
                DECODE_DONE -> {
                    break@loopFields
                }

                0 -> {
                    price = compositeDecoder.decodeIntElement(descriptor, 0)
                    // Plain assignment is enough because there is only one field; a second field
                    // would need "or" to keep the earlier bit.
                    seenMask = 1
                }

                else -> throw UnknownFieldException(i)
            }
        }
        //endregion
        compositeDecoder.endStructure(descriptor)
        // If price never arrives, priceDto is 0 and seenMask is 0, so the mask is the only value
        // passed here that tells a missing price from a sent zero.
        val t: Cancellation = Cancellation(priceDto = price, seenMask = seenMask)
        return t
    }
    override fun serialize(encoder: Encoder, value: Cancellation) {
        val structBuilder = encoder.beginStructure(descriptor)
        structBuilder.encodeIntElement(descriptor, 0, value.priceDto)
        structBuilder.endStructure(descriptor)
    }
}
