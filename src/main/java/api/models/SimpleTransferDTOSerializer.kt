/*
 * Converts SimpleTransferDTO to and from a three-element structure: name, an optional
 * additionalPrice and transferType. The descriptor attaches JsonNames to transferType, so a Json
 * decoder can accept either key for it. In all three places it is used, the transferType
 * serializer comes from slot 2 of SimpleTransferDTO.serializers. Deserialize gathers values and a
 * presence mask, while serialize omits additionalPrice when it is 0, unless defaults are
 * requested.
 */
package api.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.JsonNames

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object SimpleTransferDTOSerializer : GeneratedSerializer<SimpleTransferDTO> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "ru.zalrorio.feature_search.data.api.models.SimpleTransferDTO",
        this,
        3
    ).apply {
        addElement("name", false)
        // The true flag marks additionalPrice as optional; it is the only element serialize may
        // leave out.
        addElement("additionalPrice", true)
        // pushAnnotation attaches to the most recently added element, so it must stay right after
        // addElement for transferType; with it, a JSON key named type decodes into index 2.
        addElement("transferType", false)
        // Alternative JSON keys accepted for transferType
        pushAnnotation(JsonNames("transferType", "type"))
    }

    /**
     * Positions follow the descriptor indices; slot 2 of serializers is read through .value.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        Int.serializer(),
        SimpleTransferDTO.serializers[2].value
    )
    override fun deserialize(decoder: Decoder): SimpleTransferDTO {
        val desc = descriptor
        val composite = decoder.beginStructure(desc)
        val r = SimpleTransferDTO.serializers
        var decoding = true
        // One bit per element that was present in the input
        var seenFields = 0
        // Locals are declared in a different order from the elements; only the index in each
        // branch ties them to the descriptor.
        var transferType: TransferType? = null
        var name: String? = null
        var additionalPrice = 0
        while (decoding) {
            val fieldIndex = composite.decodeElementIndex(desc)
            when (fieldIndex) {
                -1 -> decoding = false
                0 -> {
                    name = composite.decodeStringElement(desc, 0)
                    // Input with only name and type gives the mask 0x01 or 0x04 = 0x05, leaving
                    // additionalPrice at 0.
                    seenFields = seenFields or  0x00000001
                }
                1 -> {
                    additionalPrice = composite.decodeIntElement(desc, 1)
                    seenFields = seenFields or  0x00000002
                }
                2 -> {
                    transferType = composite.decodeSerializableElement(
                        desc,
                        2,
                        r[2].value,
                        transferType
                    ) as TransferType?
                    seenFields = seenFields or  0x00000004
                }
                else -> throw UnknownFieldException(fieldIndex)
            }
        }
        composite.endStructure(desc)
        return SimpleTransferDTO(
            seenFields,
            name,
            additionalPrice,
            transferType
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: SimpleTransferDTO) {
        val transfer: SimpleTransferDTO = value
        val desc: SerialDescriptor = descriptor
        val output = encoder.beginStructure(desc)
        output.encodeStringElement(
            desc,
            0,
            transfer.name
        )
        // Under a default Json instance, a price of 0 is dropped from the output, and decoding
        // that output then finds no key, so mask bit 0x02 stays clear.
        val encodeDefaultPrice = output.shouldEncodeElementDefault(
            desc,
            1
        )
        val additionalPrice = transfer.additionalPrice
        if (encodeDefaultPrice || additionalPrice != 0) {
            output.encodeIntElement(
                desc,
                1,
                additionalPrice
            )
        }
        // transferType is required and always written; the unchecked cast narrows slot 2 so it
        // accepts the property value.
        output.encodeSerializableElement(
            desc,
            2,
            SimpleTransferDTO.serializers[2].value as SerializationStrategy<TransferType?>,
            transfer.transferType
        )
        output.endStructure(desc)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
