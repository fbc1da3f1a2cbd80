/*
 * Converts KSimpleTariff to and from a two-field structure, id then price, through
 * kotlinx.serialization. Decoding loops over element indices and records which fields arrived in a
 * bit mask. It passes that mask to the KSimpleTariff constructor. Encoding always writes both
 * fields in index order. Both paths share the single descriptor, whose element order must match
 * the indices 0 and 1 used in the code.
 */
package app.travel.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object SimpleTariffSerializer : GeneratedSerializer<KSimpleTariff> {
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer(), Int.serializer())
    }

    override fun deserialize(decoder: Decoder): KSimpleTariff {
        val serialDescriptor = descriptor
        var id: String? = null
        var reading = true
        // Bit 1 marks id and bit 2 marks price, so input with only price gives 2 and input with
        // both gives 3.
        var seen = 0
        var price = 0
        val input = decoder.beginStructure(serialDescriptor)
        while (reading) {
            val index = input.decodeElementIndex(serialDescriptor)
            // -1 is the decoder's end signal; any index past 1 throws UnknownFieldException.
            if (index == -1) {
                reading = false
            } else if (index == 0) {
                id = input.decodeStringElement(serialDescriptor, 0)
                seen = seen or 1
            } else if (index == 1) {
                price = input.decodeIntElement(serialDescriptor, 1)
                seen = seen or 2
            } else throw UnknownFieldException(index)
        }
        input.endStructure(serialDescriptor)
        // An absent price stays 0 and an absent id stays null.
        return KSimpleTariff(seen, price, id)
    }

    /**
     * Both elements are registered as non-optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.domain.models.KSimpleTariff", SimpleTariffSerializer, 2).apply {
            addElement("id", false)
            addElement("price", false)
        }

    override fun serialize(encoder: Encoder, value: KSimpleTariff) {
        val serialDescriptor = descriptor
        val output = encoder.beginStructure(serialDescriptor)
        output.encodeStringElement(serialDescriptor, 0, value.id)
        output.encodeIntElement(serialDescriptor, 1, value.price)
        output.endStructure(serialDescriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return super.typeParametersSerializers()
    }
}
