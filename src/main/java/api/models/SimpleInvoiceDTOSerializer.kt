/*
 * Converts SimpleInvoiceDTO to and from a structure with one Int element, "state". deserialize
 * reads state when the decoder reports index 0 and sets seenMask to 1 in that case. It then builds
 * SimpleInvoiceDTO from the mask and the state. serialize always writes state.
 */
package api.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object SimpleInvoiceDTOSerializer : GeneratedSerializer<SimpleInvoiceDTO> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.data.api.models.SimpleInvoiceDTO", this, 1).apply {
        addElement("state", false)
    }
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer())
    override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()
    override fun deserialize(decoder: Decoder): SimpleInvoiceDTO {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var seenMask = 0
        // Left at 0 when state is missing, so a missing state and a sent 0 differ only in
        // seenMask.
        var state = 0
        //region *** fields parsing ***
        loopFields@ while (true) {
            when (val i = compositeDecoder.decodeElementIndex(descriptor)) {
                DECODE_DONE -> {
                    break@loopFields
                }

                0 -> {
                    state = compositeDecoder.decodeIntElement(descriptor, 0)
                    seenMask = 1
                }

                else -> throw UnknownFieldException(i)
            }
        }
        //endregion
        compositeDecoder.endStructure(descriptor)
        // The arguments are positional, with seenMask first and state second. Both are Int, so
        // swapping them would still compile but mix up the values.
        val t: SimpleInvoiceDTO = SimpleInvoiceDTO(seenMask, state)
        return t
    }
    override fun serialize(encoder: Encoder, value: SimpleInvoiceDTO) {
        val structBuilder = encoder.beginStructure(descriptor)
        // state is written unconditionally, so every encoded invoice carries it, including a 0.
        structBuilder.encodeIntElement(descriptor, 0, value.state)
        structBuilder.endStructure(descriptor)
    }
}
