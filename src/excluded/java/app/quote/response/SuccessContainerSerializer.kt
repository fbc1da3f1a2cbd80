/*
 * Reads and writes a SuccessContainer as a structure with one element, authData, which may be
 * null. Writing passes authData at index 0 to AuthDataDtoSerializer. Reading loops over the
 * indices the format reports until it signals it is done, then hands the last authData and a
 * presence mask to the SuccessContainer constructor.
 */
package app.quote.response

import app.auth.api.AuthDataDto
import app.auth.api.AuthDataDtoSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object SuccessContainerSerializer : GeneratedSerializer<SuccessContainer> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "ru.zalrorio.feature_search.data.api.response.CompleteQuoteResponseDTO.SuccessContainer",
        this,
        1,
    ).apply {
        addElement("authData", false)
    }

    /**
     * Index 0 here must line up with element 0, authData, in the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(AuthDataDtoSerializer.nullable)

    override fun deserialize(decoder: Decoder): SuccessContainer {
        val input = decoder.beginStructure(descriptor)
        var authData: AuthDataDto? = null
        // Маска прочитанных полей для конструктора SuccessContainer
        var seen = 0
        loop@ while (true) {
            // An index other than 0 names an element the descriptor lacks, so reading fails with
            // UnknownFieldException.
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    authData = input.decodeNullableSerializableElement(descriptor, index, AuthDataDtoSerializer, authData)
                    // Bit 0 records that authData appeared; if it never does, seen stays 0 and the
                    // constructor receives that.
                    seen = 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        return SuccessContainer(seen, authData)
    }

    override fun serialize(encoder: Encoder, value: SuccessContainer) {
        val output = encoder.beginStructure(descriptor)
        output.encodeNullableSerializableElement(descriptor, 0, AuthDataDtoSerializer, value.authData)
        output.endStructure(descriptor)
    }
}
