/*
 * Converts UpsellTransferDTO to and from a five-element structure: the required id, price and
 * provider, then the optional serviceClass and contactPhone. The descriptor, childSerializers, the
 * deserialize branches and the serialize calls share one index numbering and must change together.
 * Everywhere it is used, the serviceClass serializer comes from slot 3 of
 * UpsellTransferDTO.serializers. Deserialize collects values and a presence mask for the
 * constructor. Serialize always writes the three required elements, and writes each optional one
 * only when it is non-null or the format asks for defaults.
 */
package api.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object UpsellTransferDTOSerializer : GeneratedSerializer<UpsellTransferDTO> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "ru.zalrorio.feature_search.data.api.models.UpsellTransferDTO",
        this,
        5
    ).apply {
        addElement("id", false)
        addElement("price", false)
        addElement("provider", false)
        // The true flag makes elements 3 and 4 optional, which is why serialize may skip them.
        addElement("serviceClass", true)
        addElement("contactPhone", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val r = UpsellTransferDTO.serializers
        val stringSerializer = String.serializer()
        // Only the two optional elements, at positions 3 and 4, are wrapped in nullable.
        return arrayOf(
            stringSerializer,
            Int.serializer(),
            stringSerializer,
            r[3].value.nullable,
            stringSerializer.nullable
        )
    }
    override fun deserialize(decoder: Decoder): UpsellTransferDTO {
        val desc: SerialDescriptor = descriptor
        val input = decoder.beginStructure(desc)
        val r = UpsellTransferDTO.serializers
        var decoding = true
        // One bit per element that was present in the input
        var seenFields = 0
        // Locals start as null or 0; an element that never arrives keeps that value and leaves its
        // mask bit clear.
        var id: String? = null
        var price = 0
        var provider: String? = null
        var serviceClass: ServiceClass? = null
        var contactPhone: String? = null
        while (decoding) {
            // A return of -1 ends the loop; any index above 4 throws UnknownFieldException.
            val i = input.decodeElementIndex(desc)
            when (i) {
                -1 -> decoding = false
                0 -> {
                    id = input.decodeStringElement(desc, 0)
                    // Bit n marks index n: id, price and provider alone give 0x07, and adding
                    // contactPhone gives 0x17.
                    seenFields = seenFields or  0x00000001
                }
                1 -> {
                    price = input.decodeIntElement(desc, 1)
                    seenFields = seenFields or  0x00000002
                }
                2 -> {
                    provider = input.decodeStringElement(desc, 2)
                    seenFields = seenFields or  0x00000004
                }
                3 -> {
                    // decodeNullableSerializableElement accepts an explicit null here; the cast
                    // narrows the result of the shared slot-3 serializer to ServiceClass?.
                    serviceClass =
                        input.decodeNullableSerializableElement(
                            desc,
                            3,
                            r[3].value,
                            serviceClass
                        ) as ServiceClass?
                    seenFields = seenFields or  0x00000008
                }
                4 -> {
                    contactPhone = input.decodeNullableSerializableElement(
                        desc,
                        4,
                        String.serializer(),
                        contactPhone
                    )
                    seenFields = seenFields or  0x00000010
                }
                else -> throw UnknownFieldException(i)
            }
        }
        input.endStructure(desc)
        return UpsellTransferDTO(
            seenFields,
            id,
            price,
            provider,
            serviceClass,
            contactPhone
        )
    }

    /**
     * The unchecked cast below narrows serializers slot 3 so it accepts a ServiceClass? value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: UpsellTransferDTO) {
        val transfer: UpsellTransferDTO = value
        val desc: SerialDescriptor = descriptor
        val output = encoder.beginStructure(desc)
        output.encodeStringElement(
            desc,
            0,
            transfer.id
        )
        output.encodeIntElement(
            desc,
            1,
            transfer.price
        )
        output.encodeStringElement(
            desc,
            2,
            transfer.provider
        )
        // With a default Json instance, where encodeDefaults is false, a null serviceClass is left
        // out entirely; a non-null one is always written.
        val encodeDefaultServiceClass = output.shouldEncodeElementDefault(
            desc,
            3
        )
        val serviceClass = transfer.serviceClass
        if (encodeDefaultServiceClass || serviceClass != null) {
            output.encodeNullableSerializableElement(
                desc,
                3,
                UpsellTransferDTO.serializers[3].value as SerializationStrategy<ServiceClass?>,
                serviceClass
            )
        }
        val encodeDefaultContactPhone = output.shouldEncodeElementDefault(
            desc,
            4
        )
        // contactPhone follows the same rule; encodeNullableSerializableElement handles a null
        // value together with the plain String serializer.
        val contactPhone = transfer.contactPhone
        if (encodeDefaultContactPhone || contactPhone != null) {
            output.encodeNullableSerializableElement(
                desc,
                4,
                String.serializer(),
                contactPhone
            )
        }
        // Closes the object opened by beginStructure; skipped optional elements simply have no
        // entry between the two calls.
        output.endStructure(desc)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
