/*
 * Reads and writes CustomerDto as a structure with one nullable Int element, "id". deserialize
 * records in seenMask whether id appeared and hands id and the mask to the CustomerDto
 * constructor. serialize always emits id and passes null through to the encoder rather than
 * leaving the element out.
 */
package api.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object CustomerDTOSerializer : GeneratedSerializer<CustomerDto> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.data.api.models.CustomerDTO", this, 1).apply {
        addElement("id", false)
    }
    /**
     * The nullable wrapper matches the element type that deserialize and serialize handle, so
     * formats see id as accepting null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer().nullable)
    override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()
    override fun deserialize(decoder: Decoder): CustomerDto {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var seenMask = 0
        var id: Int? = null
        //region *** fields parsing ***
        loopFields@ while (true) {
            when (val i = compositeDecoder.decodeElementIndex(descriptor)) {
                DECODE_DONE -> {
                    break@loopFields
                }

                0 -> {
                    // The value from an earlier occurrence of id is passed as previousValue to the
                    // decode call. On a repeated key, id afterwards holds whatever that call
                    // returns.
                    val previousId = id
                    id = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, Int.serializer(), previousId)
                    seenMask = 1
                }

                else -> throw UnknownFieldException(i)
            }
        }
        //endregion
        compositeDecoder.endStructure(descriptor)
        // An explicit null and a missing id both leave id null; only seenMask, 1 versus 0, tells
        // them apart.
        val t: CustomerDto = CustomerDto(id = id, seenMask = seenMask)
        return t
    }
    override fun serialize(encoder: Encoder, value: CustomerDto) {
        val structBuilder = encoder.beginStructure(descriptor)
        structBuilder.encodeNullableSerializableElement(descriptor, 0, Int.serializer(), value.id)
        structBuilder.endStructure(descriptor)
    }
}
