// Plugin-style serializer; it relies on kotlinx.serialization internals.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package api.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Hand-written kotlinx.serialization serializer that reads and writes a ConciergeDTO as a
 * structure with one required Int element, totalPrice. The descriptor is built once and fixes the
 * element name and index that both deserialize and serialize pass to the composite decoder or
 * encoder. childSerializers lists the element serializers in that same index order. Decoding
 * collects the value and a presence mask in locals and hands both to the ConciergeDTO constructor;
 * encoding writes the single element between beginStructure and endStructure.
 */
@OptIn(InternalSerializationApi::class)
internal object ConciergeProductSerializer : GeneratedSerializer<Any> {
    override val descriptor: SerialDescriptor get() = serialDescriptor
    private val serialDescriptor: PluginGeneratedSerialDescriptor =
            PluginGeneratedSerialDescriptor("ConciergeProduct", this, 1) .apply {
        addElement("totalPrice", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        IntSerializer,
    )

    override fun deserialize(decoder: Decoder): Any {
        // Presence mask for the constructor: it becomes 1 once totalPrice is read and stays 0 if
        // the input never supplies it.
        var seen0 = 0
        var local0 = 0

        val composite = decoder.beginStructure(descriptor)
        var flag = true
        while (flag) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> flag = false
                0 -> {
                    local0 = composite.decodeIntElement(descriptor, 0)
                    seen0 = 1
                }

                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // The mask comes first and the value second, so an input without totalPrice produces
        // ConciergeDTO(0, 0).
        return ConciergeDTO(seen0, local0)
    }

    override fun serialize(encoder: Encoder, value: Any) {
        // Any other type fails here with ClassCastException before anything is written to the
        // encoder.
        value as ConciergeDTO
        val composite = encoder.beginStructure(descriptor)
        composite.encodeIntElement(descriptor, 0, value.totalPrice)
        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
