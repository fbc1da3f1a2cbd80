/*
 * Converts AuthDataDTO to and from any kotlinx.serialization format as a structure of two required
 * strings, jwt at index 0 and refreshToken at index 1. The descriptor built in init is shared by
 * both directions. Its element order must therefore match childSerializers and the index branches
 * in serialize and deserialize.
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
public object AuthDataDtoSerializer : GeneratedSerializer<AuthDataDTO> {
    final override val descriptor: SerialDescriptor

    init {
        val serialDesc = buildClassSerialDescriptor("ru.zalrorio.feature_auth.data.api.models.AuthDataDTO") {
            element("jwt", String.serializer().descriptor, isOptional = false)
            element("refreshToken", String.serializer().descriptor, isOptional = false)
        }
        descriptor = serialDesc
    }

    /**
     * Order matches the descriptor elements: jwt, then refreshToken.
     */
    final override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer(), String.serializer())
    }

    final override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return super.typeParametersSerializers()
    }

    /**
     * Reads elements in whatever order the decoder reports them, setting bit 1 for jwt and bit 2
     * for refreshToken. A repeated key overwrites the earlier value. Example: input with only jwt
     * leaves seenFields at 1, and 1 and 3 is 1, so the check below throws MissingFieldException
     * naming refreshToken.
     */
    final override fun deserialize(decoder: Decoder): AuthDataDTO {
        var jwt: String? = null
        var refreshToken: String? = null
        var seenFields = 0
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        var reading = true
        while (reading) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> reading = false
                0 -> {
                    jwt = input.decodeStringElement(descriptor, 0)
                    seenFields = seenFields or 1
                }
                1 -> {
                    refreshToken = input.decodeStringElement(descriptor, 1)
                    seenFields = seenFields or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Both fields are required
        if ((seenFields and 3) != 3) {
            throwMissingFieldException(seenFields, 3, descriptor)
        }
        // The non-null assertions cannot fail here because the mask check has confirmed both
        // fields were decoded.
        return AuthDataDTO(jwt!!, refreshToken!!)
    }

    final override fun serialize(encoder: Encoder, value: AuthDataDTO) {
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.jwt)
        output.encodeStringElement(descriptor, 1, value.refreshToken)
        output.endStructure(descriptor)
    }
}
