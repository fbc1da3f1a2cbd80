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
 * Serializer that converts FlightConnectingDTO to and from a two-element structure: "type",
 * encoded with the first entry of FlightConnectingDTO.childSerializers, and "waitingTime", an Int.
 * Both elements are required in the descriptor. deserialize takes elements in whatever order the
 * decoder reports them, records each one in a bit mask and builds the DTO through its (mask, type,
 * waitingTime) constructor. serialize writes both back in index order. The descriptor indices, the
 * childSerializers order and the when branches must stay aligned.
 */
@OptIn(InternalSerializationApi::class)
internal object FlightConnectingSerializer : GeneratedSerializer<Any> {
    override val descriptor: SerialDescriptor get() = serialDescriptor
    private val serialDescriptor: PluginGeneratedSerialDescriptor =
            PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.data.api.models.FlightConnectingDTO", this, 2) .apply {
        addElement("type", false)
        addElement("waitingTime", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        FlightConnectingDTO.childSerializers[0].value,
        IntSerializer,
    )

    override fun deserialize(decoder: Decoder): Any {
        // Bit 1 marks type and bit 2 marks waitingTime, so a record with both yields 3 and one
        // with only waitingTime yields 2.
        var seen0 = 0
        var local0: AirportPolicyDto? = null
        var local1 = 0

        val composite = decoder.beginStructure(descriptor)
        // Read once before the loop, so each decode of element 0 uses the same serializer that
        // serialize writes with.
        val kSerializerArr = FlightConnectingDTO.childSerializers
        var flag = true
        while (flag) {
            // decodeElementIndex returns -1 (DECODE_DONE) when the structure ends; any index
            // outside 0..1 aborts with UnknownFieldException.
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> flag = false
                0 -> {
                    // The current local is passed as the previous value, which gives the format
                    // what was already decoded if the key repeats.
                    local0 = composite.decodeSerializableElement(descriptor, 0, kSerializerArr[0].value, local0)
                    seen0 = seen0 or 1
                }

                1 -> {
                    local1 = composite.decodeIntElement(descriptor, 1)
                    seen0 = seen0 or 2
                }

                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        return FlightConnectingDTO(seen0, local0, local1)
    }

    override fun serialize(encoder: Encoder, value: Any) {
        value as FlightConnectingDTO
        val composite = encoder.beginStructure(descriptor)
        composite.encodeSerializableElement(descriptor, 0, FlightConnectingDTO.childSerializers[0].value, value.type)
        composite.encodeIntElement(descriptor, 1, value.waitingTime)
        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
