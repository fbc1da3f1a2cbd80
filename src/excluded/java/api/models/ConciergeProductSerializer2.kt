/*
 * Reads and writes ConciergeDto as a four-element structure: price, totalPrice, addedDateTime and
 * purchasedOnSite, mapped by index to priceDto, totalPriceDto, addedDateTime and purchasedOnSite.
 * deserialize loops over the element indices in whatever order the decoder yields them, fills one
 * local per field and sets one bit per field in seenMask. The finished values and the mask go to
 * the ConciergeDto constructor. serialize writes all four elements in index order 0 to 3. The
 * descriptor, childSerializers and both methods share these indices, so adding or reordering a
 * field means changing all four together.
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
object ConciergeProductSerializer2 : GeneratedSerializer<ConciergeDto> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("ConciergeProduct", this, 4).apply {
        addElement("price", false)
        addElement("totalPrice", false)
        addElement("addedDateTime", false)
        addElement("purchasedOnSite", false)
    }
    /**
     * Entries are listed by element index, so position 2 must stay the String serializer for
     * addedDateTime and position 3 the Boolean one.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer(), Int.serializer(), String.serializer(), Boolean.serializer())
    override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()
    override fun deserialize(decoder: Decoder): ConciergeDto {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var seenMask = 0
        var price = 0
        var totalPrice = 0
        // Null until element 2 is decoded, so an input without addedDateTime reaches the
        // constructor as null.
        var addedDateTime: String? = null
        var purchasedOnSite = false
        //region *** fields parsing ***
        loopFields@ while (true) {
            // A repeated element overwrites the value read earlier, and its bit is simply set
            // again.
            when (val i = compositeDecoder.decodeElementIndex(descriptor)) {
                DECODE_DONE -> {
                    break@loopFields
                }

                0 -> {
                    price = compositeDecoder.decodeIntElement(descriptor, 0)
                    // Each field owns one bit: price 1, totalPrice 2, addedDateTime 4,
                    // purchasedOnSite 8. An input with only price and purchasedOnSite yields 1 or
                    // 8 = 9.
                    seenMask = seenMask or 1
                }

                1 -> {
                    totalPrice = compositeDecoder.decodeIntElement(descriptor, 1)
                    seenMask = seenMask or 2
                }

                2 -> {
                    addedDateTime = compositeDecoder.decodeStringElement(descriptor, 2)
                    seenMask = seenMask or 4
                }

                3 -> {
                    purchasedOnSite = compositeDecoder.decodeBooleanElement(descriptor, 3)
                    seenMask = seenMask or 8
                }

                else -> throw UnknownFieldException(i)
            }
        }
        //endregion
        compositeDecoder.endStructure(descriptor)
        val t: ConciergeDto = ConciergeDto(priceDto = price, totalPriceDto = totalPrice, addedDateTime = addedDateTime, purchasedOnSite = purchasedOnSite, seenMask = seenMask)
        return t
    }
    override fun serialize(encoder: Encoder, value: ConciergeDto) {
        val structBuilder = encoder.beginStructure(descriptor)
        structBuilder.encodeIntElement(descriptor, 0, value.priceDto)
        structBuilder.encodeIntElement(descriptor, 1, value.totalPriceDto)
        structBuilder.encodeStringElement(descriptor, 2, value.addedDateTime)
        structBuilder.encodeBooleanElement(descriptor, 3, value.purchasedOnSite)
        structBuilder.endStructure(descriptor)
    }
}
