/*
 * Reads and writes GetPaymentStatusResponseDTO as a structure holding one Int element, state. The
 * decoder walks element indices, saving state and a seen bitmask, then hands both to the DTO
 * constructor. The encoder emits state unconditionally.
 */
package app.quote.response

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
object GetPaymentStatusResponseSerializer :
    GeneratedSerializer<GetPaymentStatusResponseDTO> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "ru.zalrorio.feature_search.data.api.response.GetPaymentStatusResponseDTO",
            this,
            1,
        ).apply {
            // Declared required by the false flag. It sits at position 0, matching the index in
            // deserialize and serialize and the Int serializer in childSerializers.
            addElement("state", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            Int.serializer(),
        )

    override fun typeParametersSerializers(): Array<KSerializer<*>> =
        emptyArray()

    override fun deserialize(decoder: Decoder): GetPaymentStatusResponseDTO {
        // Bit 0 records that state was present. For example, {"state": 3} gives seen 1 and state
        // 3, while an empty object gives seen 0 and state 0.
        var seen = 0
        var state = 0
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        var shouldDecode = true
        while (shouldDecode) {
            // A result of -1 signals the end of input elements and stops the loop; any other index
            // except 0 throws.
            val decodedSize = composite.decodeElementIndex(descriptor)
            when (decodedSize) {
                -1 -> shouldDecode = false
                0 -> {
                    state = composite.decodeIntElement(descriptor, 0)
                    seen = seen or 1
                }
                else -> throw UnknownFieldException(decodedSize)
            }
        }
        // Ends the structure begun before the loop.
        composite.endStructure(descriptor)
        return GetPaymentStatusResponseDTO(
            seen,
            state,
        )
    }

    override fun serialize(
        encoder: Encoder,
        value: GetPaymentStatusResponseDTO
    ) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        // Writes state at index 0 without any condition.
        composite.encodeIntElement(descriptor, 0, value.state)
        composite.endStructure(descriptor)
    }
}
