/*
 * Serializes SimpleTariffDTO as a string id and an integer price, both required. Decoding reads
 * keys by index into locals with seen flags and builds the DTO only after the structure ends;
 * encoding writes id, then price.
 */
package api.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object SimpleTariffSerializer : GeneratedSerializer<SimpleTariffDTO> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.data.api.models.SimpleTariffDTO", this, 2).apply {
            addElement("id", false)
            addElement("price", false)
        }

    /**
     * The order matches the descriptor: index 0 is the String id and index 1 is the Int price.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        Int.serializer(),
    )

    override fun deserialize(decoder: Decoder): SimpleTariffDTO {
        val input              = decoder.beginStructure(descriptor)

        var _id: String?     = null; var b0 = false
        // price starts at 0 as a placeholder, so b1, not the value, shows whether the key arrived;
        // a real price of 0 still sets b1.
        var _price      : Int     = 0; var b1 = false

        loop@ while (true) {
            when (val index = input.decodeElementIndex(descriptor)) {
                 // A later duplicate key overwrites the earlier value; any index other than 0, 1
                 // or -1 throws UnknownFieldException.
                 0 -> { _id = input.decodeStringElement(descriptor, 0); b0 = true; continue@loop }
                 1 -> { _price = input.decodeIntElement(descriptor, 1); b1 = true; continue@loop }
                -1 -> break@loop
                 else -> throw kotlinx.serialization.UnknownFieldException(index)
            }
        }

        input.endStructure(descriptor)

        // Worked case: input with only id leaves b1 false, so MissingFieldException names price.
        return SimpleTariffDTO(
            id = if (b0) _id!! else throw MissingFieldException("id", descriptor.serialName),
            price     = if (b1) _price!!      else throw MissingFieldException("price", descriptor.serialName),
        )
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun serialize(encoder: Encoder, value: SimpleTariffDTO) {
        val output  = encoder.beginStructure(descriptor)

        output.encodeStringElement(descriptor, 0, value.id)
        output.encodeIntElement(descriptor, 1, value.price)
        output.endStructure(descriptor)
    }
}
