/*
 * Reads and writes SimpleCountryDTO as a structure with a required integer "id" at index 0 and a
 * required string "name" at index 1. Deserialize takes element indices from the decoder until the
 * end marker and stores each value by index. It then closes the structure and checks that both
 * fields appeared before building the DTO. Serialize writes both elements in descriptor order, and
 * childSerializers must list serializers in that same index order.
 */
package api.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object SimpleCountryDTOSerializer : GeneratedSerializer<SimpleCountryDTO> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("ru.zalrorio.feature_search.data.api.models.SimpleCountryDTO") {
            element("id", Int.serializer().descriptor)
            element("name", String.serializer().descriptor)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            Int.serializer(),
            String.serializer(),
        )
    }

    override fun deserialize(decoder: Decoder): SimpleCountryDTO {
        val serialDescriptor: SerialDescriptor = this.descriptor
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(serialDescriptor)
        // id gets a presence bit in seen because its placeholder 0 is also a valid id; name uses
        // null as its own absence marker.
        var index: Int
        var name: String? = null
        var decoding = 1
        var seen = 0
        var id = 0
        while (decoding != 0) {
                // -1 marks the end of the structure
                index = compositeDecoder.decodeElementIndex(serialDescriptor)
                if(index != -1){
                        if(index != 0){
                                // Any index other than 0 or 1 stops decoding with
                                // UnknownFieldException.
                                if(index != 1){
                                throw UnknownFieldException(index)
                                } else {
                                name = compositeDecoder.decodeStringElement(serialDescriptor, 1)
                                seen = (seen or 2)
                                }
                        } else {
                        id = compositeDecoder.decodeIntElement(serialDescriptor, 0)
                        seen = (seen or 1)
                        }
                } else {
                decoding = 0
                }
        }
        compositeDecoder.endStructure(serialDescriptor)
        // Example: {"name":"X"} leaves seen at 2, and (2 and 1) is 0, so this throws for id.
        // {"id":7,"name":"X"} gives seen 3 and passes both checks.
        if ((seen and 1) == 0) {
            throw MissingFieldException("id", serialDescriptor.serialName)
        }
        if (name == null) {
            throw MissingFieldException("name", serialDescriptor.serialName)
        }
        return SimpleCountryDTO(id = id, name = name)
    }

    override fun serialize(encoder: Encoder, value: SimpleCountryDTO) {
        val serialDescriptor: SerialDescriptor = this.descriptor
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(serialDescriptor)
        compositeEncoder.encodeIntElement(serialDescriptor, 0, value.id)
        compositeEncoder.encodeStringElement(serialDescriptor, 1, value.name)
        compositeEncoder.endStructure(serialDescriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
