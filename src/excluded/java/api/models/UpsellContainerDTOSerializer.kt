/*
 * Reads and writes UpsellContainerDTO as an Int id at index 0 and a polymorphic product at index
 * 1, which fills the details property of type FlightSurcharge. Both elements are required;
 * decoding collects them in any order, tracks them in a two-bit mask and throws when one is
 * missing, while encoding writes both in index order. The same
 * ProductPolymorphicSerializer.instance is used in childSerializers, deserialize and serialize, so
 * any change to how product is encoded goes through that one object.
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
internal object UpsellContainerDTOSerializer : GeneratedSerializer<UpsellContainerDTO> {
    /**
     * Element 1 is named product on the wire although the Kotlin property is details; the mapping
     * between them lives only in this serializer.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "ru.zalrorio.feature_search.data.api.models.UpsellContainerDTO",
        generatedSerializer = this,
        elementsCount = 2
    ).apply {
        addElement(
            "id",
            false
        )
        addElement(
            "product",
            false
        )
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> =
        emptyArray()

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer(),
        ProductPolymorphicSerializer.instance
    )

    override fun deserialize(decoder: Decoder): UpsellContainerDTO {
        var seen = 0
        // id starts at 0 as a placeholder; the mask check, not this value, decides whether id was
        // present, so an input id of 0 is accepted normally.
        var id = 0
        var product: FlightSurcharge? = null

        decoder.beginStructure(descriptor).apply {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break

                    0 -> {
                        id = decodeIntElement(
                            descriptor = descriptor,
                            index = 0
                        )
                        seen = seen or 1
                    }

                    1 -> {
                        // product is read through ProductPolymorphicSerializer.instance with the
                        // value read so far passed in; bit 2 is set only after that call returns.
                        product = decodeSerializableElement(
                            descriptor,
                            1,
                            ProductPolymorphicSerializer.instance,
                            product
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

        // product!! cannot fail here because bit 2, checked just above, is set only after product
        // is assigned.
        return UpsellContainerDTO(
            id = id,
            details = product!!
        )
    }


    override fun serialize(encoder: Encoder, value: UpsellContainerDTO) {
        encoder.beginStructure(descriptor).apply {
            encodeIntElement(
                descriptor,
                0,
                value.id
            )
            encodeSerializableElement(
                descriptor,
                1,
                ProductPolymorphicSerializer.instance,
                value.details
            )
            endStructure(descriptor)
        }
    }
}
