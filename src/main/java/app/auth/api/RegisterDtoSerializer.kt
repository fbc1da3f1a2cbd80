/*
 * Converts RegisterDTO to and from a structure with one required boolean element, isNewUser, at
 * index 0. deserialize accepts only that index and tracks whether it was seen in seenFields. It
 * throws MissingFieldException when the structure ends without that element. serialize always
 * writes it, so encoded output reads back.
 */
package app.auth.api

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
public object RegisterDtoSerializer : GeneratedSerializer<RegisterDTO> {
    final override val descriptor: SerialDescriptor

    init {
        val serialDesc = buildClassSerialDescriptor("ru.zalrorio.feature_auth.data.api.models.RegisterDTO") {
            element("isNewUser", Boolean.serializer().descriptor, isOptional = false)
        }
        descriptor = serialDesc
    }

    final override fun childSerializers(): Array<KSerializer<*>> {
        // Single entry, aligned with descriptor element 0.
        return arrayOf(Boolean.serializer())
    }

    final override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return super.typeParametersSerializers()
    }

    final override fun deserialize(decoder: Decoder): RegisterDTO {
        // Placeholder until decoded; a false here is never returned for absent input because the
        // check below throws first.
        var isNewUser: Boolean = false
        var seenFields = 0
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        var reading = true
        while (reading) {
            // A repeated isNewUser key overwrites the earlier value and leaves seenFields at 1.
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> reading = false
                0 -> {
                    isNewUser = input.decodeBooleanElement(descriptor, 0)
                    seenFields = 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // The field is required
        if ((seenFields and 1) != 1) {
            throwMissingFieldException(seenFields, 1, descriptor)
        }
        return RegisterDTO(isNewUser)
    }

    final override fun serialize(encoder: Encoder, value: RegisterDTO) {
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        output.encodeBooleanElement(descriptor, 0, value.isNewUser)
        output.endStructure(descriptor)
    }
}
