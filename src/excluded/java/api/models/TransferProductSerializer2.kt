/*
 * Encodes Transfer3 as a four-element structure named TransferProduct, made of two Int prices and
 * two nullable transfers, there and back, both handled by TransferDTOSerializer. deserialize reads
 * keys in any order, records them in a bit mask and passes the mask with the values to the
 * Transfer3 constructor. serialize writes all four elements in index order.
 */
package api.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object TransferProductSerializer2 : GeneratedSerializer<Transfer3> {
    /**
     * All four elements are required. there and back must be present but may be null.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("TransferProduct", this, 4).apply {
            addElement("price", false)
            addElement("totalPrice", false)
            addElement("there", false)
            addElement("back", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(
        Int.serializer(),
        Int.serializer(),
        TransferDTOSerializer.nullable,
        TransferDTOSerializer.nullable,
    )

    override fun deserialize(decoder: Decoder): Transfer3 {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        var price = 0
        var totalPrice = 0
        var there: Transfer? = null
        var back: Transfer? = null
        // Index i sets bit 1 shl i, so an input with all four keys yields 0xF.
        var seenMask = 0
        extractFields@ while (true) {
            // -1 ends the loop, and any index above 3 throws UnknownFieldException.
            val index = composite.decodeElementIndex(descriptor)
            when (index) {
                -1 -> break@extractFields
                0 -> {
                    price = composite.decodeIntElement(descriptor, 0)
                    seenMask = seenMask or 0x1
                }

                1 -> {
                    totalPrice = composite.decodeIntElement(descriptor, 1)
                    seenMask = seenMask or 0x2
                }

                2 -> {
                    // The current there value is passed as previousValue, which the decoder may
                    // use if the key repeats.
                    there = composite.decodeNullableSerializableElement(descriptor, 2, TransferDTOSerializer, there)
                    seenMask = seenMask or 0x4
                }

                3 -> {
                    back = composite.decodeNullableSerializableElement(descriptor, 3, TransferDTOSerializer, back)
                    seenMask = seenMask or 0x8
                }

                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        return Transfer3(seenMask, price, totalPrice, there, back)
    }

    /**
     * There are no optional elements, so a null there or back is still handed to the encoder
     * rather than skipped.
     */
    override fun serialize(encoder: Encoder, value: Transfer3) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        composite.encodeIntElement(descriptor, 0, value.price)
        composite.encodeIntElement(descriptor, 1, value.totalPrice)
        composite.encodeNullableSerializableElement(descriptor, 2, TransferDTOSerializer, value.there)
        composite.encodeNullableSerializableElement(descriptor, 3, TransferDTOSerializer, value.back)
        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
