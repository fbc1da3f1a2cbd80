// Plugin-style serializer; it relies on kotlinx.serialization internals.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package api.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Serializer for LegTransferDTO, whose two elements, "type" and "waitingTimeBeforeFlight", are
 * required keys that may carry null. childSerializers wraps both element serializers in .nullable.
 * deserialize and serialize get the same null handling by using the nullable element calls with
 * the plain serializers. Decoded values and a presence mask are collected in locals and passed to
 * the LegTransferDTO constructor. Encoding writes both elements in index order, nulls included.
 */
@OptIn(InternalSerializationApi::class)
internal object LegTransferSerializer : GeneratedSerializer<Any> {
    override val descriptor: SerialDescriptor get() = serialDescriptor
    private val serialDescriptor: PluginGeneratedSerialDescriptor =
            PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.data.api.models.LegTransferDTO", this, 2) .apply {
        addElement("type", false)
        addElement("waitingTimeBeforeFlight", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        LegTransferDTO.typeSerializers[0].value.nullable,
        IntSerializer.nullable,
    )

    override fun deserialize(decoder: Decoder): Any {
        // Bit 1 is for type and bit 2 for waitingTimeBeforeFlight. A key that is present with a
        // null value still sets its bit, so {"type":null,"waitingTimeBeforeFlight":5} gives mask
        // 3.
        var seen0 = 0
        var local0: CategoryDto? = null
        // This stays null if the key is absent, and an explicit null decodes to the same value;
        // only the mask tells the two cases apart.
        var local1: Int? = null

        val composite = decoder.beginStructure(descriptor)
        val kSerializerArr = LegTransferDTO.typeSerializers
        var flag = true
        while (flag) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> flag = false
                0 -> {
                    local0 = composite.decodeNullableSerializableElement(descriptor, 0, kSerializerArr[0].value, local0)
                    seen0 = seen0 or 1
                }

                1 -> {
                    local1 = composite.decodeNullableSerializableElement(descriptor, 1, IntSerializer, local1)
                    seen0 = seen0 or 2
                }

                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        return LegTransferDTO(seen0, local0, local1)
    }

    override fun serialize(encoder: Encoder, value: Any) {
        value as LegTransferDTO
        val composite = encoder.beginStructure(descriptor)
        composite.encodeNullableSerializableElement(descriptor, 0, LegTransferDTO.typeSerializers[0].value, value.type)
        // The property waitingTimeBeforeFlightInMinutes is written under the descriptor's serial
        // name, waitingTimeBeforeFlight.
        composite.encodeNullableSerializableElement(descriptor, 1, IntSerializer, value.waitingTimeBeforeFlightInMinutes)
        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
